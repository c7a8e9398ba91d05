package app.helper

import android.content.Context
import app.api.ApiClient
import app.core.PreferenceStore

/**
 * Base URLs used for API calls; [loadFromSettings] replaces them with the stored values.
 */
object ApiConfig {
    var baseUrl: String = "https://services.example/"

    var fallbackBaseUrl: String = "https://services.example/"

    /**
     * Both stored values must be present, or !! throws. Only baseUrl is pushed to ApiClient.
     */
    fun loadFromSettings(context: Context) {
        baseUrl = PreferenceStore.get(context).baseUrl!!
        fallbackBaseUrl = PreferenceStore.get(context).imageUrl!!
        ApiClient.getInstance(context).updateBaseUrl(baseUrl)
    }
}
