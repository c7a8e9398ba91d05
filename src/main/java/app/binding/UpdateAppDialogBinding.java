/*
 * Binds the updat_app_dialog layout, whose root is a CardView, to its two buttons and two text
 * views. inflate builds the tree without attaching and passes the root to bind. bind looks up the
 * four ids in order and throws a NullPointerException naming the first one absent, so a returned
 * binding has no null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomButton;
import com.selmevik.component.view.CustomTextView;

public final class UpdateAppDialogBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomButton btnDialogNegative;

  @NonNull
  public final CustomButton btnDialogPositive;

  @NonNull
  public final CustomTextView tvDialogMessage;

  @NonNull
  public final CustomTextView tvDialogTitle;

  private UpdateAppDialogBinding(@NonNull CardView rootView,
      @NonNull CustomButton btnDialogNegative, @NonNull CustomButton btnDialogPositive,
      @NonNull CustomTextView tvDialogMessage, @NonNull CustomTextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogNegative = btnDialogNegative;
    this.btnDialogPositive = btnDialogPositive;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the CardView root is inflated without a parent to supply its layout
   * params and is left unattached.
   */
  @NonNull
  public static UpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the CardView root; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.updat_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAppDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDialogNegative;
      CustomButton btnDialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogNegative == null) {
        break missingId;
      }

      id = R.id.btnDialogPositive;
      CustomButton btnDialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPositive == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      CustomTextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      CustomTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed, so a non-CardView root fails
      // with ClassCastException rather than the missing-view error.
      return new UpdateAppDialogBinding((CardView) rootView, btnDialogNegative, btnDialogPositive,
          tvDialogMessage, tvDialogTitle);
    }
    // id still holds the failed lookup, for example R.id.tvDialogTitle when only the title is
    // absent, and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
