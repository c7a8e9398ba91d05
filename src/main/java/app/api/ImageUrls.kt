package app.api

import app.helper.ApiConfig
import java.text.NumberFormat
import java.util.Locale

/**
 * Image addresses and the plain number formats of the lists.
 */
object ImageUrls {

    /**
     * The server sends image paths relative to the image host (ApiConfig.imageBaseUrl, loaded
     * from the stored image URL). Full addresses, such as social profile pictures, pass unchanged;
     * a missing path gives null, so Glide shows the placeholder.
     */
    fun url(path: String?): String? {
        if (path.isNullOrEmpty()) return null
        if (path.startsWith("http://") || path.startsWith("https://")) return path
        return ApiConfig.imageBaseUrl + path
    }

    /**
     * Amounts without a currency sign (callers put the currency code in front), e.g. 1,250.5.
     */
    fun currencyFormatter(): NumberFormat {
        val numberFormat = NumberFormat.getNumberInstance(Locale.US)
        numberFormat.minimumFractionDigits = 0
        numberFormat.maximumFractionDigits = 2
        return numberFormat
    }

    /**
     * Ratings with one decimal, e.g. 4.5 or 4.0.
     */
    fun getRateFormat(): NumberFormat {
        val numberFormat = NumberFormat.getNumberInstance(Locale.US)
        numberFormat.minimumFractionDigits = 1
        numberFormat.maximumFractionDigits = 1
        return numberFormat
    }
}
