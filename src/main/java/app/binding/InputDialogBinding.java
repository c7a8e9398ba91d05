/*
 * Binds dialog_input: typed references to the OK button, the text field and its input layout, the
 * message text, and the close-image include wrapped in its own CloseImageBinding. Every inflate
 * path funnels into bind, which checks each required child by id in order and throws for the first
 * one absent, so a built binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomButton;
import com.selmevik.component.view.CustomEditTextView;
import com.selmevik.component.view.CustomTextInputLayout;
import com.selmevik.component.view.CustomTextView;

/**
 * Views of dialog_input: a message, one text field and an OK button; closedLayout wraps the close image.
 */
public final class InputDialogBinding {
  private final LinearLayout rootView;

  public final CustomButton okButton;

  public final CloseImageBinding closedLayout;

  public final CustomEditTextView inputEdit;

  public final CustomTextInputLayout inputLayout;

  public final CustomTextView messageText;

  private InputDialogBinding(LinearLayout rootView, CustomButton okButton, CloseImageBinding closedLayout, CustomEditTextView inputEdit, CustomTextInputLayout inputLayout, CustomTextView messageText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.closedLayout = closedLayout;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.messageText = messageText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, no layout params come from a container and nothing is attached; the caller
   * places getRoot itself.
   */
  public static InputDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is then passed to addView.
   */
  public static InputDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is false here so parent only supplies layout params; the addView below is the
    // only attach, and it happens just when asked.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InputDialogBinding bind(View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    missingId: {
      id = R.id.btnDialogOk;
      CustomButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.dialogClosedLayout;
      // The include is looked up as a plain View first, so its absence is reported under
      // dialogClosedLayout before CloseImageBinding.bind is given anything.
      View dialogClosedLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogClosedLayout == null) {
        break missingId;
      }
      // Hands the found include to CloseImageBinding, so closedLayout gives typed access to the
      // close image rather than a bare View.
      CloseImageBinding closedLayout = CloseImageBinding.bind(dialogClosedLayout);

      id = R.id.etDialogInput;
      CustomEditTextView inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.tilDialogInput;
      CustomTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      CustomTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new InputDialogBinding((LinearLayout) rootView, okButton, closedLayout, inputEdit, inputLayout, messageText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view, e.g. the etDialogInput entry when the text field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
