/*
 * View binding for the login screen layout. inflate loads the layout and hands it to bind, which
 * looks up all thirty views by id in alphabetical order and builds the binding only when every one
 * is found. The two included layouts are found as plain views and wrapped in their own binding
 * classes. If any id is absent, bind throws with that id's resource name, so a binding never holds
 * a null view. Fields are final and set only by the private constructor.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.activity_login. countryCodeView and newAppFooterView are included layouts,
 * bound through their own bindings.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the view it receives to LinearLayout, so the layout must have
   * one at its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton agentLoginBtn;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final TextView ccpPhone;

  /**
   * Holds the included layout's binding rather than a View; the views inside that layout are
   * reached through it.
   */
  @NonNull
  public final CountryCodeViewBinding countryCodeView;

  @NonNull
  public final MaterialButton createAgentBtn;

  @NonNull
  public final TextInputEditText customerId;

  @NonNull
  public final MaterialButton fastLoginBtn;

  @NonNull
  public final ProgressBar fastLoginProgress;

  @NonNull
  public final MaterialButton googleLoginBtn;

  @NonNull
  public final ProgressBar googleLoginProgress;

  @NonNull
  public final LinearLayout inputParent;

  /**
   * line1 and line2 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout lineView;

  @NonNull
  public final MaterialCardView loginBtn;

  @NonNull
  public final ImageView loginBtnImg;

  @NonNull
  public final LinearLayout loginBtnLl;

  @NonNull
  public final TextView loginBtnText;

  @NonNull
  public final MaterialButton loginBtnWhatsapp;

  @NonNull
  public final LinearLayout loginParent;

  @NonNull
  public final ProgressBar loginProgress;

  /**
   * Like countryCodeView, this is a binding for an included layout, not a View.
   */
  @NonNull
  public final NewAppFooterViewBinding newAppFooterView;

  @NonNull
  public final TextView orTv;

  @NonNull
  public final TextInputLayout phoneHint;

  @NonNull
  public final MaterialButton streamerLoginBtn;

  @NonNull
  public final CheckBox termsCheckbox;

  @NonNull
  public final MaterialButton trueCallerLoginBtn;

  @NonNull
  public final LinearLayout userLoginButtons;

  @NonNull
  public final LinearLayout vitokLoginParent;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton agentLoginBtn, @NonNull TextView appNameTv,
      @NonNull TextView ccpPhone, @NonNull CountryCodeViewBinding countryCodeView,
      @NonNull MaterialButton createAgentBtn, @NonNull TextInputEditText customerId,
      @NonNull MaterialButton fastLoginBtn, @NonNull ProgressBar fastLoginProgress,
      @NonNull MaterialButton googleLoginBtn, @NonNull ProgressBar googleLoginProgress,
      @NonNull LinearLayout inputParent, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout lineView, @NonNull MaterialCardView loginBtn,
      @NonNull ImageView loginBtnImg, @NonNull LinearLayout loginBtnLl,
      @NonNull TextView loginBtnText, @NonNull MaterialButton loginBtnWhatsapp,
      @NonNull LinearLayout loginParent, @NonNull ProgressBar loginProgress,
      @NonNull NewAppFooterViewBinding newAppFooterView, @NonNull TextView orTv,
      @NonNull TextInputLayout phoneHint, @NonNull MaterialButton streamerLoginBtn,
      @NonNull CheckBox termsCheckbox, @NonNull MaterialButton trueCallerLoginBtn,
      @NonNull LinearLayout userLoginButtons, @NonNull LinearLayout vitokLoginParent) {
    this.rootView = rootView;
    this.agentLoginBtn = agentLoginBtn;
    this.appNameTv = appNameTv;
    this.ccpPhone = ccpPhone;
    this.countryCodeView = countryCodeView;
    this.createAgentBtn = createAgentBtn;
    this.customerId = customerId;
    this.fastLoginBtn = fastLoginBtn;
    this.fastLoginProgress = fastLoginProgress;
    this.googleLoginBtn = googleLoginBtn;
    this.googleLoginProgress = googleLoginProgress;
    this.inputParent = inputParent;
    this.line1 = line1;
    this.line2 = line2;
    this.lineView = lineView;
    this.loginBtn = loginBtn;
    this.loginBtnImg = loginBtnImg;
    this.loginBtnLl = loginBtnLl;
    this.loginBtnText = loginBtnText;
    this.loginBtnWhatsapp = loginBtnWhatsapp;
    this.loginParent = loginParent;
    this.loginProgress = loginProgress;
    this.newAppFooterView = newAppFooterView;
    this.orTv = orTv;
    this.phoneHint = phoneHint;
    this.streamerLoginBtn = streamerLoginBtn;
    this.termsCheckbox = termsCheckbox;
    this.trueCallerLoginBtn = trueCallerLoginBtn;
    this.userLoginButtons = userLoginButtons;
    this.vitokLoginParent = vitokLoginParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root's layout_* attributes are not turned into layout
    // params, so they take effect only once the caller places the root in a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, because inflating with attach set to true would
    // return the parent instead of the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Passing true for attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Declared outside the block so the code after it knows which lookup failed.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw at the end.
    missingId: {
      id = R.id.agentLoginBtn;
      // findChildViewById searches rootView's descendants for the id and returns null when none of
      // them has it.
      MaterialButton agentLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (agentLoginBtn == null) {
        break missingId;
      }

      id = R.id.appNameTv;
      TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.ccpPhone;
      TextView ccpPhone = ViewBindings.findChildViewById(rootView, id);
      if (ccpPhone == null) {
        break missingId;
      }

      id = R.id.countryCodeView;
      // An included layout is looked up by the id on its include tag and comes back as a plain
      // View.
      View countryCodeView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeView == null) {
        break missingId;
      }
      // Bound right away, so the constructor receives the binding object and not the raw view.
      CountryCodeViewBinding binding_countryCodeView = CountryCodeViewBinding.bind(countryCodeView);

      id = R.id.createAgentBtn;
      MaterialButton createAgentBtn = ViewBindings.findChildViewById(rootView, id);
      if (createAgentBtn == null) {
        break missingId;
      }

      id = R.id.customerId;
      TextInputEditText customerId = ViewBindings.findChildViewById(rootView, id);
      if (customerId == null) {
        break missingId;
      }

      id = R.id.fastLoginBtn;
      MaterialButton fastLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (fastLoginBtn == null) {
        break missingId;
      }

      id = R.id.fastLoginProgress;
      ProgressBar fastLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (fastLoginProgress == null) {
        break missingId;
      }

      id = R.id.googleLoginBtn;
      MaterialButton googleLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginBtn == null) {
        break missingId;
      }

      id = R.id.googleLoginProgress;
      ProgressBar googleLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginProgress == null) {
        break missingId;
      }

      id = R.id.inputParent;
      LinearLayout inputParent = ViewBindings.findChildViewById(rootView, id);
      if (inputParent == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.lineView;
      LinearLayout lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      MaterialCardView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.loginBtnImg;
      ImageView loginBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnImg == null) {
        break missingId;
      }

      id = R.id.loginBtnLl;
      LinearLayout loginBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnLl == null) {
        break missingId;
      }

      id = R.id.loginBtnText;
      TextView loginBtnText = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnText == null) {
        break missingId;
      }

      id = R.id.loginBtnWhatsapp;
      MaterialButton loginBtnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnWhatsapp == null) {
        break missingId;
      }

      id = R.id.loginParent;
      LinearLayout loginParent = ViewBindings.findChildViewById(rootView, id);
      if (loginParent == null) {
        break missingId;
      }

      id = R.id.loginProgress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.newAppFooterView;
      // The second included layout, found and wrapped the same way as countryCodeView.
      View newAppFooterView = ViewBindings.findChildViewById(rootView, id);
      if (newAppFooterView == null) {
        break missingId;
      }
      NewAppFooterViewBinding binding_newAppFooterView = NewAppFooterViewBinding.bind(
          newAppFooterView);

      id = R.id.orTv;
      TextView orTv = ViewBindings.findChildViewById(rootView, id);
      if (orTv == null) {
        break missingId;
      }

      id = R.id.phoneHint;
      TextInputLayout phoneHint = ViewBindings.findChildViewById(rootView, id);
      if (phoneHint == null) {
        break missingId;
      }

      id = R.id.streamerLoginBtn;
      MaterialButton streamerLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (streamerLoginBtn == null) {
        break missingId;
      }

      id = R.id.termsCheckbox;
      CheckBox termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.trueCallerLoginBtn;
      MaterialButton trueCallerLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (trueCallerLoginBtn == null) {
        break missingId;
      }

      id = R.id.userLoginButtons;
      LinearLayout userLoginButtons = ViewBindings.findChildViewById(rootView, id);
      if (userLoginButtons == null) {
        break missingId;
      }

      id = R.id.vitokLoginParent;
      // The last lookup; reaching the return below means none of the thirty ids was absent.
      LinearLayout vitokLoginParent = ViewBindings.findChildViewById(rootView, id);
      if (vitokLoginParent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, agentLoginBtn, appNameTv, ccpPhone,
          binding_countryCodeView, createAgentBtn, customerId, fastLoginBtn, fastLoginProgress,
          googleLoginBtn, googleLoginProgress, inputParent, line1, line2, lineView, loginBtn,
          loginBtnImg, loginBtnLl, loginBtnText, loginBtnWhatsapp, loginParent, loginProgress,
          binding_newAppFooterView, orTv, phoneHint, streamerLoginBtn, termsCheckbox,
          trueCallerLoginBtn, userLoginButtons, vitokLoginParent);
    }
    // getResourceName gives the package:type/entry form, e.g. app.taltavan:id/termsCheckbox, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, the exception reaches the caller of inflate or bind with no throws clause;
    // the message names the first absent id in alphabetical lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
