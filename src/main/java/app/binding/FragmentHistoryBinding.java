/*
 * Typed holder for the history fragment layout, whose LinearLayout root also serves as the history
 * container. inflate expands R.layout.fragment_history and calls bind. bind looks up the
 * empty-state layout and the history RecyclerView, then builds the binding or throws a
 * NullPointerException naming the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elluminatiinc.eservices.R;

public final class FragmentHistoryBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the root by a cast, so historyContainer and getRoot() are the same LinearLayout.
   */
  @NonNull
  public final LinearLayout historyContainer;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rcvHistory;

  private FragmentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout historyContainer, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView rcvHistory) {
    this.rootView = rootView;
    this.historyContainer = historyContainer;
    this.llEmpty = llEmpty;
    this.rcvHistory = rcvHistory;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false returns the layout root itself, and a non-null parent still provides its
    // LayoutParams; addView attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // No id is assigned before this cast. That compiles because every break below follows an
      // assignment to id, so the code after the block always reads a defined value.
      LinearLayout historyContainer = (LinearLayout) rootView;

      id = R.id.llEmpty;
      // Only two children are looked up, so the error names either llEmpty or rcvHistory.
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, R.id.llEmpty);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rcvHistory;
      RecyclerView rcvHistory = ViewBindings.findChildViewById(rootView, R.id.rcvHistory);
      if (rcvHistory == null) {
        break missingId;
      }

      return new FragmentHistoryBinding((LinearLayout) rootView, historyContainer, llEmpty,
          rcvHistory);
    }
    // Reached only by a break, with id naming the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
