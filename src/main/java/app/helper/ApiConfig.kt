package app.helper

import android.content.Context
import app.api.ApiClient
import app.core.PreferenceStore

/**
 * Base URLs of the API and of its images; [loadFromSettings] replaces them with the stored values.
 */
object ApiConfig {
    var baseUrl: String = "https://services.example/"

    var imageBaseUrl: String = "https://services.example/"

    /**
     * Both stored values must be present, or !! throws. Only baseUrl is pushed to ApiClient.
     */
    fun loadFromSettings(context: Context) {
        baseUrl = PreferenceStore.get(context).baseUrl!!
        imageBaseUrl = PreferenceStore.get(context).imageUrl!!
        ApiClient.getInstance(context).updateBaseUrl(baseUrl)
    }
}
