/*
 * Fetches the service request history and lists it in a RecyclerView, opening a detail screen when
 * the adapter emits an item's id. onViewCreated starts the request, which runs on an IO thread and
 * delivers to handleDetailResponse or handleDetailError on the main thread. The result goes to
 * showRequests, which builds a fresh adapter each time. The subscription sits in disposableManager
 * and the binding exists only between onCreateView and onDestroyView, so the two are torn down
 * together.
 */
package app.account

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiClient
import app.binding.FragmentHistoryBinding
import app.helper.AppHelper
import com.elluminatiinc.eservices.R
import com.selmevik.model.datamodal.ServicesRequestDetail
import com.selmevik.model.responsemodel.ServiceHistoryResponse
import com.selmevik.ui.activity.HistoryDetailActivity
import org.json.JSONObject
import ui.adapter.ServiceRequestAdapter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class HistoryFragment : BaseMainFragment() {

    /**
     * Created lazily on first use in loadServiceDetail, so requireActivity runs only once the
     * fragment is attached.
     */
    private val disposableManager by lazy { ApiClient.getInstance(requireActivity()).DisposableManager() }
    private var _binding: FragmentHistoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; every handler below reads it,
     * which is why pending requests are cleared before _binding is nulled.
     */
    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainActivity.setTitleFromResource(R.string.text_history)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadServiceDetail()
    }

    private fun loadServiceDetail() {
        AppHelper.hideKeyboard(mainActivity)
        // The request body is an empty JSON object, so the call sends no parameters of its own.
        val disposable = ApiClient.getInstance(mainActivity).apiService
            .getServiceHistory(ApiClient.jsonBody(JSONObject()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::handleDetailResponse, this::handleDetailError)
        // The subscription is registered so that onDestroyView can clear it along with the others.
        disposableManager.add(disposable)
    }

    private fun handleDetailResponse(response: ServiceHistoryResponse?) {
        // A null response skips this branch, since null == false is false, and goes straight to
        // showRequests(null); only an explicit false shows the server message and code.
        if (response?.success == false) {
            AppHelper.showErrorMessage(binding.root, response.message, response.code)
        }
        // Runs whether or not the call succeeded, so a failed response still leaves the recycler
        // with an adapter, possibly over a null list.
        showRequests(response?.requestList as ArrayList<ServicesRequestDetail>?)
        AppHelper.hideProgress()
    }

    private fun handleDetailError(e: Throwable) {
        AppHelper.hideProgress()
        AppHelper.showThrowableError(binding.root, e)
    }

    private fun showRequests(requests: ArrayList<ServicesRequestDetail>?) {
        val adapter = ServiceRequestAdapter(requests)
        // Each tapped item's id goes to openRequestDetail; a new adapter and a new click
        // subscription are made on every load.
        adapter.idClickSubject.subscribe { id -> openRequestDetail(id) }
        binding.rcvHistory.layoutManager = LinearLayoutManager(context)
        binding.rcvHistory.adapter = adapter
        AppHelper.setEmptyView(binding.rcvHistory, binding.llEmpty)
    }

    private fun openRequestDetail(id: String) {
        val intent = Intent(mainActivity, HistoryDetailActivity::class.java).apply {
            // The id travels under the "request_id" extra key, so the receiving screen must read
            // it by that exact name.
            putExtra("request_id", id)
        }
        // Scene-transition options animate the switch from mainActivity to the detail screen.
        startActivity(
            intent,
            ActivityOptions.makeSceneTransitionAnimation(mainActivity).toBundle()
        )
    }

    override fun onDestroyView() {
        // Cleared with the view, before the binding goes; onViewCreated asks again.
        disposableManager.clear()
        super.onDestroyView()
        // Nulled so the old view tree can be collected while the fragment instance itself lives
        // on, for example on the back stack.
        _binding = null
    }
}
