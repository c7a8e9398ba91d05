/*
 * Holds typed references to the views of the activity_feedback layout so that callers do not
 * repeat view lookups. A caller gets an instance from inflate, which inflates the layout and
 * passes its root to bind, or from bind called on a view that is already inflated. bind looks up
 * each required child by id and throws a NullPointerException naming the first id it cannot find.
 * The included toolbar is wrapped by ToolbarBinding. getRoot returns the CoordinatorLayout root,
 * and the coordinatorLayout field refers to that same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomButton;
import com.selmevik.component.view.CustomEditTextView;
import com.selmevik.component.view.CustomRatingBar;
import com.selmevik.component.view.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityFeedbackBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomButton feedbackSubmitButton;

  /**
   * This is the same object as the root: bind casts rootView itself and does not search for a
   * child, so it is never a separate view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CustomEditTextView commentEditText;

  @NonNull
  public final CircleImageView providerImage;

  @NonNull
  public final CustomRatingBar ratingBar;

  /**
   * Holds the binding that ToolbarBinding.bind builds from the view found under the toolbarLayout
   * id, not a single widget.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final CustomTextView providerNameView;

  private ActivityFeedbackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomButton feedbackSubmitButton, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull CustomEditTextView commentEditText, @NonNull CircleImageView providerImage,
      @NonNull CustomRatingBar ratingBar, @NonNull ToolbarBinding toolbar,
      @NonNull CustomTextView providerNameView) {
    this.rootView = rootView;
    this.feedbackSubmitButton = feedbackSubmitButton;
    this.coordinatorLayout = coordinatorLayout;
    this.commentEditText = commentEditText;
    this.providerImage = providerImage;
    this.ratingBar = ratingBar;
    this.toolbar = toolbar;
    this.providerNameView = providerNameView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from, and the returned
    // root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the parent only supplies layout params and the
    // inflate call returns the new view rather than the parent; addView then attaches it when
    // asked. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the id that was just missed.
    // Because lookups run in a fixed order, only the first missing view is reported even when
    // several are absent.
    missingId: {
      id = R.id.btnFeedbackSubmit;
      CustomButton feedbackSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubmitButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout, and it
      // runs before the remaining lookups.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.etFeedbackComment;
      CustomEditTextView commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.ivProvider;
      CircleImageView providerImage = ViewBindings.findChildViewById(rootView, id);
      if (providerImage == null) {
        break missingId;
      }

      id = R.id.ratingUser;
      CustomRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tvProviderName;
      CustomTextView providerNameView = ViewBindings.findChildViewById(rootView, id);
      if (providerNameView == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((CoordinatorLayout) rootView, feedbackSubmitButton,
          coordinatorLayout, commentEditText, providerImage, ratingBar, toolbar,
          providerNameView);
    }
    // getResourceName turns the numeric id into its full name, package, type and entry, so a
    // missing tvProviderName is reported by that name and not as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
