/*
 * Holds typed references to the dialog_server layout: four radio buttons in one radio group, a URL
 * edit field inside a text input layout, an OK button and an included close section. inflate
 * creates the view tree and passes its root to bind, which resolves each id in order and throws a
 * NullPointerException naming the first absent id. The root must be a LinearLayout, which getRoot
 * returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomButton;
import com.selmevik.component.view.CustomEditTextView;
import com.selmevik.component.view.CustomRadioButton;
import com.selmevik.component.view.CustomTextInputLayout;

public final class DialogServerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton okButton;

  /**
   * Holds a CloseImageBinding, not a view: bind finds dialogClosedLayout and passes it to
   * CloseImageBinding.bind.
   */
  @NonNull
  public final CloseImageBinding closedLayout;

  @NonNull
  public final CustomEditTextView serverUrlEdit;

  @NonNull
  public final RadioGroup serverRadioGroup;

  /**
   * The four radio buttons are separate required fields, so removing any one of rbServer1 to
   * rbServer4 from the layout makes bind fail, naming that id.
   */
  @NonNull
  public final CustomRadioButton server1Radio;

  @NonNull
  public final CustomRadioButton server2Radio;

  @NonNull
  public final CustomRadioButton server3Radio;

  @NonNull
  public final CustomRadioButton server4Radio;

  @NonNull
  public final CustomTextInputLayout urlLayout;

  private DialogServerBinding(@NonNull LinearLayout rootView, @NonNull CustomButton okButton,
      @NonNull CloseImageBinding closedLayout, @NonNull CustomEditTextView serverUrlEdit,
      @NonNull RadioGroup serverRadioGroup, @NonNull CustomRadioButton server1Radio,
      @NonNull CustomRadioButton server2Radio, @NonNull CustomRadioButton server3Radio,
      @NonNull CustomRadioButton server4Radio, @NonNull CustomTextInputLayout urlLayout) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.closedLayout = closedLayout;
    this.serverUrlEdit = serverUrlEdit;
    this.serverRadioGroup = serverRadioGroup;
    this.server1Radio = server1Radio;
    this.server2Radio = server2Radio;
    this.server3Radio = server3Radio;
    this.server4Radio = server4Radio;
    this.urlLayout = urlLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. When attachToParent is true, the view is added
    // below with addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServerBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here with id set to the value just tried, and execution jumps to the
    // error code after the block.
    missingId: {
      id = R.id.btnDialogOk;
      // findChildViewById is generic, so a view of another type under this id fails the assignment
      // with ClassCastException instead of returning null.
      CustomButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.dialogClosedLayout;
      View dialogClosed = ViewBindings.findChildViewById(rootView, id);
      if (dialogClosed == null) {
        break missingId;
      }
      // dialogClosedLayout is an included layout, and CloseImageBinding binds the views inside
      // it.
      CloseImageBinding closedLayout = CloseImageBinding.bind(dialogClosed);

      id = R.id.etServerUrl;
      CustomEditTextView serverUrlEdit = ViewBindings.findChildViewById(rootView, id);
      if (serverUrlEdit == null) {
        break missingId;
      }

      id = R.id.radioGroupServer;
      RadioGroup serverRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (serverRadioGroup == null) {
        break missingId;
      }

      id = R.id.rbServer1;
      CustomRadioButton server1Radio = ViewBindings.findChildViewById(rootView, id);
      if (server1Radio == null) {
        break missingId;
      }

      id = R.id.rbServer2;
      CustomRadioButton server2Radio = ViewBindings.findChildViewById(rootView, id);
      if (server2Radio == null) {
        break missingId;
      }

      id = R.id.rbServer3;
      CustomRadioButton server3Radio = ViewBindings.findChildViewById(rootView, id);
      if (server3Radio == null) {
        break missingId;
      }

      id = R.id.rbServer4;
      CustomRadioButton server4Radio = ViewBindings.findChildViewById(rootView, id);
      if (server4Radio == null) {
        break missingId;
      }

      id = R.id.tilServerUrl;
      CustomTextInputLayout urlLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlLayout == null) {
        break missingId;
      }

      // Only here is the root cast to LinearLayout; a different root type throws
      // ClassCastException after all lookups have passed.
      return new DialogServerBinding((LinearLayout) rootView, okButton, closedLayout,
          serverUrlEdit, serverRadioGroup, server1Radio, server2Radio, server3Radio, server4Radio,
          urlLayout);
    }
    // Turns the integer id into its full resource name so that the exception names the missing
    // view, for example tilServerUrl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
