/*
 * Binds a payment-type row rooted at a LinearLayout and exposes one image view and three text
 * views. With no inflate method or root getter, callers pass an already inflated root to bind.
 * bind resolves the four views in order and throws on the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;
import androidx.viewbinding.ViewBindings;

public final class PaymentTypeItemBinding {
  private final LinearLayout rootView;

  public final ImageView ivPaymentType;

  public final CustomTextView tvPaymentAmount;

  public final CustomTextView tvPaymentType;

  public final CustomTextView tvWalletAmount;

  private PaymentTypeItemBinding(LinearLayout rootView, ImageView ivPaymentType,
      CustomTextView tvPaymentAmount, CustomTextView tvPaymentType,
      CustomTextView tvWalletAmount) {
    this.rootView = rootView;
    this.ivPaymentType = ivPaymentType;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentType = tvPaymentType;
    this.tvWalletAmount = tvWalletAmount;
  }

  /**
   * id tracks the current lookup so the labeled break can report it. For example, if tvPaymentType
   * is absent, ivPaymentType and tvPaymentAmount were already found, tvWalletAmount is never
   * searched, and the message names tvPaymentType.
   */
  public static PaymentTypeItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivPaymentType;
      ImageView ivPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentType == null) {
        break missingId;
      }

      id = R.id.tvPaymentAmount;
      CustomTextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentType;
      CustomTextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tvWalletAmount;
      CustomTextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new PaymentTypeItemBinding((LinearLayout) rootView, ivPaymentType, tvPaymentAmount,
          tvPaymentType, tvWalletAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the prefix plus the resource name looked up from id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
