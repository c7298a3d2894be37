/*
 * Ties the views of the fragment_streamer_list layout to typed, final fields so callers reach each
 * view without their own findViewById calls. Control enters through either inflate overload, which
 * inflates the layout and hands its root to bind, or through bind directly on a root inflated
 * elsewhere. bind looks up each required id under the root in a fixed order. It stops at the first
 * id that is absent and throws with that view's resource name; otherwise it passes every found
 * view to the private constructor. Once built, the binding only reads: getRoot returns the root
 * ConstraintLayout, and every other view is a public final field.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;
import app.taltavan.common.utils.custom.NestedScrollableHost;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

/**
 * Implements ViewBinding, whose single contract method is getRoot. The constructor is private, so
 * instances come only from bind, and bind builds one only after every lookup returned a view, so
 * no field is null on a finished binding.
 */
public final class FragmentStreamerListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the incoming root to
   * ConstraintLayout, so the layout's top element must be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor and cannot be reassigned. The binding holds
   * strong references to all of them, so keeping a binding after its view tree is discarded keeps
   * that whole tree reachable.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout balanceParent;

  @NonNull
  public final LinearLayout carRaceBtn;

  /**
   * Field names follow the layout ids with underscores turned into camelCase, for example
   * R.id.collapsing_toolbar becomes collapsingToolbar, while ids already in camelCase such as
   * carRaceBtn keep their spelling.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView couponCount;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView filterDot;

  @NonNull
  public final ImageView filterDotLive;

  @NonNull
  public final FrameLayout filterParent;

  @NonNull
  public final FrameLayout filterParentLive;

  @NonNull
  public final MaterialCardView freeCallBtn;

  @NonNull
  public final ConstraintLayout freeMatchLayout;

  @NonNull
  public final MaterialCardView homeCountryFilterBtn;

  @NonNull
  public final ImageView homeCountryFilterBtnImg;

  @NonNull
  public final TextView homeCountryFilterBtnTxt;

  @NonNull
  public final LinearLayout homeFilterParent;

  @NonNull
  public final MaterialCardView homeLanguageFilterBtn;

  @NonNull
  public final ImageView homeLanguageFilterBtnImg;

  @NonNull
  public final TextView homeLanguageFilterBtnTxt;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final RecyclerView imageSliderRecyclerView;

  @NonNull
  public final LinearLayout indicatorLayout;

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

  /**
   * NestedScrollableHost is a class from this project rather than a platform or library widget, so
   * the layout must place that exact class at R.id.nestedScrollableHost or the typed lookup in
   * bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final NestedScrollableHost nestedScrollableHost;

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
  public final LinearLayout premiumBox;

  @NonNull
  public final ConstraintLayout premiumBoxHeader;

  @NonNull
  public final RecyclerView premiumRv;

  @NonNull
  public final MaterialCardView premiumStreamerParent;

  @NonNull
  public final TextView premiumTv;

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

  @NonNull
  public final MaterialCardView searchBtn;

  @NonNull
  public final RelativeLayout sliderParent;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field, whatever class
   * the layout actually uses.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final LottieAnimationView spinAndWinBtn;

  @NonNull
  public final ChipGroup statusGroup;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout teenPattiBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView userBalanceLeft;

  @NonNull
  public final TextView viewAll;

  @NonNull
  public final LinearLayout yesNoGameBtn;

  /**
   * Parameters are positional and many share a type, such as the thirteen TextViews, so swapping
   * two of them here or in the call in bind still compiles and silently wires the wrong view to a
   * field. This list, the assignments below and the call in bind must stay in the same order.
   */
  private FragmentStreamerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout balanceParent,
      @NonNull LinearLayout carRaceBtn, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TextView couponCount, @NonNull TextView duration, @NonNull ImageView filterDot,
      @NonNull ImageView filterDotLive, @NonNull FrameLayout filterParent,
      @NonNull FrameLayout filterParentLive, @NonNull MaterialCardView freeCallBtn,
      @NonNull ConstraintLayout freeMatchLayout, @NonNull MaterialCardView homeCountryFilterBtn,
      @NonNull ImageView homeCountryFilterBtnImg, @NonNull TextView homeCountryFilterBtnTxt,
      @NonNull LinearLayout homeFilterParent, @NonNull MaterialCardView homeLanguageFilterBtn,
      @NonNull ImageView homeLanguageFilterBtnImg, @NonNull TextView homeLanguageFilterBtnTxt,
      @NonNull TextView homeTitle, @NonNull RecyclerView imageSliderRecyclerView,
      @NonNull LinearLayout indicatorLayout, @NonNull LinearLayout luckySevenGame,
      @NonNull LinearLayout ludoBtn, @NonNull RelativeLayout matchLayout,
      @NonNull MaterialCardView materialCardView3, @NonNull MaterialCardView materialCardView4,
      @NonNull NestedScrollableHost nestedScrollableHost, @NonNull RelativeLayout noDataFound,
      @NonNull TextView noDataText, @NonNull RecyclerView onlineRv,
      @NonNull LinearLayout otherGameBtn, @NonNull ImageView otherGameIcon,
      @NonNull TextView otherGameName, @NonNull LinearLayout playAndEarnBtn,
      @NonNull LinearLayout plinkoBtn, @NonNull LinearLayout premiumBox,
      @NonNull ConstraintLayout premiumBoxHeader, @NonNull RecyclerView premiumRv,
      @NonNull MaterialCardView premiumStreamerParent, @NonNull TextView premiumTv,
      @NonNull ProgressBar progress, @NonNull TextView randomAmount,
      @NonNull TextView randomAmountStrikedOff, @NonNull MaterialCardView randomCallBtn,
      @NonNull ConstraintLayout randomMatchLayout, @NonNull MaterialCardView scratchBtn,
      @NonNull TextView scratchCouponCount, @NonNull ConstraintLayout scratchMatchLayout,
      @NonNull MaterialCardView searchBtn, @NonNull RelativeLayout sliderParent,
      @NonNull View spacer, @NonNull LottieAnimationView spinAndWinBtn,
      @NonNull ChipGroup statusGroup, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull LinearLayout teenPattiBtn, @NonNull Toolbar toolbar,
      @NonNull TextView userBalanceLeft, @NonNull TextView viewAll,
      @NonNull LinearLayout yesNoGameBtn) {
    // Plain assignments with no checks of their own; the fields being non-null rests entirely on
    // bind having rejected every missing view before calling this constructor.
    this.rootView = rootView;
    this.appBar = appBar;
    this.balanceParent = balanceParent;
    this.carRaceBtn = carRaceBtn;
    this.collapsingToolbar = collapsingToolbar;
    this.couponCount = couponCount;
    this.duration = duration;
    this.filterDot = filterDot;
    this.filterDotLive = filterDotLive;
    this.filterParent = filterParent;
    this.filterParentLive = filterParentLive;
    this.freeCallBtn = freeCallBtn;
    this.freeMatchLayout = freeMatchLayout;
    this.homeCountryFilterBtn = homeCountryFilterBtn;
    this.homeCountryFilterBtnImg = homeCountryFilterBtnImg;
    this.homeCountryFilterBtnTxt = homeCountryFilterBtnTxt;
    this.homeFilterParent = homeFilterParent;
    this.homeLanguageFilterBtn = homeLanguageFilterBtn;
    this.homeLanguageFilterBtnImg = homeLanguageFilterBtnImg;
    this.homeLanguageFilterBtnTxt = homeLanguageFilterBtnTxt;
    this.homeTitle = homeTitle;
    this.imageSliderRecyclerView = imageSliderRecyclerView;
    this.indicatorLayout = indicatorLayout;
    this.luckySevenGame = luckySevenGame;
    this.ludoBtn = ludoBtn;
    this.matchLayout = matchLayout;
    this.materialCardView3 = materialCardView3;
    this.materialCardView4 = materialCardView4;
    this.nestedScrollableHost = nestedScrollableHost;
    this.noDataFound = noDataFound;
    this.noDataText = noDataText;
    this.onlineRv = onlineRv;
    this.otherGameBtn = otherGameBtn;
    this.otherGameIcon = otherGameIcon;
    this.otherGameName = otherGameName;
    this.playAndEarnBtn = playAndEarnBtn;
    this.plinkoBtn = plinkoBtn;
    this.premiumBox = premiumBox;
    this.premiumBoxHeader = premiumBoxHeader;
    this.premiumRv = premiumRv;
    this.premiumStreamerParent = premiumStreamerParent;
    this.premiumTv = premiumTv;
    this.progress = progress;
    this.randomAmount = randomAmount;
    this.randomAmountStrikedOff = randomAmountStrikedOff;
    this.randomCallBtn = randomCallBtn;
    this.randomMatchLayout = randomMatchLayout;
    this.scratchBtn = scratchBtn;
    this.scratchCouponCount = scratchCouponCount;
    this.scratchMatchLayout = scratchMatchLayout;
    this.searchBtn = searchBtn;
    this.sliderParent = sliderParent;
    this.spacer = spacer;
    this.spinAndWinBtn = spinAndWinBtn;
    this.statusGroup = statusGroup;
    this.swipeRefresh = swipeRefresh;
    this.teenPattiBtn = teenPattiBtn;
    this.toolbar = toolbar;
    this.userBalanceLeft = userBalanceLeft;
    this.viewAll = viewAll;
    this.yesNoGameBtn = yesNoGameBtn;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use root-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // No lookup happens here; it returns the same object that was passed to bind.
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout parameters from a parent and is not
   * attached anywhere, so the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentStreamerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Because attachToParent is false, the attach branch is skipped and the null parent is never
    // dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static FragmentStreamerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build the root's layout parameters from the
    // parent's type, but false is passed so nothing is attached yet. With true, LayoutInflater
    // returns the parent instead of the layout's own root, and bind would then receive the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_streamer_list, parent, false);
    // Attaching here adds the root as the parent's last child. It happens before bind, so if bind
    // then throws for a missing view, the root is left attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and validation sit in bind, so both inflate overloads and direct bind callers
    // fail the same way when a required view is missing.
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout, not only one made by inflate. The precondition is
   * that rootView is a ConstraintLayout with every listed id somewhere beneath it.
   */
  @NonNull
  public static FragmentStreamerListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sits inside this labeled block, so any null exits straight to the error path
    // after it with id still holding the failing id. Only the return at the end of the block
    // leaves without an exception.
    missingId: {
      // id is assigned before each lookup rather than after, so a break reports exactly the view
      // that was not found. The order of these pairs also decides which view is named when several
      // are absent: if both toolbar and view_all are missing, toolbar is checked first and is the
      // one reported.
      id = R.id.appBar;
      // findChildViewById searches the descendants of rootView, not rootView itself. The result is
      // cast to the declared local type, so a view of another class at this id throws
      // ClassCastException here rather than reaching the missing-view error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      // null means no descendant carries this id; breaking out skips every later lookup.
      if (appBar == null) {
        break missingId;
      }

      id = R.id.balanceParent;
      LinearLayout balanceParent = ViewBindings.findChildViewById(rootView, id);
      if (balanceParent == null) {
        break missingId;
      }

      id = R.id.carRaceBtn;
      LinearLayout carRaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (carRaceBtn == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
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

      id = R.id.filter_dot;
      ImageView filterDot = ViewBindings.findChildViewById(rootView, id);
      if (filterDot == null) {
        break missingId;
      }

      id = R.id.filter_dot_live;
      ImageView filterDotLive = ViewBindings.findChildViewById(rootView, id);
      if (filterDotLive == null) {
        break missingId;
      }

      id = R.id.filter_parent;
      FrameLayout filterParent = ViewBindings.findChildViewById(rootView, id);
      if (filterParent == null) {
        break missingId;
      }

      id = R.id.filter_parent_live;
      FrameLayout filterParentLive = ViewBindings.findChildViewById(rootView, id);
      if (filterParentLive == null) {
        break missingId;
      }

      id = R.id.freeCallBtn;
      MaterialCardView freeCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeCallBtn == null) {
        break missingId;
      }

      id = R.id.free_match_layout;
      ConstraintLayout freeMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeMatchLayout == null) {
        break missingId;
      }

      id = R.id.home_country_filter_btn;
      MaterialCardView homeCountryFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeCountryFilterBtn == null) {
        break missingId;
      }

      id = R.id.home_country_filter_btn_img;
      ImageView homeCountryFilterBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (homeCountryFilterBtnImg == null) {
        break missingId;
      }

      id = R.id.home_country_filter_btn_txt;
      TextView homeCountryFilterBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeCountryFilterBtnTxt == null) {
        break missingId;
      }

      id = R.id.home_filter_parent;
      LinearLayout homeFilterParent = ViewBindings.findChildViewById(rootView, id);
      if (homeFilterParent == null) {
        break missingId;
      }

      id = R.id.home_language_filter_btn;
      MaterialCardView homeLanguageFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeLanguageFilterBtn == null) {
        break missingId;
      }

      id = R.id.home_language_filter_btn_img;
      ImageView homeLanguageFilterBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (homeLanguageFilterBtnImg == null) {
        break missingId;
      }

      id = R.id.home_language_filter_btn_txt;
      TextView homeLanguageFilterBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeLanguageFilterBtnTxt == null) {
        break missingId;
      }

      id = R.id.home_title;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.imageSliderRecyclerView;
      RecyclerView imageSliderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageSliderRecyclerView == null) {
        break missingId;
      }

      id = R.id.indicatorLayout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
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

      id = R.id.nestedScrollableHost;
      NestedScrollableHost nestedScrollableHost = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollableHost == null) {
        break missingId;
      }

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

      id = R.id.premiumBox;
      LinearLayout premiumBox = ViewBindings.findChildViewById(rootView, id);
      if (premiumBox == null) {
        break missingId;
      }

      id = R.id.premiumBoxHeader;
      ConstraintLayout premiumBoxHeader = ViewBindings.findChildViewById(rootView, id);
      if (premiumBoxHeader == null) {
        break missingId;
      }

      id = R.id.premium_rv;
      RecyclerView premiumRv = ViewBindings.findChildViewById(rootView, id);
      if (premiumRv == null) {
        break missingId;
      }

      id = R.id.premium_streamer_parent;
      MaterialCardView premiumStreamerParent = ViewBindings.findChildViewById(rootView, id);
      if (premiumStreamerParent == null) {
        break missingId;
      }

      id = R.id.premium_tv;
      TextView premiumTv = ViewBindings.findChildViewById(rootView, id);
      if (premiumTv == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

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

      id = R.id.searchBtn;
      MaterialCardView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.slider_parent;
      RelativeLayout sliderParent = ViewBindings.findChildViewById(rootView, id);
      if (sliderParent == null) {
        break missingId;
      }

      // The declared type is View, which every widget is, so this lookup fails only when the id is
      // absent and never on a class mismatch.
      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.spinAndWinBtn;
      // The layout must declare the Lottie LottieAnimationView class at this id; a plain ImageView
      // there would fail the cast rather than the null check.
      LottieAnimationView spinAndWinBtn = ViewBindings.findChildViewById(rootView, id);
      if (spinAndWinBtn == null) {
        break missingId;
      }

      id = R.id.status_group;
      ChipGroup statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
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

      // The expected class is the AppCompat Toolbar from androidx, not android.widget.Toolbar, so
      // the layout must use the AppCompat widget or this assignment throws ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_balance_left;
      TextView userBalanceLeft = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceLeft == null) {
        break missingId;
      }

      id = R.id.view_all;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // Last required lookup: getting past this check means every id was found and every
      // constructor argument below is non-null.
      id = R.id.yesNoGameBtn;
      LinearLayout yesNoGameBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesNoGameBtn == null) {
        break missingId;
      }

      // The cast of rootView comes after all child lookups, so a root of the wrong class surfaces
      // as a ClassCastException only when every child exists. Arguments must match the
      // constructor's parameter order one for one.
      return new FragmentStreamerListBinding((ConstraintLayout) rootView, appBar, balanceParent,
          carRaceBtn, collapsingToolbar, couponCount, duration, filterDot, filterDotLive,
          filterParent, filterParentLive, freeCallBtn, freeMatchLayout, homeCountryFilterBtn,
          homeCountryFilterBtnImg, homeCountryFilterBtnTxt, homeFilterParent, homeLanguageFilterBtn,
          homeLanguageFilterBtnImg, homeLanguageFilterBtnTxt, homeTitle, imageSliderRecyclerView,
          indicatorLayout, luckySevenGame, ludoBtn, matchLayout, materialCardView3,
          materialCardView4, nestedScrollableHost, noDataFound, noDataText, onlineRv, otherGameBtn,
          otherGameIcon, otherGameName, playAndEarnBtn, plinkoBtn, premiumBox, premiumBoxHeader,
          premiumRv, premiumStreamerParent, premiumTv, progress, randomAmount,
          randomAmountStrikedOff, randomCallBtn, randomMatchLayout, scratchBtn, scratchCouponCount,
          scratchMatchLayout, searchBtn, sliderParent, spacer, spinAndWinBtn, statusGroup,
          swipeRefresh, teenPattiBtn, toolbar, userBalanceLeft, viewAll, yesNoGameBtn);
    }
    // This turns the numeric id back into its full resource name, for example
    // "app.taltavan:id/appBar". The message then names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The exception is unchecked, so callers of bind and both
    // inflate overloads are not forced to handle it. A layout variant lacking any one required id
    // fails here at binding time, before any field can be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
