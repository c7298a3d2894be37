/*
 * Holds typed references to the four child views of the game_item_li layout and its
 * ConstraintLayout root. inflate inflates the layout and passes the root to bind. bind looks up
 * game_icon, game_name, play_btn and yesNoGameParent in that order and builds the object only if
 * all are present; otherwise it throws, naming the first absent id.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class GameItemLiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final MaterialButton playBtn;

  @NonNull
  public final MaterialCardView yesNoGameParent;

  /**
   * Order follows bind's lookups; playBtn, a MaterialButton, is also a TextView, so swapping it
   * with gameName would still compile.
   */
  private GameItemLiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gameIcon,
      @NonNull TextView gameName, @NonNull MaterialButton playBtn,
      @NonNull MaterialCardView yesNoGameParent) {
    this.rootView = rootView;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.playBtn = playBtn;
    this.yesNoGameParent = yesNoGameParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameItemLiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameItemLiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item's own root for bind, not the
    // parent; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.game_item_li, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameItemLiBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.game_icon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.play_btn;
      MaterialButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.yesNoGameParent;
      MaterialCardView yesNoGameParent = ViewBindings.findChildViewById(rootView, id);
      if (yesNoGameParent == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new GameItemLiBinding((ConstraintLayout) rootView, gameIcon, gameName, playBtn,
          yesNoGameParent);
    }
    // Maps the failing id to its full resource name, such as one ending in id/play_btn when that
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
