/*
 * Gives typed access to the views of the item_result_item layout, a LinearLayout that holds a
 * BallGrid and a time TextView. inflate loads the layout and hands its root to bind. bind resolves
 * both children by id and throws an error naming the missing id if either one is absent.
 */
package mobi.ixlarel.lotto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixlarel.lotto.R;
import mobi.ixlarel.lotto.control.BallGrid;

public final class ItemResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BallGrid ballGrid;

  @NonNull
  public final TextView lblTime;

  private ItemResultItemBinding(@NonNull LinearLayout rootView, @NonNull BallGrid ballGrid,
      @NonNull TextView lblTime) {
    this.rootView = rootView;
    this.ballGrid = ballGrid;
    this.lblTime = lblTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_result_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.ballGrid;
      BallGrid ballGrid = ViewBindings.findChildViewById(rootView, id);
      if (ballGrid == null) {
        break missingId;
      }

      id = R.id.lblTime;
      TextView lblTime = ViewBindings.findChildViewById(rootView, id);
      if (lblTime == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type fails here with
      // ClassCastException, even after both lookups have succeeded.
      return new ItemResultItemBinding((LinearLayout) rootView, ballGrid, lblTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
