/*
 * Inflates activity_thank_you or binds an existing root, collecting two buttons, an image, a
 * nested toolbar binding and three text views beneath a CoordinatorLayout root that is also
 * exposed as container. Both inflate overloads end in bind, which walks seven ids in a fixed order
 * and throws a NullPointerException naming the first one it cannot find. The toolbar view is
 * passed to ToolbarBinding.bind, so that call runs in the middle of the sequence, after ivThankYou
 * and before tvChooseUs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomButton;
import com.selmevik.component.view.CustomTextView;

import androidx.viewbinding.ViewBindings;

public final class ThankYouActivityBinding {
    private final CoordinatorLayout rootView;

    /**
     * Declared as CustomTextView while myBookingButton is a CustomButton, so each id must resolve
     * to that class or a subclass, or its assignment in bind throws ClassCastException.
     */
    public final CustomTextView exploreHomeButton;

    public final CustomButton myBookingButton;

    public final CoordinatorLayout container;

    public final ImageView thankYouImage;

    public final ToolbarBinding toolbar;

    public final CustomTextView chooseUsText;

    public final CustomTextView messageText;

    public final CustomTextView thankYouText;

    private ThankYouActivityBinding(CoordinatorLayout rootView,
            CustomTextView exploreHomeButton, CustomButton myBookingButton,
            CoordinatorLayout container, ImageView thankYouImage,
            ToolbarBinding toolbar, CustomTextView chooseUsText,
            CustomTextView messageText, CustomTextView thankYouText) {
        this.rootView = rootView;
        this.exploreHomeButton = exploreHomeButton;
        this.myBookingButton = myBookingButton;
        this.container = container;
        this.thankYouImage = thankYouImage;
        this.toolbar = toolbar;
        this.chooseUsText = chooseUsText;
        this.messageText = messageText;
        this.thankYouText = thankYouText;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ThankYouActivityBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToParent false, the view comes back detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    public static ThankYouActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root; when attachToParent is true it is added below,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_thank_you, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThankYouActivityBinding bind(View rootView) {
        // A missing view breaks out of the block with its id set.
        int id;
        missingId: {
            id = R.id.btnExploreHome;
            CustomTextView exploreHomeButton = ViewBindings.findChildViewById(rootView, id);
            if (exploreHomeButton == null) {
                break missingId;
            }

            id = R.id.btnMyBooking;
            CustomButton myBookingButton = ViewBindings.findChildViewById(rootView, id);
            if (myBookingButton == null) {
                break missingId;
            }

            // Taken before ivThankYou is checked, so a root of the wrong class throws
            // ClassCastException even if later ids would be missing.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.ivThankYou;
            ImageView thankYouImage = ViewBindings.findChildViewById(rootView, id);
            if (thankYouImage == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // Anything ToolbarBinding.bind throws propagates unchanged, since this method catches
            // nothing; only a missing toolbarLayout itself reaches the message below.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarLayout);

            id = R.id.tvChooseUs;
            CustomTextView chooseUsText = ViewBindings.findChildViewById(rootView, id);
            if (chooseUsText == null) {
                break missingId;
            }

            id = R.id.tvMsg;
            CustomTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.tvThankYou;
            CustomTextView thankYouText = ViewBindings.findChildViewById(rootView, id);
            if (thankYouText == null) {
                break missingId;
            }

            return new ThankYouActivityBinding((CoordinatorLayout) rootView, exploreHomeButton,
                    myBookingButton, container, thankYouImage, toolbar, chooseUsText, messageText,
                    thankYouText);
        }
        // id here is the last value written before the break; for example, it is tvMsg when
        // btnExploreHome through tvChooseUs were all found but tvMsg was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
