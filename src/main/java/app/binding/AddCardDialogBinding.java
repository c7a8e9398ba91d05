/*
 * Holds typed references to the add-card dialog's views so callers avoid repeated lookups. Either
 * inflate overload loads the layout and passes its root to bind. bind looks up the add button, the
 * card entry widget and the close-image sub-layout, wraps the sub-layout in its own binding, and
 * then builds the immutable holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomButton;
import com.stripe.android.view.CardMultilineWidget;
import androidx.viewbinding.ViewBindings;

public final class AddCardDialogBinding {
  private final LinearLayout rootView;

  public final CustomButton btnDialogAdd;

  public final CardMultilineWidget cardMultilineWidget;

  public final CloseImageBinding dialogClosedLayout;

  private AddCardDialogBinding(LinearLayout rootView, CustomButton btnDialogAdd,
      CardMultilineWidget cardMultilineWidget,
      CloseImageBinding dialogClosedLayout) {
    this.rootView = rootView;
    this.btnDialogAdd = btnDialogAdd;
    this.cardMultilineWidget = cardMultilineWidget;
    this.dialogClosedLayout = dialogClosedLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup stores its id in id before searching, so a failed null check breaks out of the
   * labeled block with id naming the first missing view, and later views are not searched. A view
   * of the wrong class fails as a ClassCastException at its assignment instead of producing this
   * message.
   */
  public static AddCardDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnDialogAdd;
      CustomButton btnDialogAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogAdd == null) {
        break missingId;
      }

      id = R.id.cardMultilineWidget;
      CardMultilineWidget cardMultilineWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardMultilineWidget == null) {
        break missingId;
      }

      id = R.id.dialogClosedLayout;
      View dialogClosedLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogClosedLayout == null) {
        break missingId;
      }
      // The found sub-layout root is handed to CloseImageBinding.bind, so the nested binding
      // covers the views inside it.
      CloseImageBinding binding_dialogClosedLayout = CloseImageBinding.bind(dialogClosedLayout);

      // The cast requires the passed root itself to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new AddCardDialogBinding((LinearLayout) rootView, btnDialogAdd, cardMultilineWidget,
          binding_dialogClosedLayout);
    }
    // Reached only through a break. getResourceName turns the id into a package:id/name string, so
    // a missing cardMultilineWidget gives a message ending in id/cardMultilineWidget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AddCardDialogBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so layout_
    // attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  public static AddCardDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false still lets parent supply layout params, but inflate returns the layout
    // root itself instead of parent, which is what bind needs. Passing attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
