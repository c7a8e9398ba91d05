/*
 * Inflates activity_track_service or binds an existing root, and gathers sixteen views: a call
 * button, a provider detail layout, two plain views, a location button, a circular image, a nested
 * toolbar binding and eight text views, plus the root again as container. Both inflate overloads
 * end in bind, which checks fifteen ids one after another and stops at the first absent one with a
 * NullPointerException carrying its resource name. Lookups after the failing id never run, so the
 * message reports one missing view even if several are gone.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.elluminatiinc.eservices.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selmevik.component.view.CustomImageButton;
import com.selmevik.component.view.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBindings;

public final class TrackServiceActivityBinding {
    private final CoordinatorLayout rootView;

    public final CustomImageButton callButton;

    public final ConstraintLayout providerDetailLayout;

    /**
     * Same object as rootView, since the private constructor is called only from bind, with the
     * cast root in both slots.
     */
    public final CoordinatorLayout container;

    /**
     * Typed as plain View, so any view class under cornerView is accepted; the same holds for
     * divider.
     */
    public final View cornerView;

    public final View divider;

    public final FloatingActionButton myLocationButton;

    /**
     * The view under ivProvider must be a CircleImageView or a subclass, or the assignment in bind
     * throws ClassCastException.
     */
    public final CircleImageView providerImage;

    public final ToolbarBinding toolbar;

    public final CustomTextView providerNameText;

    public final CustomTextView providerRatingText;

    public final CustomTextView serviceAddressText;

    public final CustomTextView serviceDateText;

    public final CustomTextView serviceNumberText;

    public final CustomTextView serviceStatusText;

    public final CustomTextView serviceTagText;

    public final CustomTextView totalPriceText;

    private TrackServiceActivityBinding(CoordinatorLayout rootView,
            CustomImageButton callButton,
            ConstraintLayout providerDetailLayout,
            CoordinatorLayout container, View cornerView, View divider,
            FloatingActionButton myLocationButton,
            CircleImageView providerImage, ToolbarBinding toolbar,
            CustomTextView providerNameText, CustomTextView providerRatingText,
            CustomTextView serviceAddressText, CustomTextView serviceDateText,
            CustomTextView serviceNumberText, CustomTextView serviceStatusText,
            CustomTextView serviceTagText, CustomTextView totalPriceText) {
        this.rootView = rootView;
        this.callButton = callButton;
        this.providerDetailLayout = providerDetailLayout;
        this.container = container;
        this.cornerView = cornerView;
        this.divider = divider;
        this.myLocationButton = myLocationButton;
        this.providerImage = providerImage;
        this.toolbar = toolbar;
        this.providerNameText = providerNameText;
        this.providerRatingText = providerRatingText;
        this.serviceAddressText = serviceAddressText;
        this.serviceDateText = serviceDateText;
        this.serviceNumberText = serviceNumberText;
        this.serviceStatusText = serviceStatusText;
        this.serviceTagText = serviceTagText;
        this.totalPriceText = totalPriceText;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static TrackServiceActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root comes back detached and parent is
        // never dereferenced.
        return inflate(inflater, null, false);
    }

    public static TrackServiceActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only shapes layout params; the addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_track_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TrackServiceActivityBinding bind(View rootView) {
        // A missing view breaks out of the block with its id set.
        int id;
        missingId: {
            id = R.id.btnCall;
            // Each findChildViewById result is cast to the declared local type on assignment, so a
            // view of the wrong class throws ClassCastException rather than breaking to the
            // missing-id path.
            CustomImageButton callButton = ViewBindings.findChildViewById(rootView, id);
            if (callButton == null) {
                break missingId;
            }

            id = R.id.clProviderDetail;
            ConstraintLayout providerDetailLayout = ViewBindings.findChildViewById(rootView, id);
            if (providerDetailLayout == null) {
                break missingId;
            }

            // The root cast happens after btnCall and clProviderDetail are found, so with a root
            // that is not a CoordinatorLayout, a missing btnCall is still reported by name, but
            // otherwise this line throws ClassCastException.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.cornerView;
            View cornerView = ViewBindings.findChildViewById(rootView, id);
            if (cornerView == null) {
                break missingId;
            }

            id = R.id.div;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.fabMyLocation;
            FloatingActionButton myLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (myLocationButton == null) {
                break missingId;
            }

            id = R.id.ivProvider;
            CircleImageView providerImage = ViewBindings.findChildViewById(rootView, id);
            if (providerImage == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // The toolbar view goes through ToolbarBinding.bind before the eight text views are
            // looked up, and anything that call throws propagates unchanged.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarLayout);

            id = R.id.tvProviderName;
            CustomTextView providerNameText = ViewBindings.findChildViewById(rootView, id);
            if (providerNameText == null) {
                break missingId;
            }

            id = R.id.tvProviderRating;
            CustomTextView providerRatingText = ViewBindings.findChildViewById(rootView, id);
            if (providerRatingText == null) {
                break missingId;
            }

            id = R.id.tvServiceAddress;
            CustomTextView serviceAddressText = ViewBindings.findChildViewById(rootView, id);
            if (serviceAddressText == null) {
                break missingId;
            }

            id = R.id.tvServiceDate;
            CustomTextView serviceDateText = ViewBindings.findChildViewById(rootView, id);
            if (serviceDateText == null) {
                break missingId;
            }

            id = R.id.tvServiceNumber;
            CustomTextView serviceNumberText = ViewBindings.findChildViewById(rootView, id);
            if (serviceNumberText == null) {
                break missingId;
            }

            id = R.id.tvServiceStatus;
            CustomTextView serviceStatusText = ViewBindings.findChildViewById(rootView, id);
            if (serviceStatusText == null) {
                break missingId;
            }

            id = R.id.tvServiceTag;
            CustomTextView serviceTagText = ViewBindings.findChildViewById(rootView, id);
            if (serviceTagText == null) {
                break missingId;
            }

            id = R.id.tvTotalServicePrice;
            CustomTextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
            if (totalPriceText == null) {
                break missingId;
            }

            return new TrackServiceActivityBinding((CoordinatorLayout) rootView, callButton,
                    providerDetailLayout, container, cornerView, divider, myLocationButton,
                    providerImage, toolbar, providerNameText, providerRatingText, serviceAddressText,
                    serviceDateText, serviceNumberText, serviceStatusText, serviceTagText,
                    totalPriceText);
        }
        // For example, if every id through tvServiceStatus resolves but tvServiceTag does not, id
        // still holds tvServiceTag here and the message ends with its resource name;
        // tvTotalServicePrice is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
