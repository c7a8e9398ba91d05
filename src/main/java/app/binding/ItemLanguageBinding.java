/*
 * Binds one item_language row: a name text view and a divider under a ConstraintLayout root. The
 * only inflate takes a parent, so a row gets the container's layout params and is attached only
 * when asked. bind finds both children by id and throws a NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomTextView;

public final class ItemLanguageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView languageNameView;

  /**
   * Plain View, so any view class placed under viewDiv is accepted.
   */
  @NonNull
  public final View divider;

  private ItemLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView languageNameView, @NonNull View divider) {
    this.rootView = rootView;
    this.languageNameView = languageNameView;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the inflated row is returned. It is added to parent only through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the exact view that was missing.
    missingId: {
      id = R.id.tvLanguageName;
      CustomTextView languageNameView = ViewBindings.findChildViewById(rootView, id);
      if (languageNameView == null) {
        break missingId;
      }

      id = R.id.viewDiv;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Casts the root after both lookups succeed, throwing ClassCastException if it is not a
      // ConstraintLayout.
      return new ItemLanguageBinding((ConstraintLayout) rootView, languageNameView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
