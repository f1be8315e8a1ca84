/*
 * Binds the search price-and-evaluate views, which are inflated straight into a parent the caller
 * supplies, and the binding's root is that parent rather than a separate view. bind finds a label
 * layout, a price view and a comment TextView under the root and throws if any of them is missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.weidget.THDesignPriceLayoutView;

public final class IncludeSearchPriceAndEvaluateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LabelLayout tabBottomToPrice;

  @NonNull
  public final THDesignPriceLayoutView thPriceView;

  @NonNull
  public final TextView tvComment;

  private IncludeSearchPriceAndEvaluateBinding(@NonNull View rootView,
      @NonNull LabelLayout tabBottomToPrice, @NonNull THDesignPriceLayoutView thPriceView,
      @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.tabBottomToPrice = tabBottomToPrice;
    this.thPriceView = thPriceView;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchPriceAndEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null argument at run time, so this check fails fast
    // with a clear message before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so they become its children.
    inflater.inflate(R.layout.include_search_price_and_evaluate, parent);
    // Binding the parent works because the lookups search below it, where the inflated views now
    // sit.
    return bind(parent);
  }

  @NonNull
  public static IncludeSearchPriceAndEvaluateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_bottom_to_price;
      LabelLayout tabBottomToPrice = ViewBindings.findChildViewById(rootView, id);
      if (tabBottomToPrice == null) {
        break missingId;
      }

      id = R.id.th_price_view;
      THDesignPriceLayoutView thPriceView = ViewBindings.findChildViewById(rootView, id);
      if (thPriceView == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new IncludeSearchPriceAndEvaluateBinding(rootView, tabBottomToPrice, thPriceView,
          tvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
