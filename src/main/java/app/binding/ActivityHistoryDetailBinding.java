/*
 * Binds the activity_history_detail layout: a header with provider and company details, service
 * and price text views, a give-review control, and four included sections. Those sections are the
 * toolbar, a payment summary, a payment type item and a request services item, each held by its
 * own binding class. inflate creates the layout and hands the root to bind, which checks seventeen
 * ids in turn and throws a NullPointerException naming the first one that is missing. The
 * CoordinatorLayout root serves both getRoot and contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityHistoryDetailBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as a CustomTextView, not a button widget, so the layout must use that class for
   * btnGiveReview or bind throws ClassCastException.
   */
  @NonNull
  public final CustomTextView giveReviewButton;

  /**
   * Refers to the root itself, because bind casts rootView instead of finding a child.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  /**
   * Typed as a plain View, so any view class under the div id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView providerImage;

  @NonNull
  public final LinearLayout companyHeaderLayout;

  @NonNull
  public final LinearLayout historyHeadLayout;

  /**
   * These three fields hold bindings for included layouts, not views. Each is built by passing the
   * view found under its id to that binding class's bind method.
   */
  @NonNull
  public final PaymentSummaryBinding paymentDetailLayout;

  @NonNull
  public final PaymentTypeItemBinding paymentTypeDetailLayout;

  @NonNull
  public final RequestServicesItemBinding servicePaymentLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final CustomTextView companyNameView;

  @NonNull
  public final CustomTextView completedDateView;

  @NonNull
  public final CustomTextView providerNameView;

  @NonNull
  public final CustomTextView serviceAddressView;

  @NonNull
  public final CustomTextView serviceNumberView;

  @NonNull
  public final CustomTextView serviceTitleView;

  @NonNull
  public final CustomTextView totalPriceView;

  private ActivityHistoryDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomTextView giveReviewButton, @NonNull CoordinatorLayout contentLayout,
      @NonNull View divider, @NonNull CircleImageView providerImage,
      @NonNull LinearLayout companyHeaderLayout, @NonNull LinearLayout historyHeadLayout,
      @NonNull PaymentSummaryBinding paymentDetailLayout,
      @NonNull PaymentTypeItemBinding paymentTypeDetailLayout,
      @NonNull RequestServicesItemBinding servicePaymentLayout, @NonNull ToolbarBinding toolbar,
      @NonNull CustomTextView companyNameView, @NonNull CustomTextView completedDateView,
      @NonNull CustomTextView providerNameView, @NonNull CustomTextView serviceAddressView,
      @NonNull CustomTextView serviceNumberView, @NonNull CustomTextView serviceTitleView,
      @NonNull CustomTextView totalPriceView) {
    this.rootView = rootView;
    this.giveReviewButton = giveReviewButton;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.providerImage = providerImage;
    this.companyHeaderLayout = companyHeaderLayout;
    this.historyHeadLayout = historyHeadLayout;
    this.paymentDetailLayout = paymentDetailLayout;
    this.paymentTypeDetailLayout = paymentTypeDetailLayout;
    this.servicePaymentLayout = servicePaymentLayout;
    this.toolbar = toolbar;
    this.companyNameView = companyNameView;
    this.completedDateView = completedDateView;
    this.providerNameView = providerNameView;
    this.serviceAddressView = serviceAddressView;
    this.serviceNumberView = serviceNumberView;
    this.serviceTitleView = serviceTitleView;
    this.totalPriceView = totalPriceView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the returned value is the inflated view itself. Attaching
    // happens only through addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so leaving this block early always carries the id of
    // the first view that could not be found.
    missingId: {
      id = R.id.btnGiveReview;
      CustomTextView giveReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (giveReviewButton == null) {
        break missingId;
      }

      // Throws ClassCastException before any further lookup if the root is not a
      // CoordinatorLayout.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.div;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivProvider;
      CircleImageView providerImage = ViewBindings.findChildViewById(rootView, id);
      if (providerImage == null) {
        break missingId;
      }

      id = R.id.llHeaderCompany;
      LinearLayout companyHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyHeaderLayout == null) {
        break missingId;
      }

      id = R.id.llHistoryHead;
      LinearLayout historyHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyHeadLayout == null) {
        break missingId;
      }

      id = R.id.paymentDetailLayout;
      // The local View keeps the id-based name, while the binding built from it is stored in the
      // field of that same name, paymentDetailLayout.
      View paymentDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailLayout == null) {
        break missingId;
      }
      // Each included section is bound right after its view is found, so a missing include breaks
      // out before its binding class is ever called.
      PaymentSummaryBinding paymentDetailBinding = PaymentSummaryBinding.bind(paymentDetailLayout);

      id = R.id.paymentTypeDetailLayout;
      View paymentTypeDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeDetailLayout == null) {
        break missingId;
      }
      PaymentTypeItemBinding paymentTypeDetailBinding = PaymentTypeItemBinding.bind(paymentTypeDetailLayout);

      id = R.id.servicePaymentLayout;
      View servicePaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (servicePaymentLayout == null) {
        break missingId;
      }
      RequestServicesItemBinding servicePaymentBinding = RequestServicesItemBinding.bind(servicePaymentLayout);

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tvCompanyName;
      CustomTextView companyNameView = ViewBindings.findChildViewById(rootView, id);
      if (companyNameView == null) {
        break missingId;
      }

      id = R.id.tvCompletedDate;
      CustomTextView completedDateView = ViewBindings.findChildViewById(rootView, id);
      if (completedDateView == null) {
        break missingId;
      }

      id = R.id.tvProviderName;
      CustomTextView providerNameView = ViewBindings.findChildViewById(rootView, id);
      if (providerNameView == null) {
        break missingId;
      }

      id = R.id.tvServiceAddress;
      CustomTextView serviceAddressView = ViewBindings.findChildViewById(rootView, id);
      if (serviceAddressView == null) {
        break missingId;
      }

      id = R.id.tvServiceNumber;
      CustomTextView serviceNumberView = ViewBindings.findChildViewById(rootView, id);
      if (serviceNumberView == null) {
        break missingId;
      }

      id = R.id.tvServiceTitle;
      CustomTextView serviceTitleView = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleView == null) {
        break missingId;
      }

      id = R.id.tvTotalServicePrice;
      // This is the last required lookup; only when every one of the seventeen ids has resolved
      // does control reach the constructor call below.
      CustomTextView totalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceView == null) {
        break missingId;
      }

      // The cast repeats the earlier one on contentLayout, so both the private root and the public
      // contentLayout refer to the same view.
      return new ActivityHistoryDetailBinding((CoordinatorLayout) rootView, giveReviewButton,
          contentLayout, divider, providerImage, companyHeaderLayout, historyHeadLayout,
          paymentDetailBinding, paymentTypeDetailBinding, servicePaymentBinding, toolbar,
          companyNameView, completedDateView, providerNameView, serviceAddressView,
          serviceNumberView, serviceTitleView, totalPriceView);
    }
    // id still holds the failed lookup's value, and getResourceName turns it into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
