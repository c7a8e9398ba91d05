/*
 * Binds the cancel-service dialog: an OK button, a close-image sub-layout with its own binding, an
 * edit text, a RadioGroup, three radio buttons and a message text. inflate feeds the inflated root
 * to bind, which resolves these eight views under the root in declaration order and wraps them in
 * an immutable holder. Any absent view stops binding with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomButton;
import com.selmevik.component.view.CustomEditTextView;
import com.selmevik.component.view.CustomRadioButton;
import com.selmevik.component.view.CustomTextView;
import androidx.viewbinding.ViewBindings;

public final class CancelServiceDialogBinding {
  private final LinearLayout rootView;

  public final CustomButton btnDialogOk;

  /**
   * Held as the nested CloseImageBinding built from the sub-layout root, not as the raw view.
   */
  public final CloseImageBinding dialogClosedLayout;

  public final CustomEditTextView etCancelReason;

  /**
   * The radio buttons are searched from the whole root rather than from radioGroupCS, so bind does
   * not check that they sit inside the group.
   */
  public final RadioGroup radioGroupCS;

  public final CustomRadioButton rbOther;

  public final CustomRadioButton rbReason1;

  public final CustomRadioButton rbReason2;

  public final CustomTextView tvDialogMessage;

  private CancelServiceDialogBinding(LinearLayout rootView,
      CustomButton btnDialogOk, CloseImageBinding dialogClosedLayout,
      CustomEditTextView etCancelReason, RadioGroup radioGroupCS,
      CustomRadioButton rbOther, CustomRadioButton rbReason1,
      CustomRadioButton rbReason2, CustomTextView tvDialogMessage) {
    this.rootView = rootView;
    this.btnDialogOk = btnDialogOk;
    this.dialogClosedLayout = dialogClosedLayout;
    this.etCancelReason = etCancelReason;
    this.radioGroupCS = radioGroupCS;
    this.rbOther = rbOther;
    this.rbReason1 = rbReason1;
    this.rbReason2 = rbReason2;
    this.tvDialogMessage = tvDialogMessage;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * id is set before each search, so when a null check breaks out, id names the first missing
   * view. For example, a layout missing both rbReason1 and tvDialogMessage reports rbReason1.
   */
  public static CancelServiceDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnDialogOk;
      CustomButton btnDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.dialogClosedLayout;
      View dialogClosedLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogClosedLayout == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before etCancelReason and the
      // later views are looked up. If one of those later views is missing, this nested binding is
      // dropped along with the thrown exception.
      CloseImageBinding binding_dialogClosedLayout = CloseImageBinding.bind(dialogClosedLayout);

      id = R.id.etCancelReason;
      CustomEditTextView etCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (etCancelReason == null) {
        break missingId;
      }

      id = R.id.radioGroupCS;
      RadioGroup radioGroupCS = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCS == null) {
        break missingId;
      }

      id = R.id.rbOther;
      CustomRadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rbReason1;
      CustomRadioButton rbReason1 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason1 == null) {
        break missingId;
      }

      id = R.id.rbReason2;
      CustomRadioButton rbReason2 = ViewBindings.findChildViewById(rootView, id);
      if (rbReason2 == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      CustomTextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise a ClassCastException is thrown here.
      return new CancelServiceDialogBinding((LinearLayout) rootView, btnDialogOk,
          binding_dialogClosedLayout, etCancelReason, radioGroupCS, rbOther, rbReason1, rbReason2,
          tvDialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name, for example text ending in
    // id/etCancelReason.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CancelServiceDialogBinding inflate(LayoutInflater inflater) {
    // With a null parent and false, no parent-derived layout params are applied and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static CancelServiceDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the dialog root. When attachToParent is
    // true, a non-null parent is needed for addView.
    View root = inflater.inflate(R.layout.dialog_cancel_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
