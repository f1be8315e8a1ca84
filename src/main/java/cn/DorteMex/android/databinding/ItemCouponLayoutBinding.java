/*
 * Wraps one inflated item layout rooted at a LinearLayout and holds a final reference to each
 * named child view, all plain widgets with no nested bindings. The inflate overloads create the
 * view tree and pass it to bind, and bind may also be called on a tree inflated elsewhere. bind
 * finds every child in declaration order, and the first one it cannot find ends binding with a
 * NullPointerException that names the missing resource, so each field of a returned instance is
 * non-null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCouponLayoutBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView icRmb;

  @NonNull
  public final ImageView imgClickBottomDetail;

  @NonNull
  public final ImageView imgMoreDescription;

  @NonNull
  public final ImageView immed;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout layoutCouponBg;

  @NonNull
  public final LinearLayout layoutLimitTime;

  @NonNull
  public final RelativeLayout layoutMoreDescription;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final RelativeLayout rlClickBottomDetail;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvBottomDetail;

  /**
   * Declared as a FrameLayout, so the view found under tv_click must be a FrameLayout or bind
   * fails with ClassCastException on assignment.
   */
  @NonNull
  public final FrameLayout tvClick;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLimitMoney;

  @NonNull
  public final TextView tvMd;

  @NonNull
  public final TextView tvStartEndTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores references and performs no
   * checks of its own.
   */
  private ItemCouponLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView icRmb,
      @NonNull ImageView imgClickBottomDetail, @NonNull ImageView imgMoreDescription,
      @NonNull ImageView immed, @NonNull LinearLayout layout,
      @NonNull RelativeLayout layoutCouponBg, @NonNull LinearLayout layoutLimitTime,
      @NonNull RelativeLayout layoutMoreDescription, @NonNull LinearLayout layoutPrice,
      @NonNull RelativeLayout rlClickBottomDetail, @NonNull View shadow,
      @NonNull TextView tvBottomDetail, @NonNull FrameLayout tvClick,
      @NonNull TextView tvCouponType, @NonNull TextView tvDescription, @NonNull TextView tvDiscount,
      @NonNull TextView tvLimitMoney, @NonNull TextView tvMd, @NonNull TextView tvStartEndTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icRmb = icRmb;
    this.imgClickBottomDetail = imgClickBottomDetail;
    this.imgMoreDescription = imgMoreDescription;
    this.immed = immed;
    this.layout = layout;
    this.layoutCouponBg = layoutCouponBg;
    this.layoutLimitTime = layoutLimitTime;
    this.layoutMoreDescription = layoutMoreDescription;
    this.layoutPrice = layoutPrice;
    this.rlClickBottomDetail = rlClickBottomDetail;
    this.shadow = shadow;
    this.tvBottomDetail = tvBottomDetail;
    this.tvClick = tvClick;
    this.tvCouponType = tvCouponType;
    this.tvDescription = tvDescription;
    this.tvDiscount = tvDiscount;
    this.tvLimitMoney = tvLimitMoney;
    this.tvMd = tvMd;
    this.tvStartEndTime = tvStartEndTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns LinearLayout instead of View, matching the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so no container generates layout params for the root and nothing is
   * attached.
   */
  @NonNull
  public static ItemCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is invoked on it without a
   * check.
   */
  @NonNull
  public static ItemCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns this layout's root instead of
    // parent while parent still shapes the layout params; the addView below does the attaching.
    View root = inflater.inflate(R.layout.item_coupon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches beneath rootView only. Lookups run in field order, so when several views are missing,
   * the first in that order is the one reported.
   */
  @NonNull
  public static ItemCouponLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Breaking out of this block jumps past the return to the throw, and id still holds the ID of
    // the failed lookup. Example: if shadow is missing, ten lookups succeed, id is R.id.shadow at
    // the break, and the message ends in id/shadow.
    missingId: {
      id = R.id.ic_rmb;
      TextView icRmb = ViewBindings.findChildViewById(rootView, id);
      if (icRmb == null) {
        break missingId;
      }

      id = R.id.img_click_bottom_detail;
      ImageView imgClickBottomDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgClickBottomDetail == null) {
        break missingId;
      }

      id = R.id.img_more_description;
      ImageView imgMoreDescription = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreDescription == null) {
        break missingId;
      }

      id = R.id.immed;
      ImageView immed = ViewBindings.findChildViewById(rootView, id);
      if (immed == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_coupon_bg;
      RelativeLayout layoutCouponBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponBg == null) {
        break missingId;
      }

      id = R.id.layout_limit_time;
      LinearLayout layoutLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutLimitTime == null) {
        break missingId;
      }

      id = R.id.layout_more_description;
      RelativeLayout layoutMoreDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreDescription == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.rl_click_bottom_detail;
      RelativeLayout rlClickBottomDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlClickBottomDetail == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_bottom_detail;
      TextView tvBottomDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDetail == null) {
        break missingId;
      }

      id = R.id.tv_click;
      FrameLayout tvClick = ViewBindings.findChildViewById(rootView, id);
      if (tvClick == null) {
        break missingId;
      }

      // Resolved from a different R class than most lookups here; tv_title below does the same,
      // and the search works identically.
      id = cn.dortemex.kf.R.id.tv_coupon_type;
      TextView tvCouponType = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponType == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_limit_money;
      TextView tvLimitMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitMoney == null) {
        break missingId;
      }

      id = R.id.tv_md;
      TextView tvMd = ViewBindings.findChildViewById(rootView, id);
      if (tvMd == null) {
        break missingId;
      }

      id = R.id.tv_start_end_time;
      TextView tvStartEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartEndTime == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if no lookup broke out; casting rootView to LinearLayout throws
      // ClassCastException if the layout root is of another type.
      return new ItemCouponLayoutBinding((LinearLayout) rootView, icRmb, imgClickBottomDetail,
          imgMoreDescription, immed, layout, layoutCouponBg, layoutLimitTime, layoutMoreDescription,
          layoutPrice, rlClickBottomDetail, shadow, tvBottomDetail, tvClick, tvCouponType,
          tvDescription, tvDiscount, tvLimitMoney, tvMd, tvStartEndTime, tvTitle);
    }
    // Converts the numeric ID to its package:type/name string so the error names the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
