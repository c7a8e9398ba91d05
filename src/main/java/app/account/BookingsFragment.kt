/*
 * Fetches the user's booking requests on every onStart and shows them as a list. The request runs
 * on the io thread, where the requests are sorted into an immediate list and a scheduled list, and
 * the result is bound to a BookingAdapter on the main thread. A tap on a booking opens
 * TrackServiceActivity with that request. The pending request is disposed in onDestroyView, so a
 * result never reaches a binding that has been cleared.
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
import app.binding.FragmentMyBookingBinding
import app.helper.AppHelper
import app.helper.TextStyles
import com.elluminatiinc.eservices.R
import com.selmevik.model.datamodal.BookRequest
import com.selmevik.model.responsemodel.BookedServicesResponse
import com.selmevik.ui.activity.TrackServiceActivity
import org.json.JSONObject
import ui.adapter.BookingAdapter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

internal class BookingsFragment : BaseMainFragment() {

    /**
     * Created lazily from requireActivity on first use and kept for the fragment's life; clear()
     * in onDestroyView empties it, and the next load adds to it again.
     */
    private val disposableManager by lazy { ApiClient.getInstance(requireActivity()).DisposableManager() }
    private var _binding: FragmentMyBookingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any read outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private fun loadBookings() {
        AppHelper.showProgress(mainActivity)
        // Grouping runs on the response before the result reaches onBookingsLoaded; the disposable
        // is cleared in onDestroyView.
        val disposable = ApiClient.getInstance(mainActivity).apiService.getRequestList(ApiClient.jsonBody(JSONObject()))
            .subscribeOn(Schedulers.io()).map { groupBookings(it) }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onBookingsLoaded(it) }) { onBookingsError(it) }
        disposableManager.add(disposable)
    }

    // Splits the requests into immediate and scheduled lists, appending each service name to the request's tag
    private fun groupBookings(bookedServices: BookedServicesResponse): ArrayList<ArrayList<BookRequest?>> {
        // Result shape: an empty outer list when the response has no request list, otherwise
        // exactly two inner lists, index 0 immediate and index 1 scheduled, either of which may be
        // empty.
        val bookRequestList = bookedServices.bookRequestList
        val allRequests = ArrayList<BookRequest?>()
        val scheduledRequests = ArrayList<BookRequest?>()
        val services = ArrayList<ArrayList<BookRequest?>>()
        bookRequestList?.forEach { request: BookRequest? ->
            if (request != null) {
                request.requestDetails?.forEach { description ->
                    request.serviceTag += TextStyles.bulletLine(description?.name ?: "")
                }
            }
            // A null request fails the == true test and goes into the immediate list.
            if (request?.isScheduleRequest == true) scheduledRequests.add(request)
            else allRequests.add(request)
        }
        if (bookRequestList != null) {
            services.add(allRequests)
            services.add(scheduledRequests)
        }
        return services
    }

    private fun onBookingsLoaded(services: ArrayList<ArrayList<BookRequest?>>) {
        // The adapter is bound before the spinner is hidden, so the list is in place when it
        // disappears.
        showBookings(services)
        AppHelper.hideProgress()
    }

    private fun onBookingsError(throwable: Throwable) {
        AppHelper.hideProgress()
        AppHelper.showThrowableError(coordinatorLayout, throwable)
    }

    private fun showBookings(services: ArrayList<ArrayList<BookRequest?>>) {
        // A new adapter replaces the previous one on each load, so a reload shows only the latest
        // response.
        val bookingAdapter = BookingAdapter(services as ArrayList<ArrayList<BookRequest>>)
        bookingAdapter.clickSubject.subscribe { openTrackService(it) }
        binding.bookingList.layoutManager = LinearLayoutManager(context)
        binding.bookingList.adapter = bookingAdapter
        AppHelper.setEmptyView(binding.bookingList, binding.emptyLayout)
    }

    private fun openTrackService(bookRequest: BookRequest?) {
        val intent = Intent(mainActivity, TrackServiceActivity::class.java)
        // putExtra takes the BookRequest only through its Parcelable or Serializable overload, so
        // the model must be one of these.
        intent.putExtra("service_request", bookRequest)
        val compat = ActivityOptions.makeSceneTransitionAnimation(mainActivity)
        startActivity(intent, compat.toBundle())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyBookingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate must run first, because it is where mainActivity gets assigned.
        mainActivity.setTitleFromResource(R.string.text_my_booking)
    }

    override fun onDestroyView() {
        // Cleared with the view, before the binding goes; onStart asks again.
        disposableManager.clear()
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Running the load here, not in onCreate, refreshes the list each time the screen comes
        // back, for example on return from TrackServiceActivity.
        loadBookings()
    }
}
