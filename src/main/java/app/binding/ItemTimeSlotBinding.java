/*
 * Wraps a time-slot item layout whose root is itself a single CustomTextView. bind therefore only
 * null-checks and casts the root, with no child lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;

public final class ItemTimeSlotBinding {
  private final CustomTextView rootView;

  /**
   * Same object as rootView; the item has no children to look up.
   */
  public final CustomTextView textView;

  private ItemTimeSlotBinding(CustomTextView rootView, CustomTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  public CustomTextView getRoot() {
    return rootView;
  }

  public static ItemTimeSlotBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_time_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTimeSlotBinding bind(View rootView) {
    // Casting null succeeds in Java, so without this check bind would return a binding whose
    // fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CustomTextView.
    CustomTextView textView = (CustomTextView) rootView;

    return new ItemTimeSlotBinding((CustomTextView) rootView, textView);
  }
}
