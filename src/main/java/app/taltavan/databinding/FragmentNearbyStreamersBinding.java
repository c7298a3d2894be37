/*
 * Holds typed references to the thirty child views of the fragment_nearby_streamers layout plus
 * its ConstraintLayout root. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up each child by id, stops at the first that is absent, and otherwise hands all
 * of them to the private constructor. Every field is a plain view with no nested binding, and each
 * is set exactly once, so a returned object never has a null field. The instance keeps no state
 * beyond these final references.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public final class FragmentNearbyStreamersBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout rather than a button class, like ludoBtn, plinkoBtn and the other
   * LinearLayout fields named with Btn, so only the general View click methods apply to it.
   */
  @NonNull
  public final LinearLayout carRaceBtn;

  @NonNull
  public final TextView couponCount;

  @NonNull
  public final TextView duration;

  /**
   * A MaterialCardView, as are randomCallBtn and scratchBtn, so card styling such as stroke and
   * corner radius can be set on these fields directly.
   */
  @NonNull
  public final MaterialCardView freeCallBtn;

  @NonNull
  public final ConstraintLayout freeMatchLayout;

  @NonNull
  public final LinearLayout luckySevenGame;

  @NonNull
  public final LinearLayout ludoBtn;

  @NonNull
  public final RelativeLayout matchLayout;

  @NonNull
  public final MaterialCardView materialCardView3;

  @NonNull
  public final MaterialCardView materialCardView4;

  @NonNull
  public final RelativeLayout noDataFound;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final RecyclerView onlineRv;

  @NonNull
  public final LinearLayout otherGameBtn;

  @NonNull
  public final ImageView otherGameIcon;

  @NonNull
  public final TextView otherGameName;

  @NonNull
  public final LinearLayout playAndEarnBtn;

  @NonNull
  public final LinearLayout plinkoBtn;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView randomAmount;

  @NonNull
  public final TextView randomAmountStrikedOff;

  @NonNull
  public final MaterialCardView randomCallBtn;

  @NonNull
  public final ConstraintLayout randomMatchLayout;

  @NonNull
  public final MaterialCardView scratchBtn;

  @NonNull
  public final TextView scratchCouponCount;

  @NonNull
  public final ConstraintLayout scratchMatchLayout;

  /**
   * The only LottieAnimationView here, so besides click handling it exposes animation playback
   * controls; the lookup in bind casts to this class.
   */
  @NonNull
  public final LottieAnimationView spinAndWinBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout teenPattiBtn;

  @NonNull
  public final LinearLayout yesNoGameBtn;

  /**
   * Thirty-one parameters in bind's lookup order; many share a type, e.g. couponCount and duration
   * are both TextView, so a swapped argument still compiles and silently binds the wrong view.
   */
  private FragmentNearbyStreamersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout carRaceBtn, @NonNull TextView couponCount, @NonNull TextView duration,
      @NonNull MaterialCardView freeCallBtn, @NonNull ConstraintLayout freeMatchLayout,
      @NonNull LinearLayout luckySevenGame, @NonNull LinearLayout ludoBtn,
      @NonNull RelativeLayout matchLayout, @NonNull MaterialCardView materialCardView3,
      @NonNull MaterialCardView materialCardView4, @NonNull RelativeLayout noDataFound,
      @NonNull TextView noDataText, @NonNull RecyclerView onlineRv,
      @NonNull LinearLayout otherGameBtn, @NonNull ImageView otherGameIcon,
      @NonNull TextView otherGameName, @NonNull LinearLayout playAndEarnBtn,
      @NonNull LinearLayout plinkoBtn, @NonNull ProgressBar progress,
      @NonNull TextView randomAmount, @NonNull TextView randomAmountStrikedOff,
      @NonNull MaterialCardView randomCallBtn, @NonNull ConstraintLayout randomMatchLayout,
      @NonNull MaterialCardView scratchBtn, @NonNull TextView scratchCouponCount,
      @NonNull ConstraintLayout scratchMatchLayout, @NonNull LottieAnimationView spinAndWinBtn,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout teenPattiBtn,
      @NonNull LinearLayout yesNoGameBtn) {
    this.rootView = rootView;
    this.carRaceBtn = carRaceBtn;
    this.couponCount = couponCount;
    this.duration = duration;
    this.freeCallBtn = freeCallBtn;
    this.freeMatchLayout = freeMatchLayout;
    this.luckySevenGame = luckySevenGame;
    this.ludoBtn = ludoBtn;
    this.matchLayout = matchLayout;
    this.materialCardView3 = materialCardView3;
    this.materialCardView4 = materialCardView4;
    this.noDataFound = noDataFound;
    this.noDataText = noDataText;
    this.onlineRv = onlineRv;
    this.otherGameBtn = otherGameBtn;
    this.otherGameIcon = otherGameIcon;
    this.otherGameName = otherGameName;
    this.playAndEarnBtn = playAndEarnBtn;
    this.plinkoBtn = plinkoBtn;
    this.progress = progress;
    this.randomAmount = randomAmount;
    this.randomAmountStrikedOff = randomAmountStrikedOff;
    this.randomCallBtn = randomCallBtn;
    this.randomMatchLayout = randomMatchLayout;
    this.scratchBtn = scratchBtn;
    this.scratchCouponCount = scratchCouponCount;
    this.scratchMatchLayout = scratchMatchLayout;
    this.spinAndWinBtn = spinAndWinBtn;
    this.swipeRefresh = swipeRefresh;
    this.teenPattiBtn = teenPattiBtn;
    this.yesNoGameBtn = yesNoGameBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater builds no layout params for the root from a container, and the
   * root is left unattached for the caller to place.
   */
  @NonNull
  public static FragmentNearbyStreamersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyStreamersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true the inflater would return parent
    // instead of the layout's root; the parent, when given, only supplies layout params, and
    // attaching is done below.
    View root = inflater.inflate(R.layout.fragment_nearby_streamers, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs one subtree search per field, thirty here, so it is cheaper to keep the returned
   * binding than to call bind again on the same root.
   */
  @NonNull
  public static FragmentNearbyStreamersBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id sits outside the block so its last value, the failing id, survives the break; because
    // lookups run in alphabetical order of field name, only the first absent view is reported,
    // e.g. with carRaceBtn and yesNoGameBtn both absent the message names the id carRaceBtn.
    missingId: {
      id = R.id.carRaceBtn;
      // findChildViewById searches below rootView and skips rootView itself; a child with this id
      // that is not a LinearLayout fails with ClassCastException at this assignment.
      LinearLayout carRaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (carRaceBtn == null) {
        break missingId;
      }

      id = R.id.couponCount;
      TextView couponCount = ViewBindings.findChildViewById(rootView, id);
      if (couponCount == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.freeCallBtn;
      MaterialCardView freeCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeCallBtn == null) {
        break missingId;
      }

      // Order goes by field name, not id: free_match_layout is checked as freeMatchLayout, right
      // after freeCallBtn.
      id = R.id.free_match_layout;
      ConstraintLayout freeMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeMatchLayout == null) {
        break missingId;
      }

      id = R.id.luckySevenGame;
      LinearLayout luckySevenGame = ViewBindings.findChildViewById(rootView, id);
      if (luckySevenGame == null) {
        break missingId;
      }

      id = R.id.ludoBtn;
      LinearLayout ludoBtn = ViewBindings.findChildViewById(rootView, id);
      if (ludoBtn == null) {
        break missingId;
      }

      id = R.id.match_layout;
      RelativeLayout matchLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchLayout == null) {
        break missingId;
      }

      // materialCardView3 comes after matchLayout because both names start with mat and c sorts
      // before e; it is found by its own id, independent of materialCardView4.
      id = R.id.materialCardView3;
      MaterialCardView materialCardView3 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView3 == null) {
        break missingId;
      }

      id = R.id.materialCardView4;
      MaterialCardView materialCardView4 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView4 == null) {
        break missingId;
      }

      // noDataFound and noDataText are each searched from rootView, so either being absent ends
      // bind even if the other is present.
      id = R.id.no_data_found;
      RelativeLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.online_rv;
      RecyclerView onlineRv = ViewBindings.findChildViewById(rootView, id);
      if (onlineRv == null) {
        break missingId;
      }

      id = R.id.otherGameBtn;
      LinearLayout otherGameBtn = ViewBindings.findChildViewById(rootView, id);
      if (otherGameBtn == null) {
        break missingId;
      }

      id = R.id.other_game_icon;
      ImageView otherGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherGameIcon == null) {
        break missingId;
      }

      id = R.id.other_game_name;
      TextView otherGameName = ViewBindings.findChildViewById(rootView, id);
      if (otherGameName == null) {
        break missingId;
      }

      id = R.id.playAndEarnBtn;
      LinearLayout playAndEarnBtn = ViewBindings.findChildViewById(rootView, id);
      if (playAndEarnBtn == null) {
        break missingId;
      }

      id = R.id.plinkoBtn;
      LinearLayout plinkoBtn = ViewBindings.findChildViewById(rootView, id);
      if (plinkoBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // random_amount matches only that exact id; random_amount_striked_off is a separate lookup
      // just below.
      id = R.id.random_amount;
      TextView randomAmount = ViewBindings.findChildViewById(rootView, id);
      if (randomAmount == null) {
        break missingId;
      }

      id = R.id.random_amount_striked_off;
      TextView randomAmountStrikedOff = ViewBindings.findChildViewById(rootView, id);
      if (randomAmountStrikedOff == null) {
        break missingId;
      }

      id = R.id.randomCallBtn;
      MaterialCardView randomCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (randomCallBtn == null) {
        break missingId;
      }

      id = R.id.random_match_layout;
      ConstraintLayout randomMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (randomMatchLayout == null) {
        break missingId;
      }

      id = R.id.scratchBtn;
      MaterialCardView scratchBtn = ViewBindings.findChildViewById(rootView, id);
      if (scratchBtn == null) {
        break missingId;
      }

      id = R.id.scratchCouponCount;
      TextView scratchCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (scratchCouponCount == null) {
        break missingId;
      }

      id = R.id.scratch_match_layout;
      ConstraintLayout scratchMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (scratchMatchLayout == null) {
        break missingId;
      }

      id = R.id.spinAndWinBtn;
      // The result is checked as a LottieAnimationView, so a view of another class under this id
      // fails with ClassCastException here rather than at the null check.
      LottieAnimationView spinAndWinBtn = ViewBindings.findChildViewById(rootView, id);
      if (spinAndWinBtn == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.teenPattiBtn;
      LinearLayout teenPattiBtn = ViewBindings.findChildViewById(rootView, id);
      if (teenPattiBtn == null) {
        break missingId;
      }

      id = R.id.yesNoGameBtn;
      // The last lookup; passing it means all thirty children were found.
      LinearLayout yesNoGameBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesNoGameBtn == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup, so a layout with another root type
      // fails here with ClassCastException.
      return new FragmentNearbyStreamersBinding((ConstraintLayout) rootView, carRaceBtn,
          couponCount, duration, freeCallBtn, freeMatchLayout, luckySevenGame, ludoBtn, matchLayout,
          materialCardView3, materialCardView4, noDataFound, noDataText, onlineRv, otherGameBtn,
          otherGameIcon, otherGameName, playAndEarnBtn, plinkoBtn, progress, randomAmount,
          randomAmountStrikedOff, randomCallBtn, randomMatchLayout, scratchBtn, scratchCouponCount,
          scratchMatchLayout, spinAndWinBtn, swipeRefresh, teenPattiBtn, yesNoGameBtn);
    }
    // The last value of id is turned into a full resource name, in the form package:id/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined by concat with that name, so an absent yesNoGameBtn
    // gives the prefix followed by a name ending in id/yesNoGameBtn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
