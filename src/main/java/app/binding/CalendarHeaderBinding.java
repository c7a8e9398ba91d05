/*
 * Wraps an already inflated header that has no inflate method of its own, finding its forward and
 * previous image buttons and its month-and-year text under the given root. bind checks the three
 * ids in order and, at the first one that is absent, throws a NullPointerException whose message
 * carries the resource name that getResourceName returns for it.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;

import androidx.viewbinding.ViewBindings;

public final class CalendarHeaderBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView monthForwardButton;

    public final AppCompatImageView monthPreviousButton;

    public final CustomTextView monthAndYearText;

    private CalendarHeaderBinding(ConstraintLayout rootView,
            AppCompatImageView monthForwardButton,
            AppCompatImageView monthPreviousButton,
            CustomTextView monthAndYearText) {
        this.rootView = rootView;
        this.monthForwardButton = monthForwardButton;
        this.monthPreviousButton = monthPreviousButton;
        this.monthAndYearText = monthAndYearText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CalendarHeaderBinding bind(View rootView) {
        // A missing view breaks out of the block with its id set.
        int id;
        missingId: {
            id = R.id.ivMonthForward;
            // findChildViewById returns null when no view has the id, and its generic result is
            // cast to AppCompatImageView on assignment, so a view of a different class throws
            // ClassCastException here.
            AppCompatImageView monthForwardButton = ViewBindings.findChildViewById(rootView, id);
            if (monthForwardButton == null) {
                break missingId;
            }

            id = R.id.ivMonthPrevious;
            AppCompatImageView monthPreviousButton = ViewBindings.findChildViewById(rootView, id);
            if (monthPreviousButton == null) {
                break missingId;
            }

            id = R.id.tvMonthAndYear;
            CustomTextView monthAndYearText = ViewBindings.findChildViewById(rootView, id);
            if (monthAndYearText == null) {
                break missingId;
            }

            // This root cast fails with ClassCastException if the top view is not a
            // ConstraintLayout, even when all three children were found.
            return new CalendarHeaderBinding((ConstraintLayout) rootView, monthForwardButton,
                    monthPreviousButton, monthAndYearText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
