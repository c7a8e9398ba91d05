/*
 * Inflates fragment_stripe or binds an existing root, locating the add-card text view and the card
 * RecyclerView under a CoordinatorLayout root. bind checks btnAddNewCard first, then
 * rcvCreditCard, and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;

import androidx.viewbinding.ViewBindings;

public final class StripeFragmentBinding {
    private final CoordinatorLayout rootView;

    public final CustomTextView addCardButton;

    /**
     * Refers to the root itself, because bind stores one cast object as both container and
     * rootView.
     */
    public final CoordinatorLayout container;

    public final RecyclerView cardList;

    private StripeFragmentBinding(CoordinatorLayout rootView,
            CustomTextView addCardButton, CoordinatorLayout container,
            RecyclerView cardList) {
        this.rootView = rootView;
        this.addCardButton = addCardButton;
        this.container = container;
        this.cardList = cardList;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static StripeFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; it must be non-null when attachToParent is true,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_stripe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StripeFragmentBinding bind(View rootView) {
        // A missing view breaks out of the block with its id set.
        int id;
        missingId: {
            id = R.id.btnAddNewCard;
            CustomTextView addCardButton = ViewBindings.findChildViewById(rootView, id);
            if (addCardButton == null) {
                break missingId;
            }

            // This cast sits between the two lookups, so a root of the wrong class passes the
            // first lookup and then throws ClassCastException before rcvCreditCard is checked.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.rcvCreditCard;
            RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
            if (cardList == null) {
                break missingId;
            }

            return new StripeFragmentBinding((CoordinatorLayout) rootView, addCardButton, container,
                    cardList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
