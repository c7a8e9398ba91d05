/*
 * Inflates activity_splash or binds an existing root, which must be a CoordinatorLayout and is
 * stored as both rootView and root. There are no child lookups, so bind can fail only on a null
 * root or on a root of another class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.elluminatiinc.eservices.R;

public final class SplashActivityBinding {
    private final CoordinatorLayout rootView;

    public final CoordinatorLayout root;

    private SplashActivityBinding(CoordinatorLayout rootView,
            CoordinatorLayout root) {
        this.rootView = rootView;
        this.root = root;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static SplashActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SplashActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the lookup-based binders, a null root is rejected up front with a
     * NullPointerException whose message is just rootView.
     */
    public static SplashActivityBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        CoordinatorLayout root = (CoordinatorLayout) rootView;

        return new SplashActivityBinding(root, root);
    }
}
