/*
 * Inflates activity_wallet_history or binds an existing root, finding the llEmpty LinearLayout,
 * the history RecyclerView and a nested toolbar binding under a ConstraintLayout root that is also
 * exposed as container. bind checks llEmpty, rcvWalletHistory and toolbarLayout in that order and
 * throws a NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elluminatiinc.eservices.R;

import androidx.viewbinding.ViewBindings;

public final class WalletHistoryActivityBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout container;

    /**
     * Must be a LinearLayout or a subclass; the assignment in bind throws ClassCastException for
     * any other view class under llEmpty.
     */
    public final LinearLayout emptyLayout;

    public final RecyclerView walletHistoryList;

    public final ToolbarBinding toolbar;

    private WalletHistoryActivityBinding(ConstraintLayout rootView,
            ConstraintLayout container, LinearLayout emptyLayout,
            RecyclerView walletHistoryList, ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.emptyLayout = emptyLayout;
        this.walletHistoryList = walletHistoryList;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WalletHistoryActivityBinding inflate(LayoutInflater inflater) {
        // Returns a detached root with no layout params from a container; parent stays null and is
        // never used.
        return inflate(inflater, null, false);
    }

    public static WalletHistoryActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params; attachToParent true requires a non-null
        // parent for the addView call.
        View root = inflater.inflate(R.layout.activity_wallet_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WalletHistoryActivityBinding bind(View rootView) {
        // A missing view breaks out of the block with its id set.
        int id;
        missingId: {
            // The root cast comes before every lookup, so a root that is not a ConstraintLayout
            // throws ClassCastException before any id is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.llEmpty;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.rcvWalletHistory;
            RecyclerView walletHistoryList = ViewBindings.findChildViewById(rootView, id);
            if (walletHistoryList == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // Anything ToolbarBinding.bind throws propagates out of this method unchanged, as
            // nothing here catches it.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarLayout);

            return new WalletHistoryActivityBinding((ConstraintLayout) rootView, container,
                    emptyLayout, walletHistoryList, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
