// Stand-in for Stripe's Stripe client (stripe-android is not on the class path; no card network is reached): confirming answers unpaid, unless a test's own call made it answer paid.
package com.stripe.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.SetupIntent
import com.stripe.android.model.StripeIntent
import java.util.UUID

class Stripe(context: Context, val publishableKey: String) {
    private var pendingPayment: ConfirmPaymentIntentParams? = null
    private var pendingSetup: ConfirmSetupIntentParams? = null

    /** Starts the confirmation screen; its result goes to the activity's onActivityResult, then to onPaymentResult. */
    fun confirmPayment(activity: Activity, confirmPaymentIntentParams: ConfirmPaymentIntentParams) {
        pendingPayment = confirmPaymentIntentParams
        activity.startActivityForResult(confirmIntent(activity, confirmPaymentIntentParams.clientSecret), PAYMENT_REQUEST_CODE)
    }

    /** Same as confirmPayment for a SetupIntent (saving a card); the result goes to onSetupResult. */
    fun confirmSetupIntent(fragment: Fragment, confirmSetupIntentParams: ConfirmSetupIntentParams) {
        pendingSetup = confirmSetupIntentParams
        fragment.startActivityForResult(
            confirmIntent(fragment.requireContext(), confirmSetupIntentParams.clientSecret), SETUP_REQUEST_CODE
        )
    }

    /** True when the result is that of confirmPayment; the callback then gets the intent's status. */
    fun onPaymentResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<PaymentIntentResult>): Boolean {
        val params = pendingPayment
        if (requestCode != PAYMENT_REQUEST_CODE || params == null) return false
        pendingPayment = null
        callback.onSuccess(
            PaymentIntentResult(
                PaymentIntent(params.clientSecret.substringBefore("_secret_"), params.clientSecret, outcome(), params.paymentMethodId)
            )
        )
        return true
    }

    /** True when the result is that of confirmSetupIntent; a succeeded setup carries the new card's payment method. */
    fun onSetupResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<SetupIntentResult>): Boolean {
        val params = pendingSetup
        if (requestCode != SETUP_REQUEST_CODE || params == null) return false
        pendingSetup = null
        val status = outcome()
        val paymentMethodId = if (status == StripeIntent.Status.Succeeded)
            "pm_" + UUID.randomUUID().toString().replace("-", "").take(24) else null
        callback.onSuccess(
            SetupIntentResult(
                SetupIntent(params.clientSecret.substringBefore("_secret_"), params.clientSecret, status, paymentMethodId)
            )
        )
        return true
    }

    private fun confirmIntent(context: Context, clientSecret: String) =
        Intent(ACTION_CONFIRM).setPackage(context.packageName).putExtra(EXTRA_CLIENT_SECRET, clientSecret)

    private fun outcome() = if (testPaid) StripeIntent.Status.Succeeded else StripeIntent.Status.RequiresPaymentMethod

    companion object {
        const val PAYMENT_REQUEST_CODE = 50000
        const val SETUP_REQUEST_CODE = 50001
        private const val ACTION_CONFIRM = "com.stripe.android.CONFIRM_INTENT"
        private const val EXTRA_CLIENT_SECRET = "client_secret"

        /** Unpaid (requires a payment method) unless a test set it paid. */
        private var testPaid = false

        /** For tests: whether confirming a payment or a card setup succeeds (default false: unpaid). */
        @JvmStatic
        fun setTestPaid(paid: Boolean) {
            testPaid = paid
        }
    }
}
