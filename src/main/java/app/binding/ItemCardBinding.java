/*
 * Binds one saved-card row of item_card: the last-four text, the default label and the select
 * button. Only the three-argument inflate exists, so each row is inflated with a parent argument,
 * and bind throws for the first of the three views it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;

/**
 * Views of item_card: one saved card row.
 */
public final class ItemCardBinding {
  private final LinearLayout rootView;

  public final CustomTextView lastFourText;

  public final CustomTextView defaultLabel;

  public final CustomTextView selectButton;

  private ItemCardBinding(LinearLayout rootView, CustomTextView lastFourText, CustomTextView defaultLabel, CustomTextView selectButton) {
    this.rootView = rootView;
    this.lastFourText = lastFourText;
    this.defaultLabel = defaultLabel;
    this.selectButton = selectButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because it is then passed to addView.
   */
  public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, the row takes layout params from parent without being added; a
    // list that adds rows itself passes false.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCardBinding bind(View rootView) {
    int id;
    // The lookups run in field order, and id always holds the id of the current lookup, so a break
    // leaves it naming the missing view.
    missingId: {
      id = R.id.tvCardLastFour;
      CustomTextView lastFourText = ViewBindings.findChildViewById(rootView, id);
      if (lastFourText == null) {
        break missingId;
      }

      id = R.id.tvCardDefault;
      CustomTextView defaultLabel = ViewBindings.findChildViewById(rootView, id);
      if (defaultLabel == null) {
        break missingId;
      }

      id = R.id.btnSelectCard;
      CustomTextView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // The cast requires item_card's root to be a LinearLayout; otherwise a ClassCastException is
      // thrown here instead of the missing-view error.
      return new ItemCardBinding((LinearLayout) rootView, lastFourText, defaultLabel, selectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
