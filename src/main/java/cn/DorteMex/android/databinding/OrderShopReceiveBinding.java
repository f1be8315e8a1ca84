/*
 * Binds the order_shop_receive layout, whose children are inflated straight into a caller-supplied
 * parent rather than under a root of their own, and exposes nine shop item views as typed fields.
 * The only inflate overload requires that parent, inflates into it and then runs bind on the same
 * parent, so the binding's root is the parent itself. bind resolves each required id in order
 * among the parent's children and either returns the binding or throws naming the first missing
 * id.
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

public final class OrderShopReceiveBinding implements ViewBinding {
  /**
   * Typed only as View because the root is whatever container the children were placed in, not a
   * view defined by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView itemShopContent;

  @NonNull
  public final RelativeLayout itemShopMakeParent;

  @NonNull
  public final TextView itemShopName;

  @NonNull
  public final ImageView itemShopReceiveMake;

  @NonNull
  public final FrameLayout itemShopReceiveParent;

  @NonNull
  public final RelativeLayout itemShopShapeRadius;

  @NonNull
  public final TextView itemShopStatus;

  @NonNull
  public final TextView itemShopTime;

  @NonNull
  public final TextView itemShopTitle;

  private OrderShopReceiveBinding(@NonNull View rootView, @NonNull TextView itemShopContent,
      @NonNull RelativeLayout itemShopMakeParent, @NonNull TextView itemShopName,
      @NonNull ImageView itemShopReceiveMake, @NonNull FrameLayout itemShopReceiveParent,
      @NonNull RelativeLayout itemShopShapeRadius, @NonNull TextView itemShopStatus,
      @NonNull TextView itemShopTime, @NonNull TextView itemShopTitle) {
    this.rootView = rootView;
    this.itemShopContent = itemShopContent;
    this.itemShopMakeParent = itemShopMakeParent;
    this.itemShopName = itemShopName;
    this.itemShopReceiveMake = itemShopReceiveMake;
    this.itemShopReceiveParent = itemShopReceiveParent;
    this.itemShopShapeRadius = itemShopShapeRadius;
    this.itemShopStatus = itemShopStatus;
    this.itemShopTime = itemShopTime;
    this.itemShopTitle = itemShopTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderShopReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check turns a null parent into
    // a NullPointerException labelled "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the given root, so the layout's children become
    // children of parent. There is no detached variant, because without a parent the children
    // would have nowhere to go.
    inflater.inflate(R.layout.order_shop_receive, parent);
    // Binding against parent means the lookups search all of its children, including views that
    // were there before this inflation.
    return bind(parent);
  }

  @NonNull
  public static OrderShopReceiveBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name the missing view.
    int id;
    // A failed lookup leaves id at the failing view's id and breaks to the throw.
    // item_shop_content is checked first and item_shop_title last, so with several views missing
    // the earliest in that order is reported.
    missingId: {
      id = R.id.item_shop_content;
      TextView itemShopContent = ViewBindings.findChildViewById(rootView, id);
      if (itemShopContent == null) {
        break missingId;
      }

      id = R.id.item_shop_make_parent;
      RelativeLayout itemShopMakeParent = ViewBindings.findChildViewById(rootView, id);
      if (itemShopMakeParent == null) {
        break missingId;
      }

      id = R.id.item_shop_name;
      TextView itemShopName = ViewBindings.findChildViewById(rootView, id);
      if (itemShopName == null) {
        break missingId;
      }

      id = R.id.item_shop_receive_make;
      ImageView itemShopReceiveMake = ViewBindings.findChildViewById(rootView, id);
      if (itemShopReceiveMake == null) {
        break missingId;
      }

      id = R.id.item_shop_receive_parent;
      FrameLayout itemShopReceiveParent = ViewBindings.findChildViewById(rootView, id);
      if (itemShopReceiveParent == null) {
        break missingId;
      }

      id = R.id.item_shop_shape_radius;
      RelativeLayout itemShopShapeRadius = ViewBindings.findChildViewById(rootView, id);
      if (itemShopShapeRadius == null) {
        break missingId;
      }

      id = R.id.item_shop_status;
      TextView itemShopStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemShopStatus == null) {
        break missingId;
      }

      id = R.id.item_shop_time;
      TextView itemShopTime = ViewBindings.findChildViewById(rootView, id);
      if (itemShopTime == null) {
        break missingId;
      }

      id = R.id.item_shop_title;
      TextView itemShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemShopTitle == null) {
        break missingId;
      }

      // rootView goes in uncast, since any View can serve as the root here.
      return new OrderShopReceiveBinding(rootView, itemShopContent, itemShopMakeParent,
          itemShopName, itemShopReceiveMake, itemShopReceiveParent, itemShopShapeRadius,
          itemShopStatus, itemShopTime, itemShopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
