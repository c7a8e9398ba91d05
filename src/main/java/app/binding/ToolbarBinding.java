/*
 * Wraps a Toolbar view that is already in a hierarchy, such as the included views passed in by the
 * other bindings' bind methods. It offers only bind, which checks for btnToolbarSave and
 * tvToolbarTitle, casts the root to Toolbar, and exposes it publicly as toolbar, since there is no
 * getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;
import com.selmevik.component.view.CustomButton;
import com.selmevik.component.view.CustomTextView;

public final class ToolbarBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final CustomButton btnToolbarSave;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvToolbarTitle;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull CustomButton btnToolbarSave,
      @NonNull Toolbar toolbar, @NonNull CustomTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnToolbarSave = btnToolbarSave;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnToolbarSave;
      CustomButton btnToolbarSave = ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarSave == null) {
        break missingId;
      }

      // The root itself becomes toolbar, so a root that is not a Toolbar throws ClassCastException
      // here, after btnToolbarSave has already been found.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvToolbarTitle;
      CustomTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new ToolbarBinding((Toolbar) rootView, btnToolbarSave, toolbar, tvToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
