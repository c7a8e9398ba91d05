/*
 * Binds the booking header row, whose layout root is itself the single text view, so no child
 * lookup is needed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;

public final class BookingHeaderBinding {
  private final CustomTextView rootView;

  public final CustomTextView text;

  private BookingHeaderBinding(CustomTextView rootView, CustomTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  public CustomTextView getRoot() {
    return rootView;
  }

  public static BookingHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Only a parent-taking inflate overload exists here, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_booking_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root and the text field end up as the same object. A null root fails with the explicit
   * NullPointerException, and a root of any other class fails at the cast with ClassCastException.
   */
  public static BookingHeaderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CustomTextView text = (CustomTextView) rootView;

    return new BookingHeaderBinding((CustomTextView) rootView, text);
  }
}
