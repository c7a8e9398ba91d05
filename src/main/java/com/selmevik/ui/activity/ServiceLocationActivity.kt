/*
 * Lets the user set the address for a service. The map's camera location is reverse-geocoded into
 * the form, a place picked from the autocomplete list is fetched and shown, and a saved favourite
 * tag fills every field. Whichever of these ran last leaves its Address in the autocomplete view's
 * tag, which the save paths read for coordinates and country, while street, floor, city and zip
 * come from the text fields. The toolbar item validates the form, then either writes it into
 * SaveData.serviceAddress and returns, or asks the server whether the point is served before
 * opening SelectProvidersActivity.
 */
package com.selmevik.ui.activity

import ui.adapter.PlaceAutocompleteAdapter
import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.api.ApiClient
import com.elluminatiinc.eservices.R
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.selmevik.component.view.CustomMapFragment
import com.selmevik.model.datamodal.ServiceAddress
import com.selmevik.model.singletone.SaveData
import app.core.LocationGeocoder
import app.core.LocationHelper
import app.binding.ActivityServiceLocationBinding
import app.helper.AppHelper
import callback.LocationCallback
import callback.GeocodeResult
import app.callback.LocationReceiver
import callback.DrawableClickListener
import listener.TagClickListener
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.Locale
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Relies on lifecycle order: every lateinit field is assigned during onCreate, so onStart,
 * onResume and the map callbacks can use them, and the map fragment's own lifecycle calls are
 * forwarded from the matching activity callbacks.
 */
class ServiceLocationActivity : BaseActivity() {

    /**
     * Created on first use; fetchFavouriteAddresses, saveFavouriteAddress and verifyAddress add
     * their subscriptions here, and onDestroy clears it.
     */
    private val disposableManager by lazy { ApiClient.getInstance(this).DisposableManager() }
    private lateinit var placeAutocompleteAdapter: PlaceAutocompleteAdapter
    private lateinit var locationHelper: LocationHelper
    private lateinit var geocodeHelper: LocationGeocoder

    private lateinit var binding: ActivityServiceLocationBinding
    private lateinit var mapFragment: CustomMapFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbarLayout.toolbar, R.string.text_location)

        // Request code 3 means the screen was opened only to update the saved address
        val requestCode = intent?.getIntExtra("request_code", 3)
        // A missing extra also yields 3, so only a caller that passes another code gets the
        // service name from SaveData.createServiceRequest in the toolbar.
        if (requestCode != 3) {
            val serviceData = SaveData.createServiceRequest
            setToolbarTitle(serviceData?.serviceName)
        }
        setupClickListeners()

        // Both helpers must exist before initMapFragment and setupAutocomplete run, since those
        // register callbacks that use them.
        locationHelper = LocationHelper(WeakReference(this))
        geocodeHelper = LocationGeocoder(this)

        initMapFragment()
        setupAutocomplete()

        // Favourites are only requested when a server token is stored; otherwise their group is
        // hidden. onResume repeats this check, so the list is requested again every time the
        // screen resumes, including right after this call.
        if (!TextUtils.isEmpty(preferenceHelper.serverToken)) {
            fetchFavouriteAddresses()
        } else {
            binding.groupFavorite.visibility = View.GONE
        }
    }

    private fun initMapFragment() {
        mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as CustomMapFragment
        // Runs once the map is ready. The camera-location callback reverse-geocodes its point into
        // the form, and a geocoding error leaves the fields unchanged. applySavedAddress runs
        // right after that callback is registered, so if the geocoded address arrives later it
        // overwrites the city and zip that applySavedAddress set.
        mapFragment.getMapAsync {
            val padding = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
            mapFragment.setMapPadding(padding, padding, padding, padding)
            mapFragment.requestCameraLocation(object : LocationCallback {
                override fun onLocationReady(location: Location) {
                    geocodeHelper.requestAddress(
                        location.latitude,
                        location.longitude,
                        object : GeocodeResult {
                            override fun onError(e: Throwable) {

                            }

                            override fun onAddress(address: Address?) {
                                fillAddressFields(address)
                            }

                        })
                }
            })
            applySavedAddress()
        }
    }

    private fun setupAutocomplete() {
        placeAutocompleteAdapter = PlaceAutocompleteAdapter(this)
        binding.placeAutocomplete.setAdapter(placeAutocompleteAdapter)
        // A chosen suggestion is resolved by its place id through the adapter, then
        // fetchPlaceDetails fills the form and moves the map.
        binding.placeAutocomplete.setOnItemClickListener { _, _, position, _ ->
            fetchPlaceDetails(placeAutocompleteAdapter.getPlaceId(position))
        }
        val serviceData = SaveData.serviceAddress
        // The adapter receives the saved ISO2 country code now and the last known location once it
        // arrives; the country code may be null here.
        placeAutocompleteAdapter.setCountry(serviceData?.countryCodeISO2)
        locationHelper.getLastLocationWithActivity(this, object : LocationReceiver {
            override fun onLocationReceived(location: Location) {
                placeAutocompleteAdapter.setLocation(location)
            }
        })
        // Tapping the field's drawable empties the text; passing false to setText keeps the
        // dropdown from filtering on the change. The tag keeps the previous Address.
        binding.placeAutocomplete.setDrawableClickListener(this,object : DrawableClickListener{
            override fun onDrawableClick() {
                 binding.placeAutocomplete.setText("", false)
            }
        })
    }
    /**
     * Moves the map to the saved coordinates, or to the device's last location when either saved
     * coordinate is null or 0.0; for example latitude 59.3 with longitude 0.0 counts as unset. The
     * four text fields are then filled from the saved address either way, and a null
     * SaveData.serviceAddress clears them. Neither the search text nor the tag is set here.
     */
    private fun applySavedAddress() {
        val serviceData = SaveData.serviceAddress
        val latitude = serviceData?.latitude ?: 0.0
        val longitude = serviceData?.longitude ?: 0.0
        if (latitude != 0.0 && longitude !=0.0){
            val location = Location("custom")
            location.latitude = latitude
            location.longitude = longitude
            moveMapToLocation(location)
        }else{
            requestCurrentLocation()
        }

        binding.floorEditText.setText(serviceData?.floor)
        binding.zipCodeEditText.setText(serviceData?.zipCode)
        binding.cityEditText.setText(serviceData?.city)
        binding.streetNameEditText.setText(serviceData?.street)
    }

    private fun fetchPlaceDetails(placeId: String) {
        // Builds an Address from the fetched place: a missing latLng gives 0.0 for both
        // coordinates, and locality and postal code are set to empty strings, so fillAddressFields
        // clears the city and zip fields. No country code or name is set, so saving right after
        // this stores them as null.
        placeAutocompleteAdapter.fetchPlace(placeId) {
            val place = it.place
            val address = Address(Locale.US)
            address.setAddressLine(0, place.address)
            address.latitude = place.latLng?.latitude ?: 0.0
            address.longitude = place.latLng?.longitude ?: 0.0
            address.postalCode = ""
            address.locality = ""
            fillAddressFields(address)
            // A new session token is stored once place details have been fetched, as a Places
            // autocomplete session ends with a place fetch.
            SaveData.autocompleteSessionToken = AutocompleteSessionToken.newInstance()
            val location = Location("custom")
            location.latitude = address.latitude
            location.longitude = address.longitude
            moveMapToLocation(location)
        }
    }

    /**
     * Used on first load without saved coordinates, by the location button, and after the settings
     * and permission results; each fix also updates the adapter's location.
     */
    private fun requestCurrentLocation() {
        locationHelper.getLastLocationWithActivity(this, object : LocationReceiver {
            override fun onLocationReceived(location: Location) {
                placeAutocompleteAdapter.setLocation(location)
                moveMapToLocation(location)
            }
        })
    }

    private fun moveMapToLocation(location: Location) {
        mapFragment.animateCameraToLocation(location)
    }



    /**
     * Forwards the resume to the map fragment, then refreshes favourites when a server token is
     * stored, so favourites changed elsewhere show up on return.
     */
    override fun onResume() {
        super.onResume()
        mapFragment.onResume()
        if (!TextUtils.isEmpty(preferenceHelper.serverToken)) {
            fetchFavouriteAddresses()
        } else {
            binding.groupFavorite.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        mapFragment.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For the location-settings request, the location is requested again whatever the
        // resultCode is.
        if (requestCode == LocationHelper.REQUEST_CHECK_SETTINGS) {
            requestCurrentLocation()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 0 with a non-empty result whose first entry is granted goes on; the
        // location-settings check then receives requestCurrentLocation as its lambda. A denied or
        // empty result does nothing more.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationHelper.checkLocationSettingsWithActivity(
                this
            ) { requestCurrentLocation() }
        }
    }

    private fun setupClickListeners() {
        // The location button goes through the same settings check before asking for the current
        // location.
        binding.fabMyLocation.setOnClickListener {
            locationHelper.checkLocationSettingsWithActivity(this
            ) { requestCurrentLocation() }
        }
        binding.btnAddFavouriteAddress.setOnClickListener {
            setSearchMode(true)
        }
        // The form must pass validateForm first, then a non-blank favourite name is required. The
        // naming panel is closed before the request is sent, and the name is passed with its
        // untrimmed text.
        binding.btnSave.setOnClickListener {
            if (validateForm()) {
                if (binding.etAddressName.text.toString().trim().length > 0) {
                    binding.tilAddressName.error = null
                    setSearchMode(false)
                    saveFavouriteAddress(binding.etAddressName.text.toString())
                } else
                    binding.tilAddressName.error = getString(R.string.error_valid_filed)
            }
        }
        binding.btnClosed.setOnClickListener {
            setSearchMode(false)
        }
    }

    override fun onStart() {
        super.onStart()
        mapFragment.onStart()
        // Location updates start here and stop in onStop; this receiver ignores each fix, since
        // the screen reads location through getLastLocationWithActivity.
        locationHelper.requestLocationUpdates(object : LocationReceiver {
            override fun onLocationReceived(location: Location) {

            }

        })
    }

    override fun onStop() {
        super.onStop()
        mapFragment.onStop()
        locationHelper.removeLocationUpdates()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapFragment.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mapFragment.onViewStateRestored(savedInstanceState)
    }

    override fun onBackPressed() {
        AppHelper.hideKeyboard(this)
        super.onBackPressed()
    }

    override fun onDestroy() {
        disposableManager.clear()
        locationHelper.release()
        mapFragment.onDestroyView()
        super.onDestroy()
    }


    /**
     * menuItem1 is given the select icon and the select-provider title; returning true shows the
     * menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        val selectProvider = getString(R.string.text_select_provider)
        updateMenuItem(
            menu,
            R.id.menuItem1,
            R.drawable.select_black,
            selectProvider
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // With request code 3 or no extra, the form is saved straight away; any other code first
        // asks the server through verifyAddress, which calls saveAddressAndContinue only on
        // success. The item counts as handled even when validation fails.
        if (itemId == R.id.menuItem1) {
            if (validateForm()) {
                val requestCode =
                    intent?.getIntExtra("request_code", 3)
                if (requestCode == 3) {
                    saveAddressAndContinue()
                } else
                    verifyAddress()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Checks the search field, floor, street, city and zip in that order and stops at the first
     * one that is blank after trimming. Only that field gets an error, and only the field checked
     * just before it has its error cleared; for example, with search text set and floor blank,
     * floor is flagged and the search field's error is cleared. All five errors are cleared only
     * when every field has text, which is the one case where errorMsg stays empty and true is
     * returned.
     */
    private fun validateForm(): Boolean {
        var errorMsg: String = ""
        if (binding.placeAutocomplete.text.toString().trim().length == 0) {
            errorMsg = getString(R.string.error_valid_filed)
            binding.tilPlaceAutocomplete.setError(errorMsg)
        } else if ((binding.floorEditText.text.toString().trim().length == 0)) {
            binding.tilPlaceAutocomplete.setError(null)
            errorMsg = getString(R.string.error_valid_filed)
            binding.tilFloor.setError(errorMsg)
        } else if (binding.streetNameEditText.text.toString().trim().length == 0) {
            binding.tilFloor.setError(null)
            errorMsg = getString(R.string.error_valid_filed)
            binding.tilStreetName.setError(errorMsg)
        } else if (binding.cityEditText.text.toString().trim().length == 0) {
            binding.tilStreetName.setError(null)
            errorMsg = getString(R.string.error_valid_filed)
            binding.tilCity.setError(errorMsg)
        } else if (binding.zipCodeEditText.text.toString().trim().length == 0) {
            binding.tilCity.setError(null)
            errorMsg = getString(R.string.error_valid_filed)
            binding.tilZipCode.setError(errorMsg)
        } else {
            binding.tilPlaceAutocomplete.error = null
            binding.tilFloor.error = null
            binding.tilCity.error = null
            binding.tilZipCode.error = null
            binding.tilStreetName.error = null
        }
        return errorMsg.isEmpty()
    }

    /**
     * Writes the form into the shared SaveData.serviceAddress when it exists. Coordinates, address
     * line and country come from the Address in the tag, so without one they become null; street
     * and floor are trimmed but city and zip are not, and the ISO3 code is always set to empty.
     */
    private fun saveAddressAndContinue() {
        val address = binding.placeAutocomplete.tag as? Address
        val serviceData = SaveData.serviceAddress
        if (serviceData != null) {
            serviceData.street = binding.streetNameEditText.text.toString().trim()
            serviceData.city = binding.cityEditText.text.toString()
            serviceData.zipCode = binding.zipCodeEditText.text.toString()
            serviceData.floor = binding.floorEditText.text.toString().trim()
            serviceData.address = address?.getAddressLine(0)
            serviceData.countryCodeISO2 = address?.countryCode
            serviceData.countryCodeISO3 = ""
            serviceData.latitude = address?.latitude
            serviceData.longitude = address?.longitude
            serviceData.country = address?.countryName
        }
        val requestCode =
            intent?.getIntExtra("request_code", 3)
        if (requestCode == 3) {
            // Only the saved address was edited: hand the result back to the caller
            setResult(RESULT_OK)
            onBackPressed()
        } else {
            // Otherwise a copy is built from the updated saved address; if SaveData.serviceAddress
            // is null, every field is null except addressName, which is empty.
            val serviceAddress = ServiceAddress(
                country = serviceData?.country,
                countryCodeISO3 = serviceData?.countryCodeISO3,
                address = serviceData?.address,
                city = serviceData?.city,
                street = serviceData?.street,
                latitude = serviceData?.latitude,
                addressName = "",
                floor = serviceData?.floor,
                countryCodeISO2 = serviceData?.countryCodeISO2,
                longitude = serviceData?.longitude,
                zipCode = serviceData?.zipCode
            )

            val servicesAddresses = ArrayList<ServiceAddress>()
            servicesAddresses.add(serviceAddress)

            // This serviceData shadows the one above and refers to the service request, which gets
            // a one-element address list before the provider screen opens with a scene transition.
            val serviceData = SaveData.createServiceRequest
            if (serviceData != null) {
                serviceData.servicesAddresses = servicesAddresses
            }
            val intent = Intent(this, SelectProvidersActivity::class.java)
            startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
            )
        }
    }

    /**
     * true shows the panel for naming a favourite, with its name field emptied; false hides it and
     * shows the address tags again.
     */
    private fun setSearchMode(searchMode: Boolean) {
        if (searchMode) {
            binding.clAddresses.visibility = View.GONE
            binding.clSaveAddress.visibility = View.VISIBLE
            binding.etAddressName.text?.clear()
        } else {
            binding.clSaveAddress.visibility = View.GONE
            binding.clAddresses.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the address's first line without triggering autocomplete filtering, keeps the whole
     * Address in the tag for the save paths, and copies locality and postal code; a null address
     * clears these three fields and the tag.
     */
    private fun fillAddressFields(address: Address?) {
        binding.placeAutocomplete.setText(address?.getAddressLine(0),false)
        binding.placeAutocomplete.tag = address
        binding.cityEditText.setText(address?.locality)
        binding.zipCodeEditText.setText(address?.postalCode)
    }

    /**
     * Posts an empty JSON object. When the response has success == true, the returned favourites
     * are shown; otherwise the server's message and code are shown. The progress indicator is
     * hidden on every outcome, including a thrown error.
     */
    private fun fetchFavouriteAddresses() {
        AppHelper.showProgress(this)
        val disposable = ApiClient.getInstance(this).apiService.getFavouriteAddresses(
            ApiClient.jsonBody(JSONObject())
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                AppHelper.hideProgress()
                if (response != null && response.success == true) {
                    showFavouriteAddresses(response.favouriteAddresses)
                } else {
                    AppHelper.showErrorMessage(
                        binding.coordinatorRoot,
                        response.message,
                        response.code
                    )
                }
            }, { throwable ->
                AppHelper.hideProgress()
                AppHelper.showThrowableError(binding.coordinatorRoot, throwable)
            })
        disposableManager.add(disposable)
    }

    /**
     * Country, country code, coordinates and address line come from the tag's Address and are null
     * without one, while the text fields supply street, floor, city and zip. On success the
     * favourite list in the response replaces the shown tags.
     */
    private fun saveFavouriteAddress(addressName: String) {
        val address = binding.placeAutocomplete.tag as? Address
        val country = address?.countryName
        val countryCode = address?.countryCode
        val latitude = address?.latitude
        val longitude = address?.longitude
        val addressLine = address?.getAddressLine(0)
        val street = binding.streetNameEditText.text.toString().trim()
        val city = binding.cityEditText.text.toString()
        val zip = binding.zipCodeEditText.text.toString()
        val floor = binding.floorEditText.text.toString().trim()

        val serviceAddress = ServiceAddress(
            country = country,
            countryCodeISO3 = "",
            address = addressLine,
            city = city,
            street = street,
            latitude = latitude,
            addressName = addressName,
            floor = floor,
            countryCodeISO2 = countryCode,
            longitude = longitude,
            zipCode = zip
        )
        AppHelper.showProgress(this)
        val disposable = ApiClient.getInstance(this).apiService.addFavAddress(
            ApiClient.toJsonBody(serviceAddress)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                AppHelper.hideProgress()
                if (response != null && response.success == true) {
                    showFavouriteAddresses(response.favouriteAddresses)
                } else {
                    AppHelper.showErrorMessage(
                        binding.coordinatorRoot,
                        response.message,
                        response.code
                    )
                }
            }, { throwable ->
                AppHelper.hideProgress()
                AppHelper.showThrowableError(binding.coordinatorRoot, throwable)
            })
        disposableManager.add(disposable)
    }

    /**
     * A null list leaves the tags untouched. Each entry adds its name, or "NA" when it has none,
     * and the position whose id equals the saved address's id becomes defaultSelectPosition;
     * TextUtils.equals also treats two null ids as equal. index stays -1 when nothing matches.
     */
    private fun showFavouriteAddresses(serviceAddresses: List<ServiceAddress?>?) {
        if (serviceAddresses != null) {
            var index = -1
            val addresses: MutableList<String> = ArrayList<String>()
            for (address in serviceAddresses) {
                addresses.add(address?.addressName ?: "NA")
                if (TextUtils.equals(address?.id, SaveData.serviceAddress?.id)) {
                    index = serviceAddresses.indexOf(address)
                }
            }
            binding.tagView.defaultSelectPosition = index
            binding.tagView.defaultSelect = true
            binding.tagView.selectMultiple = false
            binding.tagView.deselect = true
            // The listener keeps this call's list, so positions refer to it until the next call. A
            // non-negative position fills the form from that favourite, rebuilds the tag's Address
            // with 0.0 for missing coordinates, moves the map and records the favourite's id in
            // the saved address; the search text is left unchanged. A negative position clears the
            // saved id and reapplies the saved address.
            binding.tagView.setOnTagClickListener(object : TagClickListener {
                override fun onTagClick(select: Boolean, pos: Int) {
                    if (pos >= 0) {
                        val serviceAddress: ServiceAddress? = serviceAddresses.get(pos)
                        binding.floorEditText.setText(serviceAddress?.floor)
                        binding.zipCodeEditText.setText(serviceAddress?.zipCode)
                        binding.cityEditText.setText(serviceAddress?.city)
                        binding.streetNameEditText.setText(serviceAddress?.street)

                        val address = Address(Locale.US)
                        address.setAddressLine(0, serviceAddress?.address)
                        address.countryCode = serviceAddress?.countryCodeISO2
                        address.latitude = serviceAddress?.latitude ?: 0.0
                        address.longitude = serviceAddress?.longitude ?: 0.0
                        address.countryName = serviceAddress?.country
                        binding.placeAutocomplete.tag = address

                        val location = Location("custom")
                        location.latitude = address.latitude
                        location.longitude = address.longitude
                        moveMapToLocation(location)

                        SaveData.serviceAddress?.id = serviceAddress?.id
                    } else {
                        SaveData.serviceAddress?.id = ""
                        applySavedAddress()
                    }
                }
            })
            binding.tagView.setTags(addresses)
        }
    }

    private fun verifyAddress() {
        // Without an Address in the tag (text typed by hand, or no reverse geocoding), the
        // coordinates are left out of the request, as saveAddressAndContinue leaves them null.
        val address = binding.placeAutocomplete.tag as? Address
        // city_id comes from the saved address. On success saveAddressAndContinue runs and takes
        // its provider-screen branch, because this path is only reached for request codes other
        // than 3.
        val requestBody = JSONObject().put("city_id", SaveData.serviceAddress?.cityId)
            .put("latitude", address?.latitude)
            .put("longitude", address?.longitude)
        AppHelper.showProgress(this)
        val disposable = ApiClient.getInstance(this).apiService.checkServiceAvailable(
            ApiClient.jsonBody(requestBody)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                AppHelper.hideProgress()
                if (response != null && response.success == true) {
                    saveAddressAndContinue()
                } else {
                    AppHelper.showErrorMessage(
                        binding.coordinatorRoot,
                        response.message,
                        response.code
                    )
                }
            }, { throwable ->
                AppHelper.hideProgress()
                AppHelper.showThrowableError(binding.coordinatorRoot, throwable)
            })
        disposableManager.add(disposable)
    }
}
