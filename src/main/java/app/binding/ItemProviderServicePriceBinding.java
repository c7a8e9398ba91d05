/*
 * Typed holder for one provider service price row: a LinearLayout root with a sub-service name
 * text and a price text. inflate expands R.layout.item_provider_service_price and hands the root
 * to bind. bind looks up both texts and builds the binding, or throws a NullPointerException
 * naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;

public final class ItemProviderServicePriceBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView tvSubServiceName;

  @NonNull
  public final CustomTextView tvSubServicePrice;

  private ItemProviderServicePriceBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView tvSubServiceName, @NonNull CustomTextView tvSubServicePrice) {
    this.rootView = rootView;
    this.tvSubServiceName = tvSubServiceName;
    this.tvSubServicePrice = tvSubServicePrice;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProviderServicePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes LayoutParams; the row is attached only through the addView below
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_provider_service_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProviderServicePriceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.tvSubServiceName;
      // The name is checked before the price, so a row missing both reports only tvSubServiceName.
      CustomTextView tvSubServiceName = ViewBindings.findChildViewById(rootView, R.id.tvSubServiceName);
      if (tvSubServiceName == null) {
        break missingId;
      }

      id = R.id.tvSubServicePrice;
      CustomTextView tvSubServicePrice = ViewBindings.findChildViewById(rootView, R.id.tvSubServicePrice);
      if (tvSubServicePrice == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another type fails here with
      // ClassCastException.
      return new ItemProviderServicePriceBinding((LinearLayout) rootView, tvSubServiceName,
          tvSubServicePrice);
    }
    // id still holds the last id assigned, which is the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
