/*
 * Finds a service address and loads the service categories offered there. Once the view exists, a
 * location settings check triggers the lookup. A stored SaveData address with nonzero coordinates
 * is used as is; otherwise the last device location is geocoded into a new stored address. The
 * coordinates and country go to getServices, whose reply sets currency code, time zone and city id
 * in SaveData and fills a two-column grid whose taps open SubServiceActivity. A signed-in user
 * whose account is not approved gets a dialog instead of the load. The menu item opens
 * ServiceLocationActivity, and an OK result reruns the lookup.
 */
package app.account

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.api.ApiClient
import app.binding.FragmentHomeBinding
import app.core.CurrencyFormatter
import app.core.LocationGeocoder
import app.core.LocationHelper
import app.dialog.ConfirmDialog
import app.helper.AppHelper
import callback.GeocodeResult
import app.callback.LocationReceiver
import listener.MenuItemClickListener
import com.elluminatiinc.eservices.R
import com.selmevik.model.datamodal.Service
import com.selmevik.model.datamodal.ServiceAddress
import com.selmevik.model.responsemodel.ServicesResponse
import com.selmevik.model.singletone.SaveData
import com.selmevik.ui.activity.MainActivity
import com.selmevik.ui.activity.ServiceLocationActivity
import com.selmevik.ui.activity.SubServiceActivity
import java.lang.ref.WeakReference
import org.json.JSONObject
import com.google.android.gms.location.LocationSettingsResponse
import ui.adapter.ServiceAdapter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

internal class ServiceAddressFragment : BaseMainFragment() {

    /**
     * Cleared only in onDestroy, so a request can still finish after the view is gone;
     * showServiceCategories checks for that.
     */
    private val disposableManager by lazy { ApiClient.getInstance(requireActivity()).DisposableManager() }
    private var _binding: FragmentHomeBinding? = null
    private val binding get() = _binding!!
    /**
     * Both helpers are created again in onViewCreated each time a view is made; onDestroy releases
     * the location helper.
     */
    private lateinit var locationHelper: LocationHelper
    private lateinit var geocodeHelper: LocationGeocoder
    /**
     * Kept so a repeat call while the dialog is on screen does not stack a second copy.
     */
    private var approvalDialog: ConfirmDialog? = null

    /**
     * The settings response itself is not read; any completion of the check starts the lookup.
     */
    private fun refreshLocationAfterSetup(response: LocationSettingsResponse?) {
        refreshServiceAddress()
    }

    private fun showNotApprovedDialog() {
        // Only a dialog that is still showing blocks this; a dismissed one is replaced by a new
        // instance.
        if (approvalDialog != null && approvalDialog?.isShowing == true) return

        val title = mainActivity.getString(R.string.msg_not_approved_by_admin)
        val action = mainActivity.getString(R.string.text_contact)
        approvalDialog = NotApprovedDialog(mainActivity, title, action)
        approvalDialog?.show()
    }

    private fun loadServices(latitude: Double?, longitude: Double?, countryCode: String?, countryName: String?) {
        // Both country keys carry the same value. JSONObject.put with a null value removes the
        // key, so a missing latitude or country is simply not sent.
        val requestBody = JSONObject().put("latitude", latitude).put("longitude", longitude)
            .put("country_code_2", countryCode).put("country_code", countryCode)
            .put("country_name", countryName)
        AppHelper.showProgress(mainActivity)
        val disposable = ApiClient.getInstance(mainActivity).apiService
            .getServices(ApiClient.jsonBody(requestBody))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> handleServicesResponse(response) }) { throwable ->
                handleServicesError(
                    throwable
                )
            }
        disposableManager.add(disposable)
    }

    private fun handleServicesResponse(response: ServicesResponse) {
        // A null success counts as failure. Either way, the list from the reply is still shown and
        // the spinner hidden.
        if (response.success == true) {
            SaveData.currencyCode = response.currencyCode
            SaveData.timeZone = response.timezone
            if (!response.serviceList.isNullOrEmpty()) {
                // The city id comes from the first service only. It is skipped for an empty list
                // and does nothing when no address is stored.
                SaveData.serviceAddress?.cityId = response.serviceList?.get(0)?.cityId
            }
            // Called with the code just saved; the returned formatter is not used here.
            CurrencyFormatter.getInstance().getFormatter(SaveData.currencyCode)
        } else {
            AppHelper.showErrorMessage(coordinatorLayout, response.message, response.code)
        }
        showServiceCategories(response.serviceList)
        AppHelper.hideProgress()
    }

    private fun handleServicesError(throwable: Throwable) {
        AppHelper.hideProgress()
        AppHelper.showThrowableError(coordinatorLayout, throwable)
    }

    private fun refreshServiceAddress() {
        // A missing address or coordinate becomes 0.0.
        val latitude = SaveData.serviceAddress?.latitude ?: 0.0
        val longitude = SaveData.serviceAddress?.longitude ?: 0.0
        // Both coordinates must be nonzero, so a stored point at latitude 0.0 and longitude 12.5
        // counts as no location and falls through to the device fix.
        val hasLocation = latitude != 0.0 && longitude != 0.0
        if (hasLocation) {
            // The gate applies only when a server token is stored and isApproved is exactly false;
            // a null user or a null flag goes on to the load.
            if (!TextUtils.isEmpty(mainActivity.preferenceHelper.serverToken) && SaveData.user?.isApproved == false) {
                showNotApprovedDialog()
                return
            }
            val address = SaveData.serviceAddress
            loadServices(address?.latitude, address?.longitude, address?.countryCodeISO2, address?.country)
        } else {
            // Without stored coordinates, the fragment asks for the last device location instead.
            locationHelper.getLastLocationWithFragment(
                mainActivity,
                this, object : LocationReceiver {
                    override fun onLocationReceived(location: Location) {
                        // Updates stop at the first fix, so one location leads to one geocode
                        // request.
                        locationHelper.removeLocationUpdates()
                        geocodeHelper.requestAddress(
                            location.latitude, location.longitude,
                            GeocodeCallback(this@ServiceAddressFragment, location)
                        )
                    }
                })
        }
    }

    /**
     * A nested class with an explicit fragment reference rather than an inner class; it saves the
     * geocoded address and either shows the approval dialog or loads services for the fix.
     */
    private class GeocodeCallback(private val fragment: ServiceAddressFragment,
                                  private val location: Location) : GeocodeResult {
        override fun onAddress(address: Address?) {
            // Only country, locality, coordinates, country code and postal code are filled; the
            // rest stay null. A null address stores all nulls, so the next refresh reads 0.0
            // coordinates and goes back to the device fix.
            SaveData.serviceAddress = ServiceAddress(
                address?.countryName, null, null, address?.locality, null, address?.latitude,
                null, null, address?.countryCode, address?.longitude, null, address?.postalCode, null
            )

            // This is the same approval gate as in refreshServiceAddress, but the address has
            // already been saved and stays stored when the dialog shows.
            if (!TextUtils.isEmpty(fragment.mainActivity.preferenceHelper.serverToken)
                && SaveData.user?.isApproved == false
            ) {
                fragment.showNotApprovedDialog()
                return
            }
            // Uses the device fix, not the geocoded coordinates. A null country value leaves its
            // key out.
            fragment.loadServices(
                location.latitude,
                location.longitude, address?.countryCode, address?.countryName
            )
        }

        /**
         * A failed geocode only prompts the user to pick an address; nothing is loaded, and the
         * menu item's screen is the way forward.
         */
        override fun onError(throwable: Throwable) {
            AppHelper.showMessage(
                fragment.coordinatorLayout,
                fragment.mainActivity.resources.getString(R.string.text_please_select_service_address)
            )
        }
    }

    private fun openServiceLocationScreen() {
        val addressIntent = Intent(mainActivity, ServiceLocationActivity::class.java)
        // The same 3 is the request code below, and onActivityResult matches on it.
        addressIntent.putExtra("request_code", 3)
        val options = ActivityOptions.makeSceneTransitionAnimation(mainActivity)
        startActivityForResult(addressIntent, 3, options.toBundle())
    }

    private fun openSubServices(servicePriceId: String?, name: String?) {
        val subServiceIntent = Intent(mainActivity, SubServiceActivity::class.java)
        subServiceIntent.putExtra("service_name", name)
        // The service id is sent under the service_price_id key.
        subServiceIntent.putExtra("service_price_id", servicePriceId)
        val options = ActivityOptions.makeSceneTransitionAnimation(mainActivity)
        startActivity(subServiceIntent, options.toBundle())
    }

    private fun showServiceCategories(serviceList: List<Service?>?) {
        // A reply that comes after the view is gone has nothing to show.
        val binding = _binding ?: return
        // Null entries are dropped; a null list stays null for the adapter.
        val serviceAdapter = ServiceAdapter(mainActivity, serviceList?.filterNotNull())
        serviceAdapter.clickSubject.subscribe { service -> onServiceClicked(service) }
        binding.rcvServiceCategory.layoutManager = GridLayoutManager(context, 2)
        binding.rcvServiceCategory.adapter = serviceAdapter
        AppHelper.setEmptyView(binding.rcvServiceCategory, binding.llEmpty)
    }

    private fun onServiceClicked(service: Service?) {
        openSubServices(service?.id, service?.name)
    }

    private fun refreshLocationAfterPermission(response: LocationSettingsResponse?) {
        refreshServiceAddress()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainActivity.setTitleFromResource(R.string.text_home)
    }

    /**
     * Disposables and location updates are released here rather than in onDestroyView, so they
     * outlive a view teardown.
     */
    override fun onDestroy() {
        disposableManager.clear()
        locationHelper.release()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 3 is the service address screen opened from the menu
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) refreshServiceAddress()
        } else if (requestCode == LocationHelper.REQUEST_CHECK_SETTINGS) {
            // Any return from the settings resolution reruns the lookup, whatever the result code.
            refreshServiceAddress()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 0 is handled. On a grant, it runs the settings check again, which then
        // reruns the lookup; a denial or an empty result does nothing.
        if (requestCode == 0) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) locationHelper.checkLocationSettings(
                mainActivity,
                this
            ) { response -> refreshLocationAfterPermission(response) }
        }
    }

    override fun onStart() {
        super.onStart()
        // The menu item is set again on every start, so it points at this fragment whenever it
        // becomes visible.
        mainActivity.setMenuItemAction(
            R.drawable.address,
            mainActivity.resources.getString(R.string.text_service_address),
            object : MenuItemClickListener {
                override fun onClick() {
                    openServiceLocationScreen()
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        geocodeHelper = LocationGeocoder(mainActivity)
        locationHelper = LocationHelper(WeakReference(mainActivity))
        // This check is what starts the first lookup; nothing loads until its callback runs.
        locationHelper.checkLocationSettings(mainActivity, this) { response ->
            refreshLocationAfterSetup(
                response
            )
        }
    }

    /**
     * An inner class, so its actions reach the outer fragment's mainActivity.
     */
    private inner class NotApprovedDialog(activity: MainActivity, title: String, actionTitle: String) :
        ConfirmDialog(activity, title, actionTitle) {
        override fun onFirstAction() {
            dismiss()
            // The dialog is dismissed before the account refresh, so refreshAccount runs with it
            // closed.
            mainActivity.refreshAccount()
        }

        override fun onSecondAction() {
            // The contact screen is opened first, and then the dialog is dismissed.
            mainActivity.showContactUsFragment()
            dismiss()
        }
    }
}
