/*
 * Binds item_drawer_header: the profile image and the name text, plus headerLayout, which is the
 * root itself rather than a child. Inflating goes through bind; the two child lookups throw for
 * the first missing view, while the root needs no lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of item_drawer_header: the user header above the drawer menu; headerLayout is the root itself.
 */
public final class ItemDrawerHeaderBinding {
  private final LinearLayout rootView;

  /**
   * The same object as rootView, exposed publicly under this name.
   */
  public final LinearLayout headerLayout;

  public final CircleImageView profileImage;

  public final CustomTextView nameText;

  private ItemDrawerHeaderBinding(LinearLayout rootView, LinearLayout headerLayout, CircleImageView profileImage, CustomTextView nameText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.profileImage = profileImage;
    this.nameText = nameText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because it is then passed to addView.
   */
  public static ItemDrawerHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so parent only gives layout params; the addView below attaches
    // when asked.
    View root = inflater.inflate(R.layout.item_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDrawerHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      // No lookup and no id change happen here: the root is taken as the header, and a root that
      // is not a LinearLayout throws ClassCastException before any child is checked.
      LinearLayout headerLayout = (LinearLayout) rootView;

      id = R.id.ivDrawerProfile;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.tvDrawerName;
      CustomTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemDrawerHeaderBinding((LinearLayout) rootView, headerLayout, profileImage, nameText);
    }
    // Only the two child lookups can break out of the block, so id here is either ivDrawerProfile
    // or tvDrawerName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
