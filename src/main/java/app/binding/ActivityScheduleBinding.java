/*
 * Wraps the schedule screen layout. Its CoordinatorLayout root holds a continue button, a calendar
 * with legend and header includes, an ASAP/schedule radio group, a toolbar include, and date, time
 * and time-slot text views. Callers can inflate the layout through inflate, which hands the new
 * root to bind, or pass an existing root straight to bind. bind resolves each required child once
 * and stores it in a final field, so callers read those fields instead of calling findViewById.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomButton;
import com.selmevik.component.view.CustomRadioButton;
import com.selmevik.component.view.CustomTextView;
import com.kizitonwose.calendarview.CalendarView;

public final class ActivityScheduleBinding {
  /**
   * Kept private and returned through getRoot, so callers get the CoordinatorLayout type without a
   * cast.
   */
  private final CoordinatorLayout rootView;

  public final CustomButton continueButton;

  /**
   * Held as a LegendBinding rather than a raw View, so the included layout's children are reached
   * through that binding.
   */
  public final LegendBinding calendarDayLegend;

  public final CalendarHeaderBinding calendarHeader;

  public final CalendarView calendarView;

  public final LinearLayout scheduleLayout;

  public final RadioGroup scheduleRadioGroup;

  public final CustomRadioButton asapRadio;

  public final CustomRadioButton scheduleRadio;

  public final ToolbarBinding toolbarLayout;

  public final CustomTextView scheduleDateText;

  public final CustomTextView scheduleTimeText;

  public final CustomTextView timeSlotSelectedText;

  /**
   * Private, so instances come only from bind, which has already checked that every looked-up view
   * is non-null.
   */
  private ActivityScheduleBinding(CoordinatorLayout rootView, CustomButton continueButton,
      LegendBinding calendarDayLegend, CalendarHeaderBinding calendarHeader,
      CalendarView calendarView, LinearLayout scheduleLayout, RadioGroup scheduleRadioGroup,
      CustomRadioButton asapRadio, CustomRadioButton scheduleRadio, ToolbarBinding toolbarLayout,
      CustomTextView scheduleDateText, CustomTextView scheduleTimeText,
      CustomTextView timeSlotSelectedText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.calendarDayLegend = calendarDayLegend;
    this.calendarHeader = calendarHeader;
    this.calendarView = calendarView;
    this.scheduleLayout = scheduleLayout;
    this.scheduleRadioGroup = scheduleRadioGroup;
    this.asapRadio = asapRadio;
    this.scheduleRadio = scheduleRadio;
    this.toolbarLayout = toolbarLayout;
    this.scheduleDateText = scheduleDateText;
    this.scheduleTimeText = scheduleTimeText;
    this.timeSlotSelectedText = timeSlotSelectedText;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and the root element's layout_
   * attributes get no parent to produce layout params.
   */
  public static ActivityScheduleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes false and attaches by hand below, so parent only supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Looks up each required child beneath rootView in a fixed order and builds the binding. The
   * first lookup that returns null stops the rest.
   */
  public static ActivityScheduleBinding bind(View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is reassigned before every lookup, so after a break it holds exactly the id of the view
    // that was not found.
    missingId: {
      id = R.id.btnContinue;
      CustomButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.calendarDayLegendLayout;
      View calendarDayLegend = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayLegend == null) {
        break missingId;
      }
      // Reached only once the include's root view is found, so LegendBinding.bind never receives
      // null here.
      LegendBinding binding_calendarDayLegend = LegendBinding.bind(calendarDayLegend);

      id = R.id.calendarHeaderLayout;
      View calendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (calendarHeader == null) {
        break missingId;
      }
      CalendarHeaderBinding binding_calendarHeader = CalendarHeaderBinding.bind(calendarHeader);

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.llSchedule;
      LinearLayout scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }

      id = R.id.radioGroupSchedule;
      RadioGroup scheduleRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRadioGroup == null) {
        break missingId;
      }

      id = R.id.rbAsps;
      CustomRadioButton asapRadio = ViewBindings.findChildViewById(rootView, id);
      if (asapRadio == null) {
        break missingId;
      }

      id = R.id.rbSchedule;
      CustomRadioButton scheduleRadio = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRadio == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tvScheduleDate;
      CustomTextView scheduleDateText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDateText == null) {
        break missingId;
      }

      id = R.id.tvScheduleTime;
      CustomTextView scheduleTimeText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeText == null) {
        break missingId;
      }

      id = R.id.tvTimeSlotSelected;
      CustomTextView timeSlotSelectedText = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotSelectedText == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after every child has been found, and throws
      // ClassCastException if the root has another type.
      return new ActivityScheduleBinding((CoordinatorLayout) rootView, continueButton,
          binding_calendarDayLegend, binding_calendarHeader, calendarView, scheduleLayout,
          scheduleRadioGroup, asapRadio, scheduleRadio, binding_toolbarLayout, scheduleDateText,
          scheduleTimeText, timeSlotSelectedText);
    }
    // getResourceName turns the integer id into its full package:type/entry name. For example, a
    // missing btnContinue yields a name ending in id/btnContinue, which makes the message
    // readable.
    String missingId2 = rootView.getResources().getResourceName(id);
    // Failing here means a layout without a required view breaks at bind time, not later when the
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
