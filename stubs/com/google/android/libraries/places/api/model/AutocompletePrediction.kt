// Stand-in for Places' AutocompletePrediction (the Places SDK is not served): one suggestion for the typed text, its matching parts styled.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle

class AutocompletePrediction internal constructor(
    val placeId: String,
    private val primaryText: String,
    private val secondaryText: String,
    private val query: String
) {
    fun getPrimaryText(matchStyle: CharacterStyle?): SpannableString = styled(primaryText, matchStyle)

    fun getSecondaryText(matchStyle: CharacterStyle?): SpannableString = styled(secondaryText, matchStyle)

    fun getFullText(matchStyle: CharacterStyle?): SpannableString =
        styled(if (secondaryText.isEmpty()) primaryText else "$primaryText, $secondaryText", matchStyle)

    /** Applies the style (one span, as the real one does) to the first occurrence of the typed text. */
    private fun styled(text: String, matchStyle: CharacterStyle?): SpannableString {
        val spannable = SpannableString(text)
        val start = if (query.isBlank()) -1 else text.indexOf(query.trim(), ignoreCase = true)
        if (matchStyle != null && start >= 0) {
            spannable.setSpan(matchStyle, start, start + query.trim().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
