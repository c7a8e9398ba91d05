/*
 * Creates a typed holder for the reset-password layout, rooted in a CoordinatorLayout. inflate
 * expands R.layout.activity_reset_password and passes the root to bind. bind collects the done
 * button, two edit texts with their two input layouts, and the included toolbar as a
 * ToolbarBinding, then constructs the binding. Lookups run in a fixed order, and the first absent
 * id ends them with a NullPointerException carrying that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomButton;
import com.selmevik.component.view.CustomEditTextView;
import com.selmevik.component.view.CustomTextInputLayout;

public final class ActivityResetPasswordBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomButton btnDone;

  /**
   * Set from the root by a cast in bind rather than by lookup, so it is the same view that
   * getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  /**
   * Paired with tilConformPassword. bind looks up the edit text and its input layout separately by
   * their own ids, so the layout must contain both.
   */
  @NonNull
  public final CustomEditTextView etConformPassword;

  @NonNull
  public final CustomEditTextView etNewPassword;

  @NonNull
  public final CustomTextInputLayout tilConformPassword;

  @NonNull
  public final CustomTextInputLayout tilNewPassword;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityResetPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomButton btnDone, @NonNull CoordinatorLayout contentLayout,
      @NonNull CustomEditTextView etConformPassword, @NonNull CustomEditTextView etNewPassword,
      @NonNull CustomTextInputLayout tilConformPassword,
      @NonNull CustomTextInputLayout tilNewPassword, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.contentLayout = contentLayout;
    this.etConformPassword = etConformPassword;
    this.etNewPassword = etNewPassword;
    this.tilConformPassword = tilConformPassword;
    this.tilNewPassword = tilNewPassword;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams at this point; the root joins the parent
    // only through the addView call that follows.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnDone;
      CustomButton btnDone = ViewBindings.findChildViewById(rootView, R.id.btnDone);
      if (btnDone == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException, after btnDone has already
      // been found.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      // The lookup order decides which id is reported when several are absent. If both password
      // fields are missing, only etConformPassword is named, because it is checked first.
      id = R.id.etConformPassword;
      CustomEditTextView etConformPassword = ViewBindings.findChildViewById(rootView, R.id.etConformPassword);
      if (etConformPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      CustomEditTextView etNewPassword = ViewBindings.findChildViewById(rootView, R.id.etNewPassword);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.tilConformPassword;
      CustomTextInputLayout tilConformPassword = ViewBindings.findChildViewById(rootView, R.id.tilConformPassword);
      if (tilConformPassword == null) {
        break missingId;
      }

      id = R.id.tilNewPassword;
      CustomTextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, R.id.tilNewPassword);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbarLayout);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is checked last, so a layout missing the include fails only after every other
      // child was found.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityResetPasswordBinding((CoordinatorLayout) rootView, btnDone, contentLayout,
          etConformPassword, etNewPassword, tilConformPassword, tilNewPassword,
          binding_toolbarLayout);
    }
    // The break leaves id on the missing child, and getResourceName turns that number into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
