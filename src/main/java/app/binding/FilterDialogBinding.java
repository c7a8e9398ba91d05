/*
 * Holds typed references to the five required children of dialog_filter, so callers reach the
 * rating bar, the tag view and the three buttons without their own findViewById calls. Both
 * inflate overloads end in bind, which looks each child up by id in a fixed order and either
 * builds the binding or throws, naming the first view it could not find. A built instance never
 * changes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomRatingBar;
import com.selmevik.component.view.CustomTagView;
import com.selmevik.component.view.CustomTextView;

/**
 * Views of dialog_filter: the provider filter sheet (rating, price type tags, reset/cancel/apply).
 */
public final class FilterDialogBinding {
  /**
   * The root exactly as it was passed to bind; getRoot is the only way to reach it.
   */
  private final LinearLayout rootView;

  public final CustomTextView applyButton;

  public final CustomTextView cancelButton;

  public final CustomTextView resetButton;

  public final CustomRatingBar ratingBar;

  public final CustomTagView tagView;

  private FilterDialogBinding(LinearLayout rootView, CustomTextView applyButton, CustomTextView cancelButton, CustomTextView resetButton, CustomRatingBar ratingBar, CustomTagView tagView) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.resetButton = resetButton;
    this.ratingBar = ratingBar;
    this.tagView = tagView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root takes no layout params from a container and is not attached
   * anywhere.
   */
  public static FilterDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is then passed to addView.
   */
  public static FilterDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is wanted, so parent only supplies
    // layout params here and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterDialogBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id in id; a null result breaks out of this block with id still
    // naming that view, which the code after the block turns into the error message.
    missingId: {
      id = R.id.btnApply;
      CustomTextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CustomTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnReset;
      CustomTextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      CustomRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tagView;
      CustomTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // The cast requires dialog_filter's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FilterDialogBinding((LinearLayout) rootView, applyButton, cancelButton, resetButton, ratingBar, tagView);
    }
    // This is reached only through a break, so id is the first id whose lookup returned null, e.g.
    // R.id.btnCancel when btnApply was found but btnCancel was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
