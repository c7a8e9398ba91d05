/*
 * Builds a context wrapper whose resources use a requested UI language, falling back to the device
 * language or English when none is given. wrap reads the current locale from the configuration and
 * picks the target language. It then sets that language as the JVM default and on the
 * configuration, together with layout direction. Finally it writes the configuration back into the
 * resources before wrapping the context.
 */
package app.core

import android.annotation.TargetApi
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import com.elluminatiinc.eservices.R
import java.util.Locale

class LocaleContextWrapper(context: Context?) :
    ContextWrapper(context) {
    companion object {
        /**
         * Nothing is changed when the configuration's language already equals the requested one.
         * Either way, a new wrapper over cxt is returned.
         */
        fun wrap(cxt: Context?, language: String): ContextWrapper {
            var language: String? = language
            val resources = cxt?.resources
            val configuration = resources?.configuration
            val locale = getLocale(configuration)
            if (!TextUtils.equals(locale?.language, language)) {
                // An empty request falls back to English unless the device language appears in the
                // language_code array. For example, with a device language of fr and fr listed
                // there, fr is chosen and passed to PreferenceStore's setLanguage; otherwise en is
                // used.
                if (TextUtils.isEmpty(language)) {
                    language = "en"
                    val codeArray = cxt?.resources?.obtainTypedArray(R.array.language_code)
                    codeArray?.let {
                        val length = it.length()
                        for (i in 0 until length) {
                            if (TextUtils.equals(it.getString(i), locale?.language)) {
                                language = locale?.language
                                PreferenceStore.get(cxt).setLanguage(language)
                            }
                        }
                        // Typed arrays are pooled, so this one is recycled once the scan is done.
                        it.recycle()
                    }
                }
                val newLocale = Locale(language.toString())
                Locale.setDefault(newLocale)
                setLocale(configuration, newLocale)
                // Layout direction follows the new locale, so a right-to-left language also
                // mirrors the layout.
                configuration?.setLayoutDirection(newLocale)
                if (resources != null) {
                    @Suppress("DEPRECATION")
                    resources.updateConfiguration(configuration, resources.displayMetrics)
                }
            }
            return LocaleContextWrapper(cxt)
        }

        /**
         * On API 24 and up, the first entry of the locale list is the primary locale; older
         * releases expose a single locale field.
         */
        @TargetApi(Build.VERSION_CODES.N)
        private fun getLocale(configuration: Configuration?): Locale? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration?.locales?.get(0)
            } else {
                @Suppress("DEPRECATION")
                configuration?.locale
            }
        }

        @TargetApi(Build.VERSION_CODES.N)
        private fun setLocale(configuration: Configuration?, locale: Locale?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration?.setLocale(locale)
            } else {
                @Suppress("DEPRECATION")
                configuration?.locale = locale
            }
        }
    }
}
