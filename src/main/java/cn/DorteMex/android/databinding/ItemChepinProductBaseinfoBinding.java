/*
 * Gives typed access to the twenty child views of an inflated layout whose root is a LinearLayout.
 * The inflate overloads create the tree from one layout resource and pass it to bind, and bind
 * also accepts a tree the caller already has. bind resolves the ids one by one in
 * field-declaration order and stops at the first absent view, so a binding exists only when all
 * twenty were found. The fields are final and set once in the private constructor, so a binding
 * points at the same views for its whole life.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ItemChepinProductBaseinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first id bind checks. If it is absent, the exception names it and no other lookup
   * runs.
   */
  @NonNull
  public final ImageView imgCoupon;

  /**
   * The generic lookup is cast to SwitchCompat on assignment, so the view under this id must be
   * that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat orderConfirmIntegralCheckbox;

  @NonNull
  public final RelativeLayout orderConfirmMergeUserActivityCouponParent;

  @NonNull
  public final TextView orderConfirmMergeUserActivityCouponPrices;

  /**
   * The layout must declare this view with the same custom bold text class. A plain TextView under
   * the id would fail the cast made at assignment in bind.
   */
  @NonNull
  public final TuhuBoldTextView orderConfirmMergeUserActivityCouponTitle;

  @NonNull
  public final IconFontTextView orderConfirmMergeUserAreaCouponIcon;

  @NonNull
  public final TextView orderConfirmMergeUserAreaCouponName;

  @NonNull
  public final RelativeLayout orderConfirmMergeUserAreaCouponParent;

  /**
   * Fields typed with the custom regular text class have the same rule: the found view must be an
   * instance of it.
   */
  @NonNull
  public final TuhuRegularTextView orderConfirmMergeUserAreaCouponPrices;

  @NonNull
  public final TuhuBoldTextView orderConfirmMergeUserAreaCouponTitle;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeUserAreaIntegralContent;

  @NonNull
  public final IconFontTextView orderConfirmMergeUserAreaIntegralContentIcon;

  /**
   * Found even when nested inside another of these containers, because the lookup calls
   * findViewById on each child of the root and that searches the child's whole subtree.
   */
  @NonNull
  public final LinearLayout orderConfirmMergeUserAreaIntegralContentParent;

  @NonNull
  public final TuhuBoldTextView orderConfirmMergeUserAreaIntegralName;

  @NonNull
  public final LinearLayout orderConfirmMergeUserAreaIntegralParent;

  @NonNull
  public final TextView orderConfirmMergeUserDeliveryFeeDescript;

  /**
   * Typed as RelativeLayout, so the view with this id must be a RelativeLayout or a subclass of
   * it.
   */
  @NonNull
  public final RelativeLayout orderConfirmMergeUserDeliveryFeeDistance;

  @NonNull
  public final RelativeLayout orderConfirmMergeUserDeliveryFeeParent;

  @NonNull
  public final TuhuRegularTextView orderConfirmMergeUserDeliveryFeePrices;

  /**
   * This is the last id checked. Reaching it means the nineteen lookups before it all succeeded.
   */
  @NonNull
  public final TuhuBoldTextView orderConfirmMergeUserDeliveryFeeTitle;

  /**
   * Private, so instances come only from bind, which passes only views it has found and never
   * null. The argument order matches the field order.
   */
  private ItemChepinProductBaseinfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCoupon, @NonNull SwitchCompat orderConfirmIntegralCheckbox,
      @NonNull RelativeLayout orderConfirmMergeUserActivityCouponParent,
      @NonNull TextView orderConfirmMergeUserActivityCouponPrices,
      @NonNull TuhuBoldTextView orderConfirmMergeUserActivityCouponTitle,
      @NonNull IconFontTextView orderConfirmMergeUserAreaCouponIcon,
      @NonNull TextView orderConfirmMergeUserAreaCouponName,
      @NonNull RelativeLayout orderConfirmMergeUserAreaCouponParent,
      @NonNull TuhuRegularTextView orderConfirmMergeUserAreaCouponPrices,
      @NonNull TuhuBoldTextView orderConfirmMergeUserAreaCouponTitle,
      @NonNull TuhuRegularTextView orderConfirmMergeUserAreaIntegralContent,
      @NonNull IconFontTextView orderConfirmMergeUserAreaIntegralContentIcon,
      @NonNull LinearLayout orderConfirmMergeUserAreaIntegralContentParent,
      @NonNull TuhuBoldTextView orderConfirmMergeUserAreaIntegralName,
      @NonNull LinearLayout orderConfirmMergeUserAreaIntegralParent,
      @NonNull TextView orderConfirmMergeUserDeliveryFeeDescript,
      @NonNull RelativeLayout orderConfirmMergeUserDeliveryFeeDistance,
      @NonNull RelativeLayout orderConfirmMergeUserDeliveryFeeParent,
      @NonNull TuhuRegularTextView orderConfirmMergeUserDeliveryFeePrices,
      @NonNull TuhuBoldTextView orderConfirmMergeUserDeliveryFeeTitle) {
    this.rootView = rootView;
    this.imgCoupon = imgCoupon;
    this.orderConfirmIntegralCheckbox = orderConfirmIntegralCheckbox;
    this.orderConfirmMergeUserActivityCouponParent = orderConfirmMergeUserActivityCouponParent;
    this.orderConfirmMergeUserActivityCouponPrices = orderConfirmMergeUserActivityCouponPrices;
    this.orderConfirmMergeUserActivityCouponTitle = orderConfirmMergeUserActivityCouponTitle;
    this.orderConfirmMergeUserAreaCouponIcon = orderConfirmMergeUserAreaCouponIcon;
    this.orderConfirmMergeUserAreaCouponName = orderConfirmMergeUserAreaCouponName;
    this.orderConfirmMergeUserAreaCouponParent = orderConfirmMergeUserAreaCouponParent;
    this.orderConfirmMergeUserAreaCouponPrices = orderConfirmMergeUserAreaCouponPrices;
    this.orderConfirmMergeUserAreaCouponTitle = orderConfirmMergeUserAreaCouponTitle;
    this.orderConfirmMergeUserAreaIntegralContent = orderConfirmMergeUserAreaIntegralContent;
    this.orderConfirmMergeUserAreaIntegralContentIcon = orderConfirmMergeUserAreaIntegralContentIcon;
    this.orderConfirmMergeUserAreaIntegralContentParent = orderConfirmMergeUserAreaIntegralContentParent;
    this.orderConfirmMergeUserAreaIntegralName = orderConfirmMergeUserAreaIntegralName;
    this.orderConfirmMergeUserAreaIntegralParent = orderConfirmMergeUserAreaIntegralParent;
    this.orderConfirmMergeUserDeliveryFeeDescript = orderConfirmMergeUserDeliveryFeeDescript;
    this.orderConfirmMergeUserDeliveryFeeDistance = orderConfirmMergeUserDeliveryFeeDistance;
    this.orderConfirmMergeUserDeliveryFeeParent = orderConfirmMergeUserDeliveryFeeParent;
    this.orderConfirmMergeUserDeliveryFeePrices = orderConfirmMergeUserDeliveryFeePrices;
    this.orderConfirmMergeUserDeliveryFeeTitle = orderConfirmMergeUserDeliveryFeeTitle;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the root's real type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container; the caller adds it wherever it belongs.
   */
  @NonNull
  public static ItemChepinProductBaseinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChepinProductBaseinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // When parent is non-null, the inflater uses it to create layout params for the root even
    // though it does not attach.
    View root = inflater.inflate(R.layout.item_chepin_product_baseinfo, parent, false);
    if (attachToRoot) {
      // With attachToRoot true, parent must be non-null. The root is added only after inflation,
      // and bind still receives the root, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of rootView to LinearLayout happens only in the final return. A root of another type
   * therefore throws ClassCastException only after every child was found.
   */
  @NonNull
  public static ItemChepinProductBaseinfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw below. The code after this block therefore runs
    // only when a lookup returned null.
    missingId: {
      // Each step overwrites id before searching, so when a break fires, id is always the id of
      // the view that was not found.
      id = R.id.img_coupon;
      ImageView imgCoupon = ViewBindings.findChildViewById(rootView, id);
      if (imgCoupon == null) {
        break missingId;
      }

      // Checked after img_coupon. If both are absent, only img_coupon is reported, because the
      // first break ends the search.
      id = R.id.order_confirm_integral_checkbox;
      SwitchCompat orderConfirmIntegralCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmIntegralCheckbox == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_activity_coupon_parent;
      RelativeLayout orderConfirmMergeUserActivityCouponParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserActivityCouponParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_activity_coupon_prices;
      TextView orderConfirmMergeUserActivityCouponPrices = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserActivityCouponPrices == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_activity_coupon_title;
      TuhuBoldTextView orderConfirmMergeUserActivityCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserActivityCouponTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_coupon_icon;
      IconFontTextView orderConfirmMergeUserAreaCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaCouponIcon == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_coupon_name;
      TextView orderConfirmMergeUserAreaCouponName = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaCouponName == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_coupon_parent;
      RelativeLayout orderConfirmMergeUserAreaCouponParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaCouponParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_coupon_prices;
      TuhuRegularTextView orderConfirmMergeUserAreaCouponPrices = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaCouponPrices == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_coupon_title;
      TuhuBoldTextView orderConfirmMergeUserAreaCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaCouponTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_integral_content;
      TuhuRegularTextView orderConfirmMergeUserAreaIntegralContent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaIntegralContent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_integral_content_icon;
      IconFontTextView orderConfirmMergeUserAreaIntegralContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaIntegralContentIcon == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_integral_content_parent;
      LinearLayout orderConfirmMergeUserAreaIntegralContentParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaIntegralContentParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_integral_name;
      TuhuBoldTextView orderConfirmMergeUserAreaIntegralName = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaIntegralName == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_area_integral_parent;
      LinearLayout orderConfirmMergeUserAreaIntegralParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserAreaIntegralParent == null) {
        break missingId;
      }

      // The id constant names must match the layout's ids exactly, including the camel-case part,
      // or the lookup returns null here.
      id = R.id.order_confirm_merge_user_deliveryFee_descript;
      TextView orderConfirmMergeUserDeliveryFeeDescript = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserDeliveryFeeDescript == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_deliveryFee_distance;
      RelativeLayout orderConfirmMergeUserDeliveryFeeDistance = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserDeliveryFeeDistance == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_deliveryFee_parent;
      RelativeLayout orderConfirmMergeUserDeliveryFeeParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserDeliveryFeeParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_deliveryFee_prices;
      TuhuRegularTextView orderConfirmMergeUserDeliveryFeePrices = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserDeliveryFeePrices == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_user_deliveryFee_title;
      TuhuBoldTextView orderConfirmMergeUserDeliveryFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeUserDeliveryFeeTitle == null) {
        break missingId;
      }

      // This point is reached only when all twenty lookups returned views, so every field of the
      // new binding is non-null.
      return new ItemChepinProductBaseinfoBinding((LinearLayout) rootView, imgCoupon,
          orderConfirmIntegralCheckbox, orderConfirmMergeUserActivityCouponParent,
          orderConfirmMergeUserActivityCouponPrices, orderConfirmMergeUserActivityCouponTitle,
          orderConfirmMergeUserAreaCouponIcon, orderConfirmMergeUserAreaCouponName,
          orderConfirmMergeUserAreaCouponParent, orderConfirmMergeUserAreaCouponPrices,
          orderConfirmMergeUserAreaCouponTitle, orderConfirmMergeUserAreaIntegralContent,
          orderConfirmMergeUserAreaIntegralContentIcon,
          orderConfirmMergeUserAreaIntegralContentParent, orderConfirmMergeUserAreaIntegralName,
          orderConfirmMergeUserAreaIntegralParent, orderConfirmMergeUserDeliveryFeeDescript,
          orderConfirmMergeUserDeliveryFeeDistance, orderConfirmMergeUserDeliveryFeeParent,
          orderConfirmMergeUserDeliveryFeePrices, orderConfirmMergeUserDeliveryFeeTitle);
    }
    // Example: if img_coupon were absent, id would still hold R.id.img_coupon, and the name would
    // come back as package:id/img_coupon.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a partly filled
    // binding. The error is a NullPointerException, not a checked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
