/*
 * Wraps the provider-selection screen, whose CoordinatorLayout root holds a tab layout, a toolbar
 * include and a ViewPager. inflate creates the layout and forwards its root to bind. bind resolves
 * the three children in order and throws with the missing view's resource name if one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elluminatiinc.eservices.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySelectProviderBinding {
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, exposed as its own public field typed as CoordinatorLayout.
   */
  public final CoordinatorLayout rootLayout;

  public final TabLayout tabLayout;

  public final ToolbarBinding toolbarLayout;

  public final ViewPager viewPager;

  private ActivitySelectProviderBinding(CoordinatorLayout rootView, CoordinatorLayout rootLayout,
      TabLayout tabLayout, ToolbarBinding toolbarLayout, ViewPager viewPager) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivitySelectProviderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySelectProviderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaches by hand after inflating, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_select_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySelectProviderBinding bind(View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even when every child exists.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.tabsMain;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Reached only after the toolbar include's root is found, so ToolbarBinding.bind never
      // receives null here.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.viewpagerMain;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast a second time here, yielding the same object already held in rootLayout.
      return new ActivitySelectProviderBinding((CoordinatorLayout) rootView, rootLayout, tabLayout,
          binding_toolbarLayout, viewPager);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
