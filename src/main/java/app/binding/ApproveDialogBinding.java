/*
 * Wraps the approve dialog layout and exposes its close image, OK button and message text as typed
 * fields. inflate loads the layout and calls bind, which finds each view under the root in a fixed
 * order and fails fast on the first absent one. The resulting object only holds references and
 * does not change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomButton;
import com.selmevik.component.view.CustomTextView;
import androidx.viewbinding.ViewBindings;

public final class ApproveDialogBinding {
  private final LinearLayout rootView;

  public final ImageView btnDialogClosed;

  public final CustomButton btnDialogOk;

  public final CustomTextView tvDialogMessage;

  private ApproveDialogBinding(LinearLayout rootView, ImageView btnDialogClosed,
      CustomButton btnDialogOk, CustomTextView tvDialogMessage) {
    this.rootView = rootView;
    this.btnDialogClosed = btnDialogClosed;
    this.btnDialogOk = btnDialogOk;
    this.tvDialogMessage = tvDialogMessage;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * id is reassigned before every lookup, so after a break it names the failed view. For example,
   * a layout that has btnDialogClosed but lacks btnDialogOk reports btnDialogOk, and
   * tvDialogMessage is never searched.
   */
  public static ApproveDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnDialogClosed;
      ImageView btnDialogClosed = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClosed == null) {
        break missingId;
      }

      id = R.id.btnDialogOk;
      CustomButton btnDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      CustomTextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException
      // here, after all three children were found.
      return new ApproveDialogBinding((LinearLayout) rootView, btnDialogClosed, btnDialogOk,
          tvDialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name from getResourceName, for
    // example text ending in id/tvDialogMessage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ApproveDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ApproveDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not parent. When attachToParent is
    // true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_approve_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
