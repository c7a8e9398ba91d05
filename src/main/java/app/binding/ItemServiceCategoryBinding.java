/*
 * Typed holder for one service category item: a LinearLayout root holding an image, an inner
 * service layout and a name text. inflate expands R.layout.item_service_category and calls bind.
 * bind resolves the three children in order and builds the binding, or stops at the first absent
 * one with a NullPointerException carrying its resource name.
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

public final class ItemServiceCategoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivServiceImage;

  /**
   * A child looked up by its own id, unlike the private root. bind throws if it is absent, even
   * though the root is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final CustomTextView tvServiceName;

  private ItemServiceCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivServiceImage, @NonNull LinearLayout llService,
      @NonNull CustomTextView tvServiceName) {
    this.rootView = rootView;
    this.ivServiceImage = ivServiceImage;
    this.llService = llService;
    this.tvServiceName = tvServiceName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach=false returns this item's root, and a non-null parent still supplies
    // its LayoutParams; the addView call attaches it only when requested.
    View root = inflater.inflate(R.layout.item_service_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ivServiceImage;
      // The image is checked first; if it is absent, the exception names ivServiceImage whatever
      // else is missing.
      ImageView ivServiceImage = ViewBindings.findChildViewById(rootView, R.id.ivServiceImage);
      if (ivServiceImage == null) {
        break missingId;
      }

      id = R.id.llService;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, R.id.llService);
      if (llService == null) {
        break missingId;
      }

      id = R.id.tvServiceName;
      CustomTextView tvServiceName = ViewBindings.findChildViewById(rootView, R.id.tvServiceName);
      if (tvServiceName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes all three lookups and then fails at this cast
      // with ClassCastException.
      return new ItemServiceCategoryBinding((LinearLayout) rootView, ivServiceImage, llService,
          tvServiceName);
    }
    // Reached only by a break, so id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
