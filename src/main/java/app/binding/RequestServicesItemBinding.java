/*
 * Binds a row rooted at a LinearLayout that holds a RecyclerView and a text view. Callers supply
 * the inflated root to bind, which is the only way to build an instance.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;
import androidx.viewbinding.ViewBindings;

public final class RequestServicesItemBinding {
  private final LinearLayout rootView;

  public final RecyclerView rcvRequestServices;

  public final CustomTextView tvServiceName;

  private RequestServicesItemBinding(LinearLayout rootView,
      RecyclerView rcvRequestServices, CustomTextView tvServiceName) {
    this.rootView = rootView;
    this.rcvRequestServices = rcvRequestServices;
    this.tvServiceName = tvServiceName;
  }

  /**
   * The RecyclerView is searched first, so if both views are missing the message names
   * rcvRequestServices. Only the list reference is bound, not its adapter.
   */
  public static RequestServicesItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rcvRequestServices;
      RecyclerView rcvRequestServices = ViewBindings.findChildViewById(rootView, id);
      if (rcvRequestServices == null) {
        break missingId;
      }

      id = R.id.tvServiceName;
      CustomTextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new RequestServicesItemBinding((LinearLayout) rootView, rcvRequestServices,
          tvServiceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id left at the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
