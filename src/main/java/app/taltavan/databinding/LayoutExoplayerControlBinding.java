/*
 * Binds the player control layout layout_exoplayer_control. Its ConstraintLayout root holds image
 * views, text views, one ImageButton, a media3 DefaultTimeBar, a nested ConstraintLayout and a
 * LinearLayout. inflate produces the hierarchy and forwards its root to bind. bind finds the
 * eleven required children in a fixed order and builds the binding only when all of them are
 * present. Ids come from two R classes: exo_duration and exo_position from app.m1s0.R, all others
 * from app.taltavan.R. A missing view ends binding with a NullPointerException that names the
 * first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

public final class LayoutExoplayerControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView crossIm;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final AppCompatImageView exoFullscreenIcon;

  @NonNull
  public final AppCompatTextView exoGoLive;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  /**
   * DefaultTimeBar is the media3 UI time bar class. The layout must declare exo_progress with that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final AppCompatTextView headerTv;

  /**
   * A ConstraintLayout inside the root ConstraintLayout; the two are bound under separate fields
   * and must not be confused.
   */
  @NonNull
  public final ConstraintLayout layoutHeaderView;

  @NonNull
  public final AppCompatImageView toggleInfoIm;

  @NonNull
  public final LinearLayout videoTimeContainer;

  private LayoutExoplayerControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView crossIm, @NonNull TextView exoDuration,
      @NonNull AppCompatImageView exoFullscreenIcon, @NonNull AppCompatTextView exoGoLive,
      @NonNull ImageButton exoPlayPause, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull AppCompatTextView headerTv,
      @NonNull ConstraintLayout layoutHeaderView, @NonNull AppCompatImageView toggleInfoIm,
      @NonNull LinearLayout videoTimeContainer) {
    this.rootView = rootView;
    this.crossIm = crossIm;
    this.exoDuration = exoDuration;
    this.exoFullscreenIcon = exoFullscreenIcon;
    this.exoGoLive = exoGoLive;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.headerTv = headerTv;
    this.layoutHeaderView = layoutHeaderView;
    this.toggleInfoIm = toggleInfoIm;
    this.videoTimeContainer = videoTimeContainer;
  }

  /**
   * Returns the exact root the binding was built from, so it can be added to or matched against a
   * view tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExoplayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root keeps only the layout params it declares itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExoplayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only when asked, so bind always gets the control
    // layout's own root.
    View root = inflater.inflate(R.layout.layout_exoplayer_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExoplayerControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The order of the steps below is the order in which a missing view is detected and
      // reported.
      id = R.id.cross_im;
      AppCompatImageView crossIm = ViewBindings.findChildViewById(rootView, id);
      if (crossIm == null) {
        break missingId;
      }

      // This id comes from app.m1s0.R, not app.taltavan.R; the layout must carry that exact id or
      // the lookup returns null and binding fails here.
      id = app.m1s0.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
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

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      // Like exo_duration above, this id is taken from app.m1s0.R, while exo_progress,
      // exo_play_pause and the other exo_ ids here use app.taltavan.R.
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

      // The cast succeeds only if the layout root is a ConstraintLayout. A root of another type
      // throws ClassCastException here, even though all lookups have passed.
      return new LayoutExoplayerControlBinding((ConstraintLayout) rootView, crossIm, exoDuration,
          exoFullscreenIcon, exoGoLive, exoPlayPause, exoPosition, exoProgress, headerTv,
          layoutHeaderView, toggleInfoIm, videoTimeContainer);
    }
    // Example: if cross_im is found but exo_duration is not, id still holds
    // app.m1s0.R.id.exo_duration, and getResourceName resolves that value for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
