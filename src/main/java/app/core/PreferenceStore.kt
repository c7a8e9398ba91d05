/*
 * Stores session and configuration strings in one private SharedPreferences file named after the
 * package. Each property reads its key with a default when the key is absent, and each setter
 * writes a single key through the androidx edit extension, which applies the change
 * asynchronously. Instances come only from get, which creates one shared instance.
 */
package app.core

import android.content.Context
import androidx.core.content.edit
import helper.ServerDefaults

class PreferenceStore private constructor(context: Context) {

    private val preferences = context.getSharedPreferences(
            context.packageName + ".PREFERENCE",
            Context.MODE_PRIVATE
    )


    private val tokenKey: String = "server_token"
    private val userIdKey: String = "user_id"

    private val deviceTokenKey: String = "device_token"
    private val languageKey: String = "language"

    private val termsKey: String = "terms_and_condition"
    private val privacyKey: String = "privacy_policy"
    private val imageUrlKey: String = "image_url"

    private val baseUrlKey: String = "base_url"


    /**
     * Falls back to ServerDefaults when nothing is stored; because putString with null removes the
     * key, setBaseUrl(null) brings back the default.
     */
    val baseUrl: String?
    get() = preferences.getString(
            baseUrlKey,
            ServerDefaults.baseUrl()
    )


    val deviceToken: String?
    get() = preferences.getString(deviceTokenKey, "")


    val imageUrl: String?
    get() = preferences.getString(
            imageUrlKey,
            ServerDefaults.imageUrl()
    )


    val language: String?
    get() = preferences.getString(languageKey, "en")

    /**
     * Defaults to "", so a token that was never saved reads the same as a cleared one.
     */
    val serverToken: String?
    get() = preferences.getString(tokenKey, "")

    val userId: String?
    get() = preferences.getString(userIdKey, "")


    /**
     * Only the token and user id are blanked; language, device token and URLs stay as they were.
     */
    fun clearSession() {
        setServerToken("")
        setUserId("")
    }

    companion object {
        private var instance: PreferenceStore? = null

        fun get(context: Context): PreferenceStore {
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating separate instances.
                instance ?: PreferenceStore(context).also { instance = it }
            }
        }
    }


    fun setBaseUrl(baseUrl: String?) {
        preferences.edit {
            putString(baseUrlKey, baseUrl)
        }
    }


    fun setDeviceToken(token: String?) {
        preferences.edit {
            putString(deviceTokenKey, token)
        }
    }


    fun setImageUrl(imageUrl: String?) {
        preferences.edit {
            putString(imageUrlKey, imageUrl)
        }
    }

    fun setLanguage(language: String?) {
        preferences.edit {
            putString(languageKey, language)
        }
    }

    fun setServerToken(token: String?) {
        preferences.edit {
            putString(tokenKey, token)
        }
    }


    fun setUserId(userId: String?) {
        preferences.edit {
            putString(userIdKey, userId)
        }
    }
}
