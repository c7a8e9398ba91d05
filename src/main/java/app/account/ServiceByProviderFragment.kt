/*
 * Fetches the providers that offer the service and sub-services held in
 * SaveData.createServiceRequest, works out each provider's price totals, and lists them with
 * filter and sort bottom sheets. Tapping a provider writes the booking back into
 * SaveData.createServiceRequest and opens CheckoutActivity. Control runs onViewCreated →
 * loadProviders → computeProviderPrices on an IO thread → handleProvidersResponse on the main
 * thread → setupRecyclerView. allProviders holds the full result, filteredProviders holds what the
 * filter kept, and sorting only reorders what the adapter shows. priceFilter keeps the last
 * applied filter, so the dialog reopens with the same choices.
 */
package app.account

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiClient
import app.binding.DialogSortProviderBinding
import app.binding.FilterDialogBinding
import app.binding.FragmentNormalProviderListBinding
import app.helper.AppHelper
import com.elluminatiinc.eservices.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selmevik.component.view.CustomTagView
import com.selmevik.model.datamodal.Provider
import com.selmevik.model.datamodal.ServiceRequest
import com.selmevik.model.datamodal.SubService
import com.selmevik.model.responsemodel.ProvidersResponse
import com.selmevik.model.singletone.SaveData
import com.selmevik.ui.activity.CheckoutActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import ui.adapter.ProviderAdapter
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject

class ServiceByProviderFragment : BaseSelectProvidersFragment() {
    /**
     * Created on first use, which is in loadProviders after attachment, because requireActivity
     * throws while the fragment is detached. It holds the request subscription until onDestroyView
     * clears it.
     */
    private val disposableManager by lazy { ApiClient.getInstance(requireActivity()).DisposableManager() }
    private var binding: FragmentNormalProviderListBinding? = null
    private var adapter: ProviderAdapter? = null
    /**
     * Full list from the last response, or null before one arrives. Filter and reset always start
     * from it.
     */
    private var allProviders: ArrayList<Provider>? = null
    /**
     * The list that the sort actions reorder. The filter replaces it, but sorting never writes it
     * back.
     */
    private var filteredProviders: ArrayList<Provider>? = null
    /**
     * first is the rating chosen in the dialog and second is the price tag position. Pair(0f, -1)
     * means no filter.
     */
    private var priceFilter: Pair<Float, Int> = Pair(0f, -1)

    private fun getBinding(): FragmentNormalProviderListBinding {
        // Valid only between onCreateView and onDestroyView; outside that window the !! throws.
        return binding!!
    }

    private fun onSortClick(view: View?) {
        showSortDialog()
    }

    private fun onFilterClick(view: View?) {
        showFilterDialog()
    }

    private fun showFilterDialog() {
        val dialog = BottomSheetDialog(this.selectProvidersActivity , R.style.CustomBottomSheetDialog)
        val dialogBinding = FilterDialogBinding.inflate(LayoutInflater.from(this.context))
        dialog.setContentView(dialogBinding.root)

        // Restores the last applied choices so the dialog reflects the current list.
        dialogBinding.ratingBar.rating = priceFilter.first
        val tagView = dialogBinding.tagView
        tagView.defaultSelectPosition = priceFilter.second
        tagView.defaultSelect = true
        tagView.selectMultiple = false
        // The listener stores each tapped position in tagView.defaultSelectPosition, which
        // applyFilter reads back.
        tagView.setOnTagClickListener(TagSelectListener(view = tagView))
        tagView.setTags(listOf(this.getString(R.string.text_fixed_price), this.getString(R.string.text_hourly_price)))
        dialogBinding.cancelButton.setOnClickListener { dismissDialog(dialog, it) }


        dialogBinding.applyButton.setOnClickListener {
            applyFilter(
                dialog,
                dialogBinding,
                tagView,
                it
            )
        }


        dialogBinding.resetButton.setOnClickListener {
            resetFilter(
                dialogBinding,
                dialog,
                it
            )
        }



        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.show()
    }

    private fun dismissDialog(dialog: BottomSheetDialog, view: View){
        dialog.dismiss()
    }

    private fun applyFilter(dialog: BottomSheetDialog,dialogBinding: FilterDialogBinding,tagView: CustomTagView,view: View){
        // With no response yet there is nothing to filter, so the dialog closes and priceFilter
        // keeps its old value.
        if (allProviders == null) {
            dialog.dismiss()
            return
        }
        // Stored before the loop because the price check below reads priceFilter.second.
        priceFilter = Pair(dialogBinding.ratingBar.rating, tagView.defaultSelectPosition)
        val out = ArrayList<Provider>()
        for (p in allProviders!!) {
            // Keeps only the sub-service prices that match the price tag, then drops price items
            // left with none. subs is null when the provider has no price list.
            val subs = p.providerServicePriceList
                ?.map { priceItem ->
                    priceItem.providerSubServicePrices
                        ?.filter { sub ->
                            val fixedPrice = sub.fixedPrice ?: 0.0
                            // A sub-service has an hourly price only when priceType is 1. For
                            // example, with tag 1, a type-1 sub with fixedPriceHour 2.0 passes,
                            // while a type-0 sub gets hourPrice 0.0 and fails.
                            val hourPrice = if (sub.priceType != null && sub.priceType == 1) sub.fixedPriceHour ?: 0.0 else 0.0
                            // -1: any price, 0: fixed price tag, 1: hourly price tag
                            when (priceFilter.second) {
                                -1 -> true
                                0 -> fixedPrice > 0.0
                                1 -> hourPrice > 0.0
                                else -> fixedPrice > 0.0 && hourPrice > 0.0 // fallback
                            }
                        }
                        .orEmpty()
                }
                ?.filter { it.isNotEmpty() }

            // A provider with no matching sub-service is dropped even when no rating or tag is
            // chosen.
            val anyKept = !subs.isNullOrEmpty()
            // A rating r above 0 keeps providers whose rate lies in (r-1, r]. For r = 4, rates of
            // 3.5 and 4.0 pass, while 3.0 and 4.2 fail. A null rate counts as 0.0.
            val ratingOk = if (priceFilter.first > 0) {
                if (!anyKept) false else {
                    val avg = p.rate ?: 0.0
                    avg > (priceFilter.first - 1) && avg <= priceFilter.first
                }
            } else {
                anyKept
            }
            if (ratingOk) out.add(p)
        }
        // out follows allProviders order, so any earlier sort order is lost after filtering.
        filteredProviders = out
        adapter?.setProviders(out)
        adapter?.notifyDataSetChanged()
        dialog.dismiss()

    }

    /**
     * Clears both the dialog controls and priceFilter. The list is restored only when a response
     * has arrived.
     */
    private fun resetFilter(dialogBinding: FilterDialogBinding,dialog:BottomSheetDialog,view:View){
        dialogBinding.tagView.deselectAll()
        dialogBinding.ratingBar.rating = 0f
        priceFilter = Pair(0f, -1)

        allProviders?.let {
            // A copy, so filteredProviders and allProviders are separate lists after a reset.
            filteredProviders = ArrayList(it)
            adapter?.setProviders(filteredProviders)
            adapter?.notifyDataSetChanged()
        }
        dialog.dismiss()
    }

    private fun showSortDialog() {
        // Offers four orders, and each button applies one of them and closes the sheet.
        val dialog = BottomSheetDialog(this.selectProvidersActivity , R.style.CustomBottomSheetDialog)
        val dialogBinding = DialogSortProviderBinding.inflate(LayoutInflater.from(this.context))
        dialog.setContentView(dialogBinding.root)

        dialogBinding.priceHighToLowButton.setOnClickListener {
            sortByServicePriceDesc(dialog,it)
        }

        dialogBinding.priceButton.setOnClickListener {
            sortByServicePriceAsc(dialog,it)
        }

        dialogBinding.hourPriceButton.setOnClickListener {
            sortByHourPriceAsc(dialog,it)
        }

        dialogBinding.fixPriceButton.setOnClickListener {
            sortByFixedPriceAsc(dialog,it)
        }

        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.show()
    }

    /**
     * sortedWith returns a new list, so filteredProviders keeps its own order and each sort starts
     * from the filter result. compareValues ranks a null total below any value.
     */
    private fun sortByServicePriceDesc(dialog: BottomSheetDialog,view: View){

        this.adapter?.setProviders(
            filteredProviders?.sortedWith(
                Comparator { first, second -> compareValues(second.totalServicePrice, first.totalServicePrice) }
            )
        )
        this.adapter?.notifyDataSetChanged()
        dialog.dismiss()
    }

    private fun sortByServicePriceAsc(dialog: BottomSheetDialog,view: View){
        this.adapter?.setProviders(
            filteredProviders?.sortedWith(
                Comparator { first, second -> compareValues(first.totalServicePrice, second.totalServicePrice) }
            )
        )
        this.adapter?.notifyDataSetChanged()
        dialog.dismiss()
    }

    /**
     * totalHourPrice and totalFixedPrice are the per-provider sums set in computeProviderPrices.
     */
    private fun sortByHourPriceAsc(dialog: BottomSheetDialog,view: View){
        this.adapter?.setProviders(
            filteredProviders?.sortedWith(
                Comparator { first, second -> compareValues(first.totalHourPrice, second.totalHourPrice) }
            )
        )

        this.adapter?.notifyDataSetChanged()
        dialog.dismiss()
    }

    private fun sortByFixedPriceAsc(dialog: BottomSheetDialog,view: View){
        this.adapter?.setProviders(
            filteredProviders?.sortedWith(
                Comparator { first, second -> compareValues(first.totalFixedPrice, second.totalFixedPrice) }
            )
        )

        this.adapter?.notifyDataSetChanged()
        dialog.dismiss()
    }

    /**
     * Only the first price item's sub-services become requests. servicePrice is the sum of their
     * fixedPrice values, with null counted as 0.0; for example, 10.0, null and 5.5 give 15.5.
     */
    private fun bookProvider(data: Provider?) {
        val createServiceRequestList = ArrayList<ServiceRequest>()
        var totalPrice = 0.0
        val priceList = data?.providerServicePriceList
        val subServicePrice = if (priceList == null) null else priceList.firstOrNull()?.providerSubServicePrices
        if (subServicePrice != null) {
            for (subService in subServicePrice) {
                // For hourly sub-services this fixedPrice already includes the extra-hour charge
                // added by computeProviderPrices.
                val fixPrice = if (subService.fixedPrice == null) 0.0 else  subService.fixedPrice!!
                totalPrice += fixPrice
                val subRequest = ServiceRequest(subService.subServiceId, fixPrice, subService.name, subService.description,subService.priceType,subService.selectedHour)
                createServiceRequestList.add(subRequest)
            }
        }
        // When SaveData.createServiceRequest is null these writes are skipped, but
        // CheckoutActivity still starts.
        SaveData.createServiceRequest?.providerId = data?.id
        SaveData.createServiceRequest?.providerTypeId = ""
        SaveData.createServiceRequest?.finalServiceRequestList = createServiceRequestList
        SaveData.createServiceRequest?.servicePrice = totalPrice

        val intent = Intent(this.selectProvidersActivity, CheckoutActivity::class.java)
        val options = ActivityOptions.makeSceneTransitionAnimation(this.selectProvidersActivity)
        startActivity(intent, options.toBundle())
    }

    private fun loadProviders() {

        // The body sends one service entry with its selected sub_service_ids, plus the device time
        // zone id, city and schedule. A key given a null value is left out, because JSONObject.put
        // with null removes the name.
        val requestBody = JSONObject()

        val serviceIds = JSONArray()
        val subServiceIds = JSONArray()
        SaveData.createServiceRequest?.selectedServiceRequestList?.forEach {
            subServiceIds.put(JSONObject().put("sub_service_id", it.id))
        }

        serviceIds.put(
            JSONObject()
                .put("service_id", SaveData.createServiceRequest?.serviceId)
                .put("is_provider_can_set_price",SaveData.createServiceRequest?.isProviderCanSetPrice)
                .put("sub_service_ids", subServiceIds)
        )

        requestBody
            .put("service_ids", serviceIds)
            .put("timezone", Calendar.getInstance().timeZone.id)
            .put("city_id", SaveData.serviceAddress?.cityId)
            .put("schedule_request_booked_at",SaveData.createServiceRequest?.scheduleRequestBookedAt)

        // The progress indicator is hidden in handleProvidersResponse on success or in
        // handleLoadError on failure.
        AppHelper.showProgress(this.selectProvidersActivity)
        // Prices are computed in map on the IO thread before the result switches to the main
        // thread. The subscription goes into disposableManager so onDestroyView can cancel it.
        disposableManager.add(ApiClient.getInstance(this.selectProvidersActivity)
            .apiService.getProviders(ApiClient.jsonBody(requestBody))
            .subscribeOn(Schedulers.io()).map { result: ProvidersResponse -> this.computeProviderPrices(result) }
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ result: ProvidersResponse -> this.handleProvidersResponse(result) },
                { e: Throwable -> this.handleLoadError(e) }
            ))
    }

    /**
     * Edits the response's sub-service objects in place and looks only at each provider's first
     * price item. A sub-service counts in the hourly or fixed totals only when its subServiceId
     * matches a selected sub-service, but every sub-service counts in totalServicePrice.
     */
    private fun computeProviderPrices(result: ProvidersResponse): ProvidersResponse {
        result.providerList?.forEach {provider ->
            val providerSubServicePrice = provider.providerServicePriceList?.firstOrNull()?.providerSubServicePrices
            val selectedServiceRequestList = SaveData.createServiceRequest?.selectedServiceRequestList
            var providerTotalServicePrice = 0.0
            var providerTotalHourPrice = 0.0
            var providerTotalFixPrice = 0.0

            providerSubServicePrice?.forEach { subService ->
                val selectedSubService: SubService? =
                    selectedServiceRequestList?.find { TextUtils.equals(it.id, subService.subServiceId) }
                if (selectedSubService != null) {
                    subService.name = selectedSubService.name
                    subService.description = selectedSubService.description
                    subService.selectedHour = selectedSubService.selectedHour
                    // The hourly branch needs both the provider's and the selected sub-service's
                    // priceType to be 1.
                    if (subService.priceType != null && subService.priceType!! == 1 && selectedSubService.priceType != null && selectedSubService.priceType!! == 1) {
                        // Hours above the included ones are charged at the extra hourly price
                        val selectedTime = selectedSubService.selectedHour ?: 0
                        // When providers set prices, the provider's own rates apply; otherwise the
                        // rates on the selected sub-service apply.
                        if (SaveData.createServiceRequest?.isProviderCanSetPrice == true) {
                            val providerExtraPrice = if (subService.extraPriceForHour == null) 0.0 else subService.extraPriceForHour!!
                            val providerPriceForFixHour = if (subService.fixedPriceHour == null) 0.0 else subService.fixedPriceHour!!
                            // Extra hours are charged on top of the included hours. For example,
                            // with 5 selected hours, fixedPriceHour 3.0, extra 10.0 and fixedPrice
                            // 50.0, the price becomes 50 + 2 × 10 = 70. toInt truncates, so 2.5
                            // included hours counts as 2.
                            if (selectedTime > providerPriceForFixHour.toInt()) {
                                val currentPrice = if (subService.fixedPrice == null) 0.0 else subService.fixedPrice!!
                                subService.fixedPrice = currentPrice + (selectedTime - providerPriceForFixHour.toInt()) * providerExtraPrice
                            }
                        } else {
                            val adminExtraPrice = if (selectedSubService.extraPriceForHour == null) 0.0 else selectedSubService.extraPriceForHour!!
                            val adminPriceForFixHour = if (selectedSubService.fixedPriceHour == null) 0.0 else selectedSubService.fixedPriceHour!!
                            if (selectedTime > adminPriceForFixHour.toInt()) {
                                val currentPrice = if (selectedSubService.fixedPrice == null) 0.0 else selectedSubService.fixedPrice!!
                                subService.fixedPrice = currentPrice + (selectedTime - adminPriceForFixHour.toInt()) * adminExtraPrice
                            } else {
                                // Within the included hours the selected sub-service's fixed price
                                // replaces the provider's. In the provider branch the provider's
                                // price is left unchanged.
                                subService.fixedPrice = selectedSubService.fixedPrice
                            }
                        }

                        providerTotalHourPrice += if (subService.fixedPrice == null) 0.0 else subService.fixedPrice!!
                    } else {
                        // In this branch subService.fixedPrice itself is not changed, so only
                        // totalFixedPrice takes the selected sub-service's price.
                        val fixedValue = if (SaveData.createServiceRequest?.isProviderCanSetPrice == true) {
                            if (subService.fixedPrice == null) 0.0 else subService.fixedPrice!!
                        } else {
                            if (selectedSubService.fixedPrice == null) 0.0 else selectedSubService.fixedPrice!!
                        }

                        providerTotalFixPrice += fixedValue
                    }
                }
                // Reads fixedPrice after any hourly adjustment above, and unmatched sub-services
                // are included too.
                val addPrice = if (subService.fixedPrice == null) 0.0 else subService.fixedPrice
                providerTotalServicePrice += addPrice ?: 0.0
            }

            // These totals are what the sort comparators read.
            provider.totalServicePrice = providerTotalServicePrice
            provider.totalFixedPrice = providerTotalFixPrice
            provider.totalHourPrice = providerTotalHourPrice
        }

        return result
    }

    /**
     * On a false success flag the message is shown, but the list, which may be null, is still
     * loaded.
     */
    private fun handleProvidersResponse(result: ProvidersResponse) {
        result.success?.let {
            if (!it) {
                AppHelper.showErrorMessage(this.binding!!.root,result.message,result.code)
            }
        }
        // Both fields point to the same list. Filtering builds a new list and reset copies, so
        // neither one changes it.
        allProviders = result.providerList
        filteredProviders = result.providerList
        setupRecyclerView(result.providerList)
        AppHelper.hideProgress()
    }

    private fun handleLoadError(e: Throwable) {
        AppHelper.hideProgress()
        AppHelper.showThrowableError(this.binding!!.root, e)
    }

    private fun setupRecyclerView(data: List<Provider>?) {
        // A new adapter is built for each response. Its selections stream drives booking through
        // onProviderClicked.
        adapter = ProviderAdapter(this.selectProvidersActivity, data)
        this.getBinding().rcvProviders.layoutManager = LinearLayoutManager(this.selectProvidersActivity )
        this.getBinding().rcvProviders.adapter = adapter
        // Ties the empty layout to the list, with its text set in onViewCreated.
        AppHelper.setEmptyView(this.getBinding().rcvProviders, this.getBinding().emptyLayout)
        adapter?.selections?.subscribe(Consumer { result: Provider -> this.onProviderClicked(result) })
    }

    private fun onProviderClicked(data: Provider) {
        this.bookProvider(data)
    }

    /**
     * Needs a live binding, so it must run between onCreateView and onDestroyView.
     */
    fun setupListeners() {
        this.getBinding().sortButton.setOnClickListener { it -> this.onSortClick(it) }
        this.getBinding().filterButton.setOnClickListener { it -> this.onFilterClick(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        this.binding = FragmentNormalProviderListBinding.inflate(inflater, container, false)
        return this.getBinding().root
    }

    override fun onDestroyView() {
        // The provider request goes with the view; onViewCreated asks again.
        disposableManager.clear()
        super.onDestroyView()
        // From here on getBinding throws until the next onCreateView.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // The empty-state text is set before loading so an empty result shows it at once.
        this.getBinding().recordNotFoundText.text = this.selectProvidersActivity.getString(R.string.text_no_provider_available)
        loadProviders()
    }
}
