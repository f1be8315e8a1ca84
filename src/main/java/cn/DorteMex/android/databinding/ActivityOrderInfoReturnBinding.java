/*
 * Holds typed references to the views of the activity_order_info_return layout, so callers reach
 * each view through a field instead of repeated id lookups. An instance comes from either inflate
 * overload, which inflates the layout and passes the new root to bind, or from calling bind
 * directly on a tree that is already inflated. bind looks up nine child views by id in a fixed
 * order. It then either builds the immutable holder or throws, naming the first id it could not
 * find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.XGGListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityOrderInfoReturnBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to LinearLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XGGListView expressList;

  @NonNull
  public final ImageView orderInfoReIco;

  @NonNull
  public final TextView orderReturnOrderNo;

  @NonNull
  public final TextView orderReturnProductPrice;

  @NonNull
  public final TextView orderReturnReason;

  @NonNull
  public final TextView orderReturnRefundPrice;

  @NonNull
  public final ScrollView returnActionWrapContent;

  @NonNull
  public final TextView returnOrderTitle;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /**
   * Private so that instances come only from bind, after all nine lookups have returned non-null
   * views.
   */
  private ActivityOrderInfoReturnBinding(@NonNull LinearLayout rootView,
      @NonNull XGGListView expressList, @NonNull ImageView orderInfoReIco,
      @NonNull TextView orderReturnOrderNo, @NonNull TextView orderReturnProductPrice,
      @NonNull TextView orderReturnReason, @NonNull TextView orderReturnRefundPrice,
      @NonNull ScrollView returnActionWrapContent, @NonNull TextView returnOrderTitle,
      @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.expressList = expressList;
    this.orderInfoReIco = orderInfoReIco;
    this.orderReturnOrderNo = orderReturnOrderNo;
    this.orderReturnProductPrice = orderReturnProductPrice;
    this.orderReturnReason = orderReturnReason;
    this.orderReturnRefundPrice = orderReturnRefundPrice;
    this.returnActionWrapContent = returnActionWrapContent;
    this.returnOrderTitle = returnOrderTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderInfoReturnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderInfoReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false and the view is added by hand afterwards, so root is always the
    // layout's own top view rather than the parent, while a non-null parent still supplies layout
    // params during inflation.
    View root = inflater.inflate(R.layout.activity_order_info_return, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderInfoReturnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block past the return, with id still set to the
    // view that was missing. If the first five lookups succeed and order_return_RefundPrice is
    // absent, id holds R.id.order_return_RefundPrice when control reaches the throw, and the three
    // later lookups are never tried.
    missingId: {
      id = R.id.express_list;
      XGGListView expressList = ViewBindings.findChildViewById(rootView, id);
      if (expressList == null) {
        break missingId;
      }

      id = R.id.order_info_re_ico;
      ImageView orderInfoReIco = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoReIco == null) {
        break missingId;
      }

      id = R.id.order_return_OrderNo;
      TextView orderReturnOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderReturnOrderNo == null) {
        break missingId;
      }

      id = R.id.order_return_ProductPrice;
      TextView orderReturnProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderReturnProductPrice == null) {
        break missingId;
      }

      id = R.id.order_return_Reason;
      TextView orderReturnReason = ViewBindings.findChildViewById(rootView, id);
      if (orderReturnReason == null) {
        break missingId;
      }

      id = R.id.order_return_RefundPrice;
      TextView orderReturnRefundPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderReturnRefundPrice == null) {
        break missingId;
      }

      id = R.id.return_action_wrapContent;
      ScrollView returnActionWrapContent = ViewBindings.findChildViewById(rootView, id);
      if (returnActionWrapContent == null) {
        break missingId;
      }

      id = R.id.return_order_title;
      TextView returnOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (returnOrderTitle == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new ActivityOrderInfoReturnBinding((LinearLayout) rootView, expressList,
          orderInfoReIco, orderReturnOrderNo, orderReturnProductPrice, orderReturnReason,
          orderReturnRefundPrice, returnActionWrapContent, returnOrderTitle, swipeRefreshLayout);
    }
    // getResourceName turns the raw int into its package:type/entry form so the message is
    // readable; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
