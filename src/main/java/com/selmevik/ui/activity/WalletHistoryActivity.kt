/*
 * Fetches the wallet history with an empty JSON body and lists it newest first. loadWalletHistory
 * shows progress, subscribes on the IO scheduler and delivers results on the main thread. On
 * success the handler sorts the entries by createdAt in descending order, binds a new adapter and
 * sets the empty view; a response without success, or a thrown error, shows a message instead.
 * Both handlers end by hiding the progress.
 */
package com.selmevik.ui.activity

import ui.adapter.WalletHistoryAdapter
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiClient
import com.elluminatiinc.eservices.R
import com.selmevik.model.datamodal.WalletHistory
import com.selmevik.model.responsemodel.WalletHistoryResponse
import app.binding.WalletHistoryActivityBinding
import app.helper.AppHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers

class WalletHistoryActivity : BaseActivity() {

    private lateinit var binding: WalletHistoryActivityBinding
    private var walletHistoryList: List<WalletHistory>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WalletHistoryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar.toolbar, R.string.text_wallet_history)
        setupViews()
        loadWalletHistory()
    }

    protected fun setupViews() {

    }

    private fun loadWalletHistory() {
        AppHelper.showProgress(this@WalletHistoryActivity)
        val disposable = ApiClient.getInstance(this@WalletHistoryActivity).apiService
            .getWalletHistory(
                ApiClient.jsonBody(JSONObject())
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { this.handleWalletHistoryResponse(it) },
                { this.handleWalletHistoryError(it) }
            )
        // The subscription goes to a DisposableManager taken from the client, and nothing in this
        // activity clears it.
        ApiClient.getInstance(this@WalletHistoryActivity).DisposableManager().add(disposable)
    }

    // Handle successful response
    private fun handleWalletHistoryResponse(response: WalletHistoryResponse?) {
        if (response?.success == true) {
            binding.walletHistoryList.layoutManager = LinearLayoutManager(this@WalletHistoryActivity)
            // This assignment is overwritten at once by the sorted copy. The arguments are swapped
            // inside compareValues, so createdAt sorts in descending order. A null createdAt
            // compares lowest and ends up last, so values 1, 3, null come out as 3, 1, null.
            walletHistoryList = response.walletHistoryList
            // newest entries first
            walletHistoryList = response.walletHistoryList?.sortedWith { new, old ->
                return@sortedWith compareValues(
                    old?.createdAt,
                    new?.createdAt
                )
            }
            val walletHistoryAdapter = WalletHistoryAdapter(walletHistoryList)
            binding.walletHistoryList.adapter = walletHistoryAdapter
            AppHelper.setEmptyView(binding.walletHistoryList, binding.emptyLayout)
        } else {
            // A null response also reaches this branch, and the !! then throws before hideProgress
            // runs.
            AppHelper.showErrorMessage(binding.container, response!!.message, response.code)
        }
        AppHelper.hideProgress()
    }

    // Handle error response
    private fun handleWalletHistoryError(throwable: Throwable) {
        // Hides the progress first so the indicator is gone when the error appears.
        AppHelper.hideProgress()
        AppHelper.showThrowableError(binding.container, throwable)
    }
}
