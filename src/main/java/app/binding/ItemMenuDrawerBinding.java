/*
 * Binds one item_menu_drawer row: an icon, a text view, a divider and an inner LinearLayout, all
 * under a LinearLayout root. inflate always takes a parent so the row gets that container's layout
 * params, then passes the root to bind. bind resolves the four ids in order and throws a
 * NullPointerException naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;

public final class ItemMenuDrawerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuIcon;

  /**
   * Found by the llMenu id beneath the root, so it is a separate object from the root returned by
   * getRoot, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final CustomTextView menuItemView;

  /**
   * Uses the same viewDiv id as the language row, and is typed as a plain View.
   */
  @NonNull
  public final View divider;

  private ItemMenuDrawerBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuIcon,
      @NonNull LinearLayout menuLayout, @NonNull CustomTextView menuItemView,
      @NonNull View divider) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.menuLayout = menuLayout;
    this.menuItemView = menuItemView;
    this.divider = divider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the inflated row is returned. addView attaches it only on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks with id still set to the value tried, so the message names the
    // first missing view.
    missingId: {
      id = R.id.ivMenuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.llMenu;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.tvMenuItem;
      CustomTextView menuItemView = ViewBindings.findChildViewById(rootView, id);
      if (menuItemView == null) {
        break missingId;
      }

      id = R.id.viewDiv;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; any root type other than
      // LinearLayout throws ClassCastException.
      return new ItemMenuDrawerBinding((LinearLayout) rootView, menuIcon, menuLayout, menuItemView,
          divider);
    }
    // Converts the integer id to its full resource name, such as one ending in ivMenuIcon, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
