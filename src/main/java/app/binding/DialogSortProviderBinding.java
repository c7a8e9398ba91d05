/*
 * Binds the dialog_sort_provider layout, which has four CustomTextView controls for sorting
 * choices under a LinearLayout root. inflate creates the layout and passes it to bind. bind finds
 * the four views by id in a fixed order, then builds the binding, or throws a NullPointerException
 * with the name of the first id missing.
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

public final class DialogSortProviderBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four options are CustomTextView instances rather than button widgets, and the layout must
   * use that class for each id.
   */
  @NonNull
  public final CustomTextView fixPriceButton;

  @NonNull
  public final CustomTextView hourPriceButton;

  @NonNull
  public final CustomTextView priceButton;

  @NonNull
  public final CustomTextView priceHighToLowButton;

  private DialogSortProviderBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView fixPriceButton, @NonNull CustomTextView hourPriceButton,
      @NonNull CustomTextView priceButton, @NonNull CustomTextView priceHighToLowButton) {
    this.rootView = rootView;
    this.fixPriceButton = fixPriceButton;
    this.hourPriceButton = hourPriceButton;
    this.priceButton = priceButton;
    this.priceHighToLowButton = priceHighToLowButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params come from a container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the inflated root. addView attaches it
    // afterwards if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sort_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortProviderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.btnFixPrice;
      CustomTextView fixPriceButton = ViewBindings.findChildViewById(rootView, id);
      if (fixPriceButton == null) {
        break missingId;
      }

      id = R.id.btnHourPrice;
      CustomTextView hourPriceButton = ViewBindings.findChildViewById(rootView, id);
      if (hourPriceButton == null) {
        break missingId;
      }

      id = R.id.btnPrice;
      CustomTextView priceButton = ViewBindings.findChildViewById(rootView, id);
      if (priceButton == null) {
        break missingId;
      }

      id = R.id.btnPriceHighToLow;
      CustomTextView priceHighToLowButton = ViewBindings.findChildViewById(rootView, id);
      if (priceHighToLowButton == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after every lookup succeeds, and it throws
      // ClassCastException for any other root type.
      return new DialogSortProviderBinding((LinearLayout) rootView, fixPriceButton,
          hourPriceButton, priceButton, priceHighToLowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
