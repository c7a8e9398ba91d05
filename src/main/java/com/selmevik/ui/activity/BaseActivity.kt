/*
 * BaseActivity is an abstract base for the app's screens. It wraps the context in the stored
 * language and keeps the custom toolbar's title view, save button, back icon and title margin in
 * step. It also opens MainActivity or SignInActivity on a cleared task and copies singleton state
 * from SaveData and AdminSetting into and out of the instance-state bundle. Network monitoring
 * follows the lifecycle: onResume checks the network and starts listening, onPause stops, and
 * onDestroy dismisses the alert. The toolbar helpers act only after setupToolbar has stored a
 * toolbar; before that their null-safe calls do nothing.
 */
package com.selmevik.ui.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.elluminatiinc.eservices.R
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.selmevik.component.view.CustomButton
import com.selmevik.component.view.CustomTextView
import com.selmevik.model.datamodal.CreateServiceRequest
import com.selmevik.model.datamodal.ServiceAddress
import com.selmevik.model.datamodal.SettingDetail
import com.selmevik.model.datamodal.User
import com.selmevik.model.singletone.AdminSetting
import com.selmevik.model.singletone.SaveData
import listener.NetworkStateListener
import app.core.LocaleContextWrapper
import app.core.NetworkMonitor
import app.core.PreferenceStore
import app.helper.AppHelper
import app.helper.TextStyles
import androidx.appcompat.content.res.AppCompatResources

/*
 * Base class of the activity
 * */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Set only by setupToolbar; while it is null, adjustToolbarTitleMargin, setToolbarTitle and
     * setToolbarElevation have no effect.
     */
    private var toolbar: Toolbar? = null
    /**
     * Assigned in onCreate, so a subclass reading it before calling super.onCreate gets
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceHelper: PreferenceStore
    /**
     * Built on first access from the application context, so the lifecycle methods below reuse one
     * monitor instance per activity.
     */
    val networkMonitor: NetworkMonitor by lazy { NetworkMonitor.get(applicationContext) }

    /*
    * This method 'attachBaseContext' is used to set the language stored in the shared-preference.
    * @param context
    * */
    override fun attachBaseContext(context: Context?) {
        // The non-null assertion throws if the framework passes a null context, and a missing
        // stored language falls back to "en" below.
        val selectedLanguage = PreferenceStore.get(context!!).language
        super.attachBaseContext(
            LocaleContextWrapper.wrap(
                context,
                if (selectedLanguage == null) "en" else selectedLanguage
            )
        )
    }

    /*
    * This method 'adjustToolbarTitleMargin' is used to adjust margin of toolbar title programatically
    * @param isBackVisible
    * @param isCompact
    * */
    protected fun adjustToolbarTitleMargin(isBackVisible: Boolean, isCompact: Boolean = false) {
        // Returns without change when there is no toolbar or it lacks the title view.
        if (toolbar?.findViewById<CustomTextView>(R.id.tvToolbarTitle) != null) {
            // The cast requires the title's parent to be a LinearLayout; any other layout-params
            // type throws ClassCastException.
            val titleParams =
                toolbar?.findViewById<CustomTextView>(R.id.tvToolbarTitle)?.layoutParams as LinearLayout.LayoutParams

            // Picks the 5dp dimension when the back icon shows in compact mode, the 32dp one when
            // it shows otherwise, and the 10dp one with no back icon, each passed through
            // AppHelper.dpToPx and negated so the title is pulled toward the start edge.
            val offset =
                -(if (isBackVisible) if (isCompact) AppHelper.dpToPx(
                    this,
                    resources.getDimension(R.dimen.dimen_padding_5dp)
                ) else AppHelper.dpToPx(this, resources.getDimension(R.dimen.activity_margin_32dp)) else AppHelper.dpToPx(
                    this,
                    resources.getDimension(R.dimen.dimen_padding_10dp)
                ))
            // In right-to-left layouts the start edge is on the right, so the negative offset goes
            // into the right margin. toInt drops any fraction of a pixel.
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                titleParams.setMargins(0, 0, offset.toInt(), 0)
            } else {
                titleParams.setMargins(offset.toInt(), 0, 0, 0)
            }
        }
    }

    /*
    * This method 'openMainActivity' will start the Main-Activity
    * */
    fun openMainActivity() {
        // The three flags clear the whole existing task, so MainActivity becomes the only activity
        // and back does not return to the caller.
        Intent(this, MainActivity::class.java).also {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(it)
        }
    }

    /*
    * This method 'openMainActivityWithRequestCode' will start the Main-Activity with a request code
    * */
    protected fun openMainActivityWithRequestCode() {
        Intent(this, MainActivity::class.java).also {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // Differs from openMainActivity only by this extra, which carries the value 5 under
            // "request_code".
            it.putExtra("request_code", 5)
            startActivity(it)
        }
    }

    /*
    * This method 'openSignInActivity' will start the SignIn-Activity
    * */
    fun openSignInActivity() {
        Intent(this, SignInActivity::class.java).also {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // The scene-transition bundle makes the activity switch animate.
            startActivity(
                it, ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
            )
        }
    }

    /*
    * This method is used to hide the keyboard
    * @param activity
    * */
    protected open fun hideKeyboard(activity: Activity) {
        val inputManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view, a new unattached View supplies the window token passed to
        // hideSoftInputFromWindow.
        val currentFocusedView = activity.currentFocus
        inputManager.hideSoftInputFromWindow(
            (currentFocusedView ?: View(activity)).windowToken,
            0
        )
    }

    /*
    * This method is used to initialize the preference object
    * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferenceHelper = PreferenceStore.get(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Item menuItem1 is hidden straight after inflation by passing iconRes 0; a subclass must
        // call updateMenuItem with a drawable to show it.
        menuInflater.inflate(R.menu.menu_toolbar, menu)
        updateMenuItem(menu, R.id.menuItem1, 0, "")
        return true
    }

    override fun onDestroy() {
        // Closes any no-internet dialog before the activity goes away.
        networkMonitor.dismissDialog()
        super.onDestroy()
    }

    override fun onPause() {
        networkMonitor.stopMonitoring()
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Keys are the simple class names used in onSaveInstanceState. A key that is absent yields
        // null, which overwrites the singleton's current value.
        SaveData.user = savedInstanceState.getParcelable(User::class.java.getSimpleName())
        SaveData.createServiceRequest =
            savedInstanceState.getParcelable(CreateServiceRequest::class.java.getSimpleName())
        SaveData.serviceAddress =
            savedInstanceState.getParcelable(ServiceAddress::class.java.getSimpleName())
        SaveData.autocompleteSessionToken =
            savedInstanceState.getParcelable(AutocompleteSessionToken::class.java.getSimpleName())
        AdminSetting.settingDetail =
            savedInstanceState.getParcelable(SettingDetail::class.java.getSimpleName())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The singletons are written before super so the bundle carries them with the framework's
        // own view state.
        outState.putParcelable(User::class.java.getSimpleName(), SaveData.user)
        outState.putParcelable(
            CreateServiceRequest::class.java.getSimpleName(),
            SaveData.createServiceRequest
        )
        outState.putParcelable(
            ServiceAddress::class.java.getSimpleName(),
            SaveData.serviceAddress
        )
        outState.putParcelable(
            AutocompleteSessionToken::class.java.getSimpleName(),
            SaveData.autocompleteSessionToken
        )
        outState.putParcelable(SettingDetail::class.java.getSimpleName(), AdminSetting.settingDetail)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Checks once on resume so the alert matches the current state before any change callback
        // arrives.
        if (networkMonitor.isNetworkConnected(this)) {
            networkMonitor.dismissDialog()
        } else {
            networkMonitor.showNoInternetAlert(this)
        }
        // Each onResume registers a new listener, and onPause stops monitoring.
        networkMonitor.startMonitoring(
            object : NetworkStateListener {
                // Runs on every reported change, showing or dismissing the alert each time.
                override fun onNetworkStateChanged(isConnected: Boolean) {
                    if (isConnected) {
                        networkMonitor.dismissDialog()
                    } else {
                        networkMonitor.showNoInternetAlert(this@BaseActivity)
                    }
                }
            }
        )
    }

    /*
    * This method is used to setup the toolbar
    * @param toolbar
    * @param title
    * */
    protected fun setupToolbar(toolbar: Toolbar?, title: Int) {
        // Replaces any toolbar stored by an earlier call.
        this.toolbar = toolbar
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.apply {
                // The built-in title is turned off because the custom title view is used instead.
                setDisplayShowTitleEnabled(false)
                setDisplayHomeAsUpEnabled(true)
            }
        }
        val tVtoolbarTitle =
            this.toolbar?.findViewById<CustomTextView>(R.id.tvToolbarTitle)
        val btnSave = this.toolbar?.findViewById<CustomButton>(R.id.btnToolbarSave)
        // A title of 0 clears the text; any other value is used as a string resource id.
        if (title == 0) tVtoolbarTitle?.text = "" else tVtoolbarTitle?.setText(title)
        tVtoolbarTitle?.setTextColor(TextStyles.blackColor)
        this.toolbar?.setNavigationIcon(R.drawable.back)
        // Throws ClassCastException if the toolbar's context is not an AppCompatActivity.
        val activity = this.toolbar?.context as AppCompatActivity
        this.toolbar?.setNavigationOnClickListener { view ->
            onNavigationClick(
                this@BaseActivity, activity, view
            )
        }
        // The save button starts hidden and the title gets the back-icon offset, matching the back
        // icon set above.
        btnSave?.visibility = View.GONE
        adjustToolbarTitleMargin(true)
    }

    /*
    * setToolbarTitle: set the toolbar title
    * @param title
    * */
    fun setToolbarTitle(title: String?) {
        // Hides the save button on every title change; a null title leaves the text view empty.
        val btnSave = toolbar?.findViewById<CustomButton>(R.id.btnToolbarSave)
        btnSave?.visibility = View.GONE
        toolbar?.findViewById<CustomTextView>(R.id.tvToolbarTitle)?.text = title
    }

    /*
  * setToolbarElevation: set the toolbar elevation from a dimension resource, or none for 0
  * @param elevationRes
  * */
    protected fun setToolbarElevation(elevationRes: Int) {
        // 0 removes elevation. Any other value is read as a dimension resource id.
        if (elevationRes == 0) toolbar?.elevation = 0f else toolbar?.elevation =
            resources.getDimension(elevationRes)
    }

    /*
    * This method is used to update the menu Item on the toolbar
    * @param menu
    * @param menuItemId
    * @param iconRes
    * @param title
    * */
    protected fun updateMenuItem(menu: Menu?, menuItemId: Int, iconRes: Int, title: String) {
        if (menu != null) {
            // The id must be present in the menu, since the result is used without a null check.
            val menuItem = menu.findItem(menuItemId)
            // An iconRes of 0 hides the item, and the title offset matches the one set by
            // setupToolbar. Any other value shows the item with that drawable and uses the no-back
            // offset.
            if (iconRes == 0) {
                menuItem.isVisible = false
                adjustToolbarTitleMargin(true)
            } else {
                menuItem.icon = AppCompatResources.getDrawable(this, iconRes)
                menuItem.isVisible = true
                menuItem.title = title
                adjustToolbarTitleMargin(false)
            }
        }
    }

    /*
    * This method is used to redirect to previous screen
    * @param view
    * */
    private fun onNavigationClick(
        baseActivity: BaseActivity,
        activity: AppCompatActivity,
        view: View
    ) {
        // The keyboard is hidden before going back so it does not stay open over the previous
        // screen.
        AppHelper.hideKeyboard(baseActivity)
        activity.onBackPressed()
    }
}
