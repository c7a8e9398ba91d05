/*
 * Shows the pending service request held in SaveData, prices it, and lets the user pay for it and
 * book it. On start the totals are computed from the shared request. If a server token exists, the
 * city's payment gateways are fetched and turned into tabs with matching pager pages; otherwise
 * the user must sign in first, and the gateways load on return. Tapping a tab writes the chosen
 * payment type into the shared request. The book button then books directly, confirms a Stripe
 * payment intent, or opens an authorization page in the web view, and every successful payment
 * path ends in bookService.
 */
package com.selmevik.ui.activity

import app.helper.AppHelper
import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.LinearLayoutManager
import com.elluminatiinc.eservices.R
import com.selmevik.model.datamodal.Card
import com.selmevik.model.datamodal.PaymentGateway
import com.selmevik.model.responsemodel.CardsResponse
import com.selmevik.model.responsemodel.GeneralResponse
import com.selmevik.model.singletone.AdminSetting
import com.selmevik.model.singletone.SaveData
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentAuthConfig
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import app.api.ApiClient
import app.binding.ActivityCheckoutBinding
import app.core.CurrencyFormatter
import org.json.JSONException
import org.json.JSONObject
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import ui.adapter.InvoiceItemAdapter
import ui.adapter.TabPagerAdapter2
import app.account.CardsFragment
import app.account.ContainerFragment
import app.account.MainContentFragment
import app.dialog.TwoButtonDialog
import listener.TagClickListener
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class CheckoutActivity : BaseActivity() {
    /**
     * Lazily created holder for the Rx subscriptions this screen starts, so onDestroy can clear
     * them all in one call.
     */
    private val disposableManager by lazy { ApiClient.getInstance(this).DisposableManager() }
    private lateinit var binding : ActivityCheckoutBinding
    /**
     * Created in initStripe and null until then, which is why every use goes through ?.
     */
    private var stripe : Stripe? = null
    /**
     * Set by the CardsFragment callbacks when the reported card list has no card marked default;
     * onPayClick refuses card payment while it is true. A null list leaves it false.
     */
    private var noDefaultCard = false
    /**
     * Number of saved cards reported by CardsFragment; zero makes onPayClick reject card payment
     * before any other check.
     */
    private var cardCount = 0
    private val roundDecimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).also {
        it.roundingMode = RoundingMode.HALF_EVEN
    }
    /**
     * Built on first use with whatever currency code SaveData holds at that moment; later changes
     * to that code are not picked up.
     */
    private val currencyFormat: NumberFormat by lazy {
        CurrencyFormatter.getInstance().getFormatter(SaveData.currencyCode)
    }

    /**
     * Sends the shared request to the booking endpoint on the io scheduler and handles the reply
     * on the main thread. This is the last step of every payment path: it runs directly for cash,
     * after Stripe confirmation in onActivityResult, and after the web page reports success.
     */
    private fun bookService() {
        AppHelper.showProgress(this)
        ApiClient.getInstance(this)
            .apiService
            .bookRequest(ApiClient.toJsonBody(SaveData.createServiceRequest))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { generalResponse ->
                    if (generalResponse.success == true) {
                        val intent = Intent(this, ThankYouActivity::class.java)
                        // Together these three flags make ThankYouActivity the only activity in a
                        // fresh task, so back cannot return to checkout.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                    } else {
                        // A failed booking keeps the user on this screen with the server's
                        // message; the progress indicator is hidden after either branch.
                        AppHelper.showErrorMessage(binding.coordinatorLayout, generalResponse.message, generalResponse.code)
                    }
                    AppHelper.hideProgress()
                },
                { e: Throwable ->
                    AppHelper.hideProgress()
                    AppHelper.showThrowableError(binding.coordinatorLayout, e)
                })
            .let {
                disposableManager.add(it)
            }
    }

    /**
     * Fetches the gateways for the given city, builds the payment tabs from them, and sets up the
     * wallet row and switch. It is called from onCreate for signed-in users and again from
     * onActivityResult after sign-in.
     */
    private fun loadPaymentGateways(cityId: String?) {

        JSONObject().put("city_id", cityId)
            .let {
                AppHelper.showProgress(this)
                ApiClient.getInstance(this)
                    .apiService
                    .getPaymentGateways(ApiClient.jsonBody(it))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { paymentGatewaysResponse ->
                    if (paymentGatewaysResponse.success == true) {
                        setupPaymentMethods(paymentGatewaysResponse.paymentGatewayList as ArrayList<PaymentGateway?>)
                        // The wallet amount comes from the response, falling back to the user's
                        // saved wallet. It is formatted in the wallet's currency, or else in the
                        // app currency.
                        if (paymentGatewaysResponse.isWalletPayment == true) {
                            val builder = StringBuilder()
                            builder.append(getString(R.string.text_use_wallet_amount))
                                .append(' ')
                                .append(
                                    CurrencyFormatter.getInstance().getFormatter(SaveData.user?.walletCurrencyCode?:SaveData.currencyCode)
                                        .format(paymentGatewaysResponse.wallet?:SaveData.user?.wallet)
                                )
                                .append(' ')
                            binding.tvUsedWallet.text = builder.toString()
                            binding.llWallet.visibility = View.VISIBLE
                        }else{
                            binding.llWallet.visibility = View.GONE
                        }
                        // The switch is set from the server value before the listener below is
                        // attached, so this assignment only posts a change back if an earlier
                        // listener is still in place.
                        binding.switchWallet.isChecked = paymentGatewaysResponse.isUseWallet == true

                        binding.switchWallet.setOnCheckedChangeListener { buttonView, isChecked ->
                            setUseWallet(isChecked)

                        }
                    } else {
                        AppHelper.showErrorMessage(binding.coordinatorLayout, paymentGatewaysResponse.message, paymentGatewaysResponse.code)
                    }
                    AppHelper.hideProgress()
                },
                { e: Throwable ->
                    AppHelper.hideProgress()
                    AppHelper.showThrowableError(binding.coordinatorLayout, e)
                })
            .let {
                disposableManager.add(it)
            }
    }
    /**
     * Builds one tab and one pager page per recognized gateway, in list order; a null or empty
     * list dims and disables the book button instead. Each tab and its fragment are added in the
     * same branch, so tab position i always matches pager item i, and unknown gateway values add
     * neither.
     */
    private fun setupPaymentMethods(paymentGatewayList: ArrayList<PaymentGateway?>?) {
        if (paymentGatewayList != null && paymentGatewayList.size > 0) {
            binding.btnBookRequest.alpha = 1F
            binding.btnBookRequest.isEnabled = true

            val adapter = TabPagerAdapter2(supportFragmentManager)
            val selections: MutableList<Pair<String, Int>> = ArrayList()
            for (gateWay in paymentGatewayList) {

                // Gateway values: 2 = cash, 3 = card (Stripe), 5 = Paystack
                when (gateWay?.value) {
                    2 -> {
                        selections.add(Pair(getString(R.string.text_cash), R.drawable.cash))
                        adapter.addFragment(ContainerFragment(), resources.getString(R.string.text_cash))
                    }
                    3 -> {
                        selections.add(Pair(getString(R.string.text_card), R.drawable.card))

                        // The listener keeps cardCount and noDefaultCard in step with what the
                        // cards fragment loads or edits, since onPayClick reads both.
                        val cardsFragment = CardsFragment(binding.coordinatorLayout).also {f->
                            f.setCardsListener(object : CardsFragment.CardsListener{
                                override fun onCardsLoaded(cardsResponse: CardsResponse) {
                                    cardCount = cardsResponse.cards?.size ?: 0
                                    // A null card list gives false here, but cardCount is then 0,
                                    // which onPayClick rejects first.
                                    noDefaultCard = cardsResponse.cards?.none { it?.isDefault == true } ?: false
                                    binding.switchWallet.isChecked = cardsResponse.isUseWallet == true

                                    // Re-attaching replaces the switch listener set in
                                    // loadPaymentGateways; the isChecked assignment above runs
                                    // while that older listener is still attached.
                                    binding.switchWallet.setOnCheckedChangeListener { buttonView, isChecked ->
                                        setUseWallet(isChecked)

                                    }

                                }

                                override fun onCardsUpdated(cards: ArrayList<Card?>?) {
                                    cardCount = cards?.size ?: 0
                                    noDefaultCard = cards?.none { it?.isDefault == true } ?: false

                                }
                            })
                        }
                        adapter.addFragment(cardsFragment, resources.getString(R.string.text_stripe))
                    }
                    5 -> {
                        selections.add(Pair(getString(R.string.text_paystack), R.drawable.card_2))
                        adapter.addFragment( MainContentFragment(binding.coordinatorLayout), resources.getString(R.string.text_paystack))
                    }
                }
            }

            binding.pagerPayment.adapter = adapter
            binding.tagView.selectMultiple = false
            // Passed to the tag view so it knows whether just one gateway is offered.
            binding.tagView.singleItem = selections.size == 1
            binding.tagView.setOnTagClickListener(object :TagClickListener{
                override fun onTagClick(selected: Boolean, position: Int) {
                    binding.pagerPayment.setCurrentItem(position, true)
                    if (SaveData.createServiceRequest != null) {
                        // Maps the page type back to a payment type: CardsFragment gives 3,
                        // MainContentFragment gives 5, and anything else, such as
                        // ContainerFragment, gives 2. If SaveData has no request, the page still
                        // changes but no type is recorded.
                        if (adapter.getItem(position) is CardsFragment) SaveData.createServiceRequest!!.paymentType = 3 else if (adapter.getItem(
                                position
                            ) is MainContentFragment
                        ) SaveData.createServiceRequest!!.paymentType = 5 else SaveData.createServiceRequest!!.paymentType = 2
                    }
                }

            })
            binding.tagView.defaultSelectPosition = 0
            binding.tagView.setTagsWithImages(selections)

            // Consuming every touch stops swiping, so pages change only through tag clicks, and
            // each page change also sets the payment type.
            binding.pagerPayment.setOnTouchListener { view, motionEvent -> consumeTouch(view,motionEvent) }
        } else {
            binding.btnBookRequest.alpha = 0.5F
            binding.btnBookRequest.isEnabled = false
        }
    }

    /**
     * Returning true marks each event as handled, so the pager never receives it.
     */
    private fun consumeTouch(view: View, motionEvent: MotionEvent): Boolean {
        return true
    }

    /**
     * Shows the request's services. Tapping an item removes it only while more than one remains,
     * so the request never ends up with an empty list.
     */
    private fun setupServiceList() {
        binding.servicePayment.rcvRequestServices.isNestedScrollingEnabled = false
        binding.servicePayment.rcvRequestServices.layoutManager = LinearLayoutManager(this)
        val adapter = InvoiceItemAdapter(SaveData.createServiceRequest?.finalServiceRequestList, true, SaveData.currencyCode)
        binding.servicePayment.rcvRequestServices.adapter = adapter
        adapter.clickSubject.subscribe { position ->
            if ((SaveData.createServiceRequest?.finalServiceRequestList?.size ?: 0) > 1) {
                SaveData.createServiceRequest?.finalServiceRequestList?.removeAt(position)
                adapter.notifyDataSetChanged()
                // Totals and the prices stored on the request depend on the list, so they are
                // recomputed after every removal.
                updateTotals()
            } else AppHelper.showMessage(binding.coordinatorLayout, getString(R.string.text_one_service_should_be_added))
        }
    }

    /**
     * Sets up 3-D Secure 2 with a timeout of 5 and default UI, then creates the client from the
     * publishable key in the admin settings. onCreate calls this last, before any pay click can
     * reach confirmPayment.
     */
    private fun initStripe() {
        val stripe3ds2UiCustomization = PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
            .build()
        PaymentAuthConfig.init(
            PaymentAuthConfig.Builder()
                .set3ds2Config(PaymentAuthConfig.Stripe3ds2Config.Builder()
                    .setTimeout(5)
                    .setUiCustomization(stripe3ds2UiCustomization)
                    .build())
                .build()
        )
        PaymentConfiguration.init(this, AdminSetting.settingDetail?.stripeKey?:"")
        stripe = Stripe(this, PaymentConfiguration.getInstance(this).publishableKey)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.getSettings().javaScriptEnabled = true
        binding.webView.getSettings().displayZoomControls = false
        binding.webView.getSettings().builtInZoomControls = true
        binding.webView.setInitialScale(100)
        binding.webView.getSettings().loadWithOverviewMode = true

        binding.webView.getSettings().useWideViewPort = true
        binding.webView.getSettings().allowFileAccess = true
        binding.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY)
        binding.webView.isScrollbarFadingEnabled = false

        // Every page start shows the progress indicator and every page finish hides it.
        binding.webView.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                AppHelper.showProgress(this@CheckoutActivity)
            }

            override fun onPageFinished(view: WebView, url: String) {
                Log.d("Call back", url)
                // Only a URL containing this marker is treated as the end of the gateway flow;
                // other pages just load.
                if (url.contains("paystack_success")) {
                    binding.webView.evaluateJavascript(
                        "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();"
                    ) { html->
                        val page = html.replace("\\u003", "<")
                        Log.d("Call back", page)
                        // The script result arrives as a JSON-encoded string, so the object is cut
                        // from the first "{" to the last "}" and its escaped quotes are unescaped
                        // before parsing. For example, {\"success\":true} becomes
                        // {"success":true}.
                        val body = page.substring(page.indexOf("{"), page.lastIndexOf("}") + 1)
                        try {
                            val returns = JSONObject(body.replace("\\\"", "\""))

                            val success = returns.optBoolean("success")
                            // The main layout returns whatever the outcome; optBoolean reads a
                            // missing "success" key as false.
                            setPaymentProgress(true)
                            if (success) {
                                bookService()
                                AppHelper.showMessage(binding.coordinatorLayout, getString(R.string.msg_payment_success1))
                            } else {
                                AppHelper.showMessage(binding.coordinatorLayout, getString(R.string.msg_payment_flied))
                            }
                        } catch (e: JSONException) {
                            // Malformed JSON is only logged: no message is shown, and the user
                            // stays on the main layout without a booking.
                            e.printStackTrace()
                        }
                    }


                }
                AppHelper.hideProgress()
            }

            // Loading every navigation in this same view keeps redirects inside it, so
            // onPageFinished still sees the final URL.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url!!)
                return true
            }
        })
    }

    private fun loadAuthorizationUrl(authorizationUrl: String?) {
        // Blanks the previous page before loading the new authorization URL.
        binding.webView.clearView()
        binding.webView.loadUrl(authorizationUrl!!)
    }

    /**
     * Recomputes tax, subtotal and total from the service prices, stores them on the shared
     * request and shows them. Tax is a percentage. For example, prices 60 and 50 give mainTotal
     * 110 at tax 10. Included: tax = 110*10/110 = 10, subtotal 100, total 110. Excluded: tax 11,
     * subtotal 110, total 121.
     */
    private fun updateTotals() {
        var grandTotal = 0.0

        var taxPrice = 0.0
        var subTotal = 0.0
        var servicePrice = 0.0
        // Without a list every amount stays 0.0, and those zeros are still stored on the request
        // below.
        if (SaveData.createServiceRequest?.finalServiceRequestList != null) {
            var mainTotal = 0.0
            for (serviceRequest in SaveData.createServiceRequest?.finalServiceRequestList!!) {
                mainTotal += serviceRequest.price?:0.0
                // servicePrice keeps the raw sum and is rounded only when stored, while mainTotal
                // is rounded right after the loop.
                servicePrice += serviceRequest.price?:0.0
            }
            mainTotal = roundDecimalFormat.format(mainTotal).toDouble()
            val serviceTax = SaveData.createServiceRequest?.tax ?: 0.0
            if (SaveData.createServiceRequest?.isIncludeTax == true) {
                // Extracts the tax share of a price that already contains it:
                // price*rate/(rate+100).
                taxPrice = mainTotal * serviceTax
                taxPrice /= serviceTax + 100
                taxPrice = roundDecimalFormat.format(taxPrice).toDouble()
                subTotal = mainTotal - taxPrice
                subTotal = roundDecimalFormat.format(subTotal).toDouble()
                grandTotal = mainTotal
                binding.paymentDetail.tvTaxInclude.setText(getString(R.string.text_tax_included_in_service))
            } else {
                taxPrice = (serviceTax * mainTotal) / 100
                taxPrice = roundDecimalFormat.format(taxPrice).toDouble()
                subTotal = mainTotal
                subTotal = roundDecimalFormat.format(subTotal).toDouble()
                grandTotal = subTotal + taxPrice
                grandTotal = roundDecimalFormat.format(grandTotal).toDouble()
                binding.paymentDetail.tvTaxInclude.setText(getString(R.string.text_tax_excluded_in_service))
            }
        }
        if (SaveData.createServiceRequest != null) {
            // totalServicePrice is the amount onPayClick later sends as capture_amount.
            SaveData.createServiceRequest!!.totalServicePrice = roundDecimalFormat.format(grandTotal).toDouble()
        }
        if (SaveData.createServiceRequest != null) {
            SaveData.createServiceRequest!!.taxPrice = roundDecimalFormat.format(taxPrice).toDouble()
        }
        if (SaveData.createServiceRequest != null) {
            SaveData.createServiceRequest!!.servicePrice = roundDecimalFormat.format(servicePrice).toDouble()
        }
        // The displayed service price is subTotal, which excludes tax, while the stored
        // servicePrice is the plain sum of the prices.
        binding.paymentDetail.tvServicePrice.text = currencyFormat.format(subTotal)
        binding.paymentDetail.tvTaxPrice.text = currencyFormat.format(taxPrice)
        binding.paymentDetail.tvTotalPrice.text = currencyFormat.format(grandTotal)
        binding.servicePayment.tvServiceName.text = SaveData.createServiceRequest?.serviceName
    }

    /**
     * Opens sign-in with request code 7, which onActivityResult matches in order to switch to the
     * signed-in layout.
     */
    private fun onSignInClick(activity: CheckoutActivity, view: View) {
                val intent = Intent(activity, SignInActivity::class.java)
                intent.putExtra("is_from", true)
                activity.startActivityForResult(intent, 7,
                    ActivityOptions.makeSceneTransitionAnimation(activity).toBundle())
    }

    // Payment types: 3 = card (Stripe), 5 = Paystack, anything else books directly
    private fun onPayClick(activity: CheckoutActivity, view: View) {
        // The checks run in order: card with no saved cards, then card with no default, then a
        // gateway payment. A null request falls through to bookService, since its type is neither
        // 3 nor 5.
        if (SaveData.createServiceRequest?.paymentType == 3 && activity.cardCount == 0) {
            AppHelper.showMessage(activity.binding.coordinatorLayout, activity.resources.getString(R.string.error_add_card_first))
        } else if (SaveData.createServiceRequest?.paymentType == 3 && activity.noDefaultCard) {
            AppHelper.showMessage(activity.binding.coordinatorLayout, activity.resources.getString(R.string.error_add_select_card_first))
        } else if (SaveData.createServiceRequest?.paymentType == 3 || SaveData.createServiceRequest?.paymentType == 5) {
            AppHelper.showProgress(activity)
            // Asks the server to start a payment for the stored total with the chosen gateway
            // type.
            JSONObject().put("country_id", SaveData.createServiceRequest?.countryId)
                .put("capture_amount", SaveData.createServiceRequest?.totalServicePrice)
                .put("payment_gateway_type", SaveData.createServiceRequest?.paymentType)
                .let {
                    ApiClient.getInstance(activity)
                        .apiService
                        .payPayment(ApiClient.jsonBody(it))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { cardSetupResponse ->
                        if (cardSetupResponse.success) {
                            if (SaveData.createServiceRequest?.paymentType == 3){
                                // The intent id is stored on the request before confirmation, so
                                // the booking sent later carries it.
                                SaveData.createServiceRequest?.paymentIntentId = cardSetupResponse.paymentIntentId
                                val confirmParams: ConfirmPaymentIntentParams = ConfirmPaymentIntentParams
                                    .createWithPaymentMethodId(cardSetupResponse.paymentMethod!!,
                                        cardSetupResponse.clientSecret!!)
                                // Confirmation may open an authentication screen; its outcome
                                // comes back through onActivityResult and stripe.onPaymentResult,
                                // which then books or reports the status.
                                activity.stripe?.confirmPayment(activity, confirmParams)

                            }else {
                                SaveData.createServiceRequest?.paymentIntentId = cardSetupResponse.paymentIntentId
                                // Hides the main layout and shows the web view, then loads the
                                // gateway's authorization page; the result is read in
                                // onPageFinished.
                                activity.setPaymentProgress(false)
                                activity.setupWebView()
                                activity.loadAuthorizationUrl(cardSetupResponse.authorizationUrl)
                            }
                        } else {
                            AppHelper.showErrorMessage(activity.binding.coordinatorLayout, cardSetupResponse.message, cardSetupResponse.code)
                        }
                        AppHelper.hideProgress()
                    },
                    { e: Throwable ->
                        AppHelper.hideProgress()
                        AppHelper.showThrowableError(activity.binding.coordinatorLayout, e)
                    })
                .let {
                    disposableManager.add(it)
                }
        } else {
            activity.bookService()
        }
    }
/**
 * true shows the main layout and hides the web view, stopping any page still loading; false does
 * the reverse for the gateway page.
 */
private fun setPaymentProgress(show: Boolean) {
        if(show){
            binding.llMain.visibility = View.VISIBLE
            binding.webView.visibility = View.GONE
            binding.webView.stopLoading()
        }else {
            binding.llMain.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
        }

    }

    /**
     * Posts the wallet switch state. Only an explicit success == false shows an error, and the
     * switch is not turned back on failure.
     */
    private fun setUseWallet(isUseWallet: Boolean) {
        JSONObject().put("is_use_wallet", isUseWallet)
            .let {
                AppHelper.showProgress(this)
                ApiClient.getInstance(this)
                    .apiService
                    .changeWalletStatus(ApiClient.jsonBody(it))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { generalResponse: GeneralResponse? ->
                    if (generalResponse?.success == false) {
                        AppHelper.showErrorMessage(binding.coordinatorLayout, generalResponse.message, generalResponse.code)
                    }
                    AppHelper.hideProgress()
                },
                { e: Throwable ->
                    AppHelper.hideProgress()
                    AppHelper.showThrowableError(binding.coordinatorLayout, e)
                })
            .let {
                disposableManager.add(it)
            }
    }

    /**
     * Called once from onCreate.
     */
    fun setupClickListeners() {
        binding.btnSignIn.setOnClickListener { view ->
            onSignInClick(this@CheckoutActivity, view)

        }

        binding.btnBookRequest.setOnClickListener { view ->
            onPayClick(this@CheckoutActivity, view)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 7 with RESULT_OK means sign-in finished, so the screen shows the signed-in controls
        // and loads the gateways.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            binding.btnSignIn.visibility = View.GONE
            binding.btnBookRequest.visibility = View.VISIBLE
            binding.llViewWallet.visibility = View.VISIBLE
            loadPaymentGateways(SaveData.serviceAddress?.cityId)
        }
        // Every result is also handed to Stripe, whose onPaymentResult acts only on results of its
        // own payment requests.
        stripe?.onPaymentResult(requestCode, data,
            object : ApiResultCallback<PaymentIntentResult> {
                override fun onSuccess(result: PaymentIntentResult) {
                    val paymentIntent = result.intent
                    val status = paymentIntent.status
                    when (status) {
                        // A completed payment and an authorized one awaiting capture both go on to
                        // booking.
                        StripeIntent.Status.Succeeded, StripeIntent.Status.RequiresCapture -> {
                            bookService()
                        }
                        StripeIntent.Status.Canceled -> {
                            // Payment canceled
                            AppHelper.hideProgress()
                            AppHelper.showMessage(binding.coordinatorLayout, getString(R.string.error_payment_cancel))

                        }

                        StripeIntent.Status.Processing -> {
                            // Payment processing
                            AppHelper.hideProgress()
                            AppHelper.showMessage(binding.coordinatorLayout, getString(R.string.error_payment_processing))
                        }
                        StripeIntent.Status.RequiresPaymentMethod -> {
                            // Payment failed or not authenticated
                            AppHelper.hideProgress()
                            AppHelper.showMessage(binding.coordinatorLayout, getString(R.string.error_payment_auth))
                        }else->{

                    }
                    }
                }

                override fun onError(e: Exception) {
                    AppHelper.hideProgress()
                    AppHelper.showThrowableError(binding.coordinatorLayout, e)

                }
            })
    }

    override fun onBackPressed() {
        // Back first closes an open gateway page. A signed-in user then goes to
        // SelectProvidersActivity; otherwise normal back handling runs.
        if (binding.webView.visibility== View.VISIBLE){
            setPaymentProgress(true)
        }else if (!TextUtils.isEmpty(preferenceHelper.serverToken)) {
            val intent = Intent(this, SelectProvidersActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent,
                ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
        }else
        super.onBackPressed()
    }
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbarLayout.toolbar, R.string.text_checkout)

        setupClickListeners()

        // A non-empty server token is treated as signed in.
        if (!TextUtils.isEmpty(preferenceHelper.serverToken)) {
            loadPaymentGateways(SaveData.serviceAddress?.cityId)
            binding.btnSignIn.visibility = View.GONE
            binding.btnBookRequest.visibility = View.VISIBLE
            binding.llViewWallet.visibility = View.VISIBLE
            // An unapproved user sees the dialog but keeps access to payment.
            if (SaveData.user?.isApproved == false) {
                showApprovalPendingDialog()
            }
        } else {
            binding.btnSignIn.visibility = View.VISIBLE
            binding.btnBookRequest.visibility = View.GONE
            binding.llViewWallet.visibility = View.GONE
        }

        // The list and totals are set up for guests and signed-in users alike, and initStripe runs
        // last.
        setupServiceList()
        updateTotals()
        initStripe()

    }

    private fun showApprovalPendingDialog() {
        // Both buttons only dismiss the dialog.
        object : TwoButtonDialog(this, getString(R.string.msg_not_approved_by_admin), getString(R.string.text_ok)) {
            override fun onFirstAction() = dismiss()
            override fun onSecondAction() = dismiss()
        }.show()
    }

    override fun onDestroy() {
        // Subscriptions are cleared before the activity is torn down.
        disposableManager.clear()
        super.onDestroy()
    }
}
