// Replacement for CalendarView 1.x's DayBinder and ViewContainer (com.github.kizitonwose:CalendarView is not served): how the app makes and fills one day cell.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

open class ViewContainer(val view: View)

interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}
