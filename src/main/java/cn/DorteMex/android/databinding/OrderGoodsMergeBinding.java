/*
 * Binds the views of the order_goods_merge layout to typed, non-null fields so callers need no
 * repeated findViewById calls. The layout's views are attached straight into a caller-supplied
 * parent. inflate adds the layout's views to that parent and then runs bind on the same parent, so
 * the parent becomes the binding's root. bind looks up each required id in a fixed sequence below
 * the root and builds the object only when all are found. The first absent id aborts with a
 * NullPointerException naming that id's resource, and instances come only from bind through the
 * private constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Holds one reference per required view; every field is final and assigned once, so a binding
 * never changes which views it points to after bind returns.
 */
public final class OrderGoodsMergeBinding implements ViewBinding {
  /**
   * The view handed to bind; after inflate this is the caller's parent group rather than a view
   * created from the layout, which is why its type is plain View.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field matches the layout id of the same words in camel case, for example
   * bg_son_shape to bgSonShape and button_refundOrComplaint_order to buttonRefundOrComplaintOrder.
   */
  @NonNull
  public final FrameLayout bgSonShape;

  @NonNull
  public final HorizontalScrollView bottomParent;

  @NonNull
  public final TextView buttonRefundCustomer;

  @NonNull
  public final TextView buttonRefundOrComplaintOrder;

  @NonNull
  public final TextView buttonRefundOrder;

  @NonNull
  public final TuhuRegularTextView itemBatteryMake;

  @NonNull
  public final TuhuRegularTextView itemButAddEvaluate;

  @NonNull
  public final TuhuRegularTextView itemButAlreadyMake;

  @NonNull
  public final TuhuRegularTextView itemButDelivery;

  @NonNull
  public final TuhuRegularTextView itemButEvaluate;

  @NonNull
  public final TuhuRegularTextView itemButInvoices;

  @NonNull
  public final TuhuRegularTextView itemButLogistics;

  @NonNull
  public final TuhuRegularTextView itemButMake;

  @NonNull
  public final TuhuRegularTextView itemButPay;

  @NonNull
  public final TuhuRegularTextView itemButPreSaleDelivery;

  @NonNull
  public final TuhuRegularTextView itemButSbc;

  @NonNull
  public final ImageView itemCollage;

  @NonNull
  public final TuhuMediumTextView itemCollageName;

  @NonNull
  public final RelativeLayout itemCollageParent;

  @NonNull
  public final TextView itemCollageTime;

  @NonNull
  public final TextView itemDescribe;

  @NonNull
  public final TextView itemFreeService;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final TextView itemNumber;

  @NonNull
  public final RelativeLayout itemNumberParent;

  @NonNull
  public final TuhuMediumTextView itemPrice;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TuhuRegularTextView itemToUse;

  @NonNull
  public final IconFontTextView ivCouponMore;

  @NonNull
  public final LinearLayout orderItemNumberWrap;

  @NonNull
  public final LinearLayout orderProductSingleParent;

  @NonNull
  public final TextView sonItemNumber;

  @NonNull
  public final TuhuMediumTextView sonItemPrice;

  @NonNull
  public final RelativeLayout sonItemPriceParent;

  @NonNull
  public final LinearLayout sonProductLayoutWrap;

  @NonNull
  public final FrameLayout sonProductParent;

  @NonNull
  public final RelativeLayout sonProductShapeParent;

  @NonNull
  public final TextView txtProductName;

  /**
   * Private so that bind is the only way to get an instance; bind calls it only after every lookup
   * has returned non-null, which is what makes the non-null field annotations hold. Arguments are
   * matched by position, so adding a view means changing the parameter list, the assignments and
   * the call in bind together.
   */
  private OrderGoodsMergeBinding(@NonNull View rootView, @NonNull FrameLayout bgSonShape,
      @NonNull HorizontalScrollView bottomParent, @NonNull TextView buttonRefundCustomer,
      @NonNull TextView buttonRefundOrComplaintOrder, @NonNull TextView buttonRefundOrder,
      @NonNull TuhuRegularTextView itemBatteryMake, @NonNull TuhuRegularTextView itemButAddEvaluate,
      @NonNull TuhuRegularTextView itemButAlreadyMake, @NonNull TuhuRegularTextView itemButDelivery,
      @NonNull TuhuRegularTextView itemButEvaluate, @NonNull TuhuRegularTextView itemButInvoices,
      @NonNull TuhuRegularTextView itemButLogistics, @NonNull TuhuRegularTextView itemButMake,
      @NonNull TuhuRegularTextView itemButPay, @NonNull TuhuRegularTextView itemButPreSaleDelivery,
      @NonNull TuhuRegularTextView itemButSbc, @NonNull ImageView itemCollage,
      @NonNull TuhuMediumTextView itemCollageName, @NonNull RelativeLayout itemCollageParent,
      @NonNull TextView itemCollageTime, @NonNull TextView itemDescribe,
      @NonNull TextView itemFreeService, @NonNull ImageView itemImageView,
      @NonNull TextView itemNumber, @NonNull RelativeLayout itemNumberParent,
      @NonNull TuhuMediumTextView itemPrice, @NonNull TextView itemTitle,
      @NonNull TuhuRegularTextView itemToUse, @NonNull IconFontTextView ivCouponMore,
      @NonNull LinearLayout orderItemNumberWrap, @NonNull LinearLayout orderProductSingleParent,
      @NonNull TextView sonItemNumber, @NonNull TuhuMediumTextView sonItemPrice,
      @NonNull RelativeLayout sonItemPriceParent, @NonNull LinearLayout sonProductLayoutWrap,
      @NonNull FrameLayout sonProductParent, @NonNull RelativeLayout sonProductShapeParent,
      @NonNull TextView txtProductName) {
    this.rootView = rootView;
    this.bgSonShape = bgSonShape;
    this.bottomParent = bottomParent;
    this.buttonRefundCustomer = buttonRefundCustomer;
    this.buttonRefundOrComplaintOrder = buttonRefundOrComplaintOrder;
    this.buttonRefundOrder = buttonRefundOrder;
    this.itemBatteryMake = itemBatteryMake;
    this.itemButAddEvaluate = itemButAddEvaluate;
    this.itemButAlreadyMake = itemButAlreadyMake;
    this.itemButDelivery = itemButDelivery;
    this.itemButEvaluate = itemButEvaluate;
    this.itemButInvoices = itemButInvoices;
    this.itemButLogistics = itemButLogistics;
    this.itemButMake = itemButMake;
    this.itemButPay = itemButPay;
    this.itemButPreSaleDelivery = itemButPreSaleDelivery;
    this.itemButSbc = itemButSbc;
    this.itemCollage = itemCollage;
    this.itemCollageName = itemCollageName;
    this.itemCollageParent = itemCollageParent;
    this.itemCollageTime = itemCollageTime;
    this.itemDescribe = itemDescribe;
    this.itemFreeService = itemFreeService;
    this.itemImageView = itemImageView;
    this.itemNumber = itemNumber;
    this.itemNumberParent = itemNumberParent;
    this.itemPrice = itemPrice;
    this.itemTitle = itemTitle;
    this.itemToUse = itemToUse;
    this.ivCouponMore = ivCouponMore;
    this.orderItemNumberWrap = orderItemNumberWrap;
    this.orderProductSingleParent = orderProductSingleParent;
    this.sonItemNumber = sonItemNumber;
    this.sonItemPrice = sonItemPrice;
    this.sonItemPriceParent = sonItemPriceParent;
    this.sonProductLayoutWrap = sonProductLayoutWrap;
    this.sonProductParent = sonProductParent;
    this.sonProductShapeParent = sonProductShapeParent;
    this.txtProductName = txtProductName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent because the two-argument LayoutInflater.inflate attaches the inflated views
   * to it; the views then live directly in parent and bind searches there. Calling this again on
   * the same parent appends another set of the layout's views.
   */
  @NonNull
  public static OrderGoodsMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check turns a null parent into
    // an immediate NullPointerException with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is ignored: with a non-null root and attachment, inflate hands back the
    // root itself, so bind(parent) works on that same object.
    inflater.inflate(R.layout.order_goods_merge, parent);
    return bind(parent);
  }

  /**
   * Turns an already inflated view tree into a binding. Each step assigns id first and then
   * searches; if a search returns null the labelled block is left while id still holds the id that
   * failed, and that value feeds the error message after the block.
   */
  @NonNull
  public static OrderGoodsMergeBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break.
    int id;
    // Leaving this block by break is the only way to reach the throw below; a complete pass
    // returns from inside it.
    missingId: {
      id = R.id.bg_son_shape;
      // findChildViewById is generic, so the declared local type decides the cast: a view that
      // carries this id but is not a FrameLayout gives a ClassCastException here rather than the
      // missing-id error.
      FrameLayout bgSonShape = ViewBindings.findChildViewById(rootView, id);
      if (bgSonShape == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss; when several ids are absent only
      // the earliest in this sequence is reported, e.g. with both bottom_parent and item_price
      // missing the message names bottom_parent.
      id = R.id.bottom_parent;
      HorizontalScrollView bottomParent = ViewBindings.findChildViewById(rootView, id);
      if (bottomParent == null) {
        break missingId;
      }

      id = R.id.button_refund_customer;
      TextView buttonRefundCustomer = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefundCustomer == null) {
        break missingId;
      }

      id = R.id.button_refundOrComplaint_order;
      TextView buttonRefundOrComplaintOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefundOrComplaintOrder == null) {
        break missingId;
      }

      id = R.id.button_refund_order;
      TextView buttonRefundOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefundOrder == null) {
        break missingId;
      }

      id = R.id.item_battery_make;
      TuhuRegularTextView itemBatteryMake = ViewBindings.findChildViewById(rootView, id);
      if (itemBatteryMake == null) {
        break missingId;
      }

      id = R.id.item_but_addEvaluate;
      TuhuRegularTextView itemButAddEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (itemButAddEvaluate == null) {
        break missingId;
      }

      id = R.id.item_but_already_make;
      TuhuRegularTextView itemButAlreadyMake = ViewBindings.findChildViewById(rootView, id);
      if (itemButAlreadyMake == null) {
        break missingId;
      }

      id = R.id.item_but_delivery;
      TuhuRegularTextView itemButDelivery = ViewBindings.findChildViewById(rootView, id);
      if (itemButDelivery == null) {
        break missingId;
      }

      id = R.id.item_but_evaluate;
      TuhuRegularTextView itemButEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (itemButEvaluate == null) {
        break missingId;
      }

      id = R.id.item_but_invoices;
      TuhuRegularTextView itemButInvoices = ViewBindings.findChildViewById(rootView, id);
      if (itemButInvoices == null) {
        break missingId;
      }

      id = R.id.item_but_logistics;
      TuhuRegularTextView itemButLogistics = ViewBindings.findChildViewById(rootView, id);
      if (itemButLogistics == null) {
        break missingId;
      }

      id = R.id.item_but_make;
      TuhuRegularTextView itemButMake = ViewBindings.findChildViewById(rootView, id);
      if (itemButMake == null) {
        break missingId;
      }

      id = R.id.item_but_pay;
      TuhuRegularTextView itemButPay = ViewBindings.findChildViewById(rootView, id);
      if (itemButPay == null) {
        break missingId;
      }

      id = R.id.item_but_preSale_delivery;
      TuhuRegularTextView itemButPreSaleDelivery = ViewBindings.findChildViewById(rootView, id);
      if (itemButPreSaleDelivery == null) {
        break missingId;
      }

      id = R.id.item_but_sbc;
      TuhuRegularTextView itemButSbc = ViewBindings.findChildViewById(rootView, id);
      if (itemButSbc == null) {
        break missingId;
      }

      id = R.id.item_collage;
      ImageView itemCollage = ViewBindings.findChildViewById(rootView, id);
      if (itemCollage == null) {
        break missingId;
      }

      id = R.id.item_collage_name;
      TuhuMediumTextView itemCollageName = ViewBindings.findChildViewById(rootView, id);
      if (itemCollageName == null) {
        break missingId;
      }

      id = R.id.item_collage_parent;
      RelativeLayout itemCollageParent = ViewBindings.findChildViewById(rootView, id);
      if (itemCollageParent == null) {
        break missingId;
      }

      id = R.id.item_collage_time;
      TextView itemCollageTime = ViewBindings.findChildViewById(rootView, id);
      if (itemCollageTime == null) {
        break missingId;
      }

      id = R.id.item_describe;
      TextView itemDescribe = ViewBindings.findChildViewById(rootView, id);
      if (itemDescribe == null) {
        break missingId;
      }

      id = R.id.item_free_service;
      TextView itemFreeService = ViewBindings.findChildViewById(rootView, id);
      if (itemFreeService == null) {
        break missingId;
      }

      id = R.id.item_imageView;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.item_number;
      TextView itemNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemNumber == null) {
        break missingId;
      }

      id = R.id.item_number_parent;
      RelativeLayout itemNumberParent = ViewBindings.findChildViewById(rootView, id);
      if (itemNumberParent == null) {
        break missingId;
      }

      id = R.id.item_price;
      TuhuMediumTextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_to_use;
      TuhuRegularTextView itemToUse = ViewBindings.findChildViewById(rootView, id);
      if (itemToUse == null) {
        break missingId;
      }

      id = R.id.iv_coupon_more;
      IconFontTextView ivCouponMore = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponMore == null) {
        break missingId;
      }

      id = R.id.order_item_number_wrap;
      LinearLayout orderItemNumberWrap = ViewBindings.findChildViewById(rootView, id);
      if (orderItemNumberWrap == null) {
        break missingId;
      }

      id = R.id.order_product_single_parent;
      LinearLayout orderProductSingleParent = ViewBindings.findChildViewById(rootView, id);
      if (orderProductSingleParent == null) {
        break missingId;
      }

      id = R.id.son_item_number;
      TextView sonItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (sonItemNumber == null) {
        break missingId;
      }

      id = R.id.son_item_price;
      TuhuMediumTextView sonItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (sonItemPrice == null) {
        break missingId;
      }

      id = R.id.son_item_price_parent;
      RelativeLayout sonItemPriceParent = ViewBindings.findChildViewById(rootView, id);
      if (sonItemPriceParent == null) {
        break missingId;
      }

      id = R.id.son_product_layout_wrap;
      LinearLayout sonProductLayoutWrap = ViewBindings.findChildViewById(rootView, id);
      if (sonProductLayoutWrap == null) {
        break missingId;
      }

      id = R.id.son_product_parent;
      FrameLayout sonProductParent = ViewBindings.findChildViewById(rootView, id);
      if (sonProductParent == null) {
        break missingId;
      }

      id = R.id.son_product_shape_parent;
      RelativeLayout sonProductShapeParent = ViewBindings.findChildViewById(rootView, id);
      if (sonProductShapeParent == null) {
        break missingId;
      }

      // Last lookup; once it passes, every reference collected above is non-null.
      id = R.id.txt_product_name;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Argument order must match the constructor's
      // parameter order, and views of the same type, such as the many TextView arguments, would
      // still compile if swapped, so a mismatch shows only as the wrong view being updated.
      return new OrderGoodsMergeBinding(rootView, bgSonShape, bottomParent, buttonRefundCustomer,
          buttonRefundOrComplaintOrder, buttonRefundOrder, itemBatteryMake, itemButAddEvaluate,
          itemButAlreadyMake, itemButDelivery, itemButEvaluate, itemButInvoices, itemButLogistics,
          itemButMake, itemButPay, itemButPreSaleDelivery, itemButSbc, itemCollage, itemCollageName,
          itemCollageParent, itemCollageTime, itemDescribe, itemFreeService, itemImageView,
          itemNumber, itemNumberParent, itemPrice, itemTitle, itemToUse, ivCouponMore,
          orderItemNumberWrap, orderProductSingleParent, sonItemNumber, sonItemPrice,
          sonItemPriceParent, sonProductLayoutWrap, sonProductParent, sonProductShapeParent,
          txtProductName);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form, so a missing
    // bottom_parent yields a message ending in id/bottom_parent, which is easier to trace than the
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception signals that the layout and this class disagree about which views exist; no
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
