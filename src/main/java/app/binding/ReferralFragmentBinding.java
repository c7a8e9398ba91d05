/*
 * Inflates fragment_referral or binds an existing root, finding the copy control, the share button
 * and the referral text beneath a ScrollView root. The single inflate overload hands its result to
 * bind, which checks the ids in the order copy, share, text and throws a NullPointerException
 * naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomButton;
import com.selmevik.component.view.CustomTextView;

import androidx.viewbinding.ViewBindings;

public final class ReferralFragmentBinding {
    private final ScrollView rootView;

    /**
     * Declared as a CustomTextView, unlike the share control, so the view under btnCopyReferral
     * must be that class or a subclass, or its assignment in bind throws ClassCastException.
     */
    public final CustomTextView copyReferralButton;

    public final CustomButton shareReferralButton;

    public final CustomTextView referralText;

    private ReferralFragmentBinding(ScrollView rootView,
            CustomTextView copyReferralButton,
            CustomButton shareReferralButton, CustomTextView referralText) {
        this.rootView = rootView;
        this.copyReferralButton = copyReferralButton;
        this.shareReferralButton = shareReferralButton;
        this.referralText = referralText;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static ReferralFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent shape the root's layout params without
        // adding it; when attachToParent is true the root is added below, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_referral, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReferralFragmentBinding bind(View rootView) {
        // A missing view breaks out of the block with its id set.
        int id;
        missingId: {
            id = R.id.btnCopyReferral;
            CustomTextView copyReferralButton = ViewBindings.findChildViewById(rootView, id);
            if (copyReferralButton == null) {
                break missingId;
            }

            id = R.id.btnShareReferral;
            CustomButton shareReferralButton = ViewBindings.findChildViewById(rootView, id);
            if (shareReferralButton == null) {
                break missingId;
            }

            id = R.id.tvReferral;
            CustomTextView referralText = ViewBindings.findChildViewById(rootView, id);
            if (referralText == null) {
                break missingId;
            }

            // A root other than a ScrollView throws ClassCastException here, after all three
            // lookups have succeeded.
            return new ReferralFragmentBinding((ScrollView) rootView, copyReferralButton,
                    shareReferralButton, referralText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
