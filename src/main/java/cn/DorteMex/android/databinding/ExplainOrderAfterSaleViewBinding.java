/*
 * Binds the explain_order_after_sale_view layout, exposing its LinearLayout root both as the
 * binding root and as llAfterSale, together with its RecyclerView. bind needs only one ID lookup
 * and throws if the list is missing. inflate uses the same inflate-then-attach sequence as the
 * other bindings.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ExplainOrderAfterSaleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView afterSaleRecyclerView;

  /**
   * Always the same object as rootView, so changes made through either field affect the same
   * layout.
   */
  @NonNull
  public final LinearLayout llAfterSale;

  private ExplainOrderAfterSaleViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView afterSaleRecyclerView, @NonNull LinearLayout llAfterSale) {
    this.rootView = rootView;
    this.afterSaleRecyclerView = afterSaleRecyclerView;
    this.llAfterSale = llAfterSale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainOrderAfterSaleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainOrderAfterSaleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.explain_order_after_sale_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainOrderAfterSaleViewBinding bind(@NonNull View rootView) {
    // The root layout doubles as llAfterSale; only the list view must be looked up.
    int id;
    missingId: {
      id = R.id.after_sale_recyclerView;
      RecyclerView afterSaleRecyclerView = rootView.findViewById(id);
      if (afterSaleRecyclerView == null) {
        break missingId;
      }

      // This cast and the one in the constructor call apply to the same object, so a root that is
      // not a LinearLayout fails here with ClassCastException.
      LinearLayout llAfterSale = (LinearLayout) rootView;

      return new ExplainOrderAfterSaleViewBinding((LinearLayout) rootView, afterSaleRecyclerView,
          llAfterSale);
    }
    // At this point id can only be after_sale_recyclerView, since that is the single lookup that
    // can break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
