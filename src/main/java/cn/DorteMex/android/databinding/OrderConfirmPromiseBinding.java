/*
 * Binds the three views of the order_confirm_promise layout after inflate adds that layout into a
 * required parent container. inflate checks parent for null, inflates with attachment, and binds
 * the parent itself, which getRoot then returns. bind resolves the IDs in a fixed order and throws
 * a NullPointerException naming the first one it cannot find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class OrderConfirmPromiseBinding implements ViewBinding {
  /**
   * An uncast View; after inflate it is the caller's parent, so getRoot hands back the caller's
   * container, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout orderConfirmMergeProductPromiseParent;

  @NonNull
  public final LinearLayout orderPromiseItemWrap;

  @NonNull
  public final TuhuBoldTextView top;

  private OrderConfirmPromiseBinding(@NonNull View rootView,
      @NonNull LinearLayout orderConfirmMergeProductPromiseParent,
      @NonNull LinearLayout orderPromiseItemWrap, @NonNull TuhuBoldTextView top) {
    this.rootView = rootView;
    this.orderConfirmMergeProductPromiseParent = orderConfirmMergeProductPromiseParent;
    this.orderPromiseItemWrap = orderPromiseItemWrap;
    this.top = top;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmPromiseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With parent given as root, the inflater attaches the layout's views to it, so the caller
    // does not add them separately.
    inflater.inflate(R.layout.order_confirm_promise, parent);
    // Binds against parent, so the three lookups search the whole container that now holds the
    // inflated views.
    return bind(parent);
  }

  @NonNull
  public static OrderConfirmPromiseBinding bind(@NonNull View rootView) {
    // The first lookup that finds no view breaks out with its ID.
    int id;
    missingId: {
      id = R.id.order_confirm_merge_product_promise_parent;
      LinearLayout orderConfirmMergeProductPromiseParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductPromiseParent == null) {
        break missingId;
      }

      id = R.id.order_promise_item_wrap;
      LinearLayout orderPromiseItemWrap = ViewBindings.findChildViewById(rootView, id);
      if (orderPromiseItemWrap == null) {
        break missingId;
      }

      // Looks up the view whose ID is R.id.top; the field has the same name.
      id = R.id.top;
      TuhuBoldTextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new OrderConfirmPromiseBinding(rootView, orderConfirmMergeProductPromiseParent,
          orderPromiseItemWrap, top);
    }
    // Turns the failing ID into its resource name; for example, a missing order_promise_item_wrap
    // gives a message ending in id/order_promise_item_wrap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
