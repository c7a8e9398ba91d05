// Replacement for CalendarView 1.x's CalendarView (com.github.kizitonwose:CalendarView is not served): lays out one month at a time as rows of seven day cells made from cv_dayViewResource and filled by the app's DayBinder.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.elluminatiinc.eservices.R
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Called with the shown month each time it changes. */
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            showMonth()
        }

    private val dayViewResource: Int
    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek = DayOfWeek.SUNDAY
    private var shownMonth: YearMonth? = null
    private var lastNotifiedMonth: YearMonth? = null
    private val cells = ArrayList<Pair<CalendarDay, ViewContainer>>()

    init {
        orientation = VERTICAL
        val styled = context.obtainStyledAttributes(attrs, R.styleable.CalendarView, defStyleAttr, 0)
        dayViewResource = styled.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
        styled.recycle()
    }

    /** Months from startMonth to endMonth can be shown; the first one is shown now. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        shownMonth = startMonth
        showMonth()
    }

    /** Shows the month if it lies in the set-up range; otherwise nothing changes. */
    fun scrollToMonth(month: YearMonth) {
        val start = startMonth ?: return
        val end = endMonth ?: return
        if (month < start || month > end) return
        shownMonth = month
        showMonth()
    }

    fun smoothScrollToMonth(month: YearMonth) = scrollToMonth(month)

    fun findFirstVisibleMonth(): CalendarMonth? = shownMonth?.let { calendarMonth(it) }

    /** Binds again every cell showing the date. */
    fun notifyDateChanged(date: LocalDate) {
        cells.filter { it.first.date == date }.forEach { (day, container) -> binder()?.bind(container, day) }
    }

    /** Binds every cell again. */
    fun notifyCalendarChanged() {
        cells.forEach { (day, container) -> binder()?.bind(container, day) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun binder() = dayBinder as DayBinder<ViewContainer>?

    private fun showMonth() {
        removeAllViews()
        cells.clear()
        val month = shownMonth ?: return
        val binder = binder() ?: return
        if (dayViewResource == 0) return
        val inflater = LayoutInflater.from(context)
        for (week in calendarMonth(month).weekDays) {
            val row = LinearLayout(context).apply { orientation = HORIZONTAL }
            for (day in week) {
                val view = inflater.inflate(dayViewResource, row, false)
                row.addView(view, LayoutParams(0, view.layoutParams?.height ?: LayoutParams.WRAP_CONTENT, 1f))
                val container = binder.create(view)
                binder.bind(container, day)
                cells.add(day to container)
            }
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        // Like the library, the listener hears of the month after layout, so one set right after
        // setup still gets the first month.
        post { notifyMonthScrollListenerIfNeeded() }
    }

    private fun notifyMonthScrollListenerIfNeeded() {
        val month = shownMonth ?: return
        val listener = monthScrollListener ?: return
        if (month == lastNotifiedMonth) return
        lastNotifiedMonth = month
        listener(calendarMonth(month))
    }

    /**
     * The month in whole weeks starting on firstDayOfWeek: the first row begins with the previous
     * month's last days, the last row ends with the next month's first days.
     */
    private fun calendarMonth(month: YearMonth): CalendarMonth {
        val first = month.atDay(1)
        val lead = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
        var date = first.minusDays(lead.toLong())
        val weeks = ArrayList<List<CalendarDay>>()
        while (YearMonth.from(date) <= month) {
            weeks.add((0 until 7).map {
                val day = date.plusDays(it.toLong())
                val owner = when {
                    YearMonth.from(day) < month -> DayOwner.PREVIOUS_MONTH
                    YearMonth.from(day) > month -> DayOwner.NEXT_MONTH
                    else -> DayOwner.THIS_MONTH
                }
                CalendarDay(day, owner)
            })
            date = date.plusDays(7)
        }
        return CalendarMonth(month, weeks)
    }
}
