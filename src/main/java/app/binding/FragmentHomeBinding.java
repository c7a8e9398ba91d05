/*
 * Typed holder for the home fragment layout, whose LinearLayout root doubles as the content
 * layout. inflate expands R.layout.fragment_home and passes the root to bind. bind finds the
 * empty-state layout and the service-category RecyclerView, then constructs the binding. If either
 * child is absent, bind throws a NullPointerException naming that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;

public final class FragmentHomeBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself, cast in bind, so contentLayout and getRoot() return the same view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rcvServiceCategory;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rcvServiceCategory) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.llEmpty = llEmpty;
    this.rcvServiceCategory = rcvServiceCategory;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A given parent only supplies LayoutParams, and attaching happens
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a non-LinearLayout root fails with ClassCastException
      // before any child is checked. It needs no id because every break below comes after an id
      // assignment.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, R.id.llEmpty);
      if (llEmpty == null) {
        break missingId;
      }

      // Looked up after llEmpty, so when both are missing only llEmpty is reported.
      id = R.id.rcvServiceCategory;
      RecyclerView rcvServiceCategory = ViewBindings.findChildViewById(rootView, R.id.rcvServiceCategory);
      if (rcvServiceCategory == null) {
        break missingId;
      }

      return new FragmentHomeBinding((LinearLayout) rootView, contentLayout, llEmpty,
          rcvServiceCategory);
    }
    // Turns the id left over from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
