/*
 * Builds a typed holder for the main activity layout, whose root is a DrawerLayout. Both inflate
 * overloads expand R.layout.activity_main and hand the root to bind. bind finds each required
 * child by id, wraps the included toolbar in a ToolbarBinding and passes everything to the private
 * constructor. A binding exists only when every child is found; the first absent id stops the
 * lookups and is reported by resource name in a NullPointerException. All fields are final, so one
 * binding always describes the single view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;

/**
 * The root is kept private and exposed through getRoot, while every child is a public final field
 * set once in the constructor.
 */
public final class ActivityMainBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout activityHome;

  /**
   * Not a looked-up child: bind casts the root itself into this field, so drawerLayout and
   * getRoot() refer to the same DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView languageIcon;

  @NonNull
  public final CustomTextView languageLabel;

  @NonNull
  public final LinearLayoutCompat llAppVersion;

  @NonNull
  public final CoordinatorLayout mainCoordinator;

  @NonNull
  public final RecyclerView rcvDrawer;

  /**
   * A nested binding rather than a plain view, because this id marks an included layout whose own
   * children ToolbarBinding.bind resolves.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final CustomTextView tvAppVersion;

  @NonNull
  public final CustomTextView tvAppVersionLabel;

  @NonNull
  public final CustomTextView tvLanguage;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout activityHome,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView languageIcon, @NonNull CustomTextView languageLabel,
      @NonNull LinearLayoutCompat llAppVersion, @NonNull CoordinatorLayout mainCoordinator,
      @NonNull RecyclerView rcvDrawer, @NonNull ToolbarBinding toolbarLayout,
      @NonNull CustomTextView tvAppVersion, @NonNull CustomTextView tvAppVersionLabel,
      @NonNull CustomTextView tvLanguage) {
    this.rootView = rootView;
    this.activityHome = activityHome;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.languageIcon = languageIcon;
    this.languageLabel = languageLabel;
    this.llAppVersion = llAppVersion;
    this.mainCoordinator = mainCoordinator;
    this.rcvDrawer = rcvDrawer;
    this.toolbarLayout = toolbarLayout;
    this.tvAppVersion = tvAppVersion;
    this.tvAppVersionLabel = tvAppVersionLabel;
    this.tvLanguage = tvLanguage;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root receives no LayoutParams from a container and is never
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach=false, even when attaching is requested. A
    // non-null parent still supplies LayoutParams, and the call returns the layout root rather
    // than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching calls addView on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.activityHome;
      LinearLayout activityHome = ViewBindings.findChildViewById(rootView, R.id.activityHome);
      if (activityHome == null) {
        break missingId;
      }

      // The root is cast here instead of searched for. A root of another type fails with
      // ClassCastException rather than the missing-view message.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivLanguageIcon;
      ImageView languageIcon = ViewBindings.findChildViewById(rootView, R.id.ivLanguageIcon);
      if (languageIcon == null) {
        break missingId;
      }

      id = R.id.labelLanguage;
      CustomTextView languageLabel = ViewBindings.findChildViewById(rootView, R.id.labelLanguage);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.llAppVersion;
      LinearLayoutCompat llAppVersion = ViewBindings.findChildViewById(rootView, R.id.llAppVersion);
      if (llAppVersion == null) {
        break missingId;
      }

      id = R.id.mainCoordinator;
      CoordinatorLayout mainCoordinator = ViewBindings.findChildViewById(rootView, R.id.mainCoordinator);
      if (mainCoordinator == null) {
        break missingId;
      }

      id = R.id.rcvDrawer;
      RecyclerView rcvDrawer = ViewBindings.findChildViewById(rootView, R.id.rcvDrawer);
      if (rcvDrawer == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbarLayout);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only once the include has been found; anything thrown inside ToolbarBinding.bind
      // passes out of this method unchanged.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tvAppVersion;
      CustomTextView tvAppVersion = ViewBindings.findChildViewById(rootView, R.id.tvAppVersion);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvAppVersionLabel;
      CustomTextView tvAppVersionLabel = ViewBindings.findChildViewById(rootView, R.id.tvAppVersionLabel);
      if (tvAppVersionLabel == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      CustomTextView tvLanguage = ViewBindings.findChildViewById(rootView, R.id.tvLanguage);
      if (tvLanguage == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, activityHome, drawerLayout,
          fragmentContainer, languageIcon, languageLabel, llAppVersion, mainCoordinator, rcvDrawer,
          binding_toolbarLayout, tvAppVersion, tvAppVersionLabel, tvLanguage);
    }
    // Reached only through a break, so id still holds the value assigned just before the failed
    // lookup. For example, a layout without rcvDrawer produces a message ending in its full name
    // in the "package:id/rcvDrawer" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
