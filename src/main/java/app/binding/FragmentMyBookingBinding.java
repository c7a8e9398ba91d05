/*
 * Wraps the booking list fragment layout: a LinearLayout root holding a RecyclerView for bookings
 * and an empty-state layout. Only the three-argument inflate exists, so callers always pass a
 * parent, which may be null when attachToParent is false. bind then resolves both children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;

public final class FragmentMyBookingBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it is cast before the lookups, so a root that is not a LinearLayout
   * fails with ClassCastException first.
   */
  public final LinearLayout rootLayout;

  public final LinearLayout emptyLayout;

  public final RecyclerView bookingList;

  private FragmentMyBookingBinding(LinearLayout rootView, LinearLayout rootLayout,
      LinearLayout emptyLayout, RecyclerView bookingList) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.emptyLayout = emptyLayout;
    this.bookingList = bookingList;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMyBookingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyBookingBinding bind(View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Lookup order decides which id the error names: if both children are missing, llEmpty is
      // reported.
      id = R.id.llEmpty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rcvBooking;
      RecyclerView bookingList = ViewBindings.findChildViewById(rootView, id);
      if (bookingList == null) {
        break missingId;
      }

      // Both children are required; the binding is built only when the empty layout and the list
      // were both found.
      return new FragmentMyBookingBinding((LinearLayout) rootView, rootLayout, emptyLayout,
          bookingList);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
