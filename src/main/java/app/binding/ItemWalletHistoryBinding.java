/*
 * Wraps one wallet history row: a LinearLayout root holding six CustomTextViews for due date,
 * closing balance, wallet id, payment, payment-by and payment-for text. inflate creates the row
 * and passes it to bind. bind resolves the six text views in order and throws with the resource
 * name of the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;

public final class ItemWalletHistoryBinding {
  /**
   * Returned through getRoot typed as LinearLayout; it is cast only after all children are found.
   */
  private final LinearLayout rootView;

  public final CustomTextView dueDateText;

  public final CustomTextView closingBalanceText;

  public final CustomTextView walletIdText;

  public final CustomTextView paymentText;

  public final CustomTextView paymentByText;

  public final CustomTextView paymentForText;

  private ItemWalletHistoryBinding(LinearLayout rootView, CustomTextView dueDateText,
      CustomTextView closingBalanceText, CustomTextView walletIdText, CustomTextView paymentText,
      CustomTextView paymentByText, CustomTextView paymentForText) {
    this.rootView = rootView;
    this.dueDateText = dueDateText;
    this.closingBalanceText = closingBalanceText;
    this.walletIdText = walletIdText;
    this.paymentText = paymentText;
    this.paymentByText = paymentByText;
    this.paymentForText = paymentForText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemWalletHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false lets the row take layout params from parent without
    // being added to it, so the caller decides when it is attached.
    View root = inflater.inflate(R.layout.item_wallet_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWalletHistoryBinding bind(View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups follow this order: if both tvDueDate and tvWalletId are missing, the message names
      // tvDueDate.
      id = R.id.tvDueDate;
      CustomTextView dueDateText = ViewBindings.findChildViewById(rootView, id);
      if (dueDateText == null) {
        break missingId;
      }

      id = R.id.tvWalletClosingBalance;
      CustomTextView closingBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (closingBalanceText == null) {
        break missingId;
      }

      id = R.id.tvWalletId;
      CustomTextView walletIdText = ViewBindings.findChildViewById(rootView, id);
      if (walletIdText == null) {
        break missingId;
      }

      id = R.id.tvWalletPayment;
      CustomTextView paymentText = ViewBindings.findChildViewById(rootView, id);
      if (paymentText == null) {
        break missingId;
      }

      id = R.id.tvWalletPaymentBy;
      CustomTextView paymentByText = ViewBindings.findChildViewById(rootView, id);
      if (paymentByText == null) {
        break missingId;
      }

      id = R.id.tvWalletPaymentFor;
      CustomTextView paymentForText = ViewBindings.findChildViewById(rootView, id);
      if (paymentForText == null) {
        break missingId;
      }

      // Cast to LinearLayout only after all six text views were found, so a wrong root type
      // surfaces only for a layout that has every child.
      return new ItemWalletHistoryBinding((LinearLayout) rootView, dueDateText, closingBalanceText,
          walletIdText, paymentText, paymentByText, paymentForText);
    }
    // getResourceName gives the full package:type/entry name of the id that caused the break.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
