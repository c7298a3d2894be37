/*
 * Binds the views of the games_bottom_sheet_layout resource to typed fields. The root is a
 * LinearLayout that holds an ImageView, a RecyclerView, a nested LinearLayout, a RelativeLayout
 * and a ProgressBar. Callers either pass an already inflated root to bind, or call inflate, which
 * builds the hierarchy and then hands its root to bind. bind looks up all five children before any
 * instance exists, so a binding is built only when every required view is present; otherwise it
 * throws and names the first absent id.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

public final class GamesBottomSheetLayoutBinding implements ViewBinding {
  /**
   * Root passed to bind. bind casts it to LinearLayout, so a layout whose root has another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView crossBtn;

  @NonNull
  public final RecyclerView gameListRv;

  @NonNull
  public final LinearLayout headingLL;

  @NonNull
  public final RelativeLayout noDataFound;

  @NonNull
  public final ProgressBar progress;

  private GamesBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView crossBtn, @NonNull RecyclerView gameListRv,
      @NonNull LinearLayout headingLL, @NonNull RelativeLayout noDataFound,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.crossBtn = crossBtn;
    this.gameListRv = gameListRv;
    this.headingLL = headingLL;
    this.noDataFound = noDataFound;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamesBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamesBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be resolved against it, but
    // attachToRoot is always false here. Attaching is done only by the addView call below, so bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.games_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamesBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.crossBtn;
      ImageView crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }

      id = R.id.gameListRv;
      RecyclerView gameListRv = ViewBindings.findChildViewById(rootView, id);
      if (gameListRv == null) {
        break missingId;
      }

      id = R.id.headingLL;
      LinearLayout headingLL = ViewBindings.findChildViewById(rootView, id);
      if (headingLL == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      RelativeLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new GamesBottomSheetLayoutBinding((LinearLayout) rootView, crossBtn, gameListRv,
          headingLL, noDataFound, progress);
    }
    // Reached only through a break, so id still holds the last value assigned: the first lookup
    // that returned null. For example, if crossBtn and gameListRv are found but headingLL is not,
    // id equals R.id.headingLL and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
