/*
 * Typed holder for the contact-us fragment layout: a LinearLayout root with four required text
 * views. Only the three-argument inflate exists, so callers always pass a parent and an attach
 * flag. It expands R.layout.fragment_contact_us and delegates to bind. bind looks up the email,
 * phone, privacy-policy and terms views in that order, then builds the binding or throws a
 * NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;

public final class FragmentContactUsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView tvContactUsEmail;

  @NonNull
  public final CustomTextView tvContactUsPhone;

  @NonNull
  public final CustomTextView tvPrivacyPolicy;

  @NonNull
  public final CustomTextView tvTermsAndCondition;

  private FragmentContactUsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView tvContactUsEmail, @NonNull CustomTextView tvContactUsPhone,
      @NonNull CustomTextView tvPrivacyPolicy, @NonNull CustomTextView tvTermsAndCondition) {
    this.rootView = rootView;
    this.tvContactUsEmail = tvContactUsEmail;
    this.tvContactUsPhone = tvContactUsPhone;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsAndCondition = tvTermsAndCondition;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's LayoutParams here; the root is added to it solely
    // by the addView below.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The email view is checked first, so its absence is reported even if later children are
      // also missing.
      id = R.id.tvContactUsEmail;
      CustomTextView tvContactUsEmail = ViewBindings.findChildViewById(rootView, R.id.tvContactUsEmail);
      if (tvContactUsEmail == null) {
        break missingId;
      }

      id = R.id.tvContactUsPhone;
      CustomTextView tvContactUsPhone = ViewBindings.findChildViewById(rootView, R.id.tvContactUsPhone);
      if (tvContactUsPhone == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      CustomTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, R.id.tvPrivacyPolicy);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvTermsAndCondition;
      CustomTextView tvTermsAndCondition = ViewBindings.findChildViewById(rootView, R.id.tvTermsAndCondition);
      if (tvTermsAndCondition == null) {
        break missingId;
      }

      // The root is cast only at construction, after all four lookups succeed. A root that is not
      // a LinearLayout passes every lookup and then fails here with ClassCastException.
      return new FragmentContactUsBinding((LinearLayout) rootView, tvContactUsEmail,
          tvContactUsPhone, tvPrivacyPolicy, tvTermsAndCondition);
    }
    // The exception message carries the missing child's resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
