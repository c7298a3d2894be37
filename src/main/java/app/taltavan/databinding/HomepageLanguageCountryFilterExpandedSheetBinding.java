/*
 * Binds the views of the homepage_language_country_filter_expanded_sheet resource, whose
 * ConstraintLayout root holds linear containers, text views, an image, an EditText, a progress bar
 * and two IndexFastScroll views. inflate creates the hierarchy and passes its root to bind; bind
 * can also be called directly on a root that was inflated elsewhere. All eleven child lookups must
 * succeed before the private constructor runs, so every public field of a returned binding refers
 * to a view of that one hierarchy. The first absent id stops binding with a NullPointerException
 * that carries that id's resource name.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;
import app.taltavan.common.utils.custom.IndexFastScroll;

public final class HomepageLanguageCountryFilterExpandedSheetBinding implements ViewBinding {
  /**
   * The same instance passed to bind, cast to ConstraintLayout there; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clearFilter;

  @NonNull
  public final TextView clearFilterButtonText;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ProgressBar progress;

  /**
   * Both list fields use the project's IndexFastScroll type. findChildViewById returns its result
   * through a generic type parameter, so if the layout declares either id on another view class,
   * the assignment in bind throws ClassCastException instead of returning null.
   */
  @NonNull
  public final IndexFastScroll recyclerViewCountry;

  @NonNull
  public final IndexFastScroll recyclerViewLanguage;

  @NonNull
  public final LinearLayout searchBarLayout;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topLayout;

  private HomepageLanguageCountryFilterExpandedSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clearFilter, @NonNull TextView clearFilterButtonText,
      @NonNull ImageView close, @NonNull EditText etSearch, @NonNull ProgressBar progress,
      @NonNull IndexFastScroll recyclerViewCountry, @NonNull IndexFastScroll recyclerViewLanguage,
      @NonNull LinearLayout searchBarLayout, @NonNull LinearLayout searchBox,
      @NonNull TextView title, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.clearFilter = clearFilter;
    this.clearFilterButtonText = clearFilterButtonText;
    this.close = close;
    this.etSearch = etSearch;
    this.progress = progress;
    this.recyclerViewCountry = recyclerViewCountry;
    this.recyclerViewLanguage = recyclerViewLanguage;
    this.searchBarLayout = searchBarLayout;
    this.searchBox = searchBox;
    this.title = title;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageLanguageCountryFilterExpandedSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root then has no parent-derived layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageLanguageCountryFilterExpandedSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, and attaching is done with
    // addView instead. In both cases bind therefore receives the sheet's own root, not the parent.
    View root = inflater.inflate(R.layout.homepage_language_country_filter_expanded_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageLanguageCountryFilterExpandedSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order, and this order decides which id is
      // reported when several views are absent.
      id = R.id.clearFilter;
      LinearLayout clearFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.clearFilterButtonText;
      TextView clearFilterButtonText = ViewBindings.findChildViewById(rootView, id);
      if (clearFilterButtonText == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerViewCountry;
      IndexFastScroll recyclerViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCountry == null) {
        break missingId;
      }

      id = R.id.recyclerViewLanguage;
      IndexFastScroll recyclerViewLanguage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLanguage == null) {
        break missingId;
      }

      id = R.id.searchBarLayout;
      LinearLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      id = R.id.searchBox;
      LinearLayout searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the root cast is the last check
      // before the binding exists.
      return new HomepageLanguageCountryFilterExpandedSheetBinding((ConstraintLayout) rootView,
          clearFilter, clearFilterButtonText, close, etSearch, progress, recyclerViewCountry,
          recyclerViewLanguage, searchBarLayout, searchBox, title, topLayout);
    }
    // id holds the id of the lookup that broke out. For example, if clearFilter and
    // clearFilterButtonText are found but close is not, id equals R.id.close and that name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
