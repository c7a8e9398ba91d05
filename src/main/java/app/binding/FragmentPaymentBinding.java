/*
 * Binds the fragment_payment layout, whose root is a FrameLayout, to typed fields for its views,
 * including a ViewPager, a WebView and a CardView. Only the three-argument inflate exists, so
 * callers always state the parent and whether to attach. That inflate runs without attaching,
 * optionally adds the root to the parent, then hands the root to bind. bind resolves fifteen ids
 * in a fixed order and throws a NullPointerException naming the first one absent, so a returned
 * binding never holds a null field. Several fields are named differently from the ids they come
 * from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomEditTextView;
import com.selmevik.component.view.CustomSwitch;
import com.selmevik.component.view.CustomTab;
import com.selmevik.component.view.CustomTextView;

public final class FragmentPaymentBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the id btnAddWallet, not from an id matching the field name.
   */
  @NonNull
  public final CustomTextView addAmountButton;

  @NonNull
  public final CustomTextView btnViewWalletHistory;

  @NonNull
  public final CardView cardViewPayment;

  /**
   * Bound from the id etEnterWalletAmount.
   */
  @NonNull
  public final CustomEditTextView amountEditText;

  /**
   * Typed as ConstraintLayout; the llMain view in the layout must be that type, or the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final ViewPager pagerPayment;

  @NonNull
  public final CustomSwitch switchWallet;

  @NonNull
  public final CustomTab tabPayment;

  @NonNull
  public final CustomTextView tvCurrentBalance;

  @NonNull
  public final CustomTextView tvPaymentMessageTag;

  @NonNull
  public final CustomTextView tvSelectPaymentTag;

  @NonNull
  public final CustomTextView tvUseWallet;

  /**
   * Bound from the id tvWalletBalance.
   */
  @NonNull
  public final CustomTextView walletAmountText;

  @NonNull
  public final CustomTextView tvWalletTag;

  /**
   * Bound from the id webView.
   */
  @NonNull
  public final WebView paymentWebView;

  /**
   * Stores the views bind found. Most parameters are CustomTextView, so the argument order in bind
   * is the only thing keeping each field on its intended view.
   */
  private FragmentPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView addAmountButton, @NonNull CustomTextView btnViewWalletHistory,
      @NonNull CardView cardViewPayment, @NonNull CustomEditTextView amountEditText,
      @NonNull ConstraintLayout llMain, @NonNull ViewPager pagerPayment,
      @NonNull CustomSwitch switchWallet, @NonNull CustomTab tabPayment,
      @NonNull CustomTextView tvCurrentBalance, @NonNull CustomTextView tvPaymentMessageTag,
      @NonNull CustomTextView tvSelectPaymentTag, @NonNull CustomTextView tvUseWallet,
      @NonNull CustomTextView walletAmountText, @NonNull CustomTextView tvWalletTag,
      @NonNull WebView paymentWebView) {
    this.rootView = rootView;
    this.addAmountButton = addAmountButton;
    this.btnViewWalletHistory = btnViewWalletHistory;
    this.cardViewPayment = cardViewPayment;
    this.amountEditText = amountEditText;
    this.llMain = llMain;
    this.pagerPayment = pagerPayment;
    this.switchWallet = switchWallet;
    this.tabPayment = tabPayment;
    this.tvCurrentBalance = tvCurrentBalance;
    this.tvPaymentMessageTag = tvPaymentMessageTag;
    this.tvSelectPaymentTag = tvSelectPaymentTag;
    this.tvUseWallet = tvUseWallet;
    this.walletAmountText = walletAmountText;
    this.tvWalletTag = tvWalletTag;
    this.paymentWebView = paymentWebView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's root, not parent. A
    // true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the view that was missing and
    // the message names it; checking stops at the first miss.
    missingId: {
      id = R.id.btnAddWallet;
      CustomTextView addAmountButton = ViewBindings.findChildViewById(rootView, id);
      if (addAmountButton == null) {
        break missingId;
      }

      id = R.id.btnViewWalletHistory;
      CustomTextView btnViewWalletHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnViewWalletHistory == null) {
        break missingId;
      }

      id = R.id.cardViewPayment;
      CardView cardViewPayment = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPayment == null) {
        break missingId;
      }

      id = R.id.etEnterWalletAmount;
      CustomEditTextView amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.llMain;
      ConstraintLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.pagerPayment;
      ViewPager pagerPayment = ViewBindings.findChildViewById(rootView, id);
      if (pagerPayment == null) {
        break missingId;
      }

      id = R.id.switchWallet;
      CustomSwitch switchWallet = ViewBindings.findChildViewById(rootView, id);
      if (switchWallet == null) {
        break missingId;
      }

      id = R.id.tabPayment;
      CustomTab tabPayment = ViewBindings.findChildViewById(rootView, id);
      if (tabPayment == null) {
        break missingId;
      }

      id = R.id.tvCurrentBalance;
      CustomTextView tvCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBalance == null) {
        break missingId;
      }

      id = R.id.tvPaymentMessageTag;
      CustomTextView tvPaymentMessageTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMessageTag == null) {
        break missingId;
      }

      id = R.id.tvSelectPaymentTag;
      CustomTextView tvSelectPaymentTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPaymentTag == null) {
        break missingId;
      }

      id = R.id.tvUseWallet;
      CustomTextView tvUseWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvUseWallet == null) {
        break missingId;
      }

      id = R.id.tvWalletBalance;
      CustomTextView walletAmountText = ViewBindings.findChildViewById(rootView, id);
      if (walletAmountText == null) {
        break missingId;
      }

      id = R.id.tvWalletTag;
      CustomTextView tvWalletTag = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTag == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView paymentWebView = ViewBindings.findChildViewById(rootView, id);
      if (paymentWebView == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a FrameLayout, matching the type getRoot
      // returns.
      return new FragmentPaymentBinding((FrameLayout) rootView, addAmountButton, btnViewWalletHistory,
          cardViewPayment, amountEditText, llMain, pagerPayment, switchWallet, tabPayment,
          tvCurrentBalance, tvPaymentMessageTag, tvSelectPaymentTag, tvUseWallet, walletAmountText,
          tvWalletTag, paymentWebView);
    }
    // Converts the numeric id to its resource name for a readable error. For example, a missing
    // webView is reported by its full resource name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
