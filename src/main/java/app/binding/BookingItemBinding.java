/*
 * Gives typed access to fifteen child views of a booking row layout: two image buttons, a
 * ConstraintLayout, a plain View, a circular image view, two LinearLayouts and eight text views.
 * inflate loads the row under the given parent and hands the root to bind. bind resolves every
 * child in declaration order before building the holder, and a single missing view aborts the
 * whole bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomImageButton;
import com.selmevik.component.view.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are built only through bind, and all fields are final, so a binding always reflects
 * the views found at bind time.
 */
public final class BookingItemBinding {
  private final LinearLayout rootView;

  public final CustomImageButton btnCallCompany;

  public final CustomImageButton btnCallProvider;

  public final ConstraintLayout clItemView;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  public final View div;

  /**
   * The view with this id must be a CircleImageView from an external image library; another class
   * fails with ClassCastException during bind.
   */
  public final CircleImageView ivProvider;

  public final LinearLayout llBookingHead;

  public final LinearLayout llHeaderCompany;

  public final CustomTextView tvBookDate;

  public final CustomTextView tvCompanyName;

  public final CustomTextView tvProviderName;

  public final CustomTextView tvServiceAddress;

  public final CustomTextView tvServiceName;

  public final CustomTextView tvServiceNumber;

  public final CustomTextView tvServiceTag;

  public final CustomTextView tvTotalServicePrice;

  /**
   * Stores the references as given; bind reaches this constructor only after every lookup returned
   * non-null.
   */
  private BookingItemBinding(LinearLayout rootView,
      CustomImageButton btnCallCompany, CustomImageButton btnCallProvider,
      ConstraintLayout clItemView, View div, CircleImageView ivProvider,
      LinearLayout llBookingHead, LinearLayout llHeaderCompany,
      CustomTextView tvBookDate, CustomTextView tvCompanyName,
      CustomTextView tvProviderName, CustomTextView tvServiceAddress,
      CustomTextView tvServiceName, CustomTextView tvServiceNumber,
      CustomTextView tvServiceTag, CustomTextView tvTotalServicePrice) {
    this.rootView = rootView;
    this.btnCallCompany = btnCallCompany;
    this.btnCallProvider = btnCallProvider;
    this.clItemView = clItemView;
    this.div = div;
    this.ivProvider = ivProvider;
    this.llBookingHead = llBookingHead;
    this.llHeaderCompany = llHeaderCompany;
    this.tvBookDate = tvBookDate;
    this.tvCompanyName = tvCompanyName;
    this.tvProviderName = tvProviderName;
    this.tvServiceAddress = tvServiceAddress;
    this.tvServiceName = tvServiceName;
    this.tvServiceNumber = tvServiceNumber;
    this.tvServiceTag = tvServiceTag;
    this.tvTotalServicePrice = tvTotalServicePrice;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field declaration order, and id is updated before each one, so the first absent
   * view decides the error message. For example, if both tvBookDate and tvServiceTag are missing,
   * only tvBookDate is reported, because the break leaves the block before tvServiceTag is
   * searched.
   */
  public static BookingItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnCallCompany;
      CustomImageButton btnCallCompany = ViewBindings.findChildViewById(rootView, id);
      if (btnCallCompany == null) {
        break missingId;
      }

      id = R.id.btnCallProvider;
      CustomImageButton btnCallProvider = ViewBindings.findChildViewById(rootView, id);
      if (btnCallProvider == null) {
        break missingId;
      }

      id = R.id.clItemView;
      ConstraintLayout clItemView = ViewBindings.findChildViewById(rootView, id);
      if (clItemView == null) {
        break missingId;
      }

      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.ivProvider;
      CircleImageView ivProvider = ViewBindings.findChildViewById(rootView, id);
      if (ivProvider == null) {
        break missingId;
      }

      id = R.id.llBookingHead;
      LinearLayout llBookingHead = ViewBindings.findChildViewById(rootView, id);
      if (llBookingHead == null) {
        break missingId;
      }

      id = R.id.llHeaderCompany;
      LinearLayout llHeaderCompany = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderCompany == null) {
        break missingId;
      }

      id = R.id.tvBookDate;
      CustomTextView tvBookDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBookDate == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      CustomTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvProviderName;
      CustomTextView tvProviderName = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderName == null) {
        break missingId;
      }

      id = R.id.tvServiceAddress;
      CustomTextView tvServiceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAddress == null) {
        break missingId;
      }

      id = R.id.tvServiceName;
      CustomTextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tvServiceNumber;
      CustomTextView tvServiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceNumber == null) {
        break missingId;
      }

      id = R.id.tvServiceTag;
      CustomTextView tvServiceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTag == null) {
        break missingId;
      }

      id = R.id.tvTotalServicePrice;
      CustomTextView tvTotalServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalServicePrice == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded at this point. The cast of the root to LinearLayout is
      // the last check and throws ClassCastException for any other root class.
      return new BookingItemBinding((LinearLayout) rootView, btnCallCompany, btnCallProvider,
          clItemView, div, ivProvider, llBookingHead, llHeaderCompany, tvBookDate, tvCompanyName,
          tvProviderName, tvServiceAddress, tvServiceName, tvServiceNumber, tvServiceTag,
          tvTotalServicePrice);
    }
    // Reachable only through a break, with id still holding the failed lookup's value;
    // getResourceName turns it into package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static BookingItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the row root while still using parent to apply the
    // row's layout_ attributes. Adding the row to parent is left to attachToParent.
    View root = inflater.inflate(R.layout.item_booking, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
