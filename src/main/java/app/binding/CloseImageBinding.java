/*
 * Binds a layout whose root view is itself the close image, so bind only null-checks and casts the
 * root and stores the same ImageView as both rootView and closedButton.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

public final class CloseImageBinding {
    private final ImageView rootView;

    public final ImageView closedButton;

    private CloseImageBinding(ImageView rootView, ImageView closedButton) {
        this.rootView = rootView;
        this.closedButton = closedButton;
    }

    public ImageView getRoot() {
        return rootView;
    }

    public static CloseImageBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ImageView closedButton = (ImageView) rootView;

        return new CloseImageBinding(closedButton, closedButton);
    }
}
