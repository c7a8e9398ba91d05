/*
 * Shows the providers returned for the user's pending service request, lets the user filter and
 * sort them, and hands the chosen one to checkout. loadCompanies builds a JSON body from SaveData
 * and fetches the companies. computePrices then writes per-provider totals off the main thread,
 * after which the list is stored in allProviders and filteredProviders and an adapter is built.
 * The filter dialog rebuilds filteredProviders from allProviders, while the sort dialog only
 * reorders a copy of filteredProviders for display. Picking a provider in the adapter calls
 * openCheckout, which writes the priced sub-services into SaveData.createServiceRequest before
 * starting CheckoutActivity.
 */
package app.account

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiClient
import app.binding.DialogSortProviderBinding
import app.binding.FilterDialogBinding
import app.binding.FragmentNormalProviderListBinding
import app.core.ImageLoader
import app.helper.AppHelper
import com.elluminatiinc.eservices.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selmevik.model.datamodal.CompanyProvider
import com.selmevik.model.datamodal.ServiceRequest
import com.selmevik.model.datamodal.SubService
import com.selmevik.model.responsemodel.CompaniesResponse
import com.selmevik.model.singletone.SaveData
import com.selmevik.ui.activity.CheckoutActivity
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import ui.adapter.CompanyProviderAdapter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ProviderListFragment : BaseSelectProvidersFragment() {

    /**
     * Created lazily on first use, so requireActivity is only called once the fragment is
     * attached; it holds the company request so onDestroyView can clear it.
     */
    private val disposableManager by lazy { ApiClient.getInstance(requireActivity()).DisposableManager() }
    /**
     * Set in onCreateView and read through the binding getter below.
     */
    private var _binding: FragmentNormalProviderListBinding? = null
    private var adapter: CompanyProviderAdapter? = null
    /**
     * Unfiltered result of the last company load, and filtering always starts from this list; null
     * means no load has finished or the response held no list.
     */
    private var allProviders: ArrayList<CompanyProvider>? = null
    /**
     * Current filter result; the sort buttons read it but never write it, so a later filter or
     * reset drops any sort order.
     */
    private var filteredProviders: ArrayList<CompanyProvider>? = null

    // first: minimum rating, second: selected price type (-1 = none)
    private var selectedFilter: Pair<Float, Int> = Pair(0.0f, -1)

    /**
     * Opens a bottom sheet seeded with the last applied rating and price type, so reopening it
     * shows the current filter rather than defaults.
     */
    private fun showFilterDialog() {
        val dialog = BottomSheetDialog(selectProvidersActivity, R.style.CustomBottomSheetDialog)
        val dialogBinding = FilterDialogBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(dialogBinding.root)
        dialogBinding.ratingBar.rating = selectedFilter.first
        dialogBinding.tagView.defaultSelectPosition = selectedFilter.second
        dialogBinding.tagView.defaultSelect = true
        dialogBinding.tagView.selectMultiple = false
        val tagSelectListener = TagSelectListener(dialogBinding.tagView)
        dialogBinding.tagView.setOnTagClickListener(tagSelectListener)
        dialogBinding.tagView.setTags(
            arrayListOf(
                getString(R.string.text_fixed_price),
                getString(R.string.text_hourly_price)
            )
        )

        dialogBinding.cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.applyButton.setOnClickListener {
            // With nothing loaded yet the dialog closes without saving the chosen values, so
            // selectedFilter keeps its old pair.
            if (allProviders == null) {
                dialog.dismiss()
                return@setOnClickListener
            }
            selectedFilter = Pair(
                dialogBinding.ratingBar.rating,
                dialogBinding.tagView.defaultSelectPosition
            )
            val filterType: Int = selectedFilter.second
            val filteredList = ArrayList<CompanyProvider>()
            for (provider in allProviders!!) {
                // A provider matches when at least one sub-service in any of its price items
                // passes the type test; null price lists or items count as no match. For example,
                // with filterType 1, one sub-service with priceType 1 and fixedPriceHour 3.0 is
                // enough.
                val matchesProviderService = provider.providerServicePriceList
                    ?.filter { priceItem ->
                        priceItem?.providerSubServicePrices?.filter { subService ->
                            val fixedPrice: Double = subService?.fixedPrice ?: 0.0
                            // The hourly figure is taken only from sub-services whose priceType is
                            // 1; any other type counts as 0.0, so such sub-services never pass the
                            // type-1 test.
                            val hourPrice: Double =
                                if (subService != null && subService.priceType == 1) subService.fixedPriceHour ?: 0.0 else 0.0
                            when (filterType) {
                                -1 -> true // With no type chosen, the price type does not matter
                                0 -> fixedPrice > 0.0
                                1 -> hourPrice > 0.0
                                else -> fixedPrice > 0.0 && hourPrice > 0.0
                            }
                        }?.isNotEmpty() == true
                    }?.isNotEmpty() == true

                // A chosen rating keeps only providers whose rate lies above the next lower whole
                // step and at most the rating. Rating 4.0 keeps rate 3.5 or 4.0 but not 3.0 or
                // 4.2. A missing rate counts as 0.0 and fails any rating of 1.0 or more.
                val matchesRating = if (selectedFilter.first > 0.0f) {
                    matchesProviderService && (provider.rate
                        ?: 0.0) > selectedFilter.first - 1 && (provider.rate ?: 0.0) <= selectedFilter.first
                } else {
                    matchesProviderService
                }

                if (matchesRating) filteredList.add(provider)
            }
            // Applying always shows the fresh filter result in list order, replacing any sort the
            // user applied.
            filteredProviders = filteredList
            adapter?.setProviders(filteredList)
            adapter?.notifyDataSetChanged()
            dialog.dismiss()
        }
        dialogBinding.resetButton.setOnClickListener {
            // Clears both the widgets and the stored pair, then shows a copy of all providers so
            // later filtering never shares a list object with allProviders.
            dialogBinding.tagView.deselectAll()
            dialogBinding.ratingBar.rating = 0.0f
            selectedFilter = Pair(0.0f, -1)
            allProviders?.let {
                filteredProviders = ArrayList(it)
                adapter?.setProviders(filteredProviders)
                adapter?.notifyDataSetChanged()
            }
            dialog.dismiss()
        }

        // Widens the dialog window to full width before showing it, as the sort dialog also does.
        val window = dialog.window
        val layoutParams = window?.attributes
        if (layoutParams != null) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        dialog.show()
    }

    /**
     * Each button sorts filteredProviders ascending by one of the totals set in computePrices and
     * hands the new list to the adapter, while filteredProviders itself keeps its order.
     * compareValues puts providers with a null total first. With nothing loaded, the adapter is
     * given null.
     */
    private fun showSortDialog() {
        val dialog = BottomSheetDialog(selectProvidersActivity, R.style.CustomBottomSheetDialog)
        val dialogBinding = DialogSortProviderBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(dialogBinding.root)

        dialogBinding.priceButton.setOnClickListener {
            adapter?.setProviders(filteredProviders?.let {
                it.sortedWith { left: CompanyProvider, right: CompanyProvider ->
                    compareValues(left.totalServicePrice, right.totalServicePrice)
                }
            })
            adapter?.notifyDataSetChanged()
            dialog.dismiss()
        }
        dialogBinding.hourPriceButton.setOnClickListener {
            adapter?.setProviders(filteredProviders?.let {
                it.sortedWith { left: CompanyProvider, right: CompanyProvider ->
                    compareValues(left.totalHourPrice, right.totalHourPrice)
                }
            })
            adapter?.notifyDataSetChanged()
            dialog.dismiss()
        }
        dialogBinding.fixPriceButton.setOnClickListener {
            adapter?.setProviders(filteredProviders?.let {
                it.sortedWith { left: CompanyProvider, right: CompanyProvider ->
                    compareValues(left.totalFixedPrice, right.totalFixedPrice)
                }
            })
            adapter?.notifyDataSetChanged()
            dialog.dismiss()
        }
        val window = dialog.window
        val layoutParams = window?.attributes
        if (layoutParams != null) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        dialog.show()
    }

    /**
     * Builds one ServiceRequest per sub-service of the provider's first price item, using the
     * fixedPrice already adjusted by computePrices, and sums those prices as servicePrice.
     * Example: sub-services priced 80.0 and 30.0 give two requests and servicePrice 110.0. A null
     * provider or price list yields an empty request list and 0.0.
     */
    private fun openCheckout(provider: CompanyProvider?) {

        val finalRequests = ArrayList<ServiceRequest>()
        val providerServicePriceList = provider?.providerServicePriceList
        var selectedSubServicePrices: List<SubService?> = ArrayList()
        if (providerServicePriceList != null) {
            selectedSubServicePrices = providerServicePriceList.firstOrNull()?.providerSubServicePrices ?: ArrayList()
        }


        var fixedPrice: Double
        var sumPrice = 0.0

        for (selectedSubServicePrice in selectedSubServicePrices) {
            fixedPrice = selectedSubServicePrice?.fixedPrice ?: 0.0
            sumPrice += fixedPrice
            val finalServiceRequest = ServiceRequest(
                selectedSubServicePrice?.subServiceId,
                fixedPrice,
                selectedSubServicePrice?.name,
                selectedSubServicePrice?.description,
                selectedSubServicePrice?.priceType,
                selectedSubServicePrice?.selectedHour
            )
            finalRequests.add(finalServiceRequest)
        }
        // If SaveData.createServiceRequest is null these writes are skipped, yet checkout still
        // starts.
        SaveData.createServiceRequest?.providerTypeId=provider?.id
        SaveData.createServiceRequest?.providerId=""
        SaveData.createServiceRequest?.finalServiceRequestList=finalRequests
        SaveData.createServiceRequest?.servicePrice=sumPrice
        val intent = Intent(selectProvidersActivity, CheckoutActivity::class.java)
        // Opens checkout with a scene transition from the host activity.
        val options = ActivityOptions.makeSceneTransitionAnimation(selectProvidersActivity)
        startActivity(intent, options.toBundle())

    }


    /**
     * Must run after onCreateView, since it reads binding.
     */
    fun setupListeners() {

        binding.sortButton.setOnClickListener {
            showSortDialog()
        }

        binding.filterButton.setOnClickListener {
            showFilterDialog()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNormalProviderListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // The empty-view text is set before loading, so it is in place whatever the result.
        binding.recordNotFoundText.text=selectProvidersActivity.getString(R.string.text_no_company_available)
        loadCompanies()
    }

    override fun onDestroyView() {
        // The company request goes with the view; onViewCreated asks again.
        disposableManager.clear()
        super.onDestroyView()
    }

    /**
     * The !! throws if this is read before onCreateView has set the binding.
     */
    private val binding: FragmentNormalProviderListBinding
        get() = _binding!!


    /**
     * Sends one service entry holding every selected sub-service id, plus the device time zone id,
     * the city and the booking time, all read from SaveData. With org.json, a null value leaves
     * its key out of the body. An empty selection sends an empty sub_service_ids array.
     */
    private fun loadCompanies() {

        val servicesJsonArray = JSONArray()
        val subServiceJsonArray = JSONArray()
        SaveData.createServiceRequest?.selectedServiceRequestList?.let {
            for (serviceRequest in it) {
                subServiceJsonArray.put(JSONObject().put("sub_service_id", serviceRequest.id))
            }

        }
        servicesJsonArray.put(
            JSONObject()
                .put("service_id", SaveData.createServiceRequest?.serviceId)
                .put(
                    "is_provider_can_set_price",
                    SaveData.createServiceRequest?.isProviderCanSetPrice
                )
                .put("sub_service_ids", subServiceJsonArray)
        )
        val jsonObject = JSONObject()
            .put("service_ids", servicesJsonArray)
            .put("timezone", Calendar.getInstance().timeZone.id)
            .put("city_id", SaveData.serviceAddress?.cityId)
            .put(
                "schedule_request_booked_at",
                SaveData.createServiceRequest?.scheduleRequestBookedAt
            )
        AppHelper.helper.hideKeyboard(selectProvidersActivity)
        val apiService = ApiClient.getInstance(selectProvidersActivity).apiService
        // Pricing runs in map on the io thread before observeOn, so the loop and its writes to the
        // response finish before the main thread sees the list.
        disposableManager.add(apiService.getCompanyList(ApiClient.jsonBody(jsonObject))
            .subscribeOn(Schedulers.io())
            .map { this.computePrices(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ companiesResponse: CompaniesResponse? ->
                if (companiesResponse != null) {
                    // A failed response still falls through: its list, possibly null, replaces the
                    // current providers and a new adapter is built.
                    if (companiesResponse.success==false) {
                        AppHelper.helper.showErrorMessage(binding.root,companiesResponse.message,companiesResponse.code)
                    }
                }
                // Both fields start out as the same list object; the filter and reset paths later
                // replace filteredProviders with new lists.
                allProviders = companiesResponse?.providerList
                filteredProviders = companiesResponse?.providerList
                setupRecyclerView(filteredProviders)
                AppHelper.helper.hideProgress()
            }, { throwable ->
                AppHelper.helper.hideProgress()
                // On error the previous lists and adapter are left unchanged and only the message
                // is shown.
                AppHelper.helper.showThrowableError(this.binding.root, throwable)
            }))
    }

    /**
     * Fills totalServicePrice, totalFixedPrice and totalHourPrice on each provider and returns the
     * same response object, changing its sub-services in place. Only a provider's first price item
     * is priced, and its sub-services are matched to the user's selection by id.
     */
    private fun computePrices(it: CompaniesResponse): CompaniesResponse {

        if (it.providerList != null) {

            for (provider in it.providerList) {
                var selectedProviderSubServices: List<SubService?> = ArrayList()
                val providerServicePriceList = provider.providerServicePriceList
                if (providerServicePriceList != null) {
                    selectedProviderSubServices =
                        providerServicePriceList.firstOrNull()?.providerSubServicePrices ?: ArrayList()
                }


                val userSelectedServices = SaveData.createServiceRequest?.selectedServiceRequestList
                var totalServicePrice = 0.0


                var totalHourPrice = 0.0
                var totalFixPrice = 0.0

                for (
                subService in selectedProviderSubServices) {
                    // Sub-services the user did not select add nothing to the fixed or hour
                    // totals, but their fixedPrice still goes into totalServicePrice.
                    var userSelectedSubService: SubService? = null
                    if (userSelectedServices != null)
                        userSelectedSubService =
                            userSelectedServices.firstOrNull { x -> TextUtils.equals(x.id, subService?.subServiceId) }
                    if (userSelectedSubService != null) {

                        // Copies the user's name, description and hours onto the provider's
                        // sub-service, and the provider's id back onto the user's, so openCheckout
                        // can build requests from the provider side alone.
                        subService?.name = userSelectedSubService.name
                        subService?.description = userSelectedSubService.description
                        subService?.selectedHour = userSelectedSubService.selectedHour
                        userSelectedSubService.subServiceId = subService?.subServiceId
                        // Hourly pricing applies only when both sides have priceType 1; otherwise
                        // the item counts as fixed.
                        if (subService != null && subService.priceType == 1 && userSelectedSubService.priceType == 1) {
                            val selectedHour: Int = userSelectedSubService.selectedHour ?: 0
                            // When the provider can set prices its own figures are used, else the
                            // user's. Example: fixedPrice 50.0, fixedPriceHour 2,
                            // extraPriceForHour 10.0 and 5 selected hours give 50.0 + 10.0 × 3 =
                            // 80.0. With 2 or fewer hours the price stays 50.0.
                            if (SaveData.createServiceRequest?.isProviderCanSetPrice == true) {

                                val extraPriceForHour = subService.extraPriceForHour ?: 0.0
                                val fixedPriceHour = subService.fixedPriceHour ?: 0.0

                                // fixedPriceHour is truncated by toInt, so 2.5 included hours
                                // behaves as 2.
                                if (selectedHour > fixedPriceHour.toInt()) {
                                    subService.fixedPrice =
                                        (subService.fixedPrice
                                            ?: 0.0) + extraPriceForHour * (selectedHour - fixedPriceHour.toInt())
                                }
                            } else {

                                val extraPriceForHour = userSelectedSubService.extraPriceForHour ?: 0.0
                                val fixedPriceHour = userSelectedSubService.fixedPriceHour ?: 0.0

                                if (selectedHour > fixedPriceHour.toInt()) {
                                    subService.fixedPrice =
                                        (userSelectedSubService.fixedPrice
                                            ?: 0.0) + extraPriceForHour * (selectedHour - fixedPriceHour.toInt())
                                } else {
                                    // Within the included hours the user's price replaces the
                                    // provider's.
                                    subService.fixedPrice = userSelectedSubService.fixedPrice

                                }
                            }

                            totalHourPrice += subService.fixedPrice ?: 0.0

                        } else {

                            // Fixed items take the provider's price or the user's by the same
                            // rule. The sub-service's own fixedPrice is not rewritten here, so
                            // totalServicePrice below may differ from totalFixPrice.
                            if (SaveData.createServiceRequest?.isProviderCanSetPrice == true) {
                                totalFixPrice += subService?.fixedPrice ?: 0.0
                            } else {
                                totalFixPrice += userSelectedSubService.fixedPrice ?: 0.0

                            }

                        }
                    }

                    totalServicePrice += subService?.fixedPrice ?: 0.0
                }
                provider.totalServicePrice = totalServicePrice
                provider.totalFixedPrice = totalFixPrice
                provider.totalHourPrice = totalHourPrice
            }


        }
        return it
    }

    /**
     * Builds a new adapter on every load rather than updating an existing one, and ties the empty
     * layout to the list.
     */
    private fun setupRecyclerView(providers: List<CompanyProvider>?) {
        val appHelper = AppHelper.helper
        adapter = CompanyProviderAdapter(selectProvidersActivity, providers)
        binding.rcvProviders.layoutManager = LinearLayoutManager(selectProvidersActivity)
        binding.rcvProviders.adapter = adapter
        ImageLoader.with(selectProvidersActivity).load(R.mipmap.empty_company).into(binding.emptyIcon)

        appHelper.setEmptyView(binding.rcvProviders, binding.emptyLayout)
        // Each provider the adapter emits opens checkout.
        adapter?.getSelectSubject()?.subscribe { provider ->

            openCheckout(provider)

        }

    }

}
