/*
 * Gives typed access to the two TextViews of the table_header layout, whose root is a TableRow.
 * inflate loads the layout and passes its root to bind. bind looks up lblPrize, then lblWinners,
 * by id, and throws an error naming the first missing one before any binding is built.
 */
package mobi.ixlarel.lotto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixlarel.lotto.R;

public final class TableHeaderBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView lblPrize;

  @NonNull
  public final TextView lblWinners;

  private TableHeaderBinding(@NonNull TableRow rootView, @NonNull TextView lblPrize,
      @NonNull TextView lblWinners) {
    this.rootView = rootView;
    this.lblPrize = lblPrize;
    this.lblWinners = lblWinners;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static TableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the TableRow itself, which bind casts. A given
    // parent only supplies layout params until the row is added below.
    View root = inflater.inflate(R.layout.table_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableHeaderBinding bind(@NonNull View rootView) {
    // Breaks out of the block to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.lblPrize;
      TextView lblPrize = ViewBindings.findChildViewById(rootView, id);
      if (lblPrize == null) {
        break missingId;
      }

      id = R.id.lblWinners;
      TextView lblWinners = ViewBindings.findChildViewById(rootView, id);
      if (lblWinners == null) {
        break missingId;
      }

      // The cast requires the root to be a TableRow, so views from another layout fail here with
      // ClassCastException even if they contain both ids.
      return new TableHeaderBinding((TableRow) rootView, lblPrize, lblWinners);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
