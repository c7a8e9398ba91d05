/*
 * Inflates the dialog_action_dialog layout, or takes an already inflated root, and keeps its OK
 * button, close image and message text in public final fields. Both inflate overloads lead into
 * bind, which looks the views up in a fixed order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomButton;
import com.selmevik.component.view.CustomTextView;

import androidx.viewbinding.ViewBindings;

public final class ActionDialogBinding {
    private final LinearLayout rootView;

    public final CustomButton okButton;

    public final CloseImageBinding closedLayout;

    public final CustomTextView messageText;

    private ActionDialogBinding(LinearLayout rootView, CustomButton okButton,
            CloseImageBinding closedLayout, CustomTextView messageText) {
        this.rootView = rootView;
        this.okButton = okButton;
        this.closedLayout = closedLayout;
        this.messageText = messageText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActionDialogBinding inflate(LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout params from a container, and because
        // attachToParent is false the parent is never touched.
        return inflate(inflater, null, false);
    }

    public static ActionDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and the view is attached by hand below, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_action_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionDialogBinding bind(View rootView) {
        // A missing view breaks out of the block with its id set.
        int id;
        missingId: {
            id = R.id.btnDialogOk;
            CustomButton okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.dialogClosedLayout;
            View dialogClosedLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogClosedLayout == null) {
                break missingId;
            }
            // CloseImageBinding.bind casts this view to ImageView, so a view of another class
            // under this id fails with a ClassCastException rather than with the missing-view
            // message.
            CloseImageBinding closedLayout = CloseImageBinding.bind(dialogClosedLayout);

            id = R.id.tvDialogMessage;
            CustomTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new ActionDialogBinding((LinearLayout) rootView, okButton, closedLayout,
                    messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
