/*
 * Wraps one inflated sign-in layout and exposes each of its child views as a typed final field, so
 * callers need not look views up by id themselves. Either inflate overload inflates the layout and
 * hands the root to bind. bind finds every child by resource id, casts it to the declared field
 * type and passes all of them to the private constructor in one call. Construction is all or
 * nothing: if a single lookup fails, no binding object exists. The fields are final, so one
 * instance stays tied to the one view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.selmevik.component.view.CustomButton;
import com.selmevik.component.view.CustomEditTextView;
import com.selmevik.component.view.CustomOTPView;
import com.selmevik.component.view.CustomTextInputLayout;
import com.selmevik.component.view.CustomTextView;

/**
 * View binding for {@link R.layout#activity_sign_in}.
 */
public final class ActivitySignInBinding {
  /**
   * The inflated root view. bind() requires it to be a CoordinatorLayout and stores the same
   * object again in contain.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnBackToPassword;

  @NonNull
  public final LoginButton btnFbLogin;

  @NonNull
  public final CustomTextView btnForgotPassword;

  @NonNull
  public final SignInButton btnGoogleLogin;

  @NonNull
  public final CustomButton btnOTPVerify;

  @NonNull
  public final CustomTextView btnOtpSent;

  @NonNull
  public final CustomButton btnSignIn;

  @NonNull
  public final CustomTextView btnSignUpNow;

  /**
   * Holds the same object as rootView. bind fills it by casting the root rather than by an id
   * lookup, so it cannot be missing, only of the wrong type.
   */
  @NonNull
  public final CoordinatorLayout contain;

  @NonNull
  public final View div;

  @NonNull
  public final CustomEditTextView etMobileNumber;

  @NonNull
  public final CustomEditTextView etPassword;

  /**
   * The three Group fields are looked up by id like the other views. bind only checks that each
   * one exists and casts it to Group; it checks nothing about which views the group references.
   */
  @NonNull
  public final Group groupSignInWithOTP;

  @NonNull
  public final Group groupSignInWithPassword;

  @NonNull
  public final Group groupSocialLogin;

  @NonNull
  public final ImageView ivLanguageIcon;

  @NonNull
  public final CustomTextView labelLanguage;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final CustomOTPView otpView;

  @NonNull
  public final CustomTextInputLayout tilPassword;

  @NonNull
  public final CustomTextView tvAccountTag;

  @NonNull
  public final CustomTextView tvCountryCode;

  @NonNull
  public final CustomTextView tvLanguage;

  @NonNull
  public final CustomTextView tvOrTag;

  @NonNull
  public final CustomTextView tvResendCode;

  @NonNull
  public final CustomTextView tvSingInMagTag;

  @NonNull
  public final CustomTextView tvSingInTag;

  @NonNull
  public final CustomTextView tvSkipSignIn;

  @NonNull
  public final CustomTextView tvWelcomeBackTag;

  @NonNull
  public final CustomTextView viewDash;

  /**
   * Private, so an instance can only come from bind or from the inflate overloads that call it.
   * Each argument is stored unchanged in the field of the same name, and bind has already rejected
   * every null lookup before calling here.
   */
  private ActivitySignInBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView btnBackToPassword, @NonNull LoginButton btnFbLogin,
      @NonNull CustomTextView btnForgotPassword, @NonNull SignInButton btnGoogleLogin,
      @NonNull CustomButton btnOTPVerify, @NonNull CustomTextView btnOtpSent,
      @NonNull CustomButton btnSignIn, @NonNull CustomTextView btnSignUpNow,
      @NonNull CoordinatorLayout contain, @NonNull View div,
      @NonNull CustomEditTextView etMobileNumber, @NonNull CustomEditTextView etPassword,
      @NonNull Group groupSignInWithOTP, @NonNull Group groupSignInWithPassword,
      @NonNull Group groupSocialLogin, @NonNull ImageView ivLanguageIcon,
      @NonNull CustomTextView labelLanguage, @NonNull LinearLayout llPhone,
      @NonNull CustomOTPView otpView, @NonNull CustomTextInputLayout tilPassword,
      @NonNull CustomTextView tvAccountTag, @NonNull CustomTextView tvCountryCode,
      @NonNull CustomTextView tvLanguage, @NonNull CustomTextView tvOrTag,
      @NonNull CustomTextView tvResendCode, @NonNull CustomTextView tvSingInMagTag,
      @NonNull CustomTextView tvSingInTag, @NonNull CustomTextView tvSkipSignIn,
      @NonNull CustomTextView tvWelcomeBackTag, @NonNull CustomTextView viewDash) {
    this.rootView = rootView;
    this.btnBackToPassword = btnBackToPassword;
    this.btnFbLogin = btnFbLogin;
    this.btnForgotPassword = btnForgotPassword;
    this.btnGoogleLogin = btnGoogleLogin;
    this.btnOTPVerify = btnOTPVerify;
    this.btnOtpSent = btnOtpSent;
    this.btnSignIn = btnSignIn;
    this.btnSignUpNow = btnSignUpNow;
    this.contain = contain;
    this.div = div;
    this.etMobileNumber = etMobileNumber;
    this.etPassword = etPassword;
    this.groupSignInWithOTP = groupSignInWithOTP;
    this.groupSignInWithPassword = groupSignInWithPassword;
    this.groupSocialLogin = groupSocialLogin;
    this.ivLanguageIcon = ivLanguageIcon;
    this.labelLanguage = labelLanguage;
    this.llPhone = llPhone;
    this.otpView = otpView;
    this.tilPassword = tilPassword;
    this.tvAccountTag = tvAccountTag;
    this.tvCountryCode = tvCountryCode;
    this.tvLanguage = tvLanguage;
    this.tvOrTag = tvOrTag;
    this.tvResendCode = tvResendCode;
    this.tvSingInMagTag = tvSingInMagTag;
    this.tvSingInTag = tvSingInTag;
    this.tvSkipSignIn = tvSkipSignIn;
    this.tvWelcomeBackTag = tvWelcomeBackTag;
    this.viewDash = viewDash;
  }

  /**
   * Returns the view bind was given, typed as CoordinatorLayout; it is the same object as contain.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the root is inflated without
   * layout params from a container and is not added to any view.
   */
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. When attachToParent is true,
   * parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. A non-null parent still supplies the layout params for that root. Attaching is done
    // separately below so that bind receives the layout root in both cases.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    // addView runs before bind, so if a child view is missing, the exception is thrown after the
    // root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated from this layout by any means, not only through inflate. Required
   * children are looked up in a fixed order. Because rootView is cast to CoordinatorLayout partway
   * through, a root of another type fails with ClassCastException, but only once the lookups
   * before that cast have succeeded.
   */
  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // If any required view is not found, an exception naming its resource is thrown.
    int id;
    // The labeled block gives failures a single exit. Every failed lookup leaves id holding the id
    // just tried and jumps past the return, so only the first missing view in lookup order is
    // reported. For example, if btnFbLogin and div were both absent, id would still be
    // R.id.btnFbLogin when the block is left, and div would never be searched for.
    missingId: {
      id = R.id.btnBackToPassword;
      // findChildViewById returns null when no child with that id exists. Its generic result is
      // cast to the declared type at assignment, so a view with the right id but an unrelated
      // class throws ClassCastException instead of leaving the block.
      ImageView btnBackToPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToPassword == null) {
        break missingId;
      }

      id = R.id.btnFbLogin;
      LoginButton btnFbLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnFbLogin == null) {
        break missingId;
      }

      id = R.id.btnForgotPassword;
      CustomTextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnGoogleLogin;
      SignInButton btnGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.btnOTPVerify;
      CustomButton btnOTPVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnOTPVerify == null) {
        break missingId;
      }

      id = R.id.btnOtpSent;
      CustomTextView btnOtpSent = ViewBindings.findChildViewById(rootView, id);
      if (btnOtpSent == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      CustomButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btnSignUpNow;
      CustomTextView btnSignUpNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUpNow == null) {
        break missingId;
      }

      // contain gets no id lookup: it is the root itself, reached by casting. This step can
      // therefore throw ClassCastException, but it never leaves the block with a missing id.
      CoordinatorLayout contain = (CoordinatorLayout) rootView;

      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      CustomEditTextView etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.etPassword;
      CustomEditTextView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.groupSignInWithOTP;
      Group groupSignInWithOTP = ViewBindings.findChildViewById(rootView, id);
      if (groupSignInWithOTP == null) {
        break missingId;
      }

      id = R.id.groupSignInWithPassword;
      Group groupSignInWithPassword = ViewBindings.findChildViewById(rootView, id);
      if (groupSignInWithPassword == null) {
        break missingId;
      }

      id = R.id.groupSocialLogin;
      Group groupSocialLogin = ViewBindings.findChildViewById(rootView, id);
      if (groupSocialLogin == null) {
        break missingId;
      }

      id = R.id.ivLanguageIcon;
      ImageView ivLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageIcon == null) {
        break missingId;
      }

      id = R.id.labelLanguage;
      CustomTextView labelLanguage = ViewBindings.findChildViewById(rootView, id);
      if (labelLanguage == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.otpView;
      CustomOTPView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      CustomTextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tvAccountTag;
      CustomTextView tvAccountTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTag == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      CustomTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      CustomTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvOrTag;
      CustomTextView tvOrTag = ViewBindings.findChildViewById(rootView, id);
      if (tvOrTag == null) {
        break missingId;
      }

      id = R.id.tvResendCode;
      CustomTextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      id = R.id.tvSingInMagTag;
      CustomTextView tvSingInMagTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSingInMagTag == null) {
        break missingId;
      }

      id = R.id.tvSingInTag;
      CustomTextView tvSingInTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSingInTag == null) {
        break missingId;
      }

      id = R.id.tvSkipSignIn;
      CustomTextView tvSkipSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipSignIn == null) {
        break missingId;
      }

      id = R.id.tvWelcomeBackTag;
      CustomTextView tvWelcomeBackTag = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeBackTag == null) {
        break missingId;
      }

      id = R.id.viewDash;
      CustomTextView viewDash = ViewBindings.findChildViewById(rootView, id);
      if (viewDash == null) {
        break missingId;
      }

      // rootView is passed both as the root and as contain, so both fields refer to one
      // view.
      return new ActivitySignInBinding((CoordinatorLayout) rootView, btnBackToPassword, btnFbLogin,
          btnForgotPassword, btnGoogleLogin, btnOTPVerify, btnOtpSent, btnSignIn, btnSignUpNow,
          contain, div, etMobileNumber, etPassword, groupSignInWithOTP,
          groupSignInWithPassword, groupSocialLogin, ivLanguageIcon, labelLanguage, llPhone,
          otpView, tilPassword, tvAccountTag, tvCountryCode, tvLanguage, tvOrTag, tvResendCode,
          tvSingInMagTag, tvSingInTag, tvSkipSignIn, tvWelcomeBackTag, viewDash);
    }
    // Reached only after a break, with id still holding the id of the first view not found.
    // getResourceName turns that id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, so callers of bind and of both
    // inflate overloads are not forced to declare or catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
