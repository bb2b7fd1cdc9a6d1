/*
 * Gives typed access to the nine views of the premium layout: two buttons, two images, a table and
 * four text views inside a ConstraintLayout root. inflate loads the layout and passes its root to
 * bind. bind looks up each child in field order, keeping the current id in a single local, and
 * throws on the first view it cannot find. As a result, a binding is only ever constructed with
 * every field filled. Callers use the public fields directly, and the root is reachable only
 * through getRoot.
 */
package mobi.ixlarel.lotto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.ixlarel.lotto.R;

public final class PremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtBenefits;

  @NonNull
  public final TextView txtCost;

  /**
   * Private, so that instances come only from bind, after every lookup has returned a view.
   */
  private PremiumBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDismiss,
      @NonNull Button btnSubscribe, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull TableLayout tableLayout, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView txtBenefits, @NonNull TextView txtCost) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnSubscribe = btnSubscribe;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.tableLayout = tableLayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.txtBenefits = txtBenefits;
    this.txtCost = txtCost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is given attachToRoot false so that it returns the premium root itself. With
    // true it would return parent, and the ConstraintLayout cast in bind would then apply to the
    // wrong view.
    View root = inflater.inflate(R.layout.premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumBinding bind(@NonNull View rootView) {
    // Breaks out of the block to the error below as soon as a required view is missing.
    int id;
    // id is reassigned before each lookup so that, on a break, it names the view that failed.
    missingId: {
      id = R.id.btnDismiss;
      Button btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txtBenefits;
      TextView txtBenefits = ViewBindings.findChildViewById(rootView, id);
      if (txtBenefits == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor below means all nine views were found.
      id = R.id.txtCost;
      TextView txtCost = ViewBindings.findChildViewById(rootView, id);
      if (txtCost == null) {
        break missingId;
      }

      return new PremiumBinding((ConstraintLayout) rootView, btnDismiss, btnSubscribe, imageView2,
          imageView3, tableLayout, textView, textView2, txtBenefits, txtCost);
    }
    // getResourceName turns the failing id into its full resource name for the message; for
    // example, a missing txtCost gives a name ending in id/txtCost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
