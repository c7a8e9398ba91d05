/*
 * Binds dialog_three_options: two option buttons, the message text and the close-image include
 * used as the third option, wrapped in CloseImageBinding. Both inflate overloads lead to bind,
 * which checks the four required children by id in order and throws for the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomButton;
import com.selmevik.component.view.CustomTextView;

/**
 * Views of dialog_three_options: two option buttons and, as the third option, the close image.
 */
public final class ThreeOptionsBinding {
  private final LinearLayout rootView;

  public final CustomButton firstButton;

  public final CustomButton secondButton;

  public final CloseImageBinding thirdLayout;

  public final CustomTextView messageText;

  private ThreeOptionsBinding(LinearLayout rootView, CustomButton firstButton, CustomButton secondButton, CloseImageBinding thirdLayout, CustomTextView messageText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdLayout = thirdLayout;
    this.messageText = messageText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated without a container's layout params and left
   * unattached.
   */
  public static ThreeOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is then passed to addView.
   */
  public static ThreeOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by the addView below, not by inflate, so it happens only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_three_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThreeOptionsBinding bind(View rootView) {
    int id;
    // Every lookup stores its id in id first, so a break carries the missing view's id to the code
    // after this block.
    missingId: {
      id = R.id.btnFirstOption;
      CustomButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.btnSecondOption;
      CustomButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.dialogClosedLayout;
      // The include is found as a plain View, so a missing include is reported under
      // dialogClosedLayout before CloseImageBinding.bind reads it.
      View dialogClosedLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogClosedLayout == null) {
        break missingId;
      }
      CloseImageBinding thirdLayout = CloseImageBinding.bind(dialogClosedLayout);

      id = R.id.tvDialogMessage;
      CustomTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ThreeOptionsBinding((LinearLayout) rootView, firstButton, secondButton, thirdLayout, messageText);
    }
    // For example, if btnFirstOption and btnSecondOption exist but the include does not, id is
    // R.id.dialogClosedLayout and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
