package app.api

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Display texts for dates (shown in the device time zone) and for countdowns. A null date gives "".
 */
object DateFormatter {

    /**
     * The day only, e.g. "05 Mar 2024".
     */
    fun format(date: Date?): String {
        date ?: return ""
        return SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date)
    }

    /**
     * Day and time, e.g. "05 Mar 2024, 02:30 PM".
     */
    fun formatDate(date: Date?): String {
        date ?: return ""
        return SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(date)
    }

    /**
     * Seconds left as minutes and seconds, e.g. 75 gives "01:15".
     */
    fun formatTime(seconds: Long): String {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
