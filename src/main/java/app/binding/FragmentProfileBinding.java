/*
 * Wraps one inflated profile layout whose root is a FrameLayout and exposes its children as typed
 * final fields. The single inflate overload inflates the layout and passes its root to bind. bind
 * looks up each child by id in a fixed order, casts each to its field type, and builds the object
 * through the private constructor only when all were found. Callers of inflate always pass a
 * parent, possibly null, and an attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomButton;
import com.selmevik.component.view.CustomEditTextView;
import com.selmevik.component.view.CustomTextInputLayout;
import com.selmevik.component.view.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for {@link R.layout#fragment_profile}.
 */
public final class FragmentProfileBinding {
  /**
   * The root given to bind, cast to FrameLayout; frameLayout holds the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton btnUpdateProfile;

  /**
   * Filled by casting the root, not by an id lookup, so it can only fail by having the wrong type.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CardView cvPassword;

  @NonNull
  public final CustomEditTextView etConformPasswordProfile;

  @NonNull
  public final CustomEditTextView etEmailProfile;

  @NonNull
  public final CustomEditTextView etNameProfile;

  @NonNull
  public final CustomEditTextView etNewPasswordProfile;

  @NonNull
  public final CustomEditTextView etOldPassword;

  @NonNull
  public final CustomEditTextView etPhoneProfile;

  /**
   * Typed as CircleImageView, so the child with this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivUserImage;

  @NonNull
  public final CustomTextInputLayout tilConformPasswordProfile;

  @NonNull
  public final CustomTextInputLayout tilEmailProfile;

  @NonNull
  public final CustomTextInputLayout tilNameProfile;

  @NonNull
  public final CustomTextInputLayout tilNewPasswordProfile;

  @NonNull
  public final CustomTextInputLayout tilOldPassword;

  @NonNull
  public final CustomTextInputLayout tilPhoneProfile;

  @NonNull
  public final CustomTextView tvDeleteAccount;

  @NonNull
  public final CustomTextView tvTagChangePassword;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded. Each
   * argument is stored unchanged in its field.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull CustomButton btnUpdateProfile, @NonNull FrameLayout frameLayout,
      @NonNull CardView cvPassword, @NonNull CustomEditTextView etConformPasswordProfile,
      @NonNull CustomEditTextView etEmailProfile, @NonNull CustomEditTextView etNameProfile,
      @NonNull CustomEditTextView etNewPasswordProfile, @NonNull CustomEditTextView etOldPassword,
      @NonNull CustomEditTextView etPhoneProfile, @NonNull CircleImageView ivUserImage,
      @NonNull CustomTextInputLayout tilConformPasswordProfile,
      @NonNull CustomTextInputLayout tilEmailProfile,
      @NonNull CustomTextInputLayout tilNameProfile,
      @NonNull CustomTextInputLayout tilNewPasswordProfile,
      @NonNull CustomTextInputLayout tilOldPassword, @NonNull CustomTextInputLayout tilPhoneProfile,
      @NonNull CustomTextView tvDeleteAccount, @NonNull CustomTextView tvTagChangePassword) {
    this.rootView = rootView;
    this.btnUpdateProfile = btnUpdateProfile;
    this.frameLayout = frameLayout;
    this.cvPassword = cvPassword;
    this.etConformPasswordProfile = etConformPasswordProfile;
    this.etEmailProfile = etEmailProfile;
    this.etNameProfile = etNameProfile;
    this.etNewPasswordProfile = etNewPasswordProfile;
    this.etOldPassword = etOldPassword;
    this.etPhoneProfile = etPhoneProfile;
    this.ivUserImage = ivUserImage;
    this.tilConformPasswordProfile = tilConformPasswordProfile;
    this.tilEmailProfile = tilEmailProfile;
    this.tilNameProfile = tilNameProfile;
    this.tilNewPasswordProfile = tilNewPasswordProfile;
    this.tilOldPassword = tilOldPassword;
    this.tilPhoneProfile = tilPhoneProfile;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvTagChangePassword = tvTagChangePassword;
  }

  /**
   * Returns the same FrameLayout object as frameLayout.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on parent when
   * attaching. The root is added before bind runs, so a failed lookup still leaves it attached.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root rather than parent, while a non-null parent
    // still provides the root's layout params.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // If any required view is not found, an exception naming its resource is thrown.
    int id;
    // Each null lookup breaks out with id still set to the id just tried, so only the first
    // missing view in lookup order is reported.
    missingId: {
      id = R.id.btnUpdateProfile;
      CustomButton btnUpdateProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateProfile == null) {
        break missingId;
      }

      // The root is cast here, after btnUpdateProfile was found. If the root is not a FrameLayout,
      // ClassCastException is thrown instead of the missing-view exception.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.cvPassword;
      CardView cvPassword = ViewBindings.findChildViewById(rootView, id);
      if (cvPassword == null) {
        break missingId;
      }

      id = R.id.etConformPasswordProfile;
      CustomEditTextView etConformPasswordProfile = ViewBindings.findChildViewById(rootView, id);
      if (etConformPasswordProfile == null) {
        break missingId;
      }

      id = R.id.etEmailProfile;
      CustomEditTextView etEmailProfile = ViewBindings.findChildViewById(rootView, id);
      if (etEmailProfile == null) {
        break missingId;
      }

      id = R.id.etNameProfile;
      CustomEditTextView etNameProfile = ViewBindings.findChildViewById(rootView, id);
      if (etNameProfile == null) {
        break missingId;
      }

      id = R.id.etNewPasswordProfile;
      CustomEditTextView etNewPasswordProfile = ViewBindings.findChildViewById(rootView, id);
      if (etNewPasswordProfile == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      CustomEditTextView etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.etPhoneProfile;
      CustomEditTextView etPhoneProfile = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneProfile == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      CircleImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.tilConformPasswordProfile;
      CustomTextInputLayout tilConformPasswordProfile = ViewBindings.findChildViewById(rootView, id);
      if (tilConformPasswordProfile == null) {
        break missingId;
      }

      id = R.id.tilEmailProfile;
      CustomTextInputLayout tilEmailProfile = ViewBindings.findChildViewById(rootView, id);
      if (tilEmailProfile == null) {
        break missingId;
      }

      id = R.id.tilNameProfile;
      CustomTextInputLayout tilNameProfile = ViewBindings.findChildViewById(rootView, id);
      if (tilNameProfile == null) {
        break missingId;
      }

      id = R.id.tilNewPasswordProfile;
      CustomTextInputLayout tilNewPasswordProfile = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPasswordProfile == null) {
        break missingId;
      }

      id = R.id.tilOldPassword;
      CustomTextInputLayout tilOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilOldPassword == null) {
        break missingId;
      }

      id = R.id.tilPhoneProfile;
      CustomTextInputLayout tilPhoneProfile = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneProfile == null) {
        break missingId;
      }

      id = R.id.tvDeleteAccount;
      CustomTextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      // Last lookup. If it succeeds the return below runs; otherwise id names tvTagChangePassword
      // when the block is left.
      id = R.id.tvTagChangePassword;
      CustomTextView tvTagChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvTagChangePassword == null) {
        break missingId;
      }

      return new FragmentProfileBinding((FrameLayout) rootView, btnUpdateProfile, frameLayout,
          cvPassword, etConformPasswordProfile, etEmailProfile, etNameProfile,
          etNewPasswordProfile, etOldPassword, etPhoneProfile, ivUserImage,
          tilConformPasswordProfile, tilEmailProfile, tilNameProfile, tilNewPasswordProfile,
          tilOldPassword, tilPhoneProfile, tvDeleteAccount, tvTagChangePassword);
    }
    // Reached only through a break. getResourceName converts the id left in id into its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so it passes through inflate to the caller
    // without any declared throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
