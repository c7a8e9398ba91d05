/*
 * Lets the user top up a wallet balance through Stripe card payments or a Paystack web checkout,
 * and turn wallet use on or off. On view creation it fetches the gateways for the saved service
 * address's city, and builds one tab per recognised gateway: a CardsFragment for value 3 and a
 * MainContentFragment for value 5. The selected tab sets paymentGatewayType. The Add button first
 * opens an amount field, and a second press requests a payment intent. For type 3 the Stripe SDK
 * confirms it, onActivityResult receives the outcome, and on success the intent id is posted to
 * addWalletAmount. For type 5 an authorization URL is loaded into a WebView, and the page reached
 * at a paystack_success URL is read for a JSON result. Every request is added to
 * disposableManager, and binding is usable only between onCreateView and onDestroyView.
 */
package app.account

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton

import androidx.viewpager.widget.ViewPager

import app.api.ApiClient
import app.binding.FragmentPaymentBinding
import app.core.CurrencyFormatter
import app.helper.AppHelper
import ui.adapter.TabPagerAdapter2

import com.elluminatiinc.eservices.R
import com.selmevik.model.datamodal.Card
import com.selmevik.model.datamodal.PaymentGateway
import com.selmevik.model.responsemodel.CardsResponse
import com.selmevik.model.responsemodel.GeneralResponse
import com.selmevik.model.responsemodel.PaymentGatewaysResponse
import com.selmevik.model.responsemodel.WalletResponse
import com.selmevik.model.singletone.AdminSetting
import com.selmevik.model.singletone.SaveData
import com.selmevik.ui.activity.WalletHistoryActivity
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentAuthConfig
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent

import org.json.JSONException
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class PaymentFragment : BaseMainFragment() {

    /**
     * Lazy, so the manager is built on first use; requireActivity() throws if the fragment is not
     * attached at that moment.
     */
    private val disposableManager by lazy { ApiClient.getInstance(requireActivity()).DisposableManager() }
    /**
     * Set in onCreateView and nulled in onDestroyView; the binding!! accesses below assume the
     * view still exists.
     */
    private var binding: FragmentPaymentBinding? = null
    /**
     * Set only when the gateway list contains value 3; confirmPaymentIntent reads its
     * selectedCard, and when this is null org.json drops the last_four key instead of storing
     * null.
     */
    private var cardPayment: CardsFragment? = null
    private var paystackPayment: MainContentFragment? = null

    // 3: Stripe card payments, 5: Paystack
    private var paymentGatewayType: Int? = 0
    /**
     * Assigned only in onCardsLoaded, preferring the saved user's wallet currency; onWalletAdded
     * formats the new balance with it.
     */
    private var currencyCode: String? = null
    /**
     * Kept in step with the Stripe tab's card list; submitAmount refuses a non-Paystack top-up
     * while it is 0.
     */
    private var cardCount: Int = 0

    private var stripe: Stripe? = null

    /**
     * Stripe is set up here rather than in onViewCreated, so the instance already exists when
     * onActivityResult delivers a confirmation result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainActivity.setTitleFromResource(R.string.text_payment)
        initStripe()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPaymentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        // Disposes the requests registered with this fragment's manager so their callbacks stop after
        // the fragment is destroyed.
        disposableManager.clear()
        super.onDestroy()
    }

    /**
     * Wires the amount field's back key and both buttons, and starts the gateway fetch that builds
     * the payment tabs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.amountEditText.setOnKeyListener { v, keyCode, event ->
            onBackKeyPressed(v, keyCode, event)
        }
        // With no saved service address cityId is null, and JSONObject.put with a null value
        // leaves city_id out of the request.
        val cityId = SaveData.serviceAddress?.cityId
        loadPaymentGateways(cityId)
        binding!!.addAmountButton.setOnClickListener { submitAmount() }
        binding!!.btnViewWalletHistory.setOnClickListener { v -> onWalletHistoryClicked(v) }
    }

    /**
     * While the amount field is open, back collapses it to the balance view and clears the typed
     * amount; otherwise it goes to the activity. Both cases return true, so the back key is
     * consumed; other keys return false and pass through.
     */
    private fun onBackKeyPressed(v: View?, keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The three view changes undo what submitAmount's else branch does; the same reset
            // appears after a Paystack result and in onWalletAdded.
            if (binding!!.amountEditText.visibility == View.VISIBLE) {
                binding!!.amountEditText.visibility = View.INVISIBLE
                binding!!.walletAmountText.visibility = View.VISIBLE
                binding!!.addAmountButton.text =
                    mainActivity.resources.getString(R.string.text_add)
                binding!!.amountEditText.text?.clear()

            } else {
                mainActivity.onBackPressed()
            }
            return true
        }
        return false
    }

    /**
     * The scene-transition bundle makes the system animate the switch to the history screen.
     */
    private fun onWalletHistoryClicked(v: View?) {
        val intent = Intent(mainActivity, WalletHistoryActivity::class.java)
        val bundle = ActivityOptions.makeSceneTransitionAnimation(mainActivity).toBundle()
        startActivity(intent, bundle)
    }

    /**
     * JavaScript has to be on because onPageFinished reads the result page through
     * evaluateJavascript. It runs before each Paystack load and installs a new WebViewClient each
     * time.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding!!.paymentWebView!!.settings.javaScriptEnabled = true
        binding!!.paymentWebView!!.settings.displayZoomControls = false
        binding!!.paymentWebView!!.settings.builtInZoomControls = true
        binding!!.paymentWebView!!.setInitialScale(100)
        binding!!.paymentWebView!!.settings.loadWithOverviewMode = true
        binding!!.paymentWebView!!.settings.useWideViewPort = true
        binding!!.paymentWebView!!.settings.allowFileAccess = false
        binding!!.paymentWebView!!.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        binding!!.paymentWebView!!.isScrollbarFadingEnabled = false
        binding!!.paymentWebView!!.webViewClient = object : WebViewClient() {
            // Shows progress for each page the checkout navigates to; onPageFinished hides it.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                AppHelper.showProgress(mainActivity)
            }

            override fun onPageFinished(view: WebView, url: String) {

                Log.d("Call back", url)

                // Success is detected only from the URL text; whether the payment actually
                // succeeded is read from the page's JSON below.
                if (url.contains("paystack_success")) {

                    // The callback receives the script's return value as a JSON-encoded string,
                    // with escaped quotes and unicode-escaped angle brackets. The replace calls
                    // undo those escapes before the JSON object is cut out and parsed.
                    binding!!.paymentWebView.evaluateJavascript(
                        "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();"
                    ) { html ->

                        val response =
                            html.replace("\\u003", "<")

                        // The page body carries the JSON result of the payment
                        val jsonResponse = response.substring(
                            response.indexOf("{"),
                            response.lastIndexOf("}") + 1
                        )

                        try {
                            val jsonObject = JSONObject(jsonResponse.replace("\\\"", "\""))

                            // optBoolean yields false when the key is missing, so a body without
                            // "success" is reported as a failed payment.
                            val success = jsonObject.optBoolean("success")

                            // Switches back from the WebView to the payment tabs and stops any
                            // loading, whatever the outcome.
                            showPaymentOptions(true)

                            if (success) {
                                // Reloading the gateways refreshes the wallet balance and rebuilds
                                // the tabs from the server's data.
                                loadPaymentGateways(SaveData.serviceAddress?.cityId)
                                AppHelper.showMessage(
                                    coordinatorLayout,
                                    getString(R.string.msg_payment_success)
                                )
                            } else {
                                AppHelper.showMessage(
                                    coordinatorLayout,
                                    getString(R.string.msg_payment_flied)
                                )
                            }

                            binding!!.amountEditText.visibility = View.INVISIBLE
                            binding!!.amountEditText.text?.clear()
                            binding!!.walletAmountText.visibility = View.VISIBLE
                            binding!!.addAmountButton.text =
                                mainActivity.resources.getString(R.string.text_add)

                        } catch (e: JSONException) {
                            // When the body cannot be parsed, this branch still shows the success
                            // message and reloads the gateways, so the balance displayed is the
                            // one the server returns.
                            e.printStackTrace()

                            showPaymentOptions(true)

                            loadPaymentGateways(SaveData.serviceAddress?.cityId)

                            AppHelper.showMessage(
                                coordinatorLayout,
                                getString(R.string.msg_payment_success)
                            )

                            binding!!.amountEditText.visibility = View.INVISIBLE
                            binding!!.amountEditText.text?.clear()
                            binding!!.walletAmountText.visibility = View.VISIBLE
                            binding!!.addAmountButton.text =
                                mainActivity.resources.getString(R.string.text_add)
                        }
                    }
                }
                // Runs at every page finish, before the asynchronous JavaScript callback above has
                // run.
                AppHelper.hideProgress()

            }

            // Loads every navigation inside this same WebView, so the whole checkout stays in the
            // fragment and each page passes through onPageFinished.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url!!)
                return true
            }
        }
    }

    /**
     * clearView blanks any earlier checkout page before the new authorization URL loads.
     */
    private fun loadAuthorizationUrl(authorizationUrl: String) {
        binding!!.paymentWebView!!.clearView()
        binding!!.paymentWebView!!.loadUrl(authorizationUrl)
    }

    /**
     * Sets the global 3DS2 authentication options (timeout and default UI), then the publishable
     * key, and finally builds the Stripe client. PaymentConfiguration.init must run before
     * getInstance, or getInstance throws.
     */
    private fun initStripe() {
        val paymentAuthCustomization = PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
            .build()

        PaymentAuthConfig.init(
            PaymentAuthConfig.Builder()
                .set3ds2Config(
                    PaymentAuthConfig.Stripe3ds2Config
                        .Builder()
                        .setTimeout(5)
                        .setUiCustomization(paymentAuthCustomization)
                        .build()
                )
                .build()
        )

        // The publishable key comes from the admin settings and falls back to an empty string when
        // they are not loaded.
        PaymentConfiguration.init(
            requireActivity(), AdminSetting.settingDetail?.stripeKey.orEmpty()
        )
        stripe = Stripe(
            requireActivity(),
            PaymentConfiguration.getInstance(requireActivity()).publishableKey,
        )
    }

    /**
     * Also used to refresh the balance after a Paystack payment. The result is delivered on the
     * main thread to onPaymentGatewaysLoaded or onPaymentGatewaysError, and both hide the progress
     * shown here.
     */
    private fun loadPaymentGateways(cityId: String?) {
        AppHelper.showProgress(mainActivity)
        val api = ApiClient.getInstance(requireActivity()).apiService
        val paramObject = JSONObject()
            .put("city_id", cityId)
        val disposable = api.getPaymentGateways(
            ApiClient.jsonBody(paramObject)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { this.onPaymentGatewaysLoaded(it) }
            ) { error: Throwable -> onPaymentGatewaysError(error) }
        disposableManager
            .add(disposable)
    }

    /**
     * On success it shows the wallet balance in the server's currency, restores the wallet switch
     * and rebuilds the payment tabs; on failure it shows the server's message and code.
     */
    private fun onPaymentGatewaysLoaded(response: PaymentGatewaysResponse) {
        if (response.success == true) {
            binding!!.walletAmountText.text = CurrencyFormatter.getInstance().getFormatter(
                response.walletCurrencyCode
            )
                .format(
                    response.wallet
                )
            // The checked state is set before this load's listener is attached.
            binding!!.switchWallet.isChecked = response.isUseWallet == true
            binding!!.switchWallet.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                onUseWalletChecked(buttonView, isChecked)
            })
            // Casts the response list to the ArrayList that setupPaymentPages expects.
            setupPaymentPages(response.paymentGatewayList as ArrayList<PaymentGateway?>)
        } else {
            AppHelper.showErrorMessage(coordinatorLayout, response.message, response.code)
        }
        AppHelper.hideProgress()
    }

    /**
     * Called from the switch listener set after a gateway load; onUseWalletToggle does the same
     * for the listener set after a card load, and whichever was attached last is the one in
     * effect.
     */
    private fun onUseWalletChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        setUseWallet(isChecked)
    }

    private fun onPaymentGatewaysError(throwable: Throwable) {
        AppHelper.hideProgress()
        AppHelper.showThrowableError(coordinatorLayout, throwable)
    }

    /**
     * Builds a new adapter and new child fragments on every gateway load. Gateway values other
     * than 3 and 5 get no tab, and tabs follow the list order.
     */
    private fun setupPaymentPages(paymentGateways: ArrayList<PaymentGateway?>) {
        val adapter = TabPagerAdapter2(childFragmentManager)
        for (gateway in paymentGateways) {
            when (gateway?.value) {
                3 -> {
                    cardPayment = CardsFragment(coordinatorLayout)
                    cardPayment!!.setCardsListener(object : CardsFragment.CardsListener {
                        override fun onCardsLoaded(cardResponse: CardsResponse) {
                            // A null card list counts as 0 cards.
                            cardCount = cardResponse.cards?.size ?: 0
                            currencyCode =
                                SaveData.user?.walletCurrencyCode ?: cardResponse.walletCurrencyCode

                            // Overwrites the balance shown from the gateway response with the card
                            // response's wallet, in currencyCode.
                            binding!!.walletAmountText.text =
                                CurrencyFormatter.getInstance().getFormatter(
                                    currencyCode
                                ).format(
                                    cardResponse.wallet
                                )

                            binding!!.switchWallet.isChecked = cardResponse.isUseWallet == true

                            binding!!.switchWallet.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                                onUseWalletToggle(buttonView, isChecked)
                            })

                        }

                        // Keeps the count current when the card tab reports a changed list, so
                        // submitAmount's card check stays accurate.
                        override fun onCardsUpdated(cards: ArrayList<Card?>?) {
                            cardCount = cards?.size ?: 0
                        }
                    })

                    adapter.addFragment(
                        cardPayment!!,
                        mainActivity.resources.getString(R.string.text_stripe)
                    )
                }
                5 -> {
                    // coordinatorLayout must be non-null here, or the !! throws.
                    paystackPayment = MainContentFragment(coordinatorLayout!!)
                    adapter.addFragment(
                        paystackPayment!!,
                        mainActivity.resources.getString(R.string.text_paystack)
                    )
                }
            }
        }
        binding!!.pagerPayment!!.adapter = adapter
        binding!!.tabPayment.setupWithViewPager(binding!!.pagerPayment)
        // onPageSelected is not called for the page shown first, so the type is taken from tab 0.
        // For example, gateways [5, 3] give a Paystack first tab and type 5.
        paymentGatewayType =
            if (adapter.getItem(0) is CardsFragment) 3
            else 5

        // Tracks the visible tab; a page that is neither fragment type leaves the previous value
        // in place.
        binding!!.pagerPayment!!.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (adapter.getItem(position) is CardsFragment) {
                    paymentGatewayType = 3
                } else if (adapter.getItem(position) is MainContentFragment) {
                    paymentGatewayType = 5
                }
            }
        })
    }

    private fun onUseWalletToggle(buttonView: CompoundButton?, isChecked: Boolean) {
        setUseWallet(isChecked)
    }

    /**
     * The same button has two steps. When the field is hidden, it reveals it and relabels the
     * button Submit. When the field is visible, it validates the amount and requests a payment
     * intent for the current gateway type.
     */
    private fun submitAmount() {
        if (binding!!.amountEditText.visibility == View.VISIBLE) {
            if (binding!!.amountEditText.text?.isEmpty() == true) {
                binding!!.amountEditText
                    .error = mainActivity.resources.getString(R.string.error_valid_ammount)
                return
            }

            // Stripe top-ups need a saved card and Paystack ones do not. With cardCount 0 and type
            // 3 an error is shown, while type 5 goes ahead.
            if (cardCount == 0 && paymentGatewayType != 5) {
                AppHelper.hideKeyboard(mainActivity)
                AppHelper.showErrorMessage(
                    coordinatorLayout,
                    mainActivity.resources.getString(R.string.error_add_card_first)
                )
                return
            }

            AppHelper.showProgress(mainActivity)

            // The amount is sent as the trimmed text, not as a parsed number.
            val param = JSONObject()
                .put("amount", binding!!.amountEditText.text.toString().trim())
                .put("payment_gateway_type", paymentGatewayType)

            val api = ApiClient.getInstance(mainActivity).apiService
            // The same endpoint serves both gateways; the reply carries a payment method and
            // client secret for Stripe, or an authorization URL for Paystack.
            val responseCall = api.getStripePaymentIntentWallet(
                ApiClient.jsonBody(param)
            )
            val disposable = responseCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { this.onPaymentIntentResponse(it) }
                ) { throwable: Throwable -> this.onPaymentIntentError(throwable) }
            disposableManager.add(disposable)
        } else {
            // show add amount
            binding!!.amountEditText.visibility = View.VISIBLE
            binding!!.amountEditText.requestFocus()
            binding!!.walletAmountText.visibility = View.INVISIBLE
            binding!!.addAmountButton.text = mainActivity.resources.getString(R.string.text_submit)
        }
    }

    /**
     * On success the progress shown by submitAmount is left visible; the Stripe result handlers or
     * the WebView's page-finish handler hide it later.
     */
    private fun onPaymentIntentResponse(response: CardsResponse) {
        if (response.success) {
            if (paymentGatewayType == 3) {
                // The payment is confirmed with the server-supplied payment method id and client
                // secret. Both are required, so a null from the server throws here.
                val params = ConfirmPaymentIntentParams.createWithPaymentMethodId(
                    response.paymentMethod!!, response.clientSecret!!
                )

                if (stripe != null) {
                    // confirmPayment may start an authentication screen, and its outcome comes
                    // back through onActivityResult.
                    stripe!!.confirmPayment(requireActivity(), params)
                }
            } else {
                // Hides the tabs and shows the WebView, which setupWebView then configures before
                // the checkout page loads.
                showPaymentOptions(false)
                setupWebView()
                loadAuthorizationUrl(response.authorizationUrl!!)
            }

        } else {
            AppHelper.hideProgress()
            AppHelper.hideKeyboard(mainActivity)
            AppHelper.showErrorMessage(coordinatorLayout, response.message, response.code)
        }
    }

    private fun onPaymentIntentError(throwable: Throwable) {
        AppHelper.hideProgress()
        AppHelper.hideKeyboard(mainActivity)
        AppHelper.showThrowableError(coordinatorLayout, throwable)
    }


    /**
     * Posts the switch's new state. The switch is not reverted when the server rejects the change;
     * only a message is shown.
     */
    private fun setUseWallet(isUse: Boolean) {
        val paramObject = JSONObject().put("is_use_wallet", isUse)

        AppHelper.showProgress(mainActivity)
        val api = ApiClient.getInstance(mainActivity).apiService

        val disposable = api.changeWalletStatus(
            ApiClient.jsonBody(paramObject)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { this.onUseWalletResponse(it) }
            ) { throwable: Throwable -> onUseWalletError(throwable) }
        disposableManager
            .add(disposable)

    }

    private fun onUseWalletResponse(response: GeneralResponse?) {
        // A null response is treated like success: no message is shown and progress is hidden.
        if (response?.success == false) {
            AppHelper.showErrorMessage(coordinatorLayout, response.message, response.code)
        }

        AppHelper.hideProgress()
    }

    private fun onUseWalletError(throwable: Throwable) {
        AppHelper.hideProgress()
        AppHelper.showThrowableError(coordinatorLayout, throwable)
    }

    /**
     * Called only after Stripe reports the intent as Succeeded; it asks the server to credit the
     * wallet and sends the selected card's last four digits.
     */
    private fun confirmPaymentIntent(paymentIntentId: String?) {

        val paramObject = JSONObject()
            .put("payment_intent_id", paymentIntentId)
            .put("last_four", cardPayment?.selectedCard?.lastFour)
            .put("payment_gateway_type", paymentGatewayType)

        val api = ApiClient.getInstance(mainActivity).apiService
        val disposable = api.addWalletAmount(
            ApiClient.jsonBody(paramObject)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { this.onWalletAdded(it) }
            ) { throwable: Throwable -> this.onWalletAddError(throwable) }
        disposableManager
            .add(disposable)
    }

    /**
     * On success it resets the amount entry state and shows the new balance in currencyCode.
     */
    private fun onWalletAdded(response: WalletResponse?) {
        if (response?.success == true) {

            binding!!.amountEditText.visibility = View.INVISIBLE
            binding!!.amountEditText.text?.clear()
            binding!!.walletAmountText.visibility = View.VISIBLE
            binding!!.addAmountButton.text =
                mainActivity.resources.getString(R.string.text_add)

            binding!!.walletAmountText.text = CurrencyFormatter.getInstance().getFormatter(
                currencyCode
            )
                .format(
                    response.wallet
                )

            AppHelper.hideKeyboard(mainActivity)
            AppHelper.showSuccessMessage(coordinatorLayout, response.message, response.code)
        } else {
            AppHelper.hideKeyboard(mainActivity)
            AppHelper.showErrorMessage(coordinatorLayout, response!!.message, response.code)
        }
        AppHelper.hideProgress()
    }

    private fun onWalletAddError(throwable: Throwable) {
        AppHelper.hideProgress()
        AppHelper.hideKeyboard(mainActivity)
        AppHelper.showThrowableError(coordinatorLayout, throwable)
    }

    /**
     * true returns to the payment tabs and stops the WebView loading; false shows the WebView in
     * their place.
     */
    private fun showPaymentOptions(show: Boolean) {
        if (show) {
            binding!!.llMain.visibility = View.VISIBLE
            binding!!.paymentWebView.visibility = View.GONE
            binding!!.paymentWebView.stopLoading()
        } else {
            binding!!.llMain.visibility = View.GONE
            binding!!.paymentWebView.visibility = View.VISIBLE
        }
    }

    /**
     * onPaymentResult handles only the request codes that Stripe's own flow produces, so other
     * activity results pass through without invoking the callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handle the result of stripe.confirmPayment
        stripe?.onPaymentResult(
            requestCode,
            data,
            object : ApiResultCallback<PaymentIntentResult> {
                override fun onSuccess(result: PaymentIntentResult) {
                    val paymentIntent = result.intent
                    val status = paymentIntent.status
                    // Only Succeeded goes on to credit the wallet, with progress left visible
                    // until onWalletAdded or onWalletAddError. Statuses not listed do nothing and
                    // leave the progress indicator as it is.
                    when (status) {
                        StripeIntent.Status.Succeeded -> {
                            confirmPaymentIntent(paymentIntent.id)
                        }

                        StripeIntent.Status.RequiresPaymentMethod -> {
                            AppHelper.hideProgress()
                            AppHelper.showMessage(
                                coordinatorLayout,
                                getString(R.string.error_payment_auth)
                            )
                        }

                        StripeIntent.Status.Processing -> {
                            AppHelper.hideProgress()
                            AppHelper.showMessage(
                                coordinatorLayout,
                                getString(R.string.error_payment_processing)
                            )
                        }

                        StripeIntent.Status.Canceled -> {
                            AppHelper.hideProgress()
                            AppHelper.showMessage(
                                coordinatorLayout,
                                getString(R.string.error_payment_cancel)
                            )

                        }

                        else -> {
                        }

                    }
                }

                override fun onError(e: Exception) {
                    AppHelper.hideProgress()
                    AppHelper.showThrowableError(coordinatorLayout, e)
                }
            })
    }
}
