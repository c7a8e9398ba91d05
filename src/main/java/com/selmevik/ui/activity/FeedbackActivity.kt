/*
 * Lets the user rate a provider and leave a comment. On start it reads the provider and a history
 * flag from the intent extras and shows the provider's name and image. The keyboard's done action
 * and the submit button share one path that requires a nonzero rating, then posts a JSON body with
 * Rx on an IO thread and handles the reply on the main thread. On success it either returns the
 * response to the caller or opens the main screen, and pending requests are cleared when the
 * activity is destroyed.
 */
package com.selmevik.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import app.api.ApiClient
import app.api.ImageUrls
import app.binding.ActivityFeedbackBinding
import app.core.ImageLoader
import app.helper.AppHelper
import com.elluminatiinc.eservices.R
import com.selmevik.model.datamodal.Provider
import com.selmevik.model.responsemodel.GeneralResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers

class FeedbackActivity : BaseActivity() {
    /**
     * Created lazily on first use; every request subscription is added here so that onDestroy can
     * drop them together.
     */
    private val disposableManager by lazy { ApiClient.getInstance(this).DisposableManager() }
    private lateinit var binding : ActivityFeedbackBinding
    private var isFromHistory=false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setupToolbar(binding.toolbar.toolbar, R.string.text_feedback)
        setupListeners()
        loadProvider()
    }

    @SuppressLint("SetTextI18n")
    private fun loadProvider() {
        // Chooses what a successful submit does: go back with a result, or open the main screen.
        isFromHistory= intent?.extras?.getBoolean("is_from_history")?:false
        val provider = intent?.extras?.getParcelable<Provider>("provider")
        // A null provider or name part is left empty.
        binding.providerNameView.text =
            provider?.firstName.orEmpty() + " " + provider?.lastName.orEmpty()
        ImageLoader.with(this)
            .load(ImageUrls.url(provider?.imageUrl))
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .into(binding.providerImage)
    }

    private fun setupListeners() {
        binding.commentEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                triggerSubmit()
                // Returning true consumes the done action, so the keyboard takes no default action
                // of its own.
                return@setOnEditorActionListener true
            }
            false
        }
        binding.feedbackSubmitButton.setOnClickListener { triggerSubmit() }
    }

    private fun triggerSubmit() {
        // A rating of 0 means the bar was never touched, so the user is prompted instead of an
        // empty review being sent.
        if (binding.ratingBar.rating > 0) {
            submitFeedback()
        } else {
            AppHelper.showMessage(
                binding.coordinatorLayout,
                resources.getString(R.string.msg_give_rating)
            )
        }
    }

    private fun submitFeedback() {
        AppHelper.hideKeyboard(this)
        val json = JSONObject()
        json.put(
            "request_id",
            this.intent?.getStringExtra("request_id")
        )
        json.put(
            "user_to_provider_rate",
            binding.ratingBar.rating
        )
        json.put(
            "user_to_provider_comment",
            binding.commentEditText.text.toString().trim()
        )
        // The reply is handled on the main thread because the handlers touch views.
        val disposable = ApiClient.getInstance(this).apiService
            .reviewProvider(ApiClient.jsonBody(json))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onFeedbackResponse, this::onFeedbackError)
        disposableManager.add(disposable)
    }

    private fun onFeedbackResponse(response: GeneralResponse) {
        if (response.success == true) {
            if (isFromHistory){
                // The caller receives the server response under "response", together with
                // RESULT_OK.
                setResult(Activity.RESULT_OK,Intent().putExtra("response",response))
                onBackPressed()
            }else openMainActivity()
        } else AppHelper.showErrorMessage(
            binding.coordinatorLayout,
            response.message,
            response.code
        )
        AppHelper.hideProgress()
    }

    private fun onFeedbackError(e: Throwable) {
        AppHelper.hideProgress()
        AppHelper.showThrowableError(binding.coordinatorLayout, e)
    }

    override fun onDestroy() {
        // Cleared before super so that a late reply cannot reach views that are being torn down.
        disposableManager.clear()
        super.onDestroy()
    }


}
