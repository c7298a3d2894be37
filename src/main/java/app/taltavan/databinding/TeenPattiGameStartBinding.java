/*
 * Gives typed access to the game start layout's three TeenPattiCardBetView hands. The inflate
 * overloads create the layout and hand it to bind. bind finds cardSet1, cardSet2 and cardSet3 in
 * that order under the root and throws, naming the id, as soon as one is absent.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;
import app.taltavan.ui.user.games.teenpatti.TeenPattiCardBetView;

/**
 * Binding for R.layout.teen_patti_game_start: the three hands. With attachToParent true, the root
 * is added to parent.
 */
public final class TeenPattiGameStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three hands are typed as TeenPattiCardBetView, so no cast is needed where they are used.
   */
  @NonNull
  public final TeenPattiCardBetView cardSet1;

  @NonNull
  public final TeenPattiCardBetView cardSet2;

  @NonNull
  public final TeenPattiCardBetView cardSet3;

  private TeenPattiGameStartBinding(@NonNull LinearLayout rootView,
      @NonNull TeenPattiCardBetView cardSet1, @NonNull TeenPattiCardBetView cardSet2,
      @NonNull TeenPattiCardBetView cardSet3) {
    this.rootView = rootView;
    this.cardSet1 = cardSet1;
    this.cardSet2 = cardSet2;
    this.cardSet3 = cardSet3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenPattiGameStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenPattiGameStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teen_patti_game_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenPattiGameStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardSet1;
      // The generic lookup returns the declared type, so a view with this id but another class
      // fails here with ClassCastException rather than reaching the null check.
      TeenPattiCardBetView cardSet1 = ViewBindings.findChildViewById(rootView, id);
      if (cardSet1 == null) {
        break missingId;
      }

      id = R.id.cardSet2;
      TeenPattiCardBetView cardSet2 = ViewBindings.findChildViewById(rootView, id);
      if (cardSet2 == null) {
        break missingId;
      }

      id = R.id.cardSet3;
      TeenPattiCardBetView cardSet3 = ViewBindings.findChildViewById(rootView, id);
      if (cardSet3 == null) {
        break missingId;
      }

      // Reached only when all three hands exist; the root must be a LinearLayout for the cast to
      // hold.
      return new TeenPattiGameStartBinding((LinearLayout) rootView, cardSet1, cardSet2, cardSet3);
    }
    // getResourceName turns the failed numeric id into its package-qualified resource name, so a
    // missing cardSet2 yields a message ending in that name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
