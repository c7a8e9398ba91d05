/*
 * Binds an already inflated layout holding seven text views, with no inflate method, checking
 * legendText1 to legendText7 in order under the given root. The first id that cannot be found ends
 * the lookup and is reported through a NullPointerException with its resource name, so later ids
 * are never checked.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;

import androidx.viewbinding.ViewBindings;

public final class LegendBinding {
    private final LinearLayout rootView;

    /**
     * Always the same object as rootView, because bind stores the cast root under both names.
     */
    public final LinearLayout container;

    public final CustomTextView legendText1;

    public final CustomTextView legendText2;

    public final CustomTextView legendText3;

    public final CustomTextView legendText4;

    public final CustomTextView legendText5;

    public final CustomTextView legendText6;

    public final CustomTextView legendText7;

    private LegendBinding(LinearLayout rootView, LinearLayout container,
            CustomTextView legendText1, CustomTextView legendText2,
            CustomTextView legendText3, CustomTextView legendText4,
            CustomTextView legendText5, CustomTextView legendText6,
            CustomTextView legendText7) {
        this.rootView = rootView;
        this.container = container;
        this.legendText1 = legendText1;
        this.legendText2 = legendText2;
        this.legendText3 = legendText3;
        this.legendText4 = legendText4;
        this.legendText5 = legendText5;
        this.legendText6 = legendText6;
        this.legendText7 = legendText7;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LegendBinding bind(View rootView) {
        // A missing view breaks out of the block with its id set.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException at once instead of reaching the missing-view path.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.legendText1;
            // The id is written before each lookup, so if legendText3 and legendText6 are both
            // absent, the break happens at legendText3 and only its name appears in the exception.
            CustomTextView legendText1 = ViewBindings.findChildViewById(rootView, id);
            if (legendText1 == null) {
                break missingId;
            }

            id = R.id.legendText2;
            CustomTextView legendText2 = ViewBindings.findChildViewById(rootView, id);
            if (legendText2 == null) {
                break missingId;
            }

            id = R.id.legendText3;
            CustomTextView legendText3 = ViewBindings.findChildViewById(rootView, id);
            if (legendText3 == null) {
                break missingId;
            }

            id = R.id.legendText4;
            CustomTextView legendText4 = ViewBindings.findChildViewById(rootView, id);
            if (legendText4 == null) {
                break missingId;
            }

            id = R.id.legendText5;
            CustomTextView legendText5 = ViewBindings.findChildViewById(rootView, id);
            if (legendText5 == null) {
                break missingId;
            }

            id = R.id.legendText6;
            CustomTextView legendText6 = ViewBindings.findChildViewById(rootView, id);
            if (legendText6 == null) {
                break missingId;
            }

            id = R.id.legendText7;
            CustomTextView legendText7 = ViewBindings.findChildViewById(rootView, id);
            if (legendText7 == null) {
                break missingId;
            }

            return new LegendBinding((LinearLayout) rootView, container, legendText1, legendText2,
                    legendText3, legendText4, legendText5, legendText6, legendText7);
        }
        // Reached only through a break, so id holds the lookup that returned null; getResourceName
        // turns it into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
