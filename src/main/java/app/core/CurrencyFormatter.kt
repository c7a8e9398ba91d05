/*
 * Builds US-locale currency formatters for a currency code and keeps the last resolved Currency in
 * one shared instance. getInstance creates that instance lazily. getFormatter reuses the cached
 * Currency when the code matches; otherwise it scans the available currencies and replaces the
 * cache.
 */
package app.core

import android.text.TextUtils
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class CurrencyFormatter private constructor() {
    private var currency: Currency? = null
    fun getFormatter(currencyCode: String?): NumberFormat {
        var numberFormat: NumberFormat
        
        // A repeated code skips the scan below. A new NumberFormat is still built on each call, so
        // changing a returned formatter does not affect later ones.
        if (currency != null && currency?.currencyCode == currencyCode) {
            numberFormat = NumberFormat.getCurrencyInstance(Locale.US)
            // With zero minimum fraction digits, whole amounts drop their decimals, e.g. 5 prints
            // as "$5" rather than "$5.00".
            numberFormat.minimumFractionDigits = 0
            numberFormat.setCurrency(currency)
            return numberFormat
        }
        
        // Lazily init
        if (!TextUtils.isEmpty(currencyCode)) {
            // Matching is exact and case-sensitive, so "usd" matches nothing, and no cached
            // currency stands in for an unmatched code.
            currency = null
            for (c in Currency.getAvailableCurrencies()) {
                if (TextUtils.equals(currencyCode, c.currencyCode)) {
                    currency = c
                    break
                }
            }
            if (currency != null) {
                numberFormat = NumberFormat.getCurrencyInstance(Locale.US)
                numberFormat.minimumFractionDigits = 0
                numberFormat.setCurrency(currency)
            } else {
                // An unmatched code falls back to the Locale.US default currency, the same result
                // as an empty code.
                numberFormat = NumberFormat.getCurrencyInstance(Locale.US)
                numberFormat.minimumFractionDigits = 0
            }
        } else {
            // A null or empty code leaves the cached currency as it is and returns the US dollar
            // formatter.
            numberFormat = NumberFormat.getCurrencyInstance(Locale.US)
            numberFormat.minimumFractionDigits = 0
        }
        return numberFormat
    }
    
    companion object {
        private var instance: CurrencyFormatter? = null
        fun getInstance(): CurrencyFormatter {
            // The first check avoids locking once the instance exists. The second check, inside
            // the lock, stops two racing callers from each creating one.
            return instance ?: synchronized(this) {
                instance ?: CurrencyFormatter().also { instance = it }
            }
        }
    }
}
