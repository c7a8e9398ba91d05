/*
 * Gives typed access to the views of the activity_forgot_password layout: an email field, a mobile
 * field with a country code view, and a radio group holding one radio button for each of the two.
 * inflate creates the layout and passes its root to bind. bind resolves every child by id in a
 * fixed order and throws a NullPointerException naming the first id that is absent. The toolbar is
 * an included layout and is held as a ToolbarBinding. The root is cast to CoordinatorLayout twice,
 * so getRoot and contentLayout return the same instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomButton;
import com.selmevik.component.view.CustomEditTextView;
import com.selmevik.component.view.CustomRadioButton;
import com.selmevik.component.view.CustomTextInputLayout;
import com.selmevik.component.view.CustomTextView;

public final class ActivityForgotPasswordBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomButton nextButton;

  /**
   * Not looked up by id: bind assigns the cast root here, so this is identical to what getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final CustomEditTextView emailEdit;

  @NonNull
  public final CustomEditTextView mobileEdit;

  @NonNull
  public final LinearLayout phoneLayout;

  /**
   * The group and both of its radio buttons are required separately, so a layout that keeps the
   * group but drops one button still fails in bind, naming that button's id.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final CustomRadioButton emailRadio;

  @NonNull
  public final CustomRadioButton mobileRadio;

  @NonNull
  public final CustomTextInputLayout emailLayout;

  @NonNull
  public final CustomTextInputLayout mobileLayout;

  /**
   * Built by ToolbarBinding.bind from the view found under toolbarLayout; the toolbar's inner
   * views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final CustomTextView countryCodeView;

  private ActivityForgotPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomButton nextButton, @NonNull CoordinatorLayout contentLayout,
      @NonNull CustomEditTextView emailEdit, @NonNull CustomEditTextView mobileEdit,
      @NonNull LinearLayout phoneLayout, @NonNull RadioGroup radioGroup,
      @NonNull CustomRadioButton emailRadio, @NonNull CustomRadioButton mobileRadio,
      @NonNull CustomTextInputLayout emailLayout, @NonNull CustomTextInputLayout mobileLayout,
      @NonNull ToolbarBinding toolbar, @NonNull CustomTextView countryCodeView) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.contentLayout = contentLayout;
    this.emailEdit = emailEdit;
    this.mobileEdit = mobileEdit;
    this.phoneLayout = phoneLayout;
    this.radioGroup = radioGroup;
    this.emailRadio = emailRadio;
    this.mobileRadio = mobileRadio;
    this.emailLayout = emailLayout;
    this.mobileLayout = mobileLayout;
    this.toolbar = toolbar;
    this.countryCodeView = countryCodeView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root: there is no parent, so no container layout params
    // are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the container
    // without adding the view. The explicit addView below then attaches only when requested, and
    // it needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Every successful lookup falls through to the next one, and any null result jumps past the
    // return to the error code after this block, with id still holding the id that failed.
    missingId: {
      id = R.id.btnNext;
      CustomButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given view is not a CoordinatorLayout.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.etFpEmail;
      // findChildViewById is generic, so the assignment also checks the type: a view with this id
      // but of another class causes a ClassCastException rather than a null.
      CustomEditTextView emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.etFpMobileNumber;
      CustomEditTextView mobileEdit = ViewBindings.findChildViewById(rootView, id);
      if (mobileEdit == null) {
        break missingId;
      }

      id = R.id.llPhoneField;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.radioGroupFP;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbEmail;
      CustomRadioButton emailRadio = ViewBindings.findChildViewById(rootView, id);
      if (emailRadio == null) {
        break missingId;
      }

      id = R.id.rbMobileNumber;
      CustomRadioButton mobileRadio = ViewBindings.findChildViewById(rootView, id);
      if (mobileRadio == null) {
        break missingId;
      }

      id = R.id.tilFpEmail;
      CustomTextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.tilFpMobileNumber;
      CustomTextInputLayout mobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // The view with this id is taken as a plain View and then handed to ToolbarBinding.bind,
      // which binds the views inside it.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tvCountryCode;
      CustomTextView countryCodeView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeView == null) {
        break missingId;
      }

      return new ActivityForgotPasswordBinding((CoordinatorLayout) rootView, nextButton,
          contentLayout, emailEdit, mobileEdit, phoneLayout, radioGroup, emailRadio, mobileRadio,
          emailLayout, mobileLayout, toolbar, countryCodeView);
    }
    // Reached only through a break, so id is always one of the ids tried above; resolving its name
    // makes the exception message readable, for example ending in the full resource name of
    // tvCountryCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
