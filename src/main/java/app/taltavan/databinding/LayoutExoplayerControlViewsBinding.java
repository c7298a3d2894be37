/*
 * Binds the player control layout layout_exoplayer_control_views. Its ConstraintLayout root holds
 * two Barrier helpers, separate play, pause, rewind and fast-forward ImageButtons, position and
 * duration texts, a media3 DefaultTimeBar, header views and icons. inflate builds the hierarchy
 * and passes its root to bind. bind looks up all sixteen children in a fixed order and constructs
 * the binding only when every one is present. Most ids come from app.taltavan.R, while
 * exo_duration and exo_position come from app.m1s0.R. The first missing child ends binding with a
 * NullPointerException carrying its resource name.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

public final class LayoutExoplayerControlViewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper but is still a View with an id, so it is looked up and
   * required like any visible child.
   */
  @NonNull
  public final Barrier barrierLeft;

  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final AppCompatImageView crossIm;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final AppCompatImageView exoFullscreenIcon;

  @NonNull
  public final AppCompatTextView exoGoLive;

  /**
   * exoPause and exoPlay are two separate buttons here, whereas LayoutExoplayerControlBinding
   * binds a single exo_play_pause button. Code that handles both layouts must account for this
   * difference.
   */
  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final AppCompatTextView headerTv;

  @NonNull
  public final ConstraintLayout layoutHeaderView;

  @NonNull
  public final AppCompatImageView toggleInfoIm;

  @NonNull
  public final LinearLayout videoTimeContainer;

  /**
   * Private, so instances come only from bind, and only after every argument has been found
   * non-null.
   */
  private LayoutExoplayerControlViewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierLeft, @NonNull Barrier barrierRight,
      @NonNull AppCompatImageView crossIm, @NonNull TextView exoDuration,
      @NonNull ImageButton exoFfwd, @NonNull AppCompatImageView exoFullscreenIcon,
      @NonNull AppCompatTextView exoGoLive, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton exoRew,
      @NonNull AppCompatTextView headerTv, @NonNull ConstraintLayout layoutHeaderView,
      @NonNull AppCompatImageView toggleInfoIm, @NonNull LinearLayout videoTimeContainer) {
    this.rootView = rootView;
    this.barrierLeft = barrierLeft;
    this.barrierRight = barrierRight;
    this.crossIm = crossIm;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoFullscreenIcon = exoFullscreenIcon;
    this.exoGoLive = exoGoLive;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.headerTv = headerTv;
    this.layoutHeaderView = layoutHeaderView;
    this.toggleInfoIm = toggleInfoIm;
    this.videoTimeContainer = videoTimeContainer;
  }

  /**
   * Returns the root that bind received, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExoplayerControlViewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExoplayerControlViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching is done by addView only when attachToParent is
    // true, so bind sees the layout root either way.
    View root = inflater.inflate(R.layout.layout_exoplayer_control_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExoplayerControlViewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The two barriers are checked first, so a layout without them fails before any player
      // control is examined.
      id = R.id.barrier_left;
      Barrier barrierLeft = ViewBindings.findChildViewById(rootView, id);
      if (barrierLeft == null) {
        break missingId;
      }

      id = R.id.barrier_right;
      Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierRight == null) {
        break missingId;
      }

      id = R.id.cross_im;
      AppCompatImageView crossIm = ViewBindings.findChildViewById(rootView, id);
      if (crossIm == null) {
        break missingId;
      }

      // This id and exo_position come from app.m1s0.R while the other exo_ ids come from
      // app.taltavan.R; each must exist in the resource set named here.
      id = app.m1s0.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      // exo_ffwd and the later exo_rew are bound as ImageButton. A view carrying either id with an
      // incompatible class fails the implicit cast at the assignment instead of yielding null.
      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen_icon;
      AppCompatImageView exoFullscreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreenIcon == null) {
        break missingId;
      }

      id = R.id.exo_go_live;
      AppCompatTextView exoGoLive = ViewBindings.findChildViewById(rootView, id);
      if (exoGoLive == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      // Second id taken from app.m1s0.R; it must match the id on the layout's position text for
      // the lookup to succeed.
      id = app.m1s0.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.header_tv;
      AppCompatTextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.layout_header_view;
      ConstraintLayout layoutHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderView == null) {
        break missingId;
      }

      id = R.id.toggleInfo_im;
      AppCompatImageView toggleInfoIm = ViewBindings.findChildViewById(rootView, id);
      if (toggleInfoIm == null) {
        break missingId;
      }

      id = R.id.videoTimeContainer;
      LinearLayout videoTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeContainer == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found. The root cast to ConstraintLayout is the
      // last check before the binding exists.
      return new LayoutExoplayerControlViewsBinding((ConstraintLayout) rootView, barrierLeft,
          barrierRight, crossIm, exoDuration, exoFfwd, exoFullscreenIcon, exoGoLive, exoPause,
          exoPlay, exoPosition, exoProgress, exoRew, headerTv, layoutHeaderView, toggleInfoIm,
          videoTimeContainer);
    }
    // id was set just before the lookup that failed. For example, if both barriers and cross_im
    // exist but exo_duration does not, the reported name is that of app.m1s0.R.id.exo_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
