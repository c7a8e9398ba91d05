/*
 * Binds the activity_service_sub_type layout. inflate builds the tree and passes its root to bind,
 * which checks btnNext, llEmpty, rcvSubServices and the included toolbar in that order, and throws
 * a NullPointerException naming the first id it cannot find. A returned binding therefore has
 * every field set, and the toolbar is reached through a nested ToolbarBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomButton;

public final class ActivityServiceSubTypeBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomButton btnNext;

  /**
   * Same object as the private root: bind casts the root view into this field instead of looking
   * it up by id, so a non-CoordinatorLayout root fails with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rcvSubServices;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityServiceSubTypeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomButton btnNext, @NonNull CoordinatorLayout rootLayout,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rcvSubServices,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.rootLayout = rootLayout;
    this.llEmpty = llEmpty;
    this.rcvSubServices = rcvSubServices;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceSubTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceSubTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root and not the parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_service_sub_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceSubTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the throw after the block names whichever view was
    // missing first.
    missingId: {
      id = R.id.btnNext;
      CustomButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rcvSubServices;
      RecyclerView rcvSubServices = ViewBindings.findChildViewById(rootView, id);
      if (rcvSubServices == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Delegates to ToolbarBinding, which applies its own required-view checks and Toolbar cast
      // to the included view.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityServiceSubTypeBinding((CoordinatorLayout) rootView, btnNext, rootLayout,
          llEmpty, rcvSubServices, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
