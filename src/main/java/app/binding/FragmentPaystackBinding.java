/*
 * Binds the fragment_paystack layout, which needs no child lookups: bind only checks the root for
 * null and casts it to CoordinatorLayout, storing it both as the private root and as
 * coordinatorRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.elluminatiinc.eservices.R;

public final class FragmentPaystackBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  private FragmentPaystackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorRoot) {
    this.rootView = rootView;
    this.coordinatorRoot = coordinatorRoot;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaystackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_paystack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaystackBinding bind(@NonNull View rootView) {
    // This null check is explicit because no lookup touches rootView before the cast. A Java cast
    // of null succeeds, so without it a null root would produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;
    return new FragmentPaystackBinding((CoordinatorLayout) rootView, coordinatorRoot);
  }
}
