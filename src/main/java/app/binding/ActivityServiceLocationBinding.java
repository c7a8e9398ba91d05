/*
 * Holds typed references to the views of the activity_service_location layout, so callers reach
 * them without repeated id lookups. The inflate overloads create the view tree and hand its root
 * to bind, which is the one place that resolves ids; the private constructor only stores what bind
 * found. bind walks a fixed list of ids in order and stops at the first one not present, turning
 * it into a NullPointerException that names the resource. The included toolbar is resolved by
 * delegating to ToolbarBinding.bind, so that section's required views are checked too.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selmevik.component.view.CustomAutocompleteTextView;
import com.selmevik.component.view.CustomButton;
import com.selmevik.component.view.CustomEditTextView;
import com.selmevik.component.view.CustomTagView;
import com.selmevik.component.view.CustomTextInputLayout;
import com.selmevik.component.view.CustomTextView;

/**
 * Instances come only from bind, since the constructor is private, so every public field is
 * non-null once a binding is returned.
 */
public final class ActivityServiceLocationBinding {
  /**
   * The inflated root, kept private and exposed through getRoot; it is the same object as
   * coordinatorRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from the id acPlaceAutocomplete, so the field name and resource id differ; search the
   * layout by the id when changing it.
   */
  @NonNull
  public final CustomAutocompleteTextView placeAutocomplete;

  @NonNull
  public final CustomTextView btnAddFavouriteAddress;

  @NonNull
  public final CustomButton btnClosed;

  @NonNull
  public final CustomButton btnSave;

  @NonNull
  public final View centerLine;

  @NonNull
  public final ConstraintLayout clAddresses;

  @NonNull
  public final ConstraintLayout clSaveAddress;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it always equals
   * getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final View cornerView;

  /**
   * Keeps the et prefix of its id etAddressName, unlike the other edit-text fields below.
   */
  @NonNull
  public final CustomEditTextView etAddressName;

  /**
   * Bound from etCity; floorEditText, streetNameEditText and zipCodeEditText likewise drop the et
   * prefix of their ids etFloor, etStreetName and etZipCode.
   */
  @NonNull
  public final CustomEditTextView cityEditText;

  @NonNull
  public final CustomEditTextView floorEditText;

  @NonNull
  public final CustomEditTextView streetNameEditText;

  @NonNull
  public final CustomEditTextView zipCodeEditText;

  @NonNull
  public final FloatingActionButton fabMyLocation;

  @NonNull
  public final CustomTextView favouriteDash;

  @NonNull
  public final CustomTextView favouriteMsg;

  @NonNull
  public final CustomTextView favouriteTag;

  @NonNull
  public final Group groupFavorite;

  /**
   * Typed as HorizontalScrollView; the unchecked assignment in bind throws ClassCastException if
   * the llFavouriteAddress view in the layout is of another type.
   */
  @NonNull
  public final HorizontalScrollView llFavouriteAddress;

  @NonNull
  public final ImageView mapPin;

  @NonNull
  public final CustomTagView tagView;

  @NonNull
  public final CustomTextInputLayout tilAddressName;

  @NonNull
  public final CustomTextInputLayout tilCity;

  @NonNull
  public final CustomTextInputLayout tilFloor;

  @NonNull
  public final CustomTextInputLayout tilPlaceAutocomplete;

  @NonNull
  public final CustomTextInputLayout tilStreetName;

  @NonNull
  public final CustomTextInputLayout tilZipCode;

  /**
   * A nested binding rather than a view: the included toolbar is resolved by ToolbarBinding.bind,
   * and its title and save button are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Only stores references. The argument order must match the call in bind, because many
   * parameters share a type, and a swap would compile but attach fields to the wrong views.
   */
  private ActivityServiceLocationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomAutocompleteTextView placeAutocomplete,
      @NonNull CustomTextView btnAddFavouriteAddress, @NonNull CustomButton btnClosed,
      @NonNull CustomButton btnSave, @NonNull View centerLine,
      @NonNull ConstraintLayout clAddresses, @NonNull ConstraintLayout clSaveAddress,
      @NonNull CoordinatorLayout coordinatorRoot, @NonNull View cornerView,
      @NonNull CustomEditTextView etAddressName, @NonNull CustomEditTextView cityEditText,
      @NonNull CustomEditTextView floorEditText, @NonNull CustomEditTextView streetNameEditText,
      @NonNull CustomEditTextView zipCodeEditText, @NonNull FloatingActionButton fabMyLocation,
      @NonNull CustomTextView favouriteDash, @NonNull CustomTextView favouriteMsg,
      @NonNull CustomTextView favouriteTag, @NonNull Group groupFavorite,
      @NonNull HorizontalScrollView llFavouriteAddress, @NonNull ImageView mapPin,
      @NonNull CustomTagView tagView, @NonNull CustomTextInputLayout tilAddressName,
      @NonNull CustomTextInputLayout tilCity, @NonNull CustomTextInputLayout tilFloor,
      @NonNull CustomTextInputLayout tilPlaceAutocomplete,
      @NonNull CustomTextInputLayout tilStreetName, @NonNull CustomTextInputLayout tilZipCode,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.placeAutocomplete = placeAutocomplete;
    this.btnAddFavouriteAddress = btnAddFavouriteAddress;
    this.btnClosed = btnClosed;
    this.btnSave = btnSave;
    this.centerLine = centerLine;
    this.clAddresses = clAddresses;
    this.clSaveAddress = clSaveAddress;
    this.coordinatorRoot = coordinatorRoot;
    this.cornerView = cornerView;
    this.etAddressName = etAddressName;
    this.cityEditText = cityEditText;
    this.floorEditText = floorEditText;
    this.streetNameEditText = streetNameEditText;
    this.zipCodeEditText = zipCodeEditText;
    this.fabMyLocation = fabMyLocation;
    this.favouriteDash = favouriteDash;
    this.favouriteMsg = favouriteMsg;
    this.favouriteTag = favouriteTag;
    this.groupFavorite = groupFavorite;
    this.llFavouriteAddress = llFavouriteAddress;
    this.mapPin = mapPin;
    this.tagView = tagView;
    this.tilAddressName = tilAddressName;
    this.tilCity = tilCity;
    this.tilFloor = tilFloor;
    this.tilPlaceAutocomplete = tilPlaceAutocomplete;
    this.tilStreetName = tilStreetName;
    this.tilZipCode = tilZipCode;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the view to pass to setContentView or to add to a parent; it is the object inflate
   * created or the view given to bind.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), so the root is inflated with no parent to supply
   * its layout params and is not attached anywhere.
   */
  @NonNull
  public static ActivityServiceLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params here. The
    // explicit addView below does the attaching, and bind receives the layout root rather than the
    // parent that inflate would return with true.
    View root = inflater.inflate(R.layout.activity_service_location, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, otherwise addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceLocationBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labelled block, it still holds the
    // id that failed and the error can name it.
    int id;
    // Lookups run in a fixed order and the first missing view ends the block. For example, if both
    // btnSave and mapPin were absent, only btnSave would be reported, because it is checked first.
    missingId: {
      id = R.id.acPlaceAutocomplete;
      CustomAutocompleteTextView placeAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (placeAutocomplete == null) {
        break missingId;
      }

      id = R.id.btnAddFavouriteAddress;
      CustomTextView btnAddFavouriteAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFavouriteAddress == null) {
        break missingId;
      }

      id = R.id.btnClosed;
      CustomButton btnClosed = ViewBindings.findChildViewById(rootView, id);
      if (btnClosed == null) {
        break missingId;
      }

      id = R.id.btnSave;
      CustomButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.centerLine;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.clAddresses;
      ConstraintLayout clAddresses = ViewBindings.findChildViewById(rootView, id);
      if (clAddresses == null) {
        break missingId;
      }

      id = R.id.clSaveAddress;
      ConstraintLayout clSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (clSaveAddress == null) {
        break missingId;
      }

      // The root is taken by cast rather than by id, so a layout whose root is not a
      // CoordinatorLayout fails here with a ClassCastException instead of the missing-view error.
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

      id = R.id.cornerView;
      View cornerView = ViewBindings.findChildViewById(rootView, id);
      if (cornerView == null) {
        break missingId;
      }

      id = R.id.etAddressName;
      CustomEditTextView etAddressName = ViewBindings.findChildViewById(rootView, id);
      if (etAddressName == null) {
        break missingId;
      }

      id = R.id.etCity;
      CustomEditTextView cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missingId;
      }

      id = R.id.etFloor;
      CustomEditTextView floorEditText = ViewBindings.findChildViewById(rootView, id);
      if (floorEditText == null) {
        break missingId;
      }

      id = R.id.etStreetName;
      CustomEditTextView streetNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (streetNameEditText == null) {
        break missingId;
      }

      id = R.id.etZipCode;
      CustomEditTextView zipCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeEditText == null) {
        break missingId;
      }

      id = R.id.fabMyLocation;
      FloatingActionButton fabMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabMyLocation == null) {
        break missingId;
      }

      id = R.id.favouriteDash;
      CustomTextView favouriteDash = ViewBindings.findChildViewById(rootView, id);
      if (favouriteDash == null) {
        break missingId;
      }

      id = R.id.favouriteMsg;
      CustomTextView favouriteMsg = ViewBindings.findChildViewById(rootView, id);
      if (favouriteMsg == null) {
        break missingId;
      }

      id = R.id.favouriteTag;
      CustomTextView favouriteTag = ViewBindings.findChildViewById(rootView, id);
      if (favouriteTag == null) {
        break missingId;
      }

      id = R.id.groupFavorite;
      Group groupFavorite = ViewBindings.findChildViewById(rootView, id);
      if (groupFavorite == null) {
        break missingId;
      }

      id = R.id.llFavouriteAddress;
      HorizontalScrollView llFavouriteAddress = ViewBindings.findChildViewById(rootView, id);
      if (llFavouriteAddress == null) {
        break missingId;
      }

      id = R.id.mapPin;
      ImageView mapPin = ViewBindings.findChildViewById(rootView, id);
      if (mapPin == null) {
        break missingId;
      }

      id = R.id.tagView;
      CustomTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tilAddressName;
      CustomTextInputLayout tilAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tilAddressName == null) {
        break missingId;
      }

      id = R.id.tilCity;
      CustomTextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.tilFloor;
      CustomTextInputLayout tilFloor = ViewBindings.findChildViewById(rootView, id);
      if (tilFloor == null) {
        break missingId;
      }

      id = R.id.tilPlaceAutocomplete;
      CustomTextInputLayout tilPlaceAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (tilPlaceAutocomplete == null) {
        break missingId;
      }

      id = R.id.tilStreetName;
      CustomTextInputLayout tilStreetName = ViewBindings.findChildViewById(rootView, id);
      if (tilStreetName == null) {
        break missingId;
      }

      id = R.id.tilZipCode;
      CustomTextInputLayout tilZipCode = ViewBindings.findChildViewById(rootView, id);
      if (tilZipCode == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Found as a plain View because the included layout is wrapped in its own binding just
      // below.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Can throw its own missing-view error naming btnToolbarSave or tvToolbarTitle, or a
      // ClassCastException if the included root is not a Toolbar.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // Reached only when every id above resolved, so no field of the result is null. The root is
      // cast again here and also passed as coordinatorRoot, giving two fields for the same view.
      return new ActivityServiceLocationBinding((CoordinatorLayout) rootView, placeAutocomplete,
          btnAddFavouriteAddress, btnClosed, btnSave, centerLine, clAddresses, clSaveAddress,
          coordinatorRoot, cornerView, etAddressName, cityEditText, floorEditText, streetNameEditText, zipCodeEditText,
          fabMyLocation, favouriteDash, favouriteMsg, favouriteTag, groupFavorite, llFavouriteAddress,
          mapPin, tagView, tilAddressName, tilCity, tilFloor, tilPlaceAutocomplete, tilStreetName,
          tilZipCode, binding_toolbarLayout);
    }
    // getResourceName turns the integer id into its full package:type/entry name, which is what
    // the message shows instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view aborts binding entirely; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
