/*
 * Produces a typed holder for the OTP verification layout, rooted in a CoordinatorLayout. Either
 * inflate overload expands R.layout.activity_otp_verify and forwards the root to bind. bind finds
 * the verify button, the OTP view and the two text views, binds the included toolbar through
 * ToolbarBinding, then builds the instance. Any absent child stops construction with a
 * NullPointerException that names its resource.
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
import com.selmevik.component.view.CustomOTPView;
import com.selmevik.component.view.CustomTextView;

public final class ActivityOtpVerifyBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomButton btnOTPVerify;

  /**
   * Not a separate child: bind assigns the cast root here, so contentLayout and getRoot() return
   * the same view.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final CustomOTPView otpView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final CustomTextView tvMsgForVerify;

  @NonNull
  public final CustomTextView tvResendCode;

  private ActivityOtpVerifyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomButton btnOTPVerify, @NonNull CoordinatorLayout contentLayout,
      @NonNull CustomOTPView otpView, @NonNull ToolbarBinding toolbarLayout,
      @NonNull CustomTextView tvMsgForVerify, @NonNull CustomTextView tvResendCode) {
    this.rootView = rootView;
    this.btnOTPVerify = btnOTPVerify;
    this.contentLayout = contentLayout;
    this.otpView = otpView;
    this.toolbarLayout = toolbarLayout;
    this.tvMsgForVerify = tvMsgForVerify;
    this.tvResendCode = tvResendCode;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach=false keeps the returned view the layout root while a given parent
    // still shapes its LayoutParams. Attaching happens only through the addView below, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_otp_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpVerifyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnOTPVerify;
      CustomButton btnOTPVerify = ViewBindings.findChildViewById(rootView, R.id.btnOTPVerify);
      if (btnOTPVerify == null) {
        break missingId;
      }

      // This cast comes after the first lookup. A root that is not a CoordinatorLayout therefore
      // throws ClassCastException here, but only when btnOTPVerify is present.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.otpView;
      CustomOTPView otpView = ViewBindings.findChildViewById(rootView, R.id.otpView);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbarLayout);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The include is resolved in a second step: the found view becomes the root that
      // ToolbarBinding binds its own children against.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tvMsgForVerify;
      CustomTextView tvMsgForVerify = ViewBindings.findChildViewById(rootView, R.id.tvMsgForVerify);
      if (tvMsgForVerify == null) {
        break missingId;
      }

      id = R.id.tvResendCode;
      CustomTextView tvResendCode = ViewBindings.findChildViewById(rootView, R.id.tvResendCode);
      if (tvResendCode == null) {
        break missingId;
      }

      return new ActivityOtpVerifyBinding((CoordinatorLayout) rootView, btnOTPVerify, contentLayout,
          otpView, binding_toolbarLayout, tvMsgForVerify, tvResendCode);
    }
    // id holds the last id assigned before the break, so the message names exactly the child whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
