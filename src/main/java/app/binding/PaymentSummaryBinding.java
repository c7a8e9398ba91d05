/*
 * Gives typed access to a payment summary layout rooted at a ConstraintLayout: a plain View, a
 * Group and eight text views. There is no inflate method and no root accessor, so callers must
 * already hold the root view and pass it to bind. bind finds the ten children in declaration
 * order, and the private constructor sets each final field once.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;
import androidx.viewbinding.ViewBindings;

public final class PaymentSummaryBinding {
  private final ConstraintLayout rootView;

  public final View div;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling
   * taxGroup changes those views together. Which views it references is set in the layout, not
   * here.
   */
  public final Group taxGroup;

  public final CustomTextView tvPaymentDetailLabel;

  public final CustomTextView tvServicePaymentLabel;

  public final CustomTextView tvServicePrice;

  public final CustomTextView tvTaxInclude;

  public final CustomTextView tvTaxLabel;

  public final CustomTextView tvTaxPrice;

  public final CustomTextView tvTotalLabel;

  public final CustomTextView tvTotalPrice;

  private PaymentSummaryBinding(ConstraintLayout rootView, View div,
      Group taxGroup, CustomTextView tvPaymentDetailLabel,
      CustomTextView tvServicePaymentLabel, CustomTextView tvServicePrice,
      CustomTextView tvTaxInclude, CustomTextView tvTaxLabel,
      CustomTextView tvTaxPrice, CustomTextView tvTotalLabel,
      CustomTextView tvTotalPrice) {
    this.rootView = rootView;
    this.div = div;
    this.taxGroup = taxGroup;
    this.tvPaymentDetailLabel = tvPaymentDetailLabel;
    this.tvServicePaymentLabel = tvServicePaymentLabel;
    this.tvServicePrice = tvServicePrice;
    this.tvTaxInclude = tvTaxInclude;
    this.tvTaxLabel = tvTaxLabel;
    this.tvTaxPrice = tvTaxPrice;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalPrice = tvTotalPrice;
  }

  /**
   * Every lookup assigns id before searching, so a failed null check jumps past the return with id
   * still set. For example, a layout with div and taxGroup but no tvPaymentDetailLabel reports
   * tvPaymentDetailLabel and searches nothing after it.
   */
  public static PaymentSummaryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.taxGroup;
      // The Group is found by id like any view; a view of another class with this id fails as a
      // ClassCastException at this assignment.
      Group taxGroup = ViewBindings.findChildViewById(rootView, id);
      if (taxGroup == null) {
        break missingId;
      }

      id = R.id.tvPaymentDetailLabel;
      CustomTextView tvPaymentDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDetailLabel == null) {
        break missingId;
      }

      id = R.id.tvServicePaymentLabel;
      CustomTextView tvServicePaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePaymentLabel == null) {
        break missingId;
      }

      id = R.id.tvServicePrice;
      CustomTextView tvServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrice == null) {
        break missingId;
      }

      id = R.id.tvTaxInclude;
      CustomTextView tvTaxInclude = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxInclude == null) {
        break missingId;
      }

      id = R.id.tvTaxLabel;
      CustomTextView tvTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxLabel == null) {
        break missingId;
      }

      id = R.id.tvTaxPrice;
      CustomTextView tvTaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxPrice == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      CustomTextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      CustomTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, not a LinearLayout as in the dialog bindings; any
      // other class throws ClassCastException here.
      return new PaymentSummaryBinding((ConstraintLayout) rootView, div, taxGroup,
          tvPaymentDetailLabel, tvServicePaymentLabel, tvServicePrice, tvTaxInclude, tvTaxLabel,
          tvTaxPrice, tvTotalLabel, tvTotalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields a package:id/name string, which gives the exception text a readable
    // view name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
