/*
 * Binds the choose-photo dialog: a close-image sub-layout wrapped in its own binding, plus two
 * image buttons. Either inflate overload loads the layout and passes the root to bind. bind checks
 * the three views in order and builds the holder only when all of them are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.elluminatiinc.eservices.R;
import androidx.viewbinding.ViewBindings;

public final class ChoosePhotoDialogBinding {
  private final LinearLayout rootView;

  public final CloseImageBinding dialogClosedLayout;

  public final ImageButton ivCamera;

  public final ImageButton ivGallery;

  private ChoosePhotoDialogBinding(LinearLayout rootView,
      CloseImageBinding dialogClosedLayout, ImageButton ivCamera,
      ImageButton ivGallery) {
    this.rootView = rootView;
    this.dialogClosedLayout = dialogClosedLayout;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The sub-layout is the first lookup, so its absence is reported before the image buttons are
   * checked. A layout missing only ivGallery fails after ivCamera was found, and the message names
   * ivGallery.
   */
  public static ChoosePhotoDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dialogClosedLayout;
      View dialogClosedLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogClosedLayout == null) {
        break missingId;
      }
      // Bound right after its root is found; if a later lookup fails, this nested binding is
      // discarded.
      CloseImageBinding binding_dialogClosedLayout = CloseImageBinding.bind(dialogClosedLayout);

      id = R.id.ivCamera;
      ImageButton ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      ImageButton ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ChoosePhotoDialogBinding((LinearLayout) rootView, binding_dialogClosedLayout,
          ivCamera, ivGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ChoosePhotoDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChoosePhotoDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the dialog root for bind. Attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
