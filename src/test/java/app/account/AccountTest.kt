/*
 * Drives the account drawer's referral, contact-us, language, server-URL and log-out flows through
 * the UI, then checks both the screens and the server's state. Each test first signs up a user
 * with a phone number no other test here uses. It then opens a drawer section by index and waits
 * for the expected fragment before touching any view. Share, copy and link checks read the started
 * intent, the clipboard and the URL spans. The log-out tests confirm the result on the server by
 * replaying the old id and token through sessionAlive.
 */
package app.account

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.core.PreferenceStore
import com.elluminatiinc.eservices.R
import com.selmevik.ui.activity.MainActivity
import com.selmevik.ui.activity.SplashActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 4 to 6: referral, contact us, and the drawer's language, server-URL and log-out rows. */
class AccountTest : AccountSteps() {

    @Test
    fun referralCodeIsSharedAndCopied() {
        val user = signUp("15557300001")
        val main = openSection(4)
        // Section index 4 must land on ReferralFragment; waiting for it keeps the view lookups
        // from running before the fragment is attached.
        waitUntil("referral") { section(main) is ReferralFragment }
        assertEquals(user.referralCode, view<TextView>(main, R.id.tvReferral).text.toString())

        view<View>(main, R.id.btnShareReferral).performClick()
        // The share button starts a chooser, and the real share intent sits inside it under
        // EXTRA_INTENT, so the text check reads that inner intent.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // Only the end of the share text is pinned, so any leading wording may change as long as
        // the code comes last.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(user.referralCode!!))

        view<View>(main, R.id.btnCopyReferral).performClick()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first clip item must hold exactly the code, with no surrounding text.
        assertEquals(user.referralCode, clipboard.primaryClip!!.getItemAt(0).text.toString())
        waitUntil("copied message") { shown(main, main.getString(R.string.text_copy_to_clipboard)) }
    }

    @Test
    fun contactUsShowsTheServersAddressesAndPages() {
        signUp("15557300002")
        // Section index 6 is expected to show ContactUsFragment.
        val main = openSection(6)
        waitUntil("contact us") { section(main) is ContactUsFragment }
        assertEquals("support@services.example", view<TextView>(main, R.id.tvContactUsEmail).text.toString())
        assertEquals("+49 30 0000000", view<TextView>(main, R.id.tvContactUsPhone).text.toString())
        // Reads the first URLSpan of a link view; it throws if the text is not Spanned or carries
        // no span, which fails the test.
        fun link(id: Int) = (view<TextView>(main, id).text as Spanned).let { it.getSpans(0, it.length, URLSpan::class.java)[0].url }
        assertEquals(server.baseUrl() + "terms.html", link(R.id.tvTermsAndCondition))
        assertEquals(server.baseUrl() + "privacy.html", link(R.id.tvPrivacyPolicy))
    }

    @Test
    fun languageChangeRestartsInTheSameSection() {
        signUp("15557300003")
        val main = openSection(4)
        waitUntil("referral") { section(main) is ReferralFragment }
        // The language row opens a dialog, and position 1 of its list is the entry this test
        // expects to switch to German.
        view<View>(main, R.id.tvLanguage).performClick()
        settle()
        val languages = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rcvLanguages)
        languages.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tvLanguageName).performClick()
        // The choice is stored before any restart, so the preference can be checked directly.
        assertEquals("de", PreferenceStore.get(context).language)

        // The language change restarts MainActivity; follow picks up the new instance, which must
        // reopen on the same referral section.
        val restarted = follow(main, MainActivity::class.java)
        waitUntil("same section after the restart") { section(restarted) is ReferralFragment }
        assertEquals("Deutsch", view<TextView>(restarted, R.id.tvLanguage).text.toString())
        // "Teilen" on screen shows that the German strings are in effect, not just the stored
        // preference.
        assertTrue(texts(restarted.window.decorView).contains("Teilen"))
    }

    /** The session the server gave: true while a signed-in call with it still passes. */
    private fun sessionAlive(id: String, token: String): Boolean {
        // Stores the given id and token as the current session, so the card-list call below goes
        // out with them even after the app cleared its own copy.
        PreferenceStore.get(context).setUserId(id)
        PreferenceStore.get(context).setServerToken(token)
        // Any answer code other than 998 counts as alive, so the log-out tests pass only when the
        // server answers 998 for the old session.
        return api.getCardList(ApiClient.jsonBody(JSONObject())).blockingFirst().code != 998
    }

    @Test
    fun headerTapLogsOutOnTheServer() {
        val user = signUp("15557300004")
        val main = openSection(0)
        // Section 0 only serves to build the drawer; row 0 of its list is the header that is
        // tapped.
        main.findViewById<RecyclerView>(R.id.rcvDrawer).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Logging out must lead to SplashActivity, clear the stored token and also end the session
        // on the server.
        assertEquals(SplashActivity::class.java.name, nextScreen(main))
        assertTrue(PreferenceStore.get(context).serverToken.isNullOrEmpty())
        assertTrue(!sessionAlive(user.id!!, user.serverToken!!))
    }

    @Test
    fun serverUrlDialogStoresTheUrlAndLogsOut() {
        val user = signUp("15557300005")
        val main = openSection(0)
        // A tap on the version row opens the hidden server dialog.
        val row = view<View>(main, R.id.llAppVersion)
        // The tap is sent as raw DOWN and UP events 50 ms apart, so it reaches the row's touch
        // handling, which performClick alone would bypass.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        // Picking the first server option and confirming must store that option's URL and log out.
        dialog.findViewById<RadioButton>(R.id.rbServer1).performClick()
        dialog.findViewById<View>(R.id.btnDialogOk).performClick()
        assertEquals(SplashActivity::class.java.name, nextScreen(main))
        assertEquals("https://server-one.example/", PreferenceStore.get(context).baseUrl)
        // The old session must also be dead after the server switch.
        assertTrue(!sessionAlive(user.id!!, user.serverToken!!))
    }
}
