/*
 * Binds the fragment_layout_refund_list view tree, with its LinearLayout root, to four typed
 * children: a FrameLayout, an XRecyclerView, a SmartRefreshLayout and a TextView. The inflate
 * overloads build the tree and pass its root to bind. bind resolves the children in a fixed order
 * and either returns a fully populated binding or throws. Callers then reach the views through the
 * public final fields and the tree through getRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentLayoutRefundListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout customerEmpty;

  @NonNull
  public final XRecyclerView customerRecyclerView;

  @NonNull
  public final SmartRefreshLayout customerRefreshLayout;

  @NonNull
  public final TextView textNullTip;

  private FragmentLayoutRefundListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout customerEmpty, @NonNull XRecyclerView customerRecyclerView,
      @NonNull SmartRefreshLayout customerRefreshLayout, @NonNull TextView textNullTip) {
    this.rootView = rootView;
    this.customerEmpty = customerEmpty;
    this.customerRecyclerView = customerRecyclerView;
    this.customerRefreshLayout = customerRefreshLayout;
    this.textNullTip = textNullTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutRefundListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutRefundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layout_refund_list, parent, false);
    // Attaching is a separate step because the inflation above never attaches; with attachToParent
    // true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutRefundListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // A break from this labeled block skips the return and falls through to the throw, with id
    // still holding the id of the view that was not found.
    missingId: {
      id = R.id.customer_empty;
      FrameLayout customerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (customerEmpty == null) {
        break missingId;
      }

      // Lookups run in order. If customer_empty and customer_recyclerView exist but
      // customer_refreshLayout does not, id ends as R.id.customer_refreshLayout and textNullTip is
      // never searched.
      id = R.id.customer_recyclerView;
      XRecyclerView customerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customerRecyclerView == null) {
        break missingId;
      }

      id = R.id.customer_refreshLayout;
      SmartRefreshLayout customerRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textNullTip;
      TextView textNullTip = ViewBindings.findChildViewById(rootView, id);
      if (textNullTip == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null views; the cast requires the root to
      // be a LinearLayout.
      return new FragmentLayoutRefundListBinding((LinearLayout) rootView, customerEmpty,
          customerRecyclerView, customerRefreshLayout, textNullTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
