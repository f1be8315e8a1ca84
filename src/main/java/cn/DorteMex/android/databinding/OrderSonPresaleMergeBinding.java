/*
 * Binds the order_son_presale_merge layout, whose children are inflated straight into a parent the
 * caller supplies. It exposes four pre-sale item views: a content text, an image, a FrameLayout
 * and a RelativeLayout. inflate requires the parent, inflates into it and binds against that
 * parent, so getRoot returns the caller's container. bind checks the four ids in order and throws
 * naming the first one missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class OrderSonPresaleMergeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView itemPreSaleContent;

  @NonNull
  public final ImageView itemPreSaleReceiveMake;

  @NonNull
  public final FrameLayout itemPreSaleReceiveParent;

  @NonNull
  public final RelativeLayout itemPreSaleShapeRadius;

  private OrderSonPresaleMergeBinding(@NonNull View rootView,
      @NonNull TextView itemPreSaleContent, @NonNull ImageView itemPreSaleReceiveMake,
      @NonNull FrameLayout itemPreSaleReceiveParent,
      @NonNull RelativeLayout itemPreSaleShapeRadius) {
    this.rootView = rootView;
    this.itemPreSaleContent = itemPreSaleContent;
    this.itemPreSaleReceiveMake = itemPreSaleReceiveMake;
    this.itemPreSaleReceiveParent = itemPreSaleReceiveParent;
    this.itemPreSaleShapeRadius = itemPreSaleShapeRadius;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSonPresaleMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at run time, so this check throws with the
    // message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate attaches the children to parent. The lookups that follow
    // then search parent's whole subtree, including any views it already held.
    inflater.inflate(R.layout.order_son_presale_merge, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderSonPresaleMergeBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name the missing view.
    int id;
    // If item_preSale_content and item_preSale_shape_radius are both absent, the break at the
    // first check leaves id as item_preSale_content, and that is the name in the error.
    missingId: {
      id = R.id.item_preSale_content;
      TextView itemPreSaleContent = ViewBindings.findChildViewById(rootView, id);
      if (itemPreSaleContent == null) {
        break missingId;
      }

      id = R.id.item_preSale_receive_make;
      ImageView itemPreSaleReceiveMake = ViewBindings.findChildViewById(rootView, id);
      if (itemPreSaleReceiveMake == null) {
        break missingId;
      }

      id = R.id.item_preSale_receive_parent;
      FrameLayout itemPreSaleReceiveParent = ViewBindings.findChildViewById(rootView, id);
      if (itemPreSaleReceiveParent == null) {
        break missingId;
      }

      id = R.id.item_preSale_shape_radius;
      RelativeLayout itemPreSaleShapeRadius = ViewBindings.findChildViewById(rootView, id);
      if (itemPreSaleShapeRadius == null) {
        break missingId;
      }

      return new OrderSonPresaleMergeBinding(rootView, itemPreSaleContent, itemPreSaleReceiveMake,
          itemPreSaleReceiveParent, itemPreSaleShapeRadius);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
