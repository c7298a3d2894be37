/*
 * Holds typed references to the views of the fragment_game layout so callers can reach them
 * without their own lookups. An inflate overload inflates that layout and passes the root to bind.
 * bind finds each required child by id, wraps the countryCodeView child in a
 * CountryCodeViewBinding, and hands all of them to the private constructor. bind either returns an
 * object with every field set or throws, so no field is left null.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentGameBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout, so the layout's top view
   * must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout balanceParent;

  /**
   * A nested binding over the countryCodeView child rather than the raw view.
   */
  @NonNull
  public final CountryCodeViewBinding countryCodeView;

  @NonNull
  public final RecyclerView gameListRv;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final TextInputEditText inputNumber;

  @NonNull
  public final CardView inputParent;

  @NonNull
  public final TextView intTxt;

  @NonNull
  public final RelativeLayout noDataFound;

  @NonNull
  public final LinearLayout playAndEarnBtn;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton verifyBtn;

  @NonNull
  public final ConstraintLayout verifyPhoneLayout;

  /**
   * Parameters follow bind's lookup order; balance, homeTitle and intTxt are all TextView, so
   * swapping two of them still compiles but wires a field to the wrong view.
   */
  private FragmentGameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balance,
      @NonNull LinearLayout balanceParent, @NonNull CountryCodeViewBinding countryCodeView,
      @NonNull RecyclerView gameListRv, @NonNull TextView homeTitle,
      @NonNull TextInputEditText inputNumber, @NonNull CardView inputParent,
      @NonNull TextView intTxt, @NonNull RelativeLayout noDataFound,
      @NonNull LinearLayout playAndEarnBtn, @NonNull ProgressBar progress,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar,
      @NonNull MaterialButton verifyBtn, @NonNull ConstraintLayout verifyPhoneLayout) {
    this.rootView = rootView;
    this.balance = balance;
    this.balanceParent = balanceParent;
    this.countryCodeView = countryCodeView;
    this.gameListRv = gameListRv;
    this.homeTitle = homeTitle;
    this.inputNumber = inputNumber;
    this.inputParent = inputParent;
    this.intTxt = intTxt;
    this.noDataFound = noDataFound;
    this.playAndEarnBtn = playAndEarnBtn;
    this.progress = progress;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.verifyBtn = verifyBtn;
    this.verifyPhoneLayout = verifyPhoneLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and the caller must place getRoot()
   * itself.
   */
  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than parent, which bind
    // needs; attaching, when asked, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id lives outside the labelled block so that after a break it still holds the id that failed;
    // lookups go in alphabetical order of field name, so if balance and toolbar are both absent,
    // the message names balance.
    missingId: {
      id = R.id.balance;
      // A view with this id but another class throws ClassCastException at this assignment, not
      // the missing-view report.
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balanceParent;
      LinearLayout balanceParent = ViewBindings.findChildViewById(rootView, id);
      if (balanceParent == null) {
        break missingId;
      }

      id = R.id.countryCodeView;
      View countryCodeView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never gets null; an exception it throws
      // propagates as is.
      CountryCodeViewBinding binding_countryCodeView = CountryCodeViewBinding.bind(countryCodeView);

      id = R.id.gameListRv;
      RecyclerView gameListRv = ViewBindings.findChildViewById(rootView, id);
      if (gameListRv == null) {
        break missingId;
      }

      id = R.id.home_title;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.input_number;
      TextInputEditText inputNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputNumber == null) {
        break missingId;
      }

      id = R.id.input_parent;
      CardView inputParent = ViewBindings.findChildViewById(rootView, id);
      if (inputParent == null) {
        break missingId;
      }

      id = R.id.intTxt;
      TextView intTxt = ViewBindings.findChildViewById(rootView, id);
      if (intTxt == null) {
        break missingId;
      }

      id = R.id.no_data_found;
      RelativeLayout noDataFound = ViewBindings.findChildViewById(rootView, id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.playAndEarnBtn;
      LinearLayout playAndEarnBtn = ViewBindings.findChildViewById(rootView, id);
      if (playAndEarnBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verify_btn;
      MaterialButton verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      id = R.id.verifyPhoneLayout;
      ConstraintLayout verifyPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the ConstraintLayout cast is the final
      // check.
      return new FragmentGameBinding((ConstraintLayout) rootView, balance, balanceParent,
          binding_countryCodeView, gameListRv, homeTitle, inputNumber, inputParent, intTxt,
          noDataFound, playAndEarnBtn, progress, swipeRefresh, toolbar, verifyBtn,
          verifyPhoneLayout);
    }
    // getResourceName turns the failing id into its full name, of the form package:id/entry, such
    // as one ending in id/verify_btn when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
