/*
 * Hosts one fragment container and switches it between seven sections: home, bookings, payment,
 * profile, referral, history and contact us. A navigation drawer picks the section, and it is
 * built only when a user id is stored. A drawer click stores its position in the drawer layout's
 * tag and closes the drawer, and onDrawerClosed then opens the section for that tag. The first
 * section is chosen in onCreateOptionsMenu from the intent extras. Sections can put one action in
 * the toolbar through setMenuItemAction, and every section switch hides it again. Account refresh
 * and a server change both call the logout endpoint, clear the session and restart at
 * SplashActivity.
 */
package com.selmevik.ui.activity

import app.account.BookingsFragment
import app.account.ContactUsFragment
import app.account.HistoryFragment
import app.account.PaymentFragment
import app.account.ProfileFragment
import app.account.ReferralFragment
import app.account.ServiceAddressFragment
import ui.adapter.DrawerAdapter
import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiClient
import app.binding.ActivityMainBinding
import com.elluminatiinc.eservices.R
import app.core.LocationHelper
import app.core.PreferenceStore
import app.dialog.ListPickerDialog
import app.dialog.ServerSettingsDialog
import app.helper.ApiConfig
import app.helper.AppHelper
import listener.GestureTapListener
import listener.MenuItemClickListener
import androidx.transition.TransitionInflater
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding

    private var menuAdapter: DrawerAdapter? = null
    /**
     * Set by setMenuItemAction and run when menuItem1 is tapped; it is not cleared when
     * replaceFragment hides the item.
     */
    private var menuClickListener: MenuItemClickListener? = null
    /**
     * Null until onCreateOptionsMenu runs; until then hideMenuItem cannot reach menuItem1.
     */
    private var optionsMenu: Menu? = null
    /**
     * True for about 1000 ms after the first back press on the home section; a second press within
     * that window exits the app.
     */
    private var backPressedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbarLayout.toolbar, R.string.text_home)

        setupExtras()

        // Only signed-in users (a non-empty userId) get the drawer; guests get no navigation icon
        // in the toolbar.
        if (!TextUtils.isEmpty(preferenceHelper.userId)) {
            setupDrawer()
        } else {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        optionsMenu = menu

        // The first section is opened here rather than in onCreate because replaceFragment hides
        // menuItem1 through optionsMenu, which is only set at this point. If the menu is created
        // again, or the activity is recreated with its section restored, no section is opened here.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null) {
            // The section shown stays.
        } else if (intent != null && intent.hasExtra("drawer_position")) {
            // A restart after a language change opens the section that was shown before it.
            binding.drawerLayout.tag = intent.getIntExtra("drawer_position", 0)
            // The tag holds an Int here, so the cast holds; for example, drawer_position 2
            // highlights item 2 and showSection(2) opens payment.
            menuAdapter?.selectedPosition = binding.drawerLayout.tag as Int
            showSection(binding.drawerLayout.tag)
        } else if (intent != null && intent.hasExtra("request_code")) {
            // These intent-driven openings use no fade, unlike a choice made from the drawer.
            showMyBookingFragment(false)
        } else if (intent != null && intent.hasExtra("goto_history")) {
            showHistoryFragment(false)
        } else {
            showHomeFragment(false)
        }

        // Returning true keeps the menu displayed.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menuItem1) {
            // If no section has set an action, the tap is still consumed and nothing happens.
            menuClickListener?.onClick()

            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Location-settings results belong to the home screen
        if (requestCode == LocationHelper.REQUEST_CHECK_SETTINGS) {
            val fragment =
                supportFragmentManager.findFragmentByTag("home_fragment")
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
        // The payment fragment receives every result whatever its request code, while the home
        // fragment only receives the location-settings request.
        val fragment = supportFragmentManager.findFragmentByTag("payment_fragment") as PaymentFragment?
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()

        if (!TextUtils.isEmpty(preferenceHelper.userId)) {
            // The drawer is built here if a user id appears after onCreate ran without one; the
            // null check stops a second adapter and a second set of drawer listeners being added.
            if (menuAdapter == null) {
                setupDrawer()
            }
        } else {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    override fun onBackPressed() {
        // Cases are checked in order: an open drawer only closes; any section but home returns to
        // home; on home, signed-in users must press twice to exit, and guests are sent to
        // SignInActivity.
        when {
            binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
            supportFragmentManager.findFragmentByTag("home_fragment") == null -> {
                showHomeFragment(true)
                // This also resets the tag to 0; otherwise the next drawer close without a new
                // pick would reopen the old section.
                selectHomeItem(0)
            }
            else -> {
                if (!TextUtils.isEmpty(preferenceHelper.userId)) {
                    if (backPressedOnce) {
                        finishAffinity()
                    } else {
                        backPressedOnce = true

                        AppHelper.showMessage(
                            binding.mainCoordinator,
                            getString(R.string.text_back_again_to_exit)
                        )

                        // Example: presses at 0 ms and 600 ms exit, while presses at 0 ms and 1200
                        // ms each show the message.
                        Handler().postDelayed({ backPressedOnce = false }, 1000)
                    }
                } else {
                    startActivity(
                        Intent(this, SignInActivity::class.java),
                        ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
                    )
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupDrawer() {
        // Drawer positions are turned into sections by the fixed order 0–6 in showSection, so the
        // entries in these arrays must follow that order.
        val menuTitleResource = resources.obtainTypedArray(R.array.drawer_menu_item)
        val menuIconResource = resources.obtainTypedArray(R.array.drawer_menu_icon)

        binding.rcvDrawer.layoutManager = LinearLayoutManager(this)

        menuAdapter = DrawerAdapter(menuTitleResource, menuIconResource)

        binding.rcvDrawer.adapter = menuAdapter

        // Remember the chosen item; the section is opened once the drawer has closed
        menuAdapter?.itemClickSubject?.subscribe { selectedPosition ->
            binding.drawerLayout.tag = selectedPosition
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }

        // Tapping the header calls refreshAccount, which ends the session and restarts the app.
        menuAdapter?.headerClickSubject?.subscribe { refreshAccount() }

        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerClosed(drawerView: View) {
                // This runs on every close, even when nothing was picked; each show method skips a
                // section whose tag is already present, so reopening the current section does
                // nothing.
                showSection(binding.drawerLayout.tag)
                menuAdapter?.notifyDataSetChanged()
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {
                // Focus moves to the drawer and the keyboard is hidden, so no text field keeps
                // input behind it.
                drawerView.requestFocus()
                hideKeyboard(this@MainActivity)
            }
            override fun onDrawerStateChanged(newState: Int) {}
        })

        val toolbar = binding.toolbarLayout.toolbar
        // The indicator is off, so the toggle shows the plain menu drawable without the slide
        // animation; because of that, the navigation click has to open the drawer itself.
        val drawerToggle = ActionBarDrawerToggle(this, binding.drawerLayout, toolbar, 0, 0).apply {
            isDrawerIndicatorEnabled = false
            isDrawerSlideAnimationEnabled = false

            toolbarNavigationClickListener =
                View.OnClickListener { binding.drawerLayout.openDrawer(GravityCompat.START) }

            setHomeAsUpIndicator(R.drawable.menu)
        }

        binding.drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()

        binding.tvAppVersion.text = "1.2.5"

        // A tap gesture on the version row opens the server settings dialog.
        binding.llAppVersion.setOnTouchListener(object : GestureTapListener() {
            override fun onGestureTap() {
                showServerSettingsDialog()
            }
        })

        binding.tvLanguage.text = AppHelper.getLanguageName(this, preferenceHelper.language)

        binding.tvLanguage.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)

            object : ListPickerDialog(this) {
                override fun onItemPicked(languageName: String, languageCode: String) {
                    // Picking the current language only dismisses the dialog; a new code is saved
                    // and the app restarts.
                    if (!TextUtils.equals(preferenceHelper.language, languageCode)) {
                        preferenceHelper.setLanguage(languageCode)

                        // The task is cleared and MainActivity starts again with the current tag
                        // as drawer_position, so the same section reopens. A tag that is not an
                        // Int, such as null before any drawer pick, falls back to 0.
                        finishAffinity()
                        startActivity(Intent(this@MainActivity, MainActivity::class.java)
                            .putExtra("drawer_position", binding.drawerLayout.tag as? Int ?: 0),
                            ActivityOptions.makeSceneTransitionAnimation(this@MainActivity).toBundle())
                    }
                    dismiss()
                }
            }.show()
        }
    }

    /**
     * The parameter is Any? because it comes from a View tag; null or any value outside 0–6 opens
     * nothing.
     */
    private fun showSection(position: Any?) {
        when (position) {
            0 -> showHomeFragment(true)
            1 -> showMyBookingFragment(true)
            2 -> showPaymentFragment()
            3 -> showProfileFragment()
            4 -> showReferralFragment()
            5 -> showHistoryFragment(true)
            6 -> showContactUsFragment()
        }
    }

    /**
     * The tag is always set to 0 (home), while the highlight follows the argument.
     */
    fun selectHomeItem(selectedPosition: Int) {
        binding.drawerLayout.tag = 0
        menuAdapter?.selectedPosition = selectedPosition
        menuAdapter?.notifyDataSetChanged()
    }

    /**
     * Calls the logout endpoint with an empty JSON body. On success it clears the stored session
     * and restarts through onSessionCleared; otherwise it shows the server's message and code. The
     * progress indicator is hidden on success, failure and error.
     */
    fun refreshAccount() {
        AppHelper.showProgress(this)
        val subscription = ApiClient.getInstance(this).apiService
            .logout(ApiClient.jsonBody(JSONObject()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response?.success == true) {
                    preferenceHelper.clearSession()

                    onSessionCleared()
                } else {
                    AppHelper.showErrorMessage(
                        binding.mainCoordinator,
                        response?.message,
                        response?.code
                    )
                }
                AppHelper.hideProgress()
            }, {
                AppHelper.hideProgress()
                AppHelper.showThrowableError(binding.mainCoordinator, it)
            })

        // The subscription is handed to the client's DisposableManager.
        ApiClient.getInstance(this).DisposableManager().add(subscription)
    }

    /** After refreshAccount has cleared the session the app restarts, as after logout. */
    private fun onSessionCleared() {
        finishAffinity()
        startActivity(Intent(this, SplashActivity::class.java))
    }

    /**
     * Makes the same request as refreshAccount but restarts with a scene transition; called only
     * after a server change. If the call fails, the session stays stored.
     */
    private fun logout() {
        AppHelper.showProgress(this)
        val subscription = ApiClient.getInstance(this).apiService
            .logout(ApiClient.jsonBody(JSONObject()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response?.success == true) {
                    preferenceHelper.clearSession()

                    finishAffinity()
                    startActivity(
                        Intent(this, SplashActivity::class.java),
                        ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
                    )
                } else {
                    AppHelper.showErrorMessage(
                        binding.mainCoordinator,
                        response?.message,
                        response?.code
                    )
                }
                AppHelper.hideProgress()
            }, {
                AppHelper.hideProgress()
                AppHelper.showThrowableError(binding.mainCoordinator, it)
            })

        ApiClient.getInstance(this).DisposableManager().add(subscription)
    }

    protected open fun setupExtras() {}

    fun setTitleFromResource(titleResource: Int) {
        val title = getString(titleResource)
        setToolbarTitle(title)
    }

    /**
     * replaceFragment hides menuItem1 on every switch, so a section that wants this action must
     * set it again after it opens.
     */
    fun setMenuItemAction(icon: Int, title: String, menuItemClickListener: MenuItemClickListener) {
        updateMenuItem(optionsMenu, R.id.menuItem1, icon, title)

        this.menuClickListener = menuItemClickListener
    }

    fun notifyMenuChanged() {
        menuAdapter?.notifyDataSetChanged()
    }

    /**
     * All callers pass add = false, so sections are never put on the back stack and back
     * navigation is left to onBackPressed. The tag is what the show methods and onActivityResult
     * use to find the fragment. commit() only schedules the transaction, so findFragmentByTag may
     * not see the fragment straight away.
     */
    private fun replaceFragment(
        fragment: Fragment,
        add: Boolean,
        tag: String,
        withTransition: Boolean
    ) {
        hideMenuItem(R.id.menuItem1)

        val transaction = supportFragmentManager.beginTransaction()

        if (withTransition) {
            // Only the entering fragment fades in; the replaced one leaves without a transition.
            fragment.enterTransition = TransitionInflater.from(this).inflateTransition(R.transition.fade)
        }

        transaction.replace(R.id.fragmentContainer, fragment, tag)

        if (add) transaction.addToBackStack(tag)

        transaction.commit()
    }

    private fun hideMenuItem(menuItemId: Int) {
        optionsMenu?.findItem(menuItemId)?.isVisible = false
        adjustToolbarTitleMargin(true)
    }

    /**
     * Each show method checks its own tag first, so choosing the section already shown does not
     * recreate it.
     */
    fun showHomeFragment(animate: Boolean) {
        if (supportFragmentManager.findFragmentByTag("home_fragment") == null) {
            replaceFragment(ServiceAddressFragment(), false, "home_fragment", animate)
        }
    }

    private fun showMyBookingFragment(animate: Boolean) {
        if (supportFragmentManager.findFragmentByTag("my_booking_fragment") == null) {
            replaceFragment(BookingsFragment(), false, "my_booking_fragment", animate)
        }
    }

    private fun showPaymentFragment() {
        if (supportFragmentManager.findFragmentByTag("payment_fragment") == null) {
            replaceFragment(PaymentFragment(), false, "payment_fragment", true)
        }
    }

    private fun showProfileFragment() {
        if (supportFragmentManager.findFragmentByTag("profile_fragment") == null) {
            replaceFragment(ProfileFragment(), false, "profile_fragment", true)
        }
    }

    fun showContactUsFragment() {
        if (supportFragmentManager.findFragmentByTag("contact_us_fragment") == null) {
            replaceFragment(ContactUsFragment(), false, "contact_us_fragment", true)
        }
    }

    private fun showHistoryFragment(animate: Boolean) {
        if (supportFragmentManager.findFragmentByTag("history_fragment") == null) {
            replaceFragment(HistoryFragment(), false, "history_fragment", animate)
        }
    }

    private fun showReferralFragment() {
        if (supportFragmentManager.findFragmentByTag("referral_fragment") == null) {
            replaceFragment(ReferralFragment(), false, "referral_fragment", true)
        }
    }

    private fun showServerSettingsDialog() {
        val dialog = object : ServerSettingsDialog(this) {
            override fun onServerChanged() {
                // The new URLs from ApiConfig are saved to preferences, then logout clears the
                // session so the app restarts against the new server.
                PreferenceStore.get(this@MainActivity).setBaseUrl(ApiConfig.baseUrl)
                PreferenceStore.get(this@MainActivity).setImageUrl(ApiConfig.imageBaseUrl)

                logout()
            }
        }

        dialog.show()
    }
}
