/*
 * Shows the invoice for a finished service request, built from a ServicesRequestDetail passed in
 * the launching intent under "service_request". onCreate inflates the binding, sets the toolbar
 * and then calls bindInvoice, which fills the provider, company, address, line items, price
 * breakdown, date and payment rows, formatting amounts in the request's currency. The review
 * button starts FeedbackActivity for a result with request code 6, and onActivityResult hides the
 * button and shows the returned message when that result is RESULT_OK. Back sends the user to the
 * main screen instead of the previous one.
 */
package com.selmevik.ui.activity

import ui.adapter.InvoiceItemAdapter
import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elluminatiinc.eservices.R
import com.selmevik.model.datamodal.ServicesRequestDetail
import com.selmevik.model.responsemodel.GeneralResponse
import com.selmevik.model.singletone.SaveData
import app.core.CurrencyFormatter
import app.core.ImageLoader
import app.binding.ActivityHistoryDetailBinding
import app.helper.AppHelper
import app.helper.TextStyles
import java.text.NumberFormat
import app.api.DateFormatter
import app.api.ImageUrls

class InvoiceActivity : BaseActivity() {

    /**
     * Assigned in onCreate before bindInvoice runs; onActivityResult also reads it, so any read
     * before onCreate would throw.
     */
    private lateinit var invoiceBinding: ActivityHistoryDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        invoiceBinding = ActivityHistoryDetailBinding.inflate(layoutInflater)
        setContentView(invoiceBinding.root)
        setupToolbar(invoiceBinding.toolbar.toolbar, R.string.text_invoice)
        setupExtras()
        bindInvoice()
    }

    protected fun setupExtras() {
    }

    @SuppressLint("SetTextI18n")
    private fun bindInvoice() {
        // The extra may be absent, so every later read goes through safe calls and a missing
        // detail flows into the views as null values.
        val servicesRequestDetail = intent?.extras?.getParcelable<ServicesRequestDetail>("service_request")

        // Built lazily on the first format call, using the request's currency code, or
        // SaveData.currencyCode when the request or its code is null.
        val currencyFormat: NumberFormat by lazy { CurrencyFormatter.getInstance().getFormatter(servicesRequestDetail?.currencyCode ?: SaveData.currencyCode) }

        val providerDetail = servicesRequestDetail?.providerDetail
        invoiceBinding.providerNameView.text = "${providerDetail?.firstName} ${providerDetail?.lastName}"
        ImageLoader.with(this)
            .load(ImageUrls.url(providerDetail?.imageUrl))
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .into(invoiceBinding.providerImage)

        val companyDetail = servicesRequestDetail?.companyDetail
        // TextUtils.isEmpty treats null as empty, so the header shows only for a company with a
        // non-empty name.
        if (companyDetail != null && !TextUtils.isEmpty(companyDetail.name)) {
            invoiceBinding.companyNameView.text = companyDetail.name
            invoiceBinding.companyHeaderLayout.visibility = View.VISIBLE
        } else {
            invoiceBinding.companyHeaderLayout.visibility = View.GONE
        }

        // Only the first address is shown; a null or empty list yields an empty string so the view
        // is cleared.
        val serviceAddress  =  if (servicesRequestDetail?.servicesAddresses.isNullOrEmpty()){
            ""
        } else{
            servicesRequestDetail?.servicesAddresses?.get(0)?.formattedAddress
        }

        invoiceBinding.serviceAddressView.text = serviceAddress
        AppHelper.applyTextAppearance(invoiceBinding.serviceAddressView)

        invoiceBinding.servicePaymentLayout.tvServiceName.text = servicesRequestDetail?.serviceDetail?.name
        // The ID label text is joined directly to uniqueId with no separator, so a prefix "ID: "
        // and uniqueId 42 give "ID: 42".
        invoiceBinding.serviceNumberView.text = "${resources.getString(R.string.text_id)}${servicesRequestDetail?.uniqueId}"
        invoiceBinding.serviceTitleView.text = servicesRequestDetail?.serviceDetail?.name

        invoiceBinding.totalPriceView.text =
        currencyFormat.format(servicesRequestDetail?.total)

        invoiceBinding.historyHeadLayout.setBackgroundColor(TextStyles.primaryColor)

        invoiceBinding.servicePaymentLayout.rcvRequestServices.layoutManager = LinearLayoutManager(this)
        // Passes the same currency fallback as currencyFormat, so line items and totals use one
        // currency.
        invoiceBinding.servicePaymentLayout.rcvRequestServices.adapter = InvoiceItemAdapter(
            servicesRequestDetail?.requestDetails,
            false,
            currencyCode = servicesRequestDetail?.currencyCode ?: SaveData.currencyCode
        )

        // Comparing to true makes a null isIncludeTax show the tax-excluded text.
        if (servicesRequestDetail?.isIncludeTax == true) {
            invoiceBinding.paymentDetailLayout.tvTaxInclude.text = getString(R.string.text_tax_included_in_service)
        } else {
            invoiceBinding.paymentDetailLayout.tvTaxInclude.text = getString(R.string.text_tax_excluded_in_service)
        }

        invoiceBinding.paymentDetailLayout.tvServicePrice.text = currencyFormat.format(servicesRequestDetail?.servicePrice)

        invoiceBinding.paymentDetailLayout.tvTaxPrice.text = currencyFormat.format(servicesRequestDetail?.taxPrice)

        invoiceBinding.paymentDetailLayout.tvTotalPrice.text = currencyFormat.format(servicesRequestDetail?.totalServicePrice)

        invoiceBinding.giveReviewButton.setOnClickListener {
            // The listener captures servicesRequestDetail from this binding pass, so the feedback
            // screen gets the same request shown here.
            openFeedback(this, servicesRequestDetail, it)
        }

        invoiceBinding.completedDateView.text = DateFormatter.formatDate(servicesRequestDetail?.endAt)

        invoiceBinding.paymentTypeDetailLayout.tvWalletAmount.text =
        currencyFormat.format(servicesRequestDetail?.walletPayment)

        // Payment types 3 and 5 show the card amount, all others the cash amount
        if (servicesRequestDetail?.paymentType == 3 || servicesRequestDetail?.paymentType == 5) {
            invoiceBinding.paymentTypeDetailLayout.tvPaymentType.text = getString(R.string.text_card_amount)
            invoiceBinding.paymentTypeDetailLayout.tvPaymentAmount.text =
            currencyFormat.format(servicesRequestDetail?.otherPayment)
            invoiceBinding.paymentTypeDetailLayout.ivPaymentType.setImageDrawable(getDrawable(R.drawable.card))
        } else {
            invoiceBinding.paymentTypeDetailLayout.tvPaymentType.text = getString(R.string.text_cash_amount)
            invoiceBinding.paymentTypeDetailLayout.tvPaymentAmount.text =
            currencyFormat.format(servicesRequestDetail?.cashPayment)
            invoiceBinding.paymentTypeDetailLayout.ivPaymentType.setImageDrawable(getDrawable(R.drawable.cash))
        }
    }

    private fun openFeedback(activity: InvoiceActivity, servicesRequestDetail: ServicesRequestDetail?, view: View) {
        val intent = Intent(activity, FeedbackActivity::class.java)
        // FeedbackActivity receives the provider and the request id as extras.
        intent.putExtra("provider", servicesRequestDetail?.providerDetail)
        intent.putExtra("request_id", servicesRequestDetail?.id)
        // Like history, the invoice takes the review's result back (onActivityResult below)
        // instead of having Feedback open the main screen.
        intent.putExtra("is_from_history", true)
        val bundle = ActivityOptions.makeSceneTransitionAnimation(activity)
            .toBundle()
        // Request code 6 must match the check in onActivityResult, or the returned review result
        // is ignored.
        activity.startActivityForResult(intent, 6, bundle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or a cancelled result leaves the button and screen unchanged.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            invoiceBinding.giveReviewButton.visibility = View.GONE
            // The response extra may be missing, in which case showSuccessMessage receives a null
            // message and code.
            val generalResponse = data?.getParcelableExtra<GeneralResponse>("response")
            AppHelper.showSuccessMessage(invoiceBinding.contentLayout, generalResponse?.message, generalResponse?.code)
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so the default finish does not run here and
        // navigation goes through the main screen helper.
        openMainActivityWithRequestCode()
    }
}
