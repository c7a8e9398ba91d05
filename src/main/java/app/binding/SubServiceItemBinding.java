/*
 * Wraps a sub-service item whose CardView root holds a selection ImageButton, an image, an inner
 * LinearLayout and four CustomTextViews for fixed price, hourly price, description and name.
 * inflate builds the item and passes its root to bind. bind resolves the seven children in a fixed
 * order, throws with the resource name of the first absent one, and casts the root to CardView
 * last.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;

public final class SubServiceItemBinding {
  /**
   * Returned through getRoot typed as CardView, the item's outermost view.
   */
  private final CardView rootView;

  public final ImageButton selectedButton;

  public final ImageView subServiceImage;

  public final LinearLayout subServiceLayout;

  public final CustomTextView fixedPriceText;

  public final CustomTextView hourlyPriceText;

  public final CustomTextView descriptionText;

  public final CustomTextView nameText;

  private SubServiceItemBinding(CardView rootView, ImageButton selectedButton,
      ImageView subServiceImage, LinearLayout subServiceLayout, CustomTextView fixedPriceText,
      CustomTextView hourlyPriceText, CustomTextView descriptionText, CustomTextView nameText) {
    this.rootView = rootView;
    this.selectedButton = selectedButton;
    this.subServiceImage = subServiceImage;
    this.subServiceLayout = subServiceLayout;
    this.fixedPriceText = fixedPriceText;
    this.hourlyPriceText = hourlyPriceText;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static SubServiceItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout resource is item_sub_service_type, so the resource name differs from this
    // binding's name.
    View root = inflater.inflate(R.layout.item_sub_service_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SubServiceItemBinding bind(View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break leaves it naming exactly the missing
      // child, for example ivSubServiceImage when only the image is absent.
      id = R.id.ibSelected;
      ImageButton selectedButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedButton == null) {
        break missingId;
      }

      id = R.id.ivSubServiceImage;
      ImageView subServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (subServiceImage == null) {
        break missingId;
      }

      id = R.id.llSubService;
      LinearLayout subServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (subServiceLayout == null) {
        break missingId;
      }

      id = R.id.tvFixedPrice;
      CustomTextView fixedPriceText = ViewBindings.findChildViewById(rootView, id);
      if (fixedPriceText == null) {
        break missingId;
      }

      id = R.id.tvHourlyPrice;
      CustomTextView hourlyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (hourlyPriceText == null) {
        break missingId;
      }

      id = R.id.tvSubServiceDescription;
      CustomTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvSubServiceName;
      CustomTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if the root has another type, but only after
      // all seven children were found.
      return new SubServiceItemBinding((CardView) rootView, selectedButton, subServiceImage,
          subServiceLayout, fixedPriceText, hourlyPriceText, descriptionText, nameText);
    }
    // The resource name replaces the bare integer id, so the exception message names the view,
    // such as one ending in id/tvSubServiceName.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
