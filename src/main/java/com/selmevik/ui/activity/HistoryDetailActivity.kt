/*
 * Shows the details of one past service request and lets the user leave a review for it. onCreate
 * inflates the binding, sets the toolbar and calls loadDetail, which sends the request_id from the
 * launching intent to getRequestDetail. The reply is handled on the main thread: onDetailResponse
 * either fills the screen through populateDetail or shows the server's error. The review button
 * opens FeedbackActivity with request code 6, and onActivityResult hides the button when that
 * screen returns RESULT_OK. The subscription is held in disposableManager, which onDestroy clears.
 */
package com.selmevik.ui.activity

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiClient
import app.api.DateFormatter
import app.api.ImageUrls
import app.binding.ActivityHistoryDetailBinding
import app.core.CurrencyFormatter
import app.core.ImageLoader
import app.helper.AppHelper
import app.helper.TextStyles
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.elluminatiinc.eservices.R
import com.selmevik.model.responsemodel.GeneralResponse
import com.selmevik.model.responsemodel.ServiceRequestDetailResponse
import com.selmevik.model.datamodal.ServicesRequestDetail
import com.selmevik.model.singletone.SaveData
import org.json.JSONObject
import ui.adapter.InvoiceItemAdapter

class HistoryDetailActivity : BaseActivity() {
    /**
     * Created lazily on its first use in loadDetail, and cleared in onDestroy along with the
     * subscription added there.
     */
    private val disposableManager by lazy { ApiClient.getInstance(this).DisposableManager() }
    /**
     * Assigned in onCreate before anything else reads it; onActivityResult and both network
     * callbacks rely on it being set.
     */
    private lateinit var binding: ActivityHistoryDetailBinding

    private fun setupViews() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 6 matches the request code passed in the review button's listener. The button is hidden
        // only on RESULT_OK, and a missing "response" extra leaves the message and code null.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            binding.giveReviewButton.visibility = View.GONE
            val result = data?.getParcelableExtra<GeneralResponse>("response")
            AppHelper.showSuccessMessage(binding.contentLayout, result?.message, result?.code)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setupToolbar and loadDetail, because both read views from the
        // binding.
        binding = ActivityHistoryDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar.toolbar, R.string.text_history_detail)
        setupViews()
        loadDetail()
    }

    @SuppressLint("SetTextI18n")
    private fun populateDetail(requestDetail: ServicesRequestDetail?) {
        // Uses the request's currency code, or SaveData.currencyCode when the detail or its code
        // is null. It is built on the first format call, for the total price.
        val currencyFormatter by lazy { CurrencyFormatter.getInstance().getFormatter(requestDetail?.currencyCode ?: SaveData.currencyCode) }

        val provider = requestDetail?.providerDetail
        // A name and image are shown only when firstName is non-empty; the placeholder covers both
        // loading and a failed load. Otherwise the name is set from an empty-string resource and
        // the image is left unchanged.
        if (provider != null && !TextUtils.isEmpty(provider.firstName)) {
            ImageLoader.with(this).load(ImageUrls.url(provider.imageUrl)).placeholder(R.drawable.ic_placeholder).error(
                R.drawable.ic_placeholder).into(binding.providerImage)

            binding.providerNameView.text = "${provider.firstName} ${provider.lastName}"
        } else {
            binding.providerNameView.text = getString(R.string.text_empty_string)
        }
        val company = requestDetail?.companyDetail
        // The company header is shown only when the company id is non-empty; otherwise the whole
        // header is hidden.
        if (company != null && !TextUtils.isEmpty(company.id)) {
            binding.companyNameView.text = company.name.toString()
            binding.companyHeaderLayout.visibility = View.VISIBLE
        } else {
            binding.companyHeaderLayout.visibility = View.GONE
        }
        binding.completedDateView.text = DateFormatter.formatDate(requestDetail?.endAt)
        binding.serviceAddressView.text = when {
            // Only the first address is shown: a list of two addresses displays the first one's
            // formattedAddress, and a null or empty list gives empty text.
            requestDetail?.servicesAddresses.isNullOrEmpty() -> ""
            else -> requestDetail?.servicesAddresses?.get(0)?.formattedAddress
        }
        AppHelper.applyTextAppearance(binding.serviceAddressView)
        binding.servicePaymentLayout.tvServiceName.text = requestDetail?.serviceDetail?.name
        binding.serviceTitleView.text = requestDetail?.serviceDetail?.name
        binding.totalPriceView.text = currencyFormatter.format(requestDetail?.total)
        binding.serviceNumberView.text = resources.getString(R.string.text_id) + requestDetail?.uniqueId
        binding.historyHeadLayout.setBackgroundColor(TextStyles.primaryColor)
        // With nested scrolling off, the invoice list scrolls with the surrounding layout instead
        // of on its own.
        binding.servicePaymentLayout.rcvRequestServices.isNestedScrollingEnabled = false
        binding.servicePaymentLayout.rcvRequestServices.layoutManager = LinearLayoutManager(this)
        binding.servicePaymentLayout.rcvRequestServices.adapter = InvoiceItemAdapter(requestDetail?.requestDetails, false,
            requestDetail?.currencyCode)

        // Only an explicit true gives the tax-included text; false or null gives tax-excluded.
        if (requestDetail?.isIncludeTax == true) {
            binding.paymentDetailLayout.tvTaxInclude.text = getString(R.string.text_tax_included_in_service)
        } else {
            binding.paymentDetailLayout.tvTaxInclude.text = getString(R.string.text_tax_excluded_in_service)
        }
        binding.paymentDetailLayout.tvServicePrice.text = currencyFormatter.format(requestDetail?.servicePrice)
        binding.paymentDetailLayout.tvTaxPrice.text = currencyFormatter.format(requestDetail?.taxPrice)
        binding.paymentDetailLayout.tvTotalPrice.text = currencyFormatter.format(requestDetail?.totalServicePrice)

        // The wallet amount is set the same way for every payment type.
        binding.paymentTypeDetailLayout.tvWalletAmount.text = currencyFormatter.format(requestDetail?.walletPayment)

        when {
            // Payment types 3 and 5 show the card label and otherPayment. Any other value,
            // including a null detail, shows the cash label and cashPayment.
            requestDetail?.paymentType == 3 || requestDetail?.paymentType == 5 -> {
                binding.paymentTypeDetailLayout.tvPaymentType.text = getString(R.string.text_card_amount)
                binding.paymentTypeDetailLayout.tvPaymentAmount.text = currencyFormatter.format(requestDetail.otherPayment)
                binding.paymentTypeDetailLayout.ivPaymentType.setImageDrawable(getDrawable(R.drawable.card))

            }
            else -> {
                binding.paymentTypeDetailLayout.tvPaymentType.text = getString(R.string.text_cash_amount)
                binding.paymentTypeDetailLayout.tvPaymentAmount.text = currencyFormatter.format(requestDetail?.cashPayment)
                binding.paymentTypeDetailLayout.ivPaymentType.setImageDrawable(getDrawable(R.drawable.cash))
            }
        }
        // The listener captures this requestDetail and passes its provider and id to
        // FeedbackActivity. Request code 6 routes the result back to onActivityResult.
        binding.giveReviewButton.setOnClickListener {
            val intent = Intent(this, FeedbackActivity::class.java)
            intent.putExtra("provider", requestDetail?.providerDetail)
            intent.putExtra("request_id", requestDetail?.id)
            intent.putExtra("is_from_history", true)
            startActivityForResult(intent, 6, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
        }
        // The review button is only shown for status 10 requests that have no rating yet.
        when {
            // Example: status 10 with rate 4.0 hits this branch and is hidden. Status 10 with rate
            // null is shown by the next branch. Status 10 with rate 0.0 matches neither and is
            // hidden by else. Statuses 103, 105 and 106 are hidden whatever the rate.
            requestDetail?.requestStatus == 103 ||
                    requestDetail?.requestStatus == 105 ||
                    requestDetail?.requestStatus == 106 ||
                    (requestDetail?.requestStatus == 10 &&
                            requestDetail.userToProviderRate != null &&
                            requestDetail.userToProviderRate != 0.0) -> {
                binding.giveReviewButton.visibility = View.GONE
            }
            requestDetail?.requestStatus == 10 &&
                    requestDetail.userToProviderRate == null -> {
                binding.giveReviewButton.visibility = View.VISIBLE
            }
            else -> {
                binding.giveReviewButton.visibility = View.GONE
            }
        }
        binding.completedDateView.text = DateFormatter.formatDate(requestDetail?.endAt)

    }

    private fun loadDetail() {
        // Every outcome must reach hideProgress, in either onDetailResponse or
        // showLoadError.
        AppHelper.showProgress(this)

            // The body carries only request_id from the launching intent. The call runs on the io
            // scheduler, and results are observed on the main thread so the callbacks can update
            // views.
            ApiClient.getInstance(this).apiService.getRequestDetail(ApiClient.jsonBody(
                JSONObject().put("request_id", intent?.getStringExtra("request_id"))
            )).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { response: ServiceRequestDetailResponse? -> onDetailResponse(response) },
                { throwable: Throwable? -> showLoadError(throwable) })
            .let {
                // Kept so that onDestroy can clear it together with the manager.
                disposableManager.add(it)
            }
    }
    private fun onDetailResponse(response: ServiceRequestDetailResponse?) {
        // Only success == true fills the screen. A null response counts as a failure and shows a
        // null message and code.
        if (response?.success == true) {
            populateDetail(response.servicesRequestDetail)
        } else {
            AppHelper.showErrorMessage(binding.contentLayout, response?.message, response?.code)
        }
        // Runs after either branch, so the progress indicator closes on success and on server
        // errors.
        AppHelper.hideProgress()
    }
    private fun showLoadError(throwable: Throwable?) {
        // Network and parsing failures arrive here instead of in onDetailResponse; the progress
        // indicator closes first, then the error is shown.
        AppHelper.hideProgress()
        AppHelper.showThrowableError(binding.contentLayout, throwable)
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, while the activity is still intact.
        disposableManager.clear()
        super.onDestroy()
    }
}
