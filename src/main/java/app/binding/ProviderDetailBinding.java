/*
 * Typed holder for a provider detail item, rooted in a LinearLayout. inflate expands
 * R.layout.item_provider_detail and hands the root to bind. bind resolves eleven required children
 * in a fixed order and passes them to the private constructor: two ConstraintLayouts, a plain
 * View, a CircleImageView, a CustomRatingBar, a RecyclerView and five text views. The first child
 * that cannot be found ends the lookups with a NullPointerException naming its resource, so a
 * binding never holds a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomRatingBar;
import com.selmevik.component.view.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProviderDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clProvider;

  /**
   * Typed only as View, so callers get just the base View API and nothing type-specific.
   */
  @NonNull
  public final View div;

  @NonNull
  public final CircleImageView ivProvider;

  @NonNull
  public final ConstraintLayout llServices;

  @NonNull
  public final CustomRatingBar providerRate;

  @NonNull
  public final RecyclerView rcvProviderSubService;

  /**
   * The field name differs from its id: bind fills it from R.id.tvProviderDescription, so a
   * missing-view error names tvProviderDescription, not providerDescription.
   */
  @NonNull
  public final CustomTextView providerDescription;

  @NonNull
  public final CustomTextView tvProviderName;

  @NonNull
  public final CustomTextView tvServiceName;

  @NonNull
  public final CustomTextView tvServiceTotalPrice;

  /**
   * Declared and looked up as a CustomTextView, so the view with this id must be that type for the
   * binding to work.
   */
  @NonNull
  public final CustomTextView viewDash;

  private ProviderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clProvider, @NonNull View div,
      @NonNull CircleImageView ivProvider, @NonNull ConstraintLayout llServices,
      @NonNull CustomRatingBar providerRate, @NonNull RecyclerView rcvProviderSubService,
      @NonNull CustomTextView providerDescription, @NonNull CustomTextView tvProviderName,
      @NonNull CustomTextView tvServiceName, @NonNull CustomTextView tvServiceTotalPrice,
      @NonNull CustomTextView viewDash) {
    this.rootView = rootView;
    this.clProvider = clProvider;
    this.div = div;
    this.ivProvider = ivProvider;
    this.llServices = llServices;
    this.providerRate = providerRate;
    this.rcvProviderSubService = rcvProviderSubService;
    this.providerDescription = providerDescription;
    this.tvProviderName = tvProviderName;
    this.tvServiceName = tvServiceName;
    this.tvServiceTotalPrice = tvServiceTotalPrice;
    this.viewDash = viewDash;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name here is item_provider_detail, which is the resource that must contain every
    // id bind checks. A given parent only supplies LayoutParams until addView attaches the root.
    View root = inflater.inflate(R.layout.item_provider_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.clProvider;
      ConstraintLayout clProvider = ViewBindings.findChildViewById(rootView, R.id.clProvider);
      if (clProvider == null) {
        break missingId;
      }

      id = R.id.div;
      // findChildViewById is used without a narrower type here, so any view carrying this id
      // satisfies the lookup.
      View div = ViewBindings.findChildViewById(rootView, R.id.div);
      if (div == null) {
        break missingId;
      }

      id = R.id.ivProvider;
      CircleImageView ivProvider = ViewBindings.findChildViewById(rootView, R.id.ivProvider);
      if (ivProvider == null) {
        break missingId;
      }

      id = R.id.llServices;
      ConstraintLayout llServices = ViewBindings.findChildViewById(rootView, R.id.llServices);
      if (llServices == null) {
        break missingId;
      }

      id = R.id.providerRate;
      CustomRatingBar providerRate = ViewBindings.findChildViewById(rootView, R.id.providerRate);
      if (providerRate == null) {
        break missingId;
      }

      id = R.id.rcvProviderSubService;
      RecyclerView rcvProviderSubService = ViewBindings.findChildViewById(rootView, R.id.rcvProviderSubService);
      if (rcvProviderSubService == null) {
        break missingId;
      }

      // The resource id is tvProviderDescription, while the local variable and field use
      // providerDescription.
      id = R.id.tvProviderDescription;
      CustomTextView providerDescription = ViewBindings.findChildViewById(rootView, R.id.tvProviderDescription);
      if (providerDescription == null) {
        break missingId;
      }

      id = R.id.tvProviderName;
      CustomTextView tvProviderName = ViewBindings.findChildViewById(rootView, R.id.tvProviderName);
      if (tvProviderName == null) {
        break missingId;
      }

      id = R.id.tvServiceName;
      CustomTextView tvServiceName = ViewBindings.findChildViewById(rootView, R.id.tvServiceName);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tvServiceTotalPrice;
      CustomTextView tvServiceTotalPrice = ViewBindings.findChildViewById(rootView, R.id.tvServiceTotalPrice);
      if (tvServiceTotalPrice == null) {
        break missingId;
      }

      id = R.id.viewDash;
      CustomTextView viewDash = ViewBindings.findChildViewById(rootView, R.id.viewDash);
      if (viewDash == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed; a root of another type fails here
      // with ClassCastException.
      return new ProviderDetailBinding((LinearLayout) rootView, clProvider, div, ivProvider,
          llServices, providerRate, rcvProviderSubService, providerDescription, tvProviderName,
          tvServiceName, tvServiceTotalPrice, viewDash);
    }
    // id still holds the value assigned before the failed lookup. For example, a missing
    // description reports the tvProviderDescription resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
