/*
 * Wraps one inflated sign-up layout and exposes its children as typed final fields. One of them,
 * toolbarLayout, is itself a nested binding built from a child view. The inflate overloads inflate
 * the layout and pass its root to bind. bind looks up each child by id in a fixed order, builds
 * the nested toolbar binding and hands everything to the private constructor at once. A single
 * missing view aborts the whole construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.selmevik.component.view.CustomButton;
import com.selmevik.component.view.CustomEditTextView;
import com.selmevik.component.view.CustomTextInputLayout;
import com.selmevik.component.view.CustomTextView;

/**
 * View binding for {@link R.layout#activity_sign_up}.
 */
public final class ActivitySignUpBinding {
  /**
   * The root passed to bind, cast to CoordinatorLayout; coordinatorLayout refers to this same
   * object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LoginButton btnFbLogin;

  @NonNull
  public final SignInButton btnGoogleLogin;

  @NonNull
  public final CustomButton btnSingUp;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CustomEditTextView etEmail;

  @NonNull
  public final CustomEditTextView etMobileNumber;

  @NonNull
  public final CustomEditTextView etName;

  @NonNull
  public final CustomEditTextView etPassword;

  @NonNull
  public final CustomEditTextView etReferralCode;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llSocialLogin;

  @NonNull
  public final CustomTextInputLayout tilEmail;

  @NonNull
  public final CustomTextInputLayout tilName;

  @NonNull
  public final CustomTextInputLayout tilPassword;

  @NonNull
  public final CustomTextInputLayout tilReferralCode;

  /**
   * Holds a ToolbarBinding built by ToolbarBinding.bind from the child with id toolbarLayout, not
   * that child view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final CustomTextView tvCountryCode;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup. Each
   * argument is kept as is in the matching field.
   */
  private ActivitySignUpBinding(@NonNull CoordinatorLayout rootView, @NonNull LoginButton btnFbLogin,
      @NonNull SignInButton btnGoogleLogin, @NonNull CustomButton btnSingUp,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CustomEditTextView etEmail,
      @NonNull CustomEditTextView etMobileNumber, @NonNull CustomEditTextView etName,
      @NonNull CustomEditTextView etPassword, @NonNull CustomEditTextView etReferralCode,
      @NonNull LinearLayout llPhone, @NonNull LinearLayout llSocialLogin,
      @NonNull CustomTextInputLayout tilEmail, @NonNull CustomTextInputLayout tilName,
      @NonNull CustomTextInputLayout tilPassword, @NonNull CustomTextInputLayout tilReferralCode,
      @NonNull ToolbarBinding toolbarLayout, @NonNull CustomTextView tvCountryCode) {
    this.rootView = rootView;
    this.btnFbLogin = btnFbLogin;
    this.btnGoogleLogin = btnGoogleLogin;
    this.btnSingUp = btnSingUp;
    this.coordinatorLayout = coordinatorLayout;
    this.etEmail = etEmail;
    this.etMobileNumber = etMobileNumber;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etReferralCode = etReferralCode;
    this.llPhone = llPhone;
    this.llSocialLogin = llSocialLogin;
    this.tilEmail = tilEmail;
    this.tilName = tilName;
    this.tilPassword = tilPassword;
    this.tilReferralCode = tilReferralCode;
    this.toolbarLayout = toolbarLayout;
    this.tvCountryCode = tvCountryCode;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. The
   * root is added before bind runs, so a failing lookup leaves it attached to parent.
   */
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root instead of parent, while a non-null
    // parent still provides its layout params.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // If any required view is not found, an exception naming its resource is thrown.
    int id;
    // Every failed lookup breaks out with id set to the id just tried. The exception below
    // therefore names only the first missing view in lookup order, and later views are never
    // searched for.
    missingId: {
      id = R.id.btnFbLogin;
      LoginButton btnFbLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnFbLogin == null) {
        break missingId;
      }

      id = R.id.btnGoogleLogin;
      SignInButton btnGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.btnSingUp;
      CustomButton btnSingUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSingUp == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up. A root that is not a CoordinatorLayout throws
      // ClassCastException here, but only after btnFbLogin, btnGoogleLogin and btnSingUp were all
      // found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.etEmail;
      CustomEditTextView etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      CustomEditTextView etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.etName;
      CustomEditTextView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      CustomEditTextView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etReferralCode;
      CustomEditTextView etReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (etReferralCode == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.llSocialLogin;
      LinearLayout llSocialLogin = ViewBindings.findChildViewById(rootView, id);
      if (llSocialLogin == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      CustomTextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilName;
      CustomTextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      CustomTextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilReferralCode;
      CustomTextInputLayout tilReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (tilReferralCode == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Fetched as a plain View because only its presence is checked at this step; its typed
      // wrapper is built on the next line.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only once the toolbar child is known to exist. Nothing here catches what
      // ToolbarBinding.bind throws, so its failure propagates out of this bind unchanged, and
      // tvCountryCode is never looked up.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tvCountryCode;
      CustomTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      return new ActivitySignUpBinding((CoordinatorLayout) rootView, btnFbLogin, btnGoogleLogin,
          btnSingUp, coordinatorLayout, etEmail, etMobileNumber, etName, etPassword,
          etReferralCode, llPhone, llSocialLogin, tilEmail, tilName, tilPassword, tilReferralCode,
          binding_toolbarLayout, tvCountryCode);
    }
    // id still holds the first missing view's id, which getResourceName turns into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
