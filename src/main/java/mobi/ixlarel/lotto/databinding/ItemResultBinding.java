/*
 * Gives typed access to the views of the item_result layout, a ConstraintLayout that holds an ad
 * TemplateView and a RecyclerView. Both inflate overloads load the layout and pass its root to
 * bind. bind looks up each required child by id and either builds the binding or throws an error
 * naming the first view it could not find. bind can also take a root inflated elsewhere, as long
 * as that root is a ConstraintLayout.
 */
package mobi.ixlarel.lotto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;

import mobi.ixlarel.lotto.R;

public final class ItemResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView adTemplateView;

  @NonNull
  public final RecyclerView resultList;

  private ItemResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateView adTemplateView, @NonNull RecyclerView resultList) {
    this.rootView = rootView;
    this.adTemplateView = adTemplateView;
    this.resultList = resultList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes the inflater return the layout's own root rather than
    // parent, which bind needs for its cast. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultBinding bind(@NonNull View rootView) {
    // Breaks out of the block to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.adTemplateView;
      TemplateView adTemplateView = ViewBindings.findChildViewById(rootView, id);
      if (adTemplateView == null) {
        break missingId;
      }

      id = R.id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      return new ItemResultBinding((ConstraintLayout) rootView, adTemplateView, resultList);
    }
    // id still holds the first id that failed, because the lookups run in order; if both views are
    // missing, the message names adTemplateView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
