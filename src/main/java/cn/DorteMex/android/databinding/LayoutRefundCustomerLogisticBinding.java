package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class LayoutRefundCustomerLogisticBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutRefundCustomerLogisticBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytParent, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.lytParent = lytParent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefundCustomerLogisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefundCustomerLogisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root, which bind then casts; parent only
    // shapes layout parameters, and addView attaches when requested.
    View root = inflater.inflate(R.layout.layout_refund_customer_logistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefundCustomerLogisticBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it names the missing view on failure.
    int id;
    missingId: {
      // The root view itself is the lytParent layout.
      LinearLayout lytParent = (LinearLayout) rootView;

      // findChildViewById searches beneath the root, which is why lytParent, being the root, is
      // taken by cast above instead of looked up.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView and lytParent reference the same LinearLayout, so a change made through either
      // name affects one view; a root of another type fails the cast with ClassCastException.
      return new LayoutRefundCustomerLogisticBinding((LinearLayout) rootView, lytParent,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
