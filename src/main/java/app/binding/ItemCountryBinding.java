/*
 * Binds one country picker row of item_country: the dial code text and the country name text.
 * Inflating goes through bind, which finds both views by id and throws for the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;

/**
 * Views of item_country: one row of the country picker.
 */
public final class ItemCountryBinding {
  private final LinearLayout rootView;

  public final CustomTextView countryPhoneCodeText;

  public final CustomTextView countryNameText;

  private ItemCountryBinding(LinearLayout rootView, CustomTextView countryPhoneCodeText, CustomTextView countryNameText) {
    this.rootView = rootView;
    this.countryPhoneCodeText = countryPhoneCodeText;
    this.countryNameText = countryNameText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because it is then passed to addView.
   */
  public static ItemCountryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params here; the view is attached only when attachToParent is
    // true, through the addView below.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCountryBinding bind(View rootView) {
    int id;
    // There are two lookups, dial code then name; if both views were missing, only
    // tvCountryPhoneCode would be reported, because the first failed lookup leaves the block.
    missingId: {
      id = R.id.tvCountryPhoneCode;
      CustomTextView countryPhoneCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryPhoneCodeText == null) {
        break missingId;
      }

      id = R.id.tvCountryName;
      CustomTextView countryNameText = ViewBindings.findChildViewById(rootView, id);
      if (countryNameText == null) {
        break missingId;
      }

      return new ItemCountryBinding((LinearLayout) rootView, countryPhoneCodeText, countryNameText);
    }
    // id is the failed lookup's id, turned into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
