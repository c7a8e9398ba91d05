/*
 * Lets the user choose between an immediate service request and a scheduled one, then stores the
 * booking time in SaveData.createServiceRequest and opens ServiceLocationActivity. onCreate wires
 * a radio group, a month calendar spanning the current month and the three after it, and a popup
 * list of time slots whose spacing comes from AdminSetting. Picking a day rebuilds the slot list
 * and preselects a slot. Picking a slot updates both time labels and, in scheduled mode, enables
 * the continue button only if the slot is at least the admin's lead time away. selectedDate and
 * selectedTime are the shared state read by the day binder, the button check and the continue
 * handler.
 */
package com.selmevik.ui.activity

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.DateFormatter
import app.binding.ActivityScheduleBinding
import app.helper.TextStyles
import com.elluminatiinc.eservices.R
import com.selmevik.component.view.CustomTextView
import com.selmevik.model.singletone.AdminSetting
import com.selmevik.model.singletone.SaveData
import ui.adapter.TimeSlotAdapter
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.sql.Date
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class ScheduleActivity : BaseActivity() {

    private lateinit var binding: ActivityScheduleBinding

    private var popupWindow: PopupWindow? = null
    /**
     * Starts as today and is null only briefly, while the same day is re-clicked or the ASAP
     * branch resets the selection.
     */
    private var selectedDate: LocalDate? = LocalDate.now()
    /**
     * Holds the 12-hour label, the hour from the "k" pattern (1 to 24, where midnight is 24) and
     * the minute. It is null until a slot is preselected or picked.
     */
    private var selectedTime: Triple<String, Int, Int>? = null

    private val today = LocalDate.now()
    private val monthFormatter = DateTimeFormatter.ofPattern("MMMM")
    /**
     * When true, buildTimeSlots lists only slots later than the current time. A day click sets it
     * true only for initialDate.
     */
    private var futureSlotsOnly = true
    /**
     * Captured once, so the day that counts as the start day for slot filtering does not move if
     * the screen stays open past midnight.
     */
    private var initialDate = LocalDate.now()
    private lateinit var timeSlotAdapter: TimeSlotAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbarLayout.toolbar, R.string.text_schedule)

        // setupTimeSlotPopup must run before any day click, because the click handler uses the
        // lateinit timeSlotAdapter.
        setupListeners()
        setupCalendar()
        setupTimeSlotPopup()

        setCalendarClickable(false)
        // The schedule section is hidden unless the admin setting explicitly allows scheduled
        // requests.
        setScheduleSectionEnabled(AdminSetting.settingDetail?.isScheduleRequest == true)
    }

    /**
     * Combines selectedDate with the hour and minute of selectedTime, and measures the whole
     * minutes from now to that moment.
     */
    private fun updateBookButtonState() {
        if (selectedDate != null) {
            val afterMinute = AdminSetting.settingDetail?.scheduleRequestCreateAfterMinute

            // "k" formats midnight as hour 24
            val selectedDateTime = Calendar.getInstance().apply {
                time = Date.valueOf(selectedDate.toString())
                set(Calendar.HOUR_OF_DAY, if (selectedTime?.second == 24) 0 else selectedTime?.second ?: 0)
                set(Calendar.MINUTE, selectedTime?.third ?: 0)
                set(Calendar.SECOND, 0)
            }

            val currentTime = Calendar.getInstance()

            val diffMillis = selectedDateTime.timeInMillis - currentTime.timeInMillis
            // Integer division truncates. For a 14:00 slot at 13:20:30, diffMillis is 2,370,000,
            // which gives 39 minutes. With a lead time of 60 the button is disabled and dimmed to
            // 0.7.
            val diffMinutes = diffMillis / (1000 * 60)

            // Only scheduled mode is gated here. In ASAP mode the button keeps whatever state the
            // rbAsps branch set.
            if (SaveData.createServiceRequest?.isScheduleRequest == true) {
                if (diffMinutes >= afterMinute!!) {
                    binding.continueButton.isEnabled = true
                    binding.continueButton.alpha = 1.0f
                } else {
                    binding.continueButton.isEnabled = false
                    binding.continueButton.alpha = 0.7f
                }
            }
        }
    }


    private fun setCalendarClickable(enabled: Boolean) {

        binding.calendarHeader.monthPreviousButton.isClickable = enabled
        binding.calendarHeader.monthForwardButton.isClickable = enabled
        binding.timeSlotSelectedText.isClickable = enabled
        binding.calendarView.isClickable = enabled

    }

    /**
     * Builds evenly spaced slots from midnight on today's date. It clears selectedTime first so
     * that the first slot later than now becomes the new preselection.
     */
    private fun buildTimeSlots(timeGap: Int): ArrayList<Triple<String, Int, Int>> {
        selectedTime = null

        // A gap outside 15 to 240 minutes falls back to 120. For example, a gap of 10 gives 12
        // slots.
        val adjustedTimeGap = if (timeGap in 15..240) timeGap else 120

        val timeSlots = arrayListOf<Triple<String, Int, Int>>()

        // The slot count comes from integer division. A gap of 45 gives 32 slots ending at 23:15,
        // and a gap of 100 gives 14 slots ending at 21:40.
        val slotCount = 24 * 60 / adjustedTimeGap
        val calendar = Calendar.getInstance()
        val currentTime = Calendar.getInstance()

        for (i in 0 until slotCount) {
            // Each pass resets to today's midnight before adding i gaps, so the check further down
            // compares against the current time of day whatever date is selected.
            with(calendar) {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MINUTE, 0)
                timeInMillis += adjustedTimeGap * i * 60 * 1000
            }

            val twentyFourHourTime =
                SimpleDateFormat("k:mm", Locale.US).format(calendar.timeInMillis)
            val twelveHourTime =
                SimpleDateFormat("h:mm a", Locale.US).format(calendar.timeInMillis)

            // The 24-hour string is split back into numbers so the continue handler can set
            // HOUR_OF_DAY and MINUTE directly.
            val (hourString, minuteString) = twentyFourHourTime.split(":")
            val hour = hourString.toInt()
            val minute = minuteString.toInt()
            val timeTriple = Triple(twelveHourTime, hour, minute)

            // With futureSlotsOnly false, every slot of the day is listed.
            if (!futureSlotsOnly) {
                timeSlots.add(timeTriple)
            }

            // At 13:20 with a 30-minute gap, 13:30 is the first later slot. It becomes
            // selectedTime in both modes, and in future-only mode the list starts there.
            if (calendar.timeInMillis > currentTime.timeInMillis) {
                if (futureSlotsOnly) {
                    timeSlots.add(timeTriple)
                }
                if (selectedTime == null) {
                    updateSelectedTime(timeTriple)
                }
            }
        }

        return timeSlots
    }


    private fun setupCalendar() {
        // One tinted drawable is shared by every selected day cell.
        val selectedDrawable = AppCompatResources.getDrawable(this, R.drawable.shape_calendar_selected) as GradientDrawable
        selectedDrawable.setColor(TextStyles.primaryColor)

        val currentMonth = YearMonth.now()
        val startMonth = currentMonth.plusMonths(0)
        // The calendar range covers four months, so earlier or later months cannot be shown.
        val endMonth = currentMonth.plusMonths(3)

        val firstDayOfWeek = DayOfWeek.SUNDAY
        binding.calendarView.setup(startMonth, endMonth, firstDayOfWeek)
        binding.calendarView.scrollToMonth(currentMonth)

        binding.calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)

            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                val calendarDayText = container.dayText
                calendarDayText.text = day.date.dayOfMonth.toString()

                // Cells outside the shown month and days before today are drawn gray with no
                // background. Among selectable days, the selection highlight takes precedence over
                // the today marker.
                if (isDaySelectable(day)) {
                    calendarDayText.setTextColor(Color.BLACK)
                    when {
                        selectedDate == day.date -> {
                            calendarDayText.setTextColor(Color.WHITE)
                            calendarDayText.background = selectedDrawable
                        }
                        today == day.date -> {
                            calendarDayText.setTextColor(Color.BLACK)
                            calendarDayText.background = AppCompatResources.getDrawable(this@ScheduleActivity, R.drawable.shape_calendar_today)
                        }
                        else -> {
                            calendarDayText.setTextColor(Color.BLACK)
                            calendarDayText.background = null
                        }
                    }
                } else {
                    calendarDayText.setTextColor(Color.LTGRAY)
                    calendarDayText.background = null
                }
            }
        }

        with(binding.calendarHeader) {
            // Both header buttons scroll relative to the first visible month, not to selectedDate.
            monthPreviousButton.setOnClickListener {
                binding.calendarView.findFirstVisibleMonth()?.let {
                    binding.calendarView.smoothScrollToMonth(it.yearMonth.minusMonths(1))
                }
            }

            monthForwardButton.setOnClickListener {
                binding.calendarView.findFirstVisibleMonth()?.let {
                    binding.calendarView.smoothScrollToMonth(it.yearMonth.plusMonths(1))
                }
            }
        }

        // The header shows the month name followed by the year of whichever month scrolled into
        // view.
        binding.calendarView.monthScrollListener = { month ->
            binding.calendarHeader.monthAndYearText.text = "${monthFormatter.format(month.yearMonth)} ${month.yearMonth.year}"
        }

        // Fills the date label with today's date before any click.
        updateSelectedDate(selectedDate)
    }


    private fun setupTimeSlotPopup() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.pop_up_time_slot, null)

        val timeGap = AdminSetting.settingDetail?.scheduleTimeGap ?: 30
        val timeSlots = buildTimeSlots(timeGap)

        // The popup is created as focusable, so it takes input while shown.
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        popupView.findViewById<RecyclerView>(R.id.rcvPopupTimeSlot).apply {
            layoutManager = LinearLayoutManager(this@ScheduleActivity)
            timeSlotAdapter = TimeSlotAdapter(timeSlots)
            adapter = timeSlotAdapter
        }

        // The popup is dismissed before the label update, so a pick both closes the list and runs
        // the lead-time check.
        timeSlotAdapter.selectionSubject.subscribe { time ->
            popupWindow?.dismiss()
            updateSelectedTime(time)
        }
    }

    /**
     * Holds one calendar cell. The click handler reaches the activity's state through
     * this@ScheduleActivity.
     */
    inner class DayViewContainer(view: View) : ViewContainer(view) {
        /**
         * The day binder assigns this before the cell can be clicked.
         */
        lateinit var day: CalendarDay
        val dayText = view.findViewById<CustomTextView>(R.id.calendarDay)!!

        init {
            view.setOnClickListener {
                // Clicks act only on selectable days and only while calendarView is clickable,
                // which setCalendarClickable allows just in scheduled mode.
                if (this@ScheduleActivity.isDaySelectable(day)) {
                    if (binding.calendarView.isClickable) {
                        val currentSelection = this@ScheduleActivity.selectedDate
                        // For a new date, both the new cell and the previously selected cell are
                        // redrawn so the old highlight disappears.
                        if (currentSelection != day.date) {
                            this@ScheduleActivity.updateSelectedDate(day.date)
                            binding.calendarView.notifyDateChanged(day.date)
                            currentSelection?.let { binding.calendarView.notifyDateChanged(it) }
                        } else {
                            // Re-clicking the selected day clears and re-sets it, so it stays
                            // selected and only its cell is redrawn.
                            this@ScheduleActivity.selectedDate = null
                            this@ScheduleActivity.updateSelectedDate(day.date)
                            binding.calendarView.notifyDateChanged(day.date)
                        }

                        // Only the start day hides past slots. Any later day lists the whole day,
                        // but the preselected time is still the first slot later than the current
                        // time.
                        futureSlotsOnly = day.date == initialDate

                        selectedTime = null
                        val timeSlots = buildTimeSlots(AdminSetting.settingDetail?.scheduleTimeGap ?: 30)
                        // Late in the evening no slot is later than now: the day's first slot (or
                        // none) is shown and checked instead of the previous day's time.
                        if (selectedTime == null) updateSelectedTime(timeSlots.firstOrNull())
                        // The adapter receives the rebuilt list and redraws it entirely.
                        timeSlotAdapter.timeSlots = timeSlots
                        timeSlotAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }


    /**
     * A day qualifies if it belongs to the displayed month and its midnight is not before today's
     * midnight.
     */
    private fun isDaySelectable(day: CalendarDay): Boolean {
        return day.owner == DayOwner.THIS_MONTH &&
                Calendar.getInstance().apply {
                    time = Date.valueOf(day.date.toString())
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }.timeInMillis >= Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis
    }

    private fun updateSelectedDate(date: LocalDate?) {
        selectedDate = date
        // LocalDate.toString gives yyyy-MM-dd, which is the format Date.valueOf parses.
        binding.scheduleDateText.text = DateFormatter.format(Date.valueOf(date.toString()))
    }

    /**
     * Both the popup trigger label and the summary label show the 12-hour text. They are blank
     * when the slot is null.
     */
    private fun updateSelectedTime(timeSlot: Triple<String, Int, Int>?) {
        selectedTime = timeSlot
        binding.timeSlotSelectedText.text = timeSlot?.first
        binding.scheduleTimeText.text = timeSlot?.first

        if (SaveData.createServiceRequest?.isScheduleRequest == true) {
            updateBookButtonState()
        }
    }

    private fun setScheduleSectionEnabled(isEnabled: Boolean) {
        binding.scheduleRadio.isEnabled = isEnabled
        // GONE removes the schedule layout from the screen layout rather than just hiding it.
        binding.scheduleLayout.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    private fun setupListeners() {
        binding.scheduleRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Scheduling unlocks the calendar and rechecks the lead time for the current
                // selection.
                R.id.rbSchedule -> {
                    setCalendarClickable(true)
                    SaveData.createServiceRequest?.isScheduleRequest = true

                    updateBookButtonState()
                }
                // The ASAP branch returns the selection to today and redraws every calendar cell
                // to drop the old highlight.
                R.id.rbAsps -> {
                    selectedDate = null
                    selectedTime = null

                    binding.calendarView.notifyCalendarChanged()
                    updateSelectedDate(LocalDate.now())

                    val timeGap = AdminSetting.settingDetail?.scheduleTimeGap ?: 30
                    // The returned list is discarded. The call serves to reset selectedTime to the
                    // first slot later than now.
                    buildTimeSlots(timeGap)

                    setCalendarClickable(false)
                    SaveData.createServiceRequest?.isScheduleRequest = false
                    // ASAP has no lead time: a button disabled for a too-early slot is enabled again.
                    binding.continueButton.isEnabled = true
                    binding.continueButton.alpha = 1.0f
                }
                else -> {
                    SaveData.createServiceRequest?.isScheduleRequest = false
                }
            }
        }



        // The listener is registered above, so this initial check can go through it.
        binding.asapRadio.isChecked = true

        binding.timeSlotSelectedText.setOnClickListener {
            popupWindow?.showAsDropDown(binding.timeSlotSelectedText, 0, 0)
        }

        // A scheduled request stores the selected date and slot, with hour 24 written as 0. An
        // immediate request stores the current time.
        binding.continueButton.setOnClickListener {
            if (SaveData.createServiceRequest?.isScheduleRequest == true) {

                val calendar = Calendar.getInstance().apply {
                    time = Date.valueOf(selectedDate.toString())
                    set(Calendar.HOUR_OF_DAY, if (selectedTime?.second == 24) 0 else selectedTime?.second ?: 0)
                    set(Calendar.MINUTE, selectedTime?.third ?: 0)
                    set(Calendar.SECOND, 0)
                }
                SaveData.createServiceRequest?.scheduleRequestBookedAt = calendar.timeInMillis

            } else {
                SaveData.createServiceRequest?.scheduleRequestBookedAt = Calendar.getInstance().timeInMillis

            }

            val intent = Intent(this, ServiceLocationActivity::class.java)
            intent.putExtra("request_code", 4)
            // Request code 4 travels as an extra, and the next screen opens with a scene
            // transition.
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
        }
    }

}
