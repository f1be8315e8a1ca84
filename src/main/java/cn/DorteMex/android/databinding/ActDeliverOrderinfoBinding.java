/*
 * Binds the act_deliver_orderinfo layout, a RelativeLayout root with twelve required children, to
 * typed fields. Both inflate overloads end in bind. bind looks up each child by id in field order
 * and throws a NullPointerException naming the first id it cannot find. The deliverExplainParent
 * field is the root itself rather than a looked-up child, so it and getRoot return the same view.
 * Every id here comes from the imported cn.DorteMex.android.R, and IconFontTextView is the
 * cn.DorteMex.view.textview class.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class ActDeliverOrderinfoBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind also stores it in deliverExplainParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addDeliver;

  /**
   * Filled with the root view, not a child found by id.
   */
  @NonNull
  public final RelativeLayout deliverExplainParent;

  /**
   * A child RelativeLayout looked up under deliver_head, distinct from the root.
   */
  @NonNull
  public final RelativeLayout deliverHead;

  @NonNull
  public final IconFontTextView deliverLocationIcon;

  @NonNull
  public final TextView deliverNoticeContent;

  @NonNull
  public final TextView deliverOrderId;

  @NonNull
  public final LinearLayout deliverParent;

  @NonNull
  public final TextView deliverShopName;

  @NonNull
  public final TextView orderDeliverIphone;

  @NonNull
  public final TextView orderDeliverUsername;

  @NonNull
  public final FrameLayout orderInfoHeaderBack;

  @NonNull
  public final LinearLayout startAddressParent;

  @NonNull
  public final RelativeLayout startShopParent;

  /**
   * Called only from bind after all twelve lookups succeeded, so every field is non-null.
   */
  private ActDeliverOrderinfoBinding(@NonNull RelativeLayout rootView, @NonNull Button addDeliver,
      @NonNull RelativeLayout deliverExplainParent, @NonNull RelativeLayout deliverHead,
      @NonNull IconFontTextView deliverLocationIcon, @NonNull TextView deliverNoticeContent,
      @NonNull TextView deliverOrderId, @NonNull LinearLayout deliverParent,
      @NonNull TextView deliverShopName, @NonNull TextView orderDeliverIphone,
      @NonNull TextView orderDeliverUsername, @NonNull FrameLayout orderInfoHeaderBack,
      @NonNull LinearLayout startAddressParent, @NonNull RelativeLayout startShopParent) {
    this.rootView = rootView;
    this.addDeliver = addDeliver;
    this.deliverExplainParent = deliverExplainParent;
    this.deliverHead = deliverHead;
    this.deliverLocationIcon = deliverLocationIcon;
    this.deliverNoticeContent = deliverNoticeContent;
    this.deliverOrderId = deliverOrderId;
    this.deliverParent = deliverParent;
    this.deliverShopName = deliverShopName;
    this.orderDeliverIphone = orderDeliverIphone;
    this.orderDeliverUsername = orderDeliverUsername;
    this.orderInfoHeaderBack = orderInfoHeaderBack;
    this.startAddressParent = startAddressParent;
    this.startShopParent = startShopParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeliverOrderinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeliverOrderinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the call returns the layout root that bind needs
    // rather than the parent.
    View root = inflater.inflate(R.layout.act_deliver_orderinfo, parent, false);
    if (attachToParent) {
      // Manual attach after inflation, giving the same tree as inflating with attach set to true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeliverOrderinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The id is set before each lookup, so a break leaves id pointing at the view that was not
      // found.
      id = R.id.add_deliver;
      Button addDeliver = ViewBindings.findChildViewById(rootView, id);
      if (addDeliver == null) {
        break missingId;
      }

      // Not looked up and does not change id, so it can never cause a break. It throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout deliverExplainParent = (RelativeLayout) rootView;

      id = R.id.deliver_head;
      RelativeLayout deliverHead = ViewBindings.findChildViewById(rootView, id);
      if (deliverHead == null) {
        break missingId;
      }

      id = R.id.deliver_location_icon;
      IconFontTextView deliverLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliverLocationIcon == null) {
        break missingId;
      }

      id = R.id.deliver_notice_content;
      TextView deliverNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (deliverNoticeContent == null) {
        break missingId;
      }

      id = R.id.deliver_orderId;
      TextView deliverOrderId = ViewBindings.findChildViewById(rootView, id);
      if (deliverOrderId == null) {
        break missingId;
      }

      id = R.id.deliver_parent;
      LinearLayout deliverParent = ViewBindings.findChildViewById(rootView, id);
      if (deliverParent == null) {
        break missingId;
      }

      id = R.id.deliver_shop_name;
      TextView deliverShopName = ViewBindings.findChildViewById(rootView, id);
      if (deliverShopName == null) {
        break missingId;
      }

      id = R.id.order_deliver_iphone;
      TextView orderDeliverIphone = ViewBindings.findChildViewById(rootView, id);
      if (orderDeliverIphone == null) {
        break missingId;
      }

      id = R.id.order_deliver_username;
      TextView orderDeliverUsername = ViewBindings.findChildViewById(rootView, id);
      if (orderDeliverUsername == null) {
        break missingId;
      }

      id = R.id.order_info_header_back;
      FrameLayout orderInfoHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoHeaderBack == null) {
        break missingId;
      }

      id = R.id.start_address_parent;
      LinearLayout startAddressParent = ViewBindings.findChildViewById(rootView, id);
      if (startAddressParent == null) {
        break missingId;
      }

      id = R.id.start_shop_parent;
      RelativeLayout startShopParent = ViewBindings.findChildViewById(rootView, id);
      if (startShopParent == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast again to fill rootView.
      return new ActDeliverOrderinfoBinding((RelativeLayout) rootView, addDeliver,
          deliverExplainParent, deliverHead, deliverLocationIcon, deliverNoticeContent,
          deliverOrderId, deliverParent, deliverShopName, orderDeliverIphone, orderDeliverUsername,
          orderInfoHeaderBack, startAddressParent, startShopParent);
    }
    // getResourceName gives the package:type/entry form. For example, a missing start_shop_parent
    // produces a message ending in id/start_shop_parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
