/*
 * Binds a layout that has no root of its own: inflate adds its views straight into a parent the
 * caller supplies and then binds that parent, so getRoot returns the parent. bind searches the
 * given view's descendants for the recycler view and then three spread views, in that order, and
 * throws on the first one missing. Because the lookup starts from the parent, an earlier child of
 * that parent carrying one of the same ids can be matched instead of the views just inflated.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderConfirmMaintenanceProductRecyclerBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container bind was handed, not a fixed layout type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView orderConfirmMergeProductRecyclerView;

  @NonNull
  public final TextView orderConfirmMergeProductSpreadContent;

  @NonNull
  public final IconFontTextView orderConfirmMergeProductSpreadIcon;

  @NonNull
  public final RelativeLayout orderConfirmMergeProductSpreadWrap;

  private OrderConfirmMaintenanceProductRecyclerBinding(@NonNull View rootView,
      @NonNull RecyclerView orderConfirmMergeProductRecyclerView,
      @NonNull TextView orderConfirmMergeProductSpreadContent,
      @NonNull IconFontTextView orderConfirmMergeProductSpreadIcon,
      @NonNull RelativeLayout orderConfirmMergeProductSpreadWrap) {
    this.rootView = rootView;
    this.orderConfirmMergeProductRecyclerView = orderConfirmMergeProductRecyclerView;
    this.orderConfirmMergeProductSpreadContent = orderConfirmMergeProductSpreadContent;
    this.orderConfirmMergeProductSpreadIcon = orderConfirmMergeProductSpreadIcon;
    this.orderConfirmMergeProductSpreadWrap = orderConfirmMergeProductSpreadWrap;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, bind casts rootView to nothing, so any View is accepted; only the
   * four looked-up children must exist with the right types.
   */
  @NonNull
  public static OrderConfirmMaintenanceProductRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.order_confirm_merge_product_recyclerView;
      RecyclerView orderConfirmMergeProductRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductRecyclerView == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_spread_content;
      TextView orderConfirmMergeProductSpreadContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductSpreadContent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_spread_icon;
      IconFontTextView orderConfirmMergeProductSpreadIcon = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductSpreadIcon == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_product_spread_wrap;
      RelativeLayout orderConfirmMergeProductSpreadWrap = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductSpreadWrap == null) {
        break missingId;
      }

      return new OrderConfirmMaintenanceProductRecyclerBinding(rootView,
          orderConfirmMergeProductRecyclerView, orderConfirmMergeProductSpreadContent,
          orderConfirmMergeProductSpreadIcon, orderConfirmMergeProductSpreadWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OrderConfirmMaintenanceProductRecyclerBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check is needed because @NonNull is not enforced at run time; without it, a
    // null parent would reach inflate and bind with no container for the views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the views to parent because parent is non-null, so they
    // become parent's children. Calling it twice on one parent adds a second set, and bind then
    // finds the first set added.
    inflater.inflate(R.layout.order_confirm_maintenance_product_recycler, parent);
    return bind(parent);
  }
}
