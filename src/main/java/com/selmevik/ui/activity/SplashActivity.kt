/*
 * Splash screen that settles startup on every onStart: first the notification permission, then
 * Google Play services availability, then a network connection, and only then a settings request
 * carrying device details. A successful settings response sets the TextStyles colours from server
 * strings, stores the user, and then either shows an UpdateDialog or routes to sign-in or the main
 * screen according to the stored server token. Permission requests go through permissionLauncher,
 * whose result either continues to checkPlayServices or shows PermissionDialog. The settings
 * request is added to disposableManager, which onDestroy clears.
 */
package com.selmevik.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.api.ApiClient
import api.LocalDataStore

import com.elluminatiinc.eservices.R
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.selmevik.model.responsemodel.SettingDetailResponse
import com.selmevik.model.singletone.AdminSetting
import com.selmevik.model.singletone.SaveData

import app.binding.SplashActivityBinding

import app.dialog.MessageDialog
import app.dialog.TitledConfirmDialog

import app.helper.ApiConfig
import app.helper.AppHelper
import app.helper.TextStyles

import listener.NetworkStateListener

import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class SplashActivity : BaseActivity() {
    /**
     * Lazy, so the manager is only created by the first fetchSettings or by onDestroy; it collects
     * the settings subscription.
     */
    private val disposableManager by lazy { ApiClient.getInstance(this).DisposableManager() }
    private lateinit var binding: SplashActivityBinding
    /**
     * Left public so UpdateDialog can dismiss the instance that showUpdateDialog stores here.
     */
    var updateDialog: TitledConfirmDialog? = null
    /**
     * Null until onCreate runs; handleSettingResponse dereferences it with !! and UpdateDialog
     * uses it to start the in-app update flow.
     */
    internal var appUpdateManager: AppUpdateManager? = null

    protected fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ApiConfig.loadFromSettings(this)
        initViews()
        Places.initialize(this, resources.getString(R.string.GOOGLE_ANDROID_API_KEY))
        // A fresh session token is stored globally after Places is initialised, so later
        // autocomplete queries share it.
        SaveData.autocompleteSessionToken = AutocompleteSessionToken.newInstance()
        appUpdateManager = AppUpdateManagerFactory.create(this)
    }

    override fun onDestroy() {
        disposableManager.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen repeats the whole chain of permission,
        // Play services and settings request.
        checkNotificationPermission()
    }

    internal fun checkPlayServices() {
        // The returned Task succeeds once Play services are usable, which may involve a system
        // prompt. On failure only a message is shown and startup goes no further.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this)
            .addOnSuccessListener { aVoid: Void? ->
                networkMonitor.stopMonitoring()
                networkMonitor.startMonitoring(object : NetworkStateListener {
                    override fun onNetworkStateChanged(isConnected: Boolean) {
                        // Every connectivity change is reported; fetchSettings acts only on a
                        // connected state.
                        fetchSettings(isConnected)
                    }
                })
            }.addOnFailureListener { e ->
                val message = resources.getString(R.string.msg_google_play_service_not_available)
                MessageDialog(this, message).show()
            }
    }

    private fun isUpdateRequired(appVersionWeb: String): Boolean {
        // Both versions are split on dots and compared part by part.
        val web = appVersionWeb.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var appVersionPlaystore = "1.2.5-gms".split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        try {
            // This comparison always holds, so the third part always loses its suffix after "-",
            // turning "5-gms" into "5".
            if ("gms".equals(
                    "gms",
                    ignoreCase = true
                ) || "gms".equals("hms", ignoreCase = true)
            ) {
                appVersionPlaystore[2] = appVersionPlaystore[2].split("-")[0]
                appVersionPlaystore = appVersionPlaystore.toList().toTypedArray()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A missing or unreadable part counts as 0, so "1.3" is newer than 1.2.5, "1.2" older, and
        // no version at all asks for no update.
        for (index in 0 until maxOf(web.size, appVersionPlaystore.size)) {
            val value = web.getOrNull(index)?.toDoubleOrNull() ?: 0.0
            val own = appVersionPlaystore.getOrNull(index)?.toDoubleOrNull() ?: 0.0
            if (value > own) {
                return true
            } else if (value != own) {
                return false
            }
        }
        return false
    }

    private fun fetchSettings(isNetworkAvailable: Boolean) {
        if (isNetworkAvailable) {
            // Monitoring stops once connected, so later connectivity changes do not send the
            // request again.
            networkMonitor.stopMonitoring()
            val jsonObject = JSONObject()
            jsonObject.put("device_id", AppHelper.getDeviceId(this))
                .put("device_token", preferenceHelper.deviceToken)
                .put("device_type", 1)
                .put("app_version", AppHelper.getAppVersion(this))
                .put("os_version", Build.VERSION.RELEASE)
                .put("company_name", Build.MANUFACTURER)
                .put("device_name", Build.MODEL)
            // The request runs on the io scheduler, and results come back on the main thread
            // because the handlers show views and dialogs.
            val disposable = ApiClient.getInstance(this)
                .apiService
                .getSettingDetail(ApiClient.jsonBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: SettingDetailResponse ->
                    handleSettingResponse(response)
                }
                ) { throwable: Throwable ->
                    handleSettingError(
                        throwable
                    )
                }
            // Kept here so that onDestroy's clear can release the subscription if the activity
            // dies while the request is pending.
            disposableManager.add(disposable)
        } else {
            // Monitoring stays active in this branch, so a later connection still triggers the
            // request.
            networkMonitor.showNoInternetAlert(this)
        }
    }

    private fun handleSettingResponse(response: SettingDetailResponse) {
        // A success flag that is false or null takes the error branch.
        if (response.success == true) {
            val settingDetail = AdminSetting
            settingDetail.settingDetail = response.settingDetail
            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws on a null or malformed
            // string, so each server colour must be in that form.
            TextStyles.primaryColor = Color.parseColor(settingDetail.settingDetail?.userThemeColor)
            TextStyles.blackColor = Color.parseColor(settingDetail.settingDetail?.userTextDarkColor)
            TextStyles.whiteColor = Color.parseColor(settingDetail.settingDetail?.userTextLightColor)
            TextStyles.errorColor = Color.parseColor(settingDetail.settingDetail?.userDeleteButtonColor)
            TextStyles.grayColor = Color.parseColor(settingDetail.settingDetail?.userTextHintColor)
            TextStyles.backgroundColor = Color.parseColor(settingDetail.settingDetail?.userButtonTextColor)
            TextStyles.accentColor = Color.parseColor(settingDetail.settingDetail?.userButtonBackgroundColor)
            LocalDataStore.saveUser(this, response.user)
            if ("gms" == "gms") {
                // Both flags are read with !!, so a missing settings object or flag throws here.
                // The Play Store is only asked about updates when the server either forces an
                // update or wants the update dialog.
                if (settingDetail.settingDetail?.isAndroidUserAppForceUpdate!! ||
                    settingDetail.settingDetail?.isAndroidUserAppOpenUpdateDialog!!
                ) {
                    val info = appUpdateManager!!.appUpdateInfo
                    info.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                        // An immediate update is offered by the Play Store
                        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1)) {
                            showUpdateDialog(
                                appUpdateInfo,
                                settingDetail.settingDetail?.isAndroidUserAppForceUpdate
                            )
                        } else if (isUpdateRequired(settingDetail.settingDetail?.androidUserAppVersionCode.toString())
                        ) {
                            showUpdateDialog(
                                null,
                                settingDetail.settingDetail?.isAndroidUserAppForceUpdate
                            )
                        } else {
                            // Only a stored token that is present but empty leads to sign-in. A
                            // null or non-empty token opens the main screen: for example, null
                            // goes to main and "" goes to sign-in.
                            val isLogin = preferenceHelper.serverToken
                            if (isLogin != null && isLogin.isEmpty()) {
                                openSignInActivity()
                            } else {
                                openMainActivity()
                            }
                        }
                    }.addOnFailureListener { e: Exception? ->
                        if (isUpdateRequired(settingDetail.settingDetail?.androidUserAppVersionCode.toString())) {
                            showUpdateDialog(
                                null,
                                settingDetail.settingDetail?.isAndroidUserAppForceUpdate
                            )
                        } else {
                            val isLogin = preferenceHelper.serverToken
                            if (isLogin != null && isLogin.isEmpty()) {
                                openSignInActivity()
                            } else {
                                openMainActivity()
                            }
                        }
                    }
                } else {
                    val isLogin = preferenceHelper.serverToken
                    if (isLogin != null && isLogin.isEmpty()) {
                        openSignInActivity()
                    } else {
                        openMainActivity()
                    }
                }
            } else {
                val isLogin = preferenceHelper.serverToken
                if (isLogin != null && isLogin.isEmpty()) {
                    openSignInActivity()
                } else {
                    openMainActivity()
                }
            }
        } else {
            // The server no longer accepts the session: clear it and go back to sign-in
            if (response.code == 998) {
                preferenceHelper.clearSession()
                openSignInActivity()
            }
            // The error message is shown for every failure code, including 998. Because monitoring
            // was already stopped, another request is only sent after checkPlayServices runs
            // again, for example on the next start.
            AppHelper.showErrorMessage(binding.root, response.message, response.code)
        }
    }

    private fun handleSettingError(throwable: Throwable) {
        // The splash screen stays up after a network or parsing error, and no retry is scheduled
        // from here.
        AppHelper.showThrowableError(
            binding.root,
            throwable
        )
    }

    private fun showUpdateDialog(updateInfo: AppUpdateInfo?, forceUpdate: Boolean?) {
        // A null or false forceUpdate counts as optional, so the dismiss button reads "not now"
        // rather than "exit".
        val negativeText = if (forceUpdate == true) resources.getString(R.string.text_exit)
        else resources.getString(R.string.text_not_now)
        val title = resources.getString(R.string.text_update_app)
        val message = resources.getString(R.string.meg_update_app)
        val positiveText = resources.getString(R.string.text_update)
        updateDialog = UpdateDialog(
            this,
            negativeText,
            updateInfo,
            forceUpdate,
            title,
            message,
            positiveText
        )
        // The dialog is not shown once the activity is finishing, because it would have no window
        // to attach to.
        if (!this.isFinishing) {
            if (!this.isFinishing) {
                updateDialog?.show()
            }
        }
    }

    private fun checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Only handle Android 13+ runtime permission
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                )
                == PackageManager.PERMISSION_GRANTED
            ) {
                // Permission already granted
                checkPlayServices()
            } else {
                // Request permission for Android 13+
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            // Android 12 and below: no runtime permission needed
            checkPlayServices()
        }
    }

    /**
     * Registered in a property initialiser, that is, during construction, because AndroidX
     * requires registerForActivityResult before the activity is started. It is internal so
     * PermissionDialog can launch it again.
     */
    internal val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(isGranted)
        }

    private fun onPermissionResult(isGranted: Boolean) {
        // Every outcome except the rationale path continues to checkPlayServices. On the rationale
        // path, startup waits for the user's choice in PermissionDialog.
        if (isGranted) {
            // Permission granted
            checkPlayServices()
        } else {
            // Permission denied
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                // User denied but can still ask again
                showPermissionRationale()
            } else {
                // Permanently denied
                checkPlayServices() // still let them use app
            }
        }
    }

    private fun showPermissionRationale() {
        val message = getString(R.string.msg_reason_for_notification_permission)
        val positiveText = getString(R.string.text_allow)
        // The dialog receives this activity so that both of its actions can call back into
        // checkPlayServices or permissionLauncher.
        PermissionDialog(this, message, positiveText).show()
    }
}
