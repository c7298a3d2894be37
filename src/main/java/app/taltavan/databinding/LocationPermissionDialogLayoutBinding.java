/*
 * Binds the location_permission_dialog_layout resource. Its LinearLayout root holds two
 * MaterialButtons, a CheckBox, an ImageView and two TextViews. inflate builds the hierarchy and
 * passes its root to bind, which requires all six children before it constructs the binding. A
 * missing child stops binding with a NullPointerException that names the first absent id, checked
 * in this order: cancelButton, dontAskAgainCheckbox, grantButton, icon, message, title.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;

public final class LocationPermissionDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * MaterialButton comes from the Material Components library. The layout must declare
   * cancelButton and grantButton with that class or a subclass, or the assignments in bind throw
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final CheckBox dontAskAgainCheckbox;

  @NonNull
  public final MaterialButton grantButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private LocationPermissionDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull CheckBox dontAskAgainCheckbox,
      @NonNull MaterialButton grantButton, @NonNull ImageView icon, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dontAskAgainCheckbox = dontAskAgainCheckbox;
    this.grantButton = grantButton;
    this.icon = icon;
    this.message = message;
    this.title = title;
  }

  /**
   * Returns the LinearLayout cast from the view given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller decides where the root goes, such as a dialog's
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPermissionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout root
    // and addView attaches it afterwards; bind never receives the parent.
    View root = inflater.inflate(R.layout.location_permission_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPermissionDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dontAskAgainCheckbox;
      CheckBox dontAskAgainCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dontAskAgainCheckbox == null) {
        break missingId;
      }

      id = R.id.grantButton;
      MaterialButton grantButton = ViewBindings.findChildViewById(rootView, id);
      if (grantButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. A root that is not a LinearLayout fails here
      // with ClassCastException.
      return new LocationPermissionDialogLayoutBinding((LinearLayout) rootView, cancelButton,
          dontAskAgainCheckbox, grantButton, icon, message, title);
    }
    // Example: if cancelButton, dontAskAgainCheckbox and grantButton are found but icon is not, id
    // equals R.id.icon, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
