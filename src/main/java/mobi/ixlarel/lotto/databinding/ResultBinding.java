/*
 * Gives typed access to the ten views of the result layout: an ad TemplateView, a BallGrid, six
 * TextViews, a LinearLayout and a TableLayout under a ConstraintLayout root. inflate loads the
 * layout and passes its root to bind. bind resolves every child by id in declaration order and
 * throws on the first absent one, so a constructed binding never holds a null field. The fields
 * are final, so a binding refers to one inflated view tree for its whole life.
 */
package mobi.ixlarel.lotto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;

import mobi.ixlarel.lotto.R;
import mobi.ixlarel.lotto.control.BallGrid;

public final class ResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView adTemplateView;

  @NonNull
  public final BallGrid ballGrid;

  @NonNull
  public final TextView lblBigWinners;

  @NonNull
  public final TextView lblCash;

  @NonNull
  public final TextView lblJackpot;

  @NonNull
  public final TextView lblMegamillionsFooter;

  @NonNull
  public final TextView lblMultiplier;

  @NonNull
  public final TextView lblNextDraw;

  @NonNull
  public final LinearLayout megamillionsInfo;

  @NonNull
  public final TableLayout tblWinners;

  /**
   * Only bind calls this constructor, after each of the ten lookups has returned a non-null view;
   * the argument order matches the field order.
   */
  private ResultBinding(@NonNull ConstraintLayout rootView, @NonNull TemplateView adTemplateView,
      @NonNull BallGrid ballGrid, @NonNull TextView lblBigWinners, @NonNull TextView lblCash,
      @NonNull TextView lblJackpot, @NonNull TextView lblMegamillionsFooter,
      @NonNull TextView lblMultiplier, @NonNull TextView lblNextDraw,
      @NonNull LinearLayout megamillionsInfo, @NonNull TableLayout tblWinners) {
    this.rootView = rootView;
    this.adTemplateView = adTemplateView;
    this.ballGrid = ballGrid;
    this.lblBigWinners = lblBigWinners;
    this.lblCash = lblCash;
    this.lblJackpot = lblJackpot;
    this.lblMegamillionsFooter = lblMegamillionsFooter;
    this.lblMultiplier = lblMultiplier;
    this.lblNextDraw = lblNextDraw;
    this.megamillionsInfo = megamillionsInfo;
    this.tblWinners = tblWinners;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is not attached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the result root rather than
    // parent. The manual addView below then does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.result, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException, so
      // callers that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultBinding bind(@NonNull View rootView) {
    // Breaks out of the block to the error below as soon as a required view is missing.
    int id;
    // Lookups stop at the first missing view. For example, if lblJackpot and tblWinners were both
    // absent, id would still be R.id.lblJackpot when the block is left.
    missingId: {
      id = R.id.adTemplateView;
      TemplateView adTemplateView = ViewBindings.findChildViewById(rootView, id);
      if (adTemplateView == null) {
        break missingId;
      }

      id = R.id.ballGrid;
      BallGrid ballGrid = ViewBindings.findChildViewById(rootView, id);
      if (ballGrid == null) {
        break missingId;
      }

      id = R.id.lblBigWinners;
      TextView lblBigWinners = ViewBindings.findChildViewById(rootView, id);
      if (lblBigWinners == null) {
        break missingId;
      }

      id = R.id.lblCash;
      TextView lblCash = ViewBindings.findChildViewById(rootView, id);
      if (lblCash == null) {
        break missingId;
      }

      id = R.id.lblJackpot;
      TextView lblJackpot = ViewBindings.findChildViewById(rootView, id);
      if (lblJackpot == null) {
        break missingId;
      }

      id = R.id.lblMegamillionsFooter;
      TextView lblMegamillionsFooter = ViewBindings.findChildViewById(rootView, id);
      if (lblMegamillionsFooter == null) {
        break missingId;
      }

      id = R.id.lblMultiplier;
      TextView lblMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (lblMultiplier == null) {
        break missingId;
      }

      id = R.id.lblNextDraw;
      TextView lblNextDraw = ViewBindings.findChildViewById(rootView, id);
      if (lblNextDraw == null) {
        break missingId;
      }

      id = R.id.megamillionsInfo;
      LinearLayout megamillionsInfo = ViewBindings.findChildViewById(rootView, id);
      if (megamillionsInfo == null) {
        break missingId;
      }

      id = R.id.tblWinners;
      TableLayout tblWinners = ViewBindings.findChildViewById(rootView, id);
      if (tblWinners == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than the missing-view error.
      return new ResultBinding((ConstraintLayout) rootView, adTemplateView, ballGrid, lblBigWinners,
          lblCash, lblJackpot, lblMegamillionsFooter, lblMultiplier, lblNextDraw, megamillionsInfo,
          tblWinners);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
