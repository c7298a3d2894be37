/*
 * Gives typed access to one betting hand: three card images, a selection-line image, and three
 * text views for odds, own bet and total bet. The inflate overloads inflate the layout and pass
 * the root to bind, which resolves seven child ids one by one and builds the binding only after
 * all seven are found. A missing id ends the lookup and throws a NullPointerException naming that
 * resource, so no partly filled binding is ever returned.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

/**
 * Binding for R.layout.teen_patti_card_bet_view, one hand of three cards. With attachToParent
 * true, the root is added to parent.
 */
public final class TeenPattiCardBetViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivCard1 to ivCard3 are separate fields rather than an array, so code that touches every card
   * has to name each one.
   */
  @NonNull
  public final ImageView ivCard1;

  @NonNull
  public final ImageView ivCard2;

  @NonNull
  public final ImageView ivCard3;

  @NonNull
  public final ImageView ivSelectLine;

  @NonNull
  public final TextView tvCardOdds;

  @NonNull
  public final TextView tvMyBet;

  @NonNull
  public final TextView tvTotalBet;

  private TeenPattiCardBetViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCard1,
      @NonNull ImageView ivCard2, @NonNull ImageView ivCard3, @NonNull ImageView ivSelectLine,
      @NonNull TextView tvCardOdds, @NonNull TextView tvMyBet, @NonNull TextView tvTotalBet) {
    this.rootView = rootView;
    this.ivCard1 = ivCard1;
    this.ivCard2 = ivCard2;
    this.ivCard3 = ivCard3;
    this.ivSelectLine = ivSelectLine;
    this.tvCardOdds = tvCardOdds;
    this.tvMyBet = tvMyBet;
    this.tvTotalBet = tvTotalBet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenPattiCardBetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenPattiCardBetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that parent only supplies layout parameters; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.teen_patti_card_bet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenPattiCardBetViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, and the break leaves it at the failing one: if only
    // tvTotalBet is missing, six lookups succeed and the message names tvTotalBet.
    missingId: {
      id = R.id.ivCard1;
      ImageView ivCard1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard1 == null) {
        break missingId;
      }

      id = R.id.ivCard2;
      ImageView ivCard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard2 == null) {
        break missingId;
      }

      id = R.id.ivCard3;
      ImageView ivCard3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard3 == null) {
        break missingId;
      }

      id = R.id.ivSelectLine;
      ImageView ivSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectLine == null) {
        break missingId;
      }

      id = R.id.tvCardOdds;
      TextView tvCardOdds = ViewBindings.findChildViewById(rootView, id);
      if (tvCardOdds == null) {
        break missingId;
      }

      id = R.id.tvMyBet;
      TextView tvMyBet = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBet == null) {
        break missingId;
      }

      id = R.id.tvTotalBet;
      TextView tvTotalBet = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBet == null) {
        break missingId;
      }

      // Every argument is non-null here, matching the @NonNull fields; the root must also be a
      // LinearLayout for the cast to succeed.
      return new TeenPattiCardBetViewBinding((LinearLayout) rootView, ivCard1, ivCard2, ivCard3,
          ivSelectLine, tvCardOdds, tvMyBet, tvTotalBet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
