/*
 * Lets the user pick sub-services of one service and then move on to scheduling. onCreate reads
 * the service name and price id from the intent, and loadSubServices posts that id to the API on a
 * background thread. The response stores serviceDetail and fills the list. In the adapter,
 * selection taps go through selectSubject into toggleSubService and option taps go through
 * optionSubject into the hour bottom sheet, and both paths edit selectedSubServices. The Next
 * button proceeds only when that list is non-empty; it writes a CreateServiceRequest into SaveData
 * and then starts ScheduleActivity.
 */
package com.selmevik.ui.activity

import ui.adapter.SubServiceAdapter
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiClient
import com.elluminatiinc.eservices.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selmevik.model.datamodal.CreateServiceRequest
import com.selmevik.model.datamodal.Service
import com.selmevik.model.datamodal.SubService
import com.selmevik.model.responsemodel.SubServiceResponse
import com.selmevik.model.singletone.SaveData
import app.core.CurrencyFormatter
import app.binding.ActivityServiceSubTypeBinding
import app.binding.DialogServiceHourBinding
import app.helper.AppHelper
import kotlin.jvm.internal.Ref
import listener.TagClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import java.text.NumberFormat

class SubServiceActivity : BaseActivity() {

    /**
     * Lazy, so the manager is first fetched when loadSubServices adds its request; onDestroy
     * clears this same instance.
     */
    private val disposableManager by lazy { ApiClient.getInstance(this).DisposableManager() }
    private lateinit var binding: ActivityServiceSubTypeBinding
    /**
     * Set only when the response reports success, so after a failed load it stays null and every
     * id field in the request built by proceedToSchedule is null.
     */
    private var serviceDetail: Service? = null
    /**
     * Holds the items whose selected flag is on; toggleSubService is the only place that adds or
     * removes entries.
     */
    private val selectedSubServices = ArrayList<SubService>()
    private var subServiceAdapter: SubServiceAdapter? = null
    /**
     * Created by showExtraHoursDialog and reset to null on dismiss, so the next option tap builds
     * a new sheet and replaces sheetBinding too.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var sheetBinding: DialogServiceHourBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceSubTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbarLayout.toolbar, 0)
        setupListeners()
        val serviceName = intent?.getStringExtra("service_name")
        setToolbarTitle(serviceName)

        // A missing extra is passed on as null.
        loadSubServices(intent?.getStringExtra("service_price_id"))
    }

    protected fun setupListeners() {
        binding.btnNext.setOnClickListener {
            if (selectedSubServices.isNotEmpty())
                proceedToSchedule()
            else
                AppHelper.showMessage(binding.rootLayout, getString(R.string.text_select_service))
        }
    }

    private fun proceedToSchedule() {
        // The request travels through SaveData rather than the intent, so ScheduleActivity has to
        // read it from there.
        SaveData.createServiceRequest = CreateServiceRequest(
            serviceId = serviceDetail?.serviceId,
            countryId = serviceDetail?.countryId,
            servicePriceId = serviceDetail?.servicePriceId,
            isIncludeTax = serviceDetail?.isIncludeTax,
            tax = serviceDetail?.tax,
            serviceName = intent?.getStringExtra("service_name"),
            isProviderCanSetPrice = serviceDetail?.isProviderCanSetPrice,
            selectedServiceRequestList = selectedSubServices,
            timezone = SaveData.timeZone
        )
        val intent = Intent(this, ScheduleActivity::class.java)
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
    }

    private fun loadSubServices(servicePriceId: String?) {
        val requestBody = JSONObject().put("service_price_id", servicePriceId)
        AppHelper.showProgress(this)
        // The call runs on the IO scheduler and both callbacks run on the main thread, where they
        // touch views; each callback hides the progress shown just above.
        val disposable = ApiClient.getInstance(this).apiService.getSubServiceList(
            ApiClient.jsonBody(
                requestBody
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { this.handleSubServicesResponse(it) },
                { this.handleSubServicesError(it) }
            )

        disposableManager.add(disposable)
    }

    // Handle successful response
    private fun handleSubServicesResponse(response: SubServiceResponse) {
        if (response.success == true) {
            serviceDetail = response.serviceDetail
        } else {
            AppHelper.showErrorMessage(binding.rootLayout, response.message, response.code)
        }
        // Runs on failure as well, so the list and empty view are set up either way; a null
        // serviceDetail gives a null list.
        showSubServices(response.serviceDetail?.subServiceList)
        AppHelper.hideProgress()
    }

    // Handle error response
    private fun handleSubServicesError(throwable: Throwable) {
        AppHelper.hideProgress()
        AppHelper.showThrowableError(binding.rootLayout, throwable)
    }

    private fun showSubServices(list: List<SubService>?) {
        // A new adapter is built for each response and its two subjects are wired here to toggling
        // and to the hour dialog.
        subServiceAdapter = SubServiceAdapter(this, list)
        subServiceAdapter?.selectSubject?.subscribe {
            toggleSubService(it)
        }
        subServiceAdapter?.optionSubject?.subscribe {
            showExtraHoursDialog(it)
        }
        binding.rcvSubServices.layoutManager = LinearLayoutManager(this)
        binding.rcvSubServices.adapter = subServiceAdapter
        AppHelper.setEmptyView(binding.rcvSubServices, binding.llEmpty)
    }

    // Recomputes the shown total price when an hour slot is picked
    class SlotTagClickListener(
        private val selectedHour: Ref.IntRef,
        private val totalPrice: Ref.DoubleRef,
        private val service: SubService?,
        private val includedHours: Int,
        private val extraPrice: Double,
        private val activity: SubServiceActivity,
        private val format: NumberFormat
    ) : TagClickListener {

        /**
         * The slot index is zero-based, so index 2 means 3 hours. With includedHours 2, fixedPrice
         * 50 and extraPrice 10, the total is 50 + 10 × (3 − 2) = 60. At or below the included
         * hours, only the fixed price is shown. The selected flag is ignored, so every tap sets
         * the hour.
         */
        override fun onTagClick(selected: Boolean, index: Int) {
            selectedHour.element = index + 1
            totalPrice.element = service?.fixedPrice ?: 0.0
            if (selectedHour.element > includedHours) {
                totalPrice.element += extraPrice * (selectedHour.element - includedHours)
                activity.sheetBinding?.tvTotalPriceWithExtra?.text = format.format(totalPrice.element)
            } else {
                activity.sheetBinding?.tvTotalPriceWithExtra?.text = format.format(service?.fixedPrice ?: 0.0)
            }
        }
    }

    private fun showExtraHoursDialog(service: SubService?) {
        // Ref holders let SlotTagClickListener write the chosen hour and total, and the Done click
        // reads them afterwards; selectedHour stays 0 until a slot is tapped.
        val selectedHour = Ref.IntRef()
        val totalPrice = Ref.DoubleRef()
        // Missing values fall back to 0 included hours, 0 extra price and 0 slots.
        val includedHours = service?.fixedPriceHour?.toInt() ?: 0
        val extraPrice = service?.extraPriceForHour ?: 0.0
        val maxExtraHour = (service?.maxExtraHour ?: 0)
        val format: NumberFormat =
            CurrencyFormatter.getInstance().getFormatter(SaveData.currencyCode)
        // Only a new sheet gets the name, the tag listener and the Done handler. The else branch
        // updates the slot count and prices on a sheet that is still open, and its listener and
        // handler stay bound to the earlier call's service and Ref holders.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialog)
            sheetBinding = DialogServiceHourBinding.inflate(LayoutInflater.from(this))
            bottomSheetDialog?.setContentView(sheetBinding!!.root)
            bottomSheetDialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            sheetBinding?.tagViewHour?.selectMultiple = false
            sheetBinding?.tagViewHour?.setSlotCount(maxExtraHour)
            sheetBinding?.tvSubServiceName?.text = service?.name
            sheetBinding?.tvSubServiceExtraPrice?.text =
                getString(
                    R.string.text_extra_price,
                    format.format(service?.extraPriceForHour)
                )
            sheetBinding?.tvTotalPriceWithExtra?.text = format.format(service?.fixedPrice)
            sheetBinding?.tagViewHour?.onTagClickListener = SlotTagClickListener(
                selectedHour, totalPrice, service, includedHours, extraPrice, this@SubServiceActivity, format
            )
            // Sizes the divider to the tag row after setSlotCount; the !! throws if sheetBinding
            // or the tag view is null.
            sheetBinding?.div?.layoutParams?.width = sheetBinding?.tagViewHour?.getTotalWidth()!!
            sheetBinding?.dialogClosed?.closedButton?.setOnClickListener {
                bottomSheetDialog?.dismiss()
            }
            // Stores the hour on the item and then toggles it, so confirming on an item that is
            // already selected unselects it.
            sheetBinding?.btnDone?.setOnClickListener {
                service?.selectedHour = selectedHour.element
                toggleSubService(service)
                bottomSheetDialog?.dismiss()
            }

            bottomSheetDialog?.show()
        } else {
            sheetBinding?.tagViewHour?.setSlotCount(maxExtraHour)
            sheetBinding?.tvSubServiceExtraPrice?.text =
                getString(R.string.text_extra_price, format.format(service?.extraPriceForHour)
                )
            sheetBinding?.tvTotalPriceWithExtra?.text = format.format(service?.fixedPrice)

        }

        // Set on every call; clearing the field makes the next call inflate a new sheet instead of
        // reusing this one.
        bottomSheetDialog?.setOnDismissListener {
            bottomSheetDialog = null
        }
    }

    /**
     * A null argument is not flipped, so it falls to the else branch, where remove(null) leaves
     * the list unchanged before the refresh.
     */
    private fun toggleSubService(subService: SubService?) {
        if (subService != null) {
            subService.selected = !subService.selected
        }
        if (subService?.selected == true) {
            // Only an explicit false enforces a single choice; a null serviceDetail or a null flag
            // allows several selections. In single mode, other items are unflagged by id and the
            // list is emptied before the current item is added.
            if (serviceDetail?.isUserCanChooseMultipleSubService == false) {
                // unselect other sub-services
                subServiceAdapter?.subServices?.forEach { subServiceItem ->
                    if (subService.id != subServiceItem?.id) {
                        subServiceItem?.selected = false
                    }
                }
                selectedSubServices.clear()
            }
            // add current sub-service to selected list
            selectedSubServices.add(subService)
        } else {
            // remove current sub-service from selected list
            selectedSubServices.remove(subService)
        }

        // A full refresh, because single-choice mode can change many rows at once.
        subServiceAdapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // Clears the manager that holds the sub-service request before the activity is torn down.
        disposableManager.clear()
        super.onDestroy()
    }
}
