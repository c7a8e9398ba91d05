package app.helper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.LocalDataStore
import com.elluminatiinc.eservices.R
import com.google.android.gms.common.SignInButton
import com.google.android.material.snackbar.Snackbar
import com.selmevik.model.validations.Validator

/**
 * Screen helpers shared by every activity and fragment: the one progress dialog, messages on a
 * Snackbar, input checks and small device lookups.
 */
object AppHelper {

    /** The same object, for callers that keep a reference to the helper. */
    val helper: AppHelper = this

    private var progressDialog: Dialog? = null

    /**
     * Shows the app's single, non-cancelable progress dialog over the activity, replacing one
     * still shown for another activity.
     */
    fun showProgress(activity: Activity) {
        if (activity.isFinishing) return
        hideProgress()
        progressDialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(ProgressBar(activity))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            show()
        }
    }

    fun hideProgress() {
        progressDialog?.let { if (it.isShowing) it.dismiss() }
        progressDialog = null
    }

    fun showMessage(view: View?, message: String?) {
        view ?: return
        if (message.isNullOrEmpty()) return
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * A server error: the app's text for the code (string "error_code_<code>") when it has one,
     * otherwise the server's message.
     */
    fun showErrorMessage(view: View?, message: String?, code: Int? = null) {
        view ?: return
        showMessage(view, codeText(view.context, "error_code_", code) ?: message)
    }

    /**
     * A success reply: the app's text for the code (string "message_code_<code>") when it has one,
     * otherwise the server's message.
     */
    fun showSuccessMessage(view: View?, message: String?, code: Int?) {
        view ?: return
        showMessage(view, codeText(view.context, "message_code_", code) ?: message)
    }

    /** A request that failed without a server reply (no network, timeout, unreadable reply). */
    fun showThrowableError(view: View?, throwable: Throwable?) {
        throwable ?: return
        showMessage(view, throwable.localizedMessage ?: throwable.toString())
    }

    private fun codeText(context: Context, prefix: String, code: Int?): String? {
        code ?: return null
        val resId = context.resources.getIdentifier(prefix + code, "string", context.packageName)
        return if (resId != 0) context.getString(resId) else null
    }

    /**
     * Shows emptyView instead of the list while the list's adapter has no rows, and keeps doing so
     * as the adapter's data changes.
     */
    fun setEmptyView(recyclerView: RecyclerView, emptyView: View) {
        val adapter = recyclerView.adapter
        val update = {
            val isEmpty = (adapter?.itemCount ?: 0) == 0
            emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
            recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
        update()
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = update()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
        })
    }

    /**
     * Service addresses: a long address is cut behind a "more" link in the theme colour, which
     * expands it (and "less" collapses it again).
     */
    fun applyTextAppearance(textView: TextView) {
        ExpandableText.ExpandableTextBuilder()
            .setMoreColor(TextStyles.primaryColor)
            .setLessColor(TextStyles.primaryColor)
            .build()
            .setCollapsedText(textView, textView.text ?: "")
    }

    /** Opens the dialer with the number filled in; the user places the call. */
    fun dialPhone(context: Context, number: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }

    fun getDeviceId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    fun getAppVersion(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    /** The display name of a language code, from the language_code / language_name arrays. */
    fun getLanguageName(context: Context, code: String?): String {
        val codes = context.resources.getStringArray(R.array.language_code)
        val names = context.resources.getStringArray(R.array.language_name)
        return names.getOrNull(codes.indexOf(code)) ?: ""
    }

    /**
     * Splits "+<dial code><number>" typed in one field into (dial code, number), matching the
     * longest dial code of the shipped country list. Text without a known code gives ("", text).
     */
    fun splitPhone(editText: EditText): Pair<String, String> {
        val phone = editText.text.toString().trim()
        val dialCode = LocalDataStore.getCountries(editText.context)
            .mapNotNull { it.countryPhoneCode }
            .filter { it.isNotEmpty() && phone.startsWith(it) }
            .maxByOrNull { it.length } ?: return Pair("", phone)
        return Pair(dialCode, phone.substring(dialCode.length))
    }

    fun isPhoneLengthValid(phone: String, minLength: Int, maxLength: Int): Boolean {
        return phone.length in minLength..maxLength
    }

    fun validateEmail(context: Context, email: String): Validator {
        val isValid = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
        return Validator(if (isValid) "" else context.getString(R.string.error_valid_email), isValid)
    }

    fun validatePassword(context: Context, password: String): Validator {
        val isValid = password.length >= MIN_PASSWORD_LENGTH
        return Validator(if (isValid) "" else context.getString(R.string.error_valid_password), isValid)
    }

    fun dpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    fun hideKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity.currentFocus ?: activity.window.decorView
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Sets the label of the Google sign-in button, which lives in its inner TextView. */
    fun styleButton(signInButton: SignInButton, text: String) {
        for (i in 0 until signInButton.childCount) {
            (signInButton.getChildAt(i) as? TextView)?.text = text
        }
    }

    private const val MIN_PASSWORD_LENGTH = 6
}
