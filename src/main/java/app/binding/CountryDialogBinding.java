/*
 * Binds the country dialog: a close-image sub-layout wrapped in its own binding, a search edit
 * text and a RecyclerView. inflate passes the inflated root to bind, which finds the three views
 * in order and stops at the first missing one. The holder is immutable once built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomEditTextView;
import androidx.viewbinding.ViewBindings;

public final class CountryDialogBinding {
  private final LinearLayout rootView;

  public final CloseImageBinding dialogClosedLayout;

  public final CustomEditTextView etCountrySearch;

  /**
   * Only the RecyclerView reference is bound; setting an adapter or a layout manager is left to
   * callers.
   */
  public final RecyclerView rcvCountry;

  private CountryDialogBinding(LinearLayout rootView,
      CloseImageBinding dialogClosedLayout, CustomEditTextView etCountrySearch,
      RecyclerView rcvCountry) {
    this.rootView = rootView;
    this.dialogClosedLayout = dialogClosedLayout;
    this.etCountrySearch = etCountrySearch;
    this.rcvCountry = rcvCountry;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Because id is updated before each lookup, a break leaves it at the failing id. For example, a
   * layout lacking rcvCountry reports rcvCountry after the other two views were found and the
   * nested binding was built.
   */
  public static CountryDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dialogClosedLayout;
      View dialogClosedLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogClosedLayout == null) {
        break missingId;
      }
      CloseImageBinding binding_dialogClosedLayout = CloseImageBinding.bind(dialogClosedLayout);

      id = R.id.etCountrySearch;
      CustomEditTextView etCountrySearch = ViewBindings.findChildViewById(rootView, id);
      if (etCountrySearch == null) {
        break missingId;
      }

      id = R.id.rcvCountry;
      RecyclerView rcvCountry = ViewBindings.findChildViewById(rootView, id);
      if (rcvCountry == null) {
        break missingId;
      }

      // As a final check, throws ClassCastException when the root is not a LinearLayout.
      return new CountryDialogBinding((LinearLayout) rootView, binding_dialogClosedLayout,
          etCountrySearch, rcvCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CountryDialogBinding inflate(LayoutInflater inflater) {
    // With a null parent and false, the root is inflated without parent-derived layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  public static CountryDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // inflate returns the dialog root because attachToRoot is false. attachToParent true with a
    // null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
