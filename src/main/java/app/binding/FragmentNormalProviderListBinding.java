/*
 * Wraps the provider list fragment layout. Its LinearLayout root holds filter and sort controls, a
 * divider, an empty-state icon, layout and text, and the provider RecyclerView. inflate builds the
 * view and hands it to bind. bind fetches the seven children in order and throws with the first
 * missing one's resource name; afterwards the fields give direct access to them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;

public final class FragmentNormalProviderListBinding {
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, not a button class, so only LinearLayout and View methods are available
   * on it.
   */
  public final LinearLayout filterButton;

  public final LinearLayout sortButton;

  /**
   * Held as a plain View, so widget-specific methods would need a cast.
   */
  public final View divider;

  public final ImageView emptyIcon;

  public final LinearLayout emptyLayout;

  public final RecyclerView rcvProviders;

  public final TextView recordNotFoundText;

  private FragmentNormalProviderListBinding(LinearLayout rootView, LinearLayout filterButton,
      LinearLayout sortButton, View divider, ImageView emptyIcon, LinearLayout emptyLayout,
      RecyclerView rcvProviders, TextView recordNotFoundText) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.sortButton = sortButton;
    this.divider = divider;
    this.emptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.rcvProviders = rcvProviders;
    this.recordNotFoundText = recordNotFoundText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentNormalProviderListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent without attaching, so parent can give layout params while adding
    // stays under the caller's control through attachToParent.
    View root = inflater.inflate(R.layout.fragment_normal_provider_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNormalProviderListBinding bind(View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup; a break leaves it naming the view that was absent, for
      // example btnSort when the filter button exists but the sort button does not.
      id = R.id.btnFilter;
      LinearLayout filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.btnSort;
      LinearLayout sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.div;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rcvProviders;
      RecyclerView rcvProviders = ViewBindings.findChildViewById(rootView, id);
      if (rcvProviders == null) {
        break missingId;
      }

      id = R.id.tvRecordNotFound;
      TextView recordNotFoundText = ViewBindings.findChildViewById(rootView, id);
      if (recordNotFoundText == null) {
        break missingId;
      }

      // Unlike the tab and booking screens, the root cast here happens last, after all seven
      // lookups, so a missing child is reported before a wrong root type.
      return new FragmentNormalProviderListBinding((LinearLayout) rootView, filterButton,
          sortButton, divider, emptyIcon, emptyLayout, rcvProviders, recordNotFoundText);
    }
    // The message carries the resource name instead of the raw integer id.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
