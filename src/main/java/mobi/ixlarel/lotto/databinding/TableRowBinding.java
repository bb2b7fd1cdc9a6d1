/*
 * Gives typed access to the three TextViews of the table_row layout: lblMatch, lblPrize and
 * lblWinners under a TableRow root. inflate loads the layout and hands its root to bind. bind
 * resolves the three children by id in that order and throws on the first missing one.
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

public final class TableRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView lblMatch;

  @NonNull
  public final TextView lblPrize;

  @NonNull
  public final TextView lblWinners;

  private TableRowBinding(@NonNull TableRow rootView, @NonNull TextView lblMatch,
      @NonNull TextView lblPrize, @NonNull TextView lblWinners) {
    this.rootView = rootView;
    this.lblMatch = lblMatch;
    this.lblPrize = lblPrize;
    this.lblWinners = lblWinners;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the TableRow as the returned view so that bind can cast it. When attachToParent
    // is true, the row is added to parent next, so parent must not be null.
    View root = inflater.inflate(R.layout.table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowBinding bind(@NonNull View rootView) {
    // Breaks out of the block to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.lblMatch;
      TextView lblMatch = ViewBindings.findChildViewById(rootView, id);
      if (lblMatch == null) {
        break missingId;
      }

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

      return new TableRowBinding((TableRow) rootView, lblMatch, lblPrize, lblWinners);
    }
    // id names the first view that was missing. For example, if lblMatch was found but both
    // lblPrize and lblWinners are absent, the message names lblPrize, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
