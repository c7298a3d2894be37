/*
 * Gives typed access to the betting panel: three TeenPattiCardBetView hands, the ivBet, ivMinus,
 * ivPlus and ivRedCountDown images, an editable bet field, the text views tvRaceMybalance,
 * tvRaceNumPeople and tvRaceTotalbetEnergy, and a CountDownTextView. The inflate overloads inflate
 * the layout and pass the root to bind, which resolves twelve child ids in declaration order. The
 * binding is built only when all twelve exist; the first absent one stops the lookup and throws
 * with its resource name.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;
import app.taltavan.common.utils.custom.CountDownTextView;
import app.taltavan.ui.user.games.teenpatti.TeenPattiCardBetView;

/**
 * Binding for R.layout.teenpatti_bet_view. With attachToParent true, the inflated root is added to
 * parent and bound, so getRoot() is the layout root, not parent.
 */
public final class TeenpattiBetViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These hands share ids with TeenPattiGameStartBinding's fields but come from this layout's own
   * tree, so each binding holds different view instances.
   */
  @NonNull
  public final TeenPattiCardBetView cardSet1;

  @NonNull
  public final TeenPattiCardBetView cardSet2;

  @NonNull
  public final TeenPattiCardBetView cardSet3;

  @NonNull
  public final ImageView ivBet;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivRedCountDown;

  /**
   * tvBet is typed EditText, not TextView, so it takes user input and getText returns an Editable.
   */
  @NonNull
  public final EditText tvBet;

  @NonNull
  public final TextView tvRaceMybalance;

  @NonNull
  public final TextView tvRaceNumPeople;

  /**
   * tvRaceSurplus is the one CountDownTextView here; the lookup below expects that class, so the
   * layout must declare it at this id.
   */
  @NonNull
  public final CountDownTextView tvRaceSurplus;

  @NonNull
  public final TextView tvRaceTotalbetEnergy;

  private TeenpattiBetViewBinding(@NonNull LinearLayout rootView,
      @NonNull TeenPattiCardBetView cardSet1, @NonNull TeenPattiCardBetView cardSet2,
      @NonNull TeenPattiCardBetView cardSet3, @NonNull ImageView ivBet, @NonNull ImageView ivMinus,
      @NonNull ImageView ivPlus, @NonNull ImageView ivRedCountDown, @NonNull EditText tvBet,
      @NonNull TextView tvRaceMybalance, @NonNull TextView tvRaceNumPeople,
      @NonNull CountDownTextView tvRaceSurplus, @NonNull TextView tvRaceTotalbetEnergy) {
    this.rootView = rootView;
    this.cardSet1 = cardSet1;
    this.cardSet2 = cardSet2;
    this.cardSet3 = cardSet3;
    this.ivBet = ivBet;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.ivRedCountDown = ivRedCountDown;
    this.tvBet = tvBet;
    this.tvRaceMybalance = tvRaceMybalance;
    this.tvRaceNumPeople = tvRaceNumPeople;
    this.tvRaceSurplus = tvRaceSurplus;
    this.tvRaceTotalbetEnergy = tvRaceTotalbetEnergy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenpattiBetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenpattiBetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than parent; the flag
    // below then decides on addView and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.teenpatti_bet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenpattiBetViewBinding bind(@NonNull View rootView) {
    int id;
    // The checks follow field order, so the message always names the earliest missing view: with
    // tvBet and tvRaceSurplus both absent, bind stops at tvBet, the eighth lookup, and never
    // reaches the eleventh.
    missingId: {
      id = R.id.cardSet1;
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

      id = R.id.ivBet;
      ImageView ivBet = ViewBindings.findChildViewById(rootView, id);
      if (ivBet == null) {
        break missingId;
      }

      id = R.id.ivMinus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.ivRedCountDown;
      ImageView ivRedCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ivRedCountDown == null) {
        break missingId;
      }

      id = R.id.tvBet;
      EditText tvBet = ViewBindings.findChildViewById(rootView, id);
      if (tvBet == null) {
        break missingId;
      }

      id = R.id.tvRaceMybalance;
      TextView tvRaceMybalance = ViewBindings.findChildViewById(rootView, id);
      if (tvRaceMybalance == null) {
        break missingId;
      }

      id = R.id.tvRaceNumPeople;
      TextView tvRaceNumPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvRaceNumPeople == null) {
        break missingId;
      }

      id = R.id.tvRaceSurplus;
      // findChildViewById is generic, so a view with this id of another class throws
      // ClassCastException here, before the null check.
      CountDownTextView tvRaceSurplus = ViewBindings.findChildViewById(rootView, id);
      if (tvRaceSurplus == null) {
        break missingId;
      }

      id = R.id.tvRaceTotalbetEnergy;
      TextView tvRaceTotalbetEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvRaceTotalbetEnergy == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; since several share a type, swapping
      // two of the same type would compile and bind the wrong views.
      return new TeenpattiBetViewBinding((LinearLayout) rootView, cardSet1, cardSet2, cardSet3,
          ivBet, ivMinus, ivPlus, ivRedCountDown, tvBet, tvRaceMybalance, tvRaceNumPeople,
          tvRaceSurplus, tvRaceTotalbetEnergy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
