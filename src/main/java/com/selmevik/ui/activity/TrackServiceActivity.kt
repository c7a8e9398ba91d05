/*
 * Shows and keeps current the state of one service request: the request passed in the launching
 * intent fills the summary views first, then server detail replaces it and the map shows the
 * service address. refreshServiceDetail is the central path. It runs once the map is ready
 * (onCreate calls loadMap with readBookingData true), on every onRestart, and whenever a local
 * broadcast with one of the filtered actions arrives between onStart and onStop. Each response
 * sets the status text and can hide the cancel menu item, open the invoice screen, go back, or
 * raise a dialog whose options call loadServiceDetail, cancelRequest or onBackPressed. Every
 * server call sends requestId, which readIntentData sets first, and each subscription is collected
 * in disposableManager.
 */
package com.selmevik.ui.activity

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.api.ApiClient
import app.api.DateFormatter
import app.api.ImageUrls
import app.callback.LocationReceiver
import com.elluminatiinc.eservices.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selmevik.component.view.CustomMapFragment
import com.selmevik.model.datamodal.BookRequest
import com.selmevik.model.datamodal.Company
import com.selmevik.model.datamodal.Provider
import com.selmevik.model.datamodal.ServiceAddress
import com.selmevik.model.responsemodel.GeneralResponse
import com.selmevik.model.singletone.SaveData
import app.core.CurrencyFormatter
import app.core.ImageLoader
import app.core.LocationHelper
import app.binding.CancelServiceDialogBinding
import app.binding.TrackServiceActivityBinding
import app.dialog.ThreeOptionsDialog
import app.helper.AppHelper
import app.helper.TextStyles
import java.lang.ref.WeakReference
import java.util.Date
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class TrackServiceActivity : BaseActivity() {

    /**
     * Created on first use; all three request methods add their subscriptions here, and onDestroy
     * calls clear on it.
     */
    private val disposableManager by lazy { ApiClient.getInstance(this).DisposableManager() }
    private lateinit var binding: TrackServiceActivityBinding
    private lateinit var locationHelper: LocationHelper
    private lateinit var mapFragment: CustomMapFragment
    /**
     * Handle returned by addServiceMarker; null until the first marker is placed, after which
     * updateMapMarker moves this marker instead of adding another.
     */
    private var mapMarker: Any? = null
    /**
     * Captured in onCreateOptionsMenu; while it is still null, the status-7 branch's safe calls
     * simply skip hiding the cancel item.
     */
    private var menu: Menu? = null
    /**
     * Set in readIntentData before any request is made; every call to the server sends it as
     * "request_id".
     */
    private lateinit var requestId: String
    /**
     * True only when the intent carried a non-empty "request_id" string extra; it makes
     * onBackPressed open the main activity instead of finishing normally.
     */
    private var hasRequestIdExtra = false

    /**
     * The broadcast's contents are ignored; any matching action just triggers a full refresh from
     * the server.
     */
    private val requestMonitorReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            refreshServiceDetail()
        }
    }

    /**
     * Parcelable request from the intent; it fills the screen before the first server response and
     * gives the first map marker.
     */
    private var bookRequest: BookRequest? = null

    /**
     * Registered with LocalBroadcastManager in onStart and removed in onStop, so broadcast-driven
     * refreshes only happen between those two callbacks.
     */
    private val intentFilterRequestMonitor: IntentFilter = IntentFilter().apply {
        addAction("55")
        addAction("62")
        addAction("61")
        addAction("60")
        addAction("56")
        addAction("58")
        addAction("57")
        addAction("59")
    }

    /**
     * Sends the request id to approveAdminTime and handles the reply like refreshServiceDetail,
     * but only for the status text, status navigation and the provider or company card; number,
     * address, price, date, tag and map are left as they were. The first option of
     * CompanyTimeDialog calls it.
     */
    private fun loadServiceDetail() {
        AppHelper.showProgress(this)
        val jsonObject = JSONObject()
        jsonObject.put("request_id", requestId)
        ApiClient.getInstance(this)
            .apiService
            .approveAdminTime(ApiClient.jsonBody(jsonObject))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response?.success == true) {
                        // Only status 0 with isCompanyAccept equal to 2 opens the dialog, showing
                        // companyTime formatted through Date and DateFormatter.
                        when (response.servicesRequestDetail?.requestStatus) {
                            0 -> {
                                if (response.servicesRequestDetail.isCompanyAccept == 2) {
                                    val date = Date(response.servicesRequestDetail.companyTime)
                                    showCompanyNewTimeDialog(
                                        response.servicesRequestDetail.id,
                                        DateFormatter.formatDate(date)
                                    )
                                }
                            }
                        }

                        // Looks up a string resource named from the status, e.g. status 7 looks
                        // for service_status_7; when no such resource exists getIdentifier gives
                        // 0, getString throws NotFoundException, the catch swallows it, and the
                        // raw key name is shown as the status text.
                        var bookingStatusString = "service_status_${response.servicesRequestDetail?.requestStatus}"
                        try {
                            val resourceId = resources.getIdentifier(
                                "service_status_${response.servicesRequestDetail?.requestStatus}", "string", packageName
                            )
                            bookingStatusString = resources.getString(resourceId)
                        } catch (ex: Resources.NotFoundException) {
                        }
                        binding.serviceStatusText.setText(bookingStatusString)
                        // Status 7 hides the cancel item, 10 opens InvoiceActivity with the detail
                        // as the "service_request" extra, and 105 or 106 leave through
                        // onBackPressed; other codes change nothing here.
                        when (response.servicesRequestDetail?.requestStatus) {
                            7 -> {
                                menu?.findItem(R.id.menuItem1)?.setVisible(false)
                            }
                            10 -> {
                                val intent = Intent(this, InvoiceActivity::class.java)
                                intent.putExtra("service_request", response.servicesRequestDetail)
                                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
                            }
                            105, 106 -> {
                                onBackPressed()
                            }
                        }
                        // The provider card wins only when a provider exists with a non-empty
                        // country phone code; otherwise the company is shown if it has an id, and
                        // if neither applies the card keeps its previous content.
                        if (response.servicesRequestDetail?.providerDetail != null && !TextUtils.isEmpty(
                                response.servicesRequestDetail.providerDetail.countryPhoneCode
                            )
                        ) {
                            showProviderDetail(response.servicesRequestDetail.providerDetail)
                        } else {
                            val companyId = response.servicesRequestDetail?.companyDetail?.id
                            if (companyId != null) {
                                showCompanyDetail(response.servicesRequestDetail.companyDetail)
                            }
                        }
                    } else {
                        AppHelper.showErrorMessage(binding.container, response.message, response.code)
                    }
                    // Runs after both the success and the error branch, so the progress indicator
                    // is hidden either way.
                    AppHelper.hideProgress()
                },
                { throwable ->
                    AppHelper.hideProgress()
                    AppHelper.showThrowableError(binding.container, throwable)
                }
            ).let {
                // Keeps the subscription so that the clear call in onDestroy reaches it.
                disposableManager.add(it)
            }
    }
    /**
     * Posts the request id and reason to cancelRequest; the reason is empty when called from
     * CompanyTimeDialog and user-chosen from the cancel sheet. On success the screen is left
     * through onBackPressed, on failure the server message is shown and the screen stays.
     */
    private fun cancelRequest(requestId: String?, reason: String) {
        AppHelper.showProgress(this)
        ApiClient.getInstance(this)
            .apiService
            .cancelRequest(
                ApiClient.jsonBody(
                    JSONObject()
                        .put("request_id", requestId)
                        .put("cancellation_reason", reason)
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: GeneralResponse? ->
                    if (response?.success == true) {
                        onBackPressed()
                    } else {
                        AppHelper.showErrorMessage(binding.container, response?.message, response?.code)
                    }
                    AppHelper.hideProgress()
                },
                { throwable: Throwable? ->
                    AppHelper.hideProgress()
                    AppHelper.showThrowableError(binding.container, throwable)
                }
            )
            .let {
                disposableManager.add(it)
            }
    }

    /**
     * Main refresh: fetches request detail, rewrites every summary view, chooses the provider or
     * company card, reacts to the status code and moves the map marker to the first service
     * address.
     */
    private fun refreshServiceDetail() {
        AppHelper.showProgress(this)
        ApiClient.getInstance(this)
            .apiService
            .getRequestDetail(ApiClient.jsonBody(JSONObject().put("request_id", requestId)))
            .subscribeOn(Schedulers.io())
            .map {
                // Append a bullet line for every requested item to the service tag
                val requestDetails = it.servicesRequestDetail
                // This map step runs on the io scheduler before observeOn, so the tag is built off
                // the main thread; each requested item adds one bullet line with its name, and a
                // null name adds an empty bullet.
                requestDetails?.requestDetails?.forEach { requestDetail ->
                    requestDetails.serviceTag += TextStyles.bulletLine(requestDetail.name ?: "")
                }
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response?.success == true) {
                        when (response.servicesRequestDetail?.requestStatus) {
                            0 -> {
                                if (response.servicesRequestDetail.isCompanyAccept == 2) {
                                    val date = Date(response.servicesRequestDetail.companyTime)
                                    showCompanyNewTimeDialog(
                                        response.servicesRequestDetail.id,
                                        DateFormatter.formatDate(date)
                                    )
                                }
                            }
                        }

                        var bookingStatusString = "service_status_${response.servicesRequestDetail?.requestStatus}"
                        try {
                            val resourceId = resources.getIdentifier(
                                "service_status_${response.servicesRequestDetail?.requestStatus}", "string", packageName
                            )
                            bookingStatusString = resources.getString(resourceId)
                        } catch (ex: Resources.NotFoundException) {
                        }
                        binding.serviceStatusText.setText(bookingStatusString)
                        when (response.servicesRequestDetail?.requestStatus) {
                            7 -> {
                                menu?.findItem(R.id.menuItem1)?.setVisible(false)
                            }
                            10 -> {
                                val intent = Intent(this, InvoiceActivity::class.java)
                                intent.putExtra("service_request", response.servicesRequestDetail)
                                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
                            }
                            105, 106 -> {
                                onBackPressed()
                            }
                        }
                        // Uses the response's currency code, else the saved default; the formatter
                        // is only built when the total price is written below.
                        val currencyFormatter = lazy {
                            CurrencyFormatter.getInstance().getFormatter(response.servicesRequestDetail?.currencyCode ?: SaveData.currencyCode)
                        }

                        binding.serviceNumberText.setText("${getString(R.string.text_id)}${response.servicesRequestDetail?.uniqueId}")
                        // Only the first service address is shown, so the list is expected to hold
                        // at least one entry.
                        binding.serviceAddressText.setText(response.servicesRequestDetail?.servicesAddresses?.get(0)?.formattedAddress)
                        AppHelper.applyTextAppearance(binding.serviceAddressText)
                        binding.totalPriceText.setText(currencyFormatter.value.format(response.servicesRequestDetail?.total ?: 0))
                        // Scheduled requests show their booked time, all others their creation
                        // time.
                        val serviceDate = if (response.servicesRequestDetail?.isScheduleRequest == true) response.servicesRequestDetail.scheduleRequestBookedAt else response.servicesRequestDetail?.createdAt
                        binding.serviceDateText.setText(DateFormatter.formatDate(serviceDate))
                        binding.serviceTagText.text = TextStyles.toHtml(response.servicesRequestDetail?.serviceTag)
                        setToolbarTitle(response.servicesRequestDetail?.serviceDetail?.name)
                        if (response.servicesRequestDetail?.providerDetail != null && !TextUtils.isEmpty(
                                response.servicesRequestDetail.providerDetail.countryPhoneCode
                            )
                        ) {
                            showProviderDetail(response.servicesRequestDetail.providerDetail)
                        } else {
                            val companyId = response.servicesRequestDetail?.companyDetail?.id
                            if (companyId != null) {
                                showCompanyDetail(response.servicesRequestDetail.companyDetail)
                            }
                        }
                        // Passes false so the map callback does not call refreshServiceDetail
                        // again, which would otherwise loop forever.
                        loadMap(response.servicesRequestDetail?.servicesAddresses, false)
                    } else {
                        AppHelper.showErrorMessage(binding.container, response.message, response.code)
                    }
                    AppHelper.hideProgress()
                },
                { throwable: Throwable? ->
                    AppHelper.hideProgress()
                    AppHelper.showThrowableError(binding.container, throwable)
                }
            )
            .let {
                disposableManager.add(it)
            }
    }

    /**
     * Waits for the map asynchronously, then pads it, marks the first address and enables
     * my-location; readBookingData is true only from onCreate, which delays the first server fetch
     * until the map is ready.
     */
    private fun loadMap(servicesAddresses: List<ServiceAddress>?, readBookingData: Boolean) {
        // Assigns mapFragment on every call; onCreate's call must come before onStart, onPause and
        // the state callbacks, which all use this lateinit field.
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as CustomMapFragment
        mapFragment.getMapAsync { _ ->
            // Set map padding
            val padding = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
            mapFragment.setMapPadding(padding, padding, padding, padding)

            // Add service location marker
            val latitude = servicesAddresses?.get(0)?.latitude
            val longitude = servicesAddresses?.get(0)?.longitude
            // A marker is placed only when both coordinates of the first address are present.
            if (latitude != null && longitude != null) {
                val location = Location("custom").apply {
                    this.latitude = latitude
                    this.longitude = longitude
                }
                updateMapMarker(location)
            }

            // Load service detail and enable my-location on the map
            if (readBookingData) {
                refreshServiceDetail()
            }
            mapFragment.enableMyLocation(this)
        }
    }

    /**
     * Fills the shared provider card with company data; the string template turns a null name into
     * the text null, and a null rating falls back to 0.0.
     */
    @SuppressLint("SetTextI18n")
    private fun showCompanyDetail(companyDetail: Company?) {
        binding.providerNameText.text = "${companyDetail?.name}"
        binding.providerRatingText.text = ImageUrls.getRateFormat()
            .format(companyDetail?.rate ?: 0.0)

        ImageLoader.with(this)
            .load(ImageUrls.url(companyDetail?.imageUrl))
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .into(binding.providerImage)

        binding.callButton.setOnClickListener {
            // Dials the country code and phone joined with no separator, e.g. "+47" and "12345678"
            // give "+4712345678".
            AppHelper.dialPhone(this, "${companyDetail?.countryPhoneCode}${companyDetail?.phone}")
        }
    }
    /**
     * Each option dismisses the dialog before acting: the first calls loadServiceDetail, the
     * second cancels the request with an empty reason, the third goes back. It is a nested, not
     * inner, class, so it gets the activity explicitly.
     */
    private class CompanyTimeDialog(
        private val trackActivity: TrackServiceActivity,
        private val requestId: String?,
        companyTime: String
    ) : ThreeOptionsDialog(trackActivity, companyTime) {

        override fun onFirstAction() {
            dismiss()
            trackActivity.loadServiceDetail()
        }

        override fun onSecondAction() {
            dismiss()
            trackActivity.cancelRequest(requestId, "")
        }

        override fun onThirdAction() {
            dismiss()
            trackActivity.onBackPressed()
        }
    }


    /**
     * Same card as showCompanyDetail, but with the first and last name joined by a space and the
     * provider's own image, rating and phone.
     */
    @SuppressLint("SetTextI18n")
    private fun showProviderDetail(providerDetail: Provider?) {
        binding.providerNameText.text = "${providerDetail?.firstName} ${providerDetail?.lastName}"
        binding.providerRatingText.text = ImageUrls.getRateFormat().format(providerDetail?.rate ?: 0.toDouble())

        ImageLoader.with(this).load(ImageUrls.url(providerDetail?.imageUrl))
            .placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(binding.providerImage)

        binding.callButton.setOnClickListener {
            AppHelper.dialPhone(
                this, "${providerDetail?.countryPhoneCode}${providerDetail?.phone}"
            )
        }
    }

    /**
     * Must run after the binding is inflated. requestId comes from the "request_id" extra, else
     * the parcel's id, else an empty string; e.g. an intent with only a parcel whose id is "abc"
     * gives requestId "abc" and hasRequestIdExtra false.
     */
    @SuppressLint("SetTextI18n")
    private fun readIntentData() {
        bookRequest = intent?.extras?.getParcelable("service_request")
        requestId = intent?.extras?.getString("request_id") ?: bookRequest?.id ?: ""
        if (!intent?.getStringExtra("request_id").isNullOrEmpty()) {
            hasRequestIdExtra = true
        }

        // Same fallback as in refreshServiceDetail: the parcel's currency code, else the saved
        // default.
        val currencyFormatter = lazy {
            CurrencyFormatter.getInstance().getFormatter(bookRequest?.currencyCode ?: SaveData.currencyCode)
        }

        binding.serviceNumberText.setText("${getString(R.string.text_id)}${bookRequest?.uniqueId}")
        binding.serviceAddressText.setText(bookRequest?.serviceAddress?.get(0)?.formattedAddress)
        AppHelper.applyTextAppearance(binding.serviceAddressText)
        binding.totalPriceText.setText(currencyFormatter.value.format(bookRequest?.total ?: 0))
        val serviceDate = if (bookRequest?.isScheduleRequest == true) bookRequest?.scheduleRequestBookedAt else bookRequest?.createdAt
        binding.serviceDateText.setText(DateFormatter.formatDate(serviceDate))
        binding.serviceTagText.text = TextStyles.toHtml(bookRequest?.serviceTag)
        setToolbarTitle(bookRequest?.serviceDetail?.name)
        // Same provider-over-company choice as the server paths, applied to the data from the
        // intent.
        if (bookRequest?.providerDetail != null && !TextUtils.isEmpty(bookRequest?.providerDetail?.countryPhoneCode)) {
            showProviderDetail(bookRequest?.providerDetail)
        } else {
            val companyId = bookRequest?.companyDetail?.id
            if (companyId != null) {
                showCompanyDetail(bookRequest?.companyDetail)
            }
        }
    }

    /**
     * Asks LocationHelper for the last known device location and only centers the camera on it;
     * the service marker is untouched.
     */
    private fun startLocationUpdates() {
        locationHelper.getLastLocationWithActivity(this, object : LocationReceiver {
            override fun onLocationReceived(location: Location) {
                showLocationOnMap(location)
            }
        })
    }

    private fun showLocationOnMap(location: Location) {
        mapFragment.animateCameraToLocation(location)
    }

    /**
     * A null location is ignored; the first call adds a marker with the pin_service icon, later
     * calls move that marker, and every call recenters the camera.
     */
    private fun updateMapMarker(location: Location?) {
        if (location == null) {
            return
        }
        if (mapMarker == null) {
            mapMarker = mapFragment.addServiceMarker(
                location, R.mipmap.pin_service
            )
        } else {
            mapFragment.updateMarkerPosition(location, mapMarker)
        }
        showLocationOnMap(location)
    }

    /**
     * Location settings are checked through LocationHelper first, and updates start only in its
     * callback.
     */
    private fun setupListeners() {
        binding.myLocationButton.setOnClickListener { _ ->
            locationHelper.checkLocationSettingsWithActivity(this) { _ ->
                startLocationUpdates()
            }
        }
    }

    /**
     * Inserts the formatted company time into the msg_company_new_time string before showing the
     * dialog.
     */
    private fun showCompanyNewTimeDialog(requestId: String?, companyTime: String) {
        val message = resources.getString(R.string.msg_company_new_time, companyTime)
        CompanyTimeDialog(this, requestId, message).show()
    }

    /**
     * Builds the cancellation sheet; the reason comes from the checked radio button or from the
     * free-text field when the other option is chosen.
     */
    private fun showCancelSheet() {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialog)
        var cancelReason = ""

        val dialogBinding = CancelServiceDialogBinding.inflate(LayoutInflater.from(this))
        bottomSheetDialog.setContentView(dialogBinding.root)
        dialogBinding.dialogClosedLayout.closedButton.setOnClickListener { bottomSheetDialog.dismiss() }

        /*
		 * Radio button click listener
		 * */
        dialogBinding.radioGroupCS.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Fixed reasons hide and empty the text field so that leftover text is not used
                // later.
                R.id.rbReason1 -> {
                    cancelReason = resources.getString(R.string.reason_one_for_cancel)
                    dialogBinding.etCancelReason.visibility = View.GONE
                    dialogBinding.etCancelReason.setText("")
                }
                R.id.rbReason2 -> {
                    cancelReason = resources.getString(R.string.reason_two_for_cancel)
                    dialogBinding.etCancelReason.visibility = View.GONE
                    dialogBinding.etCancelReason.setText("")
                }
                else -> {
                    // Reads the text at the moment the other option is checked, which is usually
                    // empty; the OK handler reads it again after the user has typed.
                    cancelReason = dialogBinding.etCancelReason.text?.trim().toString()
                    dialogBinding.etCancelReason.visibility = View.VISIBLE
                }
            }
        }
        // Checked after the listener is attached, so the listener runs and cancelReason starts as
        // the first fixed reason.
        dialogBinding.rbReason1.isChecked = true

        dialogBinding.btnDialogOk.setOnClickListener { view ->
            if (dialogBinding.rbOther.isChecked) {
                cancelReason = dialogBinding.etCancelReason.text.toString().trim()
            }
            // An empty reason, which is only possible with the other option, shows a message and
            // leaves the sheet open.
            if (TextUtils.isEmpty(cancelReason)) {
                AppHelper.showMessage(view, getString(R.string.error_add_valid_cancellation_reason))
            } else {
                bottomSheetDialog.dismiss()
                cancelRequest(requestId, cancelReason)
            }
        }

        // Makes the sheet's window span the full screen width.
        bottomSheetDialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheetDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the location settings resolution returns, updates start whatever the resultCode
        // is.
        if (requestCode == LocationHelper.REQUEST_CHECK_SETTINGS) {
            startLocationUpdates()
        }
    }

    /**
     * When launched with a "request_id" extra, back goes to the main activity instead of the
     * previous screen; the status branches and cancelRequest also leave through here.
     */
    override fun onBackPressed() {
        if (hasRequestIdExtra) {
            openMainActivityWithRequestCode()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Order matters: binding before readIntentData writes views, locationHelper before the
     * location button can be used, readIntentData before loadMap because the map callback's
     * refresh needs requestId, and loadMap before onStart uses mapFragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TrackServiceActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar.toolbar, 0)
        setupListeners()
        locationHelper = LocationHelper(WeakReference(this))
        readIntentData()
        loadMap(bookRequest?.serviceAddress, true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        this.menu = menu
        // Adds the cancel-service item that onOptionsItemSelected checks and the status-7 branch
        // hides.
        updateMenuItem(
            menu, R.id.menuItem1, R.drawable.close_circle_fill, getString(R.string.text_cancel_service)
        )
        return true
    }

    override fun onDestroy() {
        // Stops collecting pending responses before the map view is torn down.
        disposableManager.clear()
        mapFragment.onDestroyView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuItem1) {
            showCancelSheet()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        mapFragment.onPause()
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reacts only to request code 0 with the first permission granted; it then checks location
        // settings, starts updates and enables my-location.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationHelper.checkLocationSettingsWithActivity(this) { _ ->
                startLocationUpdates()
                mapFragment.enableMyLocation(this)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Returning to this screen, for example from the invoice screen, reloads the request from
        // the server.
        refreshServiceDetail()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The map fragment's state is forwarded by hand here and in onSaveInstanceState.
        mapFragment.onViewStateRestored(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapFragment.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mapFragment.onStart()
        // The receiver is registered only while started; it is removed in onStop.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(requestMonitorReceiver, intentFilterRequestMonitor)
    }

    override fun onStop() {
        super.onStop()
        mapFragment.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(requestMonitorReceiver)
    }
}
