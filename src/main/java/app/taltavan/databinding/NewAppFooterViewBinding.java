/*
 * Wraps the footer layout, which has no children to bind. bind therefore only checks and casts the
 * root, and the inflate overloads add nothing beyond inflation and optional attaching.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.taltavan.R;

/**
 * Binding for R.layout.new_app_footer_view: a root with no bound children.
 */
public final class NewAppFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NewAppFooterViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAppFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAppFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_app_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAppFooterViewBinding bind(@NonNull View rootView) {
    // Fails at once with the name rootView instead of leaving the error to a later getRoot caller.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any LinearLayout is accepted, since no child ids are checked; another root type throws
    // ClassCastException.
    return new NewAppFooterViewBinding((LinearLayout) rootView);
  }
}
