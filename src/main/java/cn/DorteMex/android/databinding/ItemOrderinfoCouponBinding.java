/*
 * Holds typed references to the child views of the item_orderinfo_coupon layout, whose root is a
 * LinearLayout. Callers get an instance either from inflate, which inflates the layout and passes
 * the new root to bind, or straight from bind with a tree that is already inflated. bind looks up
 * every required child id in a fixed order and builds the object only once all of them are found.
 * If any is missing, the first one that fails ends the lookup with a NullPointerException naming
 * that id. After construction the references never change, so a binding stays tied to the one view
 * tree it was built from.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.CouponLinearView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.ScrollListView;

/**
 * Every public field is final and is set once by the private constructor, which only bind calls.
 * So each field is non-null by the time a caller sees it, and none can later be pointed at another
 * view.
 */
public final class ItemOrderinfoCouponBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. It is typed as
   * LinearLayout because bind casts the root to that type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ScrollListView. bind assigns the lookup result straight to this type, so the view
   * under this id in the layout must be that class or a subclass, or the assignment fails with a
   * ClassCastException.
   */
  @NonNull
  public final ScrollListView OrderCouponListView;

  @NonNull
  public final LinearLayout OrderCouponListViewLayout;

  /**
   * Declared as a plain View, so any view class under coupon_isShadow satisfies bind; the same
   * holds for couponIsShadowDe below.
   */
  @NonNull
  public final View couponIsShadow;

  @NonNull
  public final View couponIsShadowDe;

  /**
   * Typed as THDesignTextView rather than TextView, so the layout must use that class under
   * ic_discount_unit for the lookup in bind to succeed.
   */
  @NonNull
  public final THDesignTextView icDiscountUnit;

  @NonNull
  public final TextView icRmb;

  @NonNull
  public final ImageView imgMoreDescription;

  @NonNull
  public final ImageView imgMoreDescriptionOr;

  @NonNull
  public final ImageView imgRuleDescription;

  @NonNull
  public final ImageView immed;

  @NonNull
  public final LinearLayout layoutBottomShadow;

  @NonNull
  public final RelativeLayout layoutCouponBg;

  @NonNull
  public final LinearLayout layoutLimitTime;

  @NonNull
  public final RelativeLayout layoutMoreDescription;

  @NonNull
  public final RelativeLayout layoutMoreDescriptionOr;

  @NonNull
  public final LinearLayout layoutPrice;

  /**
   * Typed as CouponLinearView, like orderCouponDisWarp. The views under these two ids must be that
   * class for bind's assignment to succeed.
   */
  @NonNull
  public final CouponLinearView layoutRulerWarp;

  @NonNull
  public final LinearLayout llCouponTitle;

  @NonNull
  public final LinearLayout llXianzhishuoming;

  @NonNull
  public final CouponLinearView orderCouponDisWarp;

  @NonNull
  public final LinearLayout orderCouponOrA;

  @NonNull
  public final LinearLayout orderCouponOrB;

  @NonNull
  public final LinearLayout orderDiscountWarp;

  @NonNull
  public final CheckBox orderInfoCheck;

  @NonNull
  public final CheckBox orderInfoCheckOr;

  @NonNull
  public final RelativeLayout reRuleDescription;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final TextView tvCouponTypeOr;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountOr;

  @NonNull
  public final TextView tvDiscountTis;

  @NonNull
  public final TextView tvLimitMoney;

  @NonNull
  public final THDesignTextView tvMaxReduceDesc;

  @NonNull
  public final TextView tvNoUesedCoupon;

  @NonNull
  public final TextView tvRuleDescription;

  @NonNull
  public final TextView tvStartEndTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleOr;

  @NonNull
  public final TextView tvXianzhishuoming;

  /**
   * Only bind calls this, passing views it has already checked for null. Many arguments share a
   * type, for example the many TextViews, so the order of the arguments in bind must match this
   * parameter list exactly. Swapping two of them would still compile but would wire the fields to
   * the wrong views.
   */
  private ItemOrderinfoCouponBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollListView OrderCouponListView, @NonNull LinearLayout OrderCouponListViewLayout,
      @NonNull View couponIsShadow, @NonNull View couponIsShadowDe,
      @NonNull THDesignTextView icDiscountUnit, @NonNull TextView icRmb,
      @NonNull ImageView imgMoreDescription, @NonNull ImageView imgMoreDescriptionOr,
      @NonNull ImageView imgRuleDescription, @NonNull ImageView immed,
      @NonNull LinearLayout layoutBottomShadow, @NonNull RelativeLayout layoutCouponBg,
      @NonNull LinearLayout layoutLimitTime, @NonNull RelativeLayout layoutMoreDescription,
      @NonNull RelativeLayout layoutMoreDescriptionOr, @NonNull LinearLayout layoutPrice,
      @NonNull CouponLinearView layoutRulerWarp, @NonNull LinearLayout llCouponTitle,
      @NonNull LinearLayout llXianzhishuoming, @NonNull CouponLinearView orderCouponDisWarp,
      @NonNull LinearLayout orderCouponOrA, @NonNull LinearLayout orderCouponOrB,
      @NonNull LinearLayout orderDiscountWarp, @NonNull CheckBox orderInfoCheck,
      @NonNull CheckBox orderInfoCheckOr, @NonNull RelativeLayout reRuleDescription,
      @NonNull TextView tvClick, @NonNull TextView tvCouponNum, @NonNull TextView tvCouponType,
      @NonNull TextView tvCouponTypeOr, @NonNull TextView tvDescription,
      @NonNull TextView tvDiscount, @NonNull TextView tvDiscountOr, @NonNull TextView tvDiscountTis,
      @NonNull TextView tvLimitMoney, @NonNull THDesignTextView tvMaxReduceDesc,
      @NonNull TextView tvNoUesedCoupon, @NonNull TextView tvRuleDescription,
      @NonNull TextView tvStartEndTime, @NonNull TextView tvTitle, @NonNull TextView tvTitleOr,
      @NonNull TextView tvXianzhishuoming) {
    this.rootView = rootView;
    this.OrderCouponListView = OrderCouponListView;
    this.OrderCouponListViewLayout = OrderCouponListViewLayout;
    this.couponIsShadow = couponIsShadow;
    this.couponIsShadowDe = couponIsShadowDe;
    this.icDiscountUnit = icDiscountUnit;
    this.icRmb = icRmb;
    this.imgMoreDescription = imgMoreDescription;
    this.imgMoreDescriptionOr = imgMoreDescriptionOr;
    this.imgRuleDescription = imgRuleDescription;
    this.immed = immed;
    this.layoutBottomShadow = layoutBottomShadow;
    this.layoutCouponBg = layoutCouponBg;
    this.layoutLimitTime = layoutLimitTime;
    this.layoutMoreDescription = layoutMoreDescription;
    this.layoutMoreDescriptionOr = layoutMoreDescriptionOr;
    this.layoutPrice = layoutPrice;
    this.layoutRulerWarp = layoutRulerWarp;
    this.llCouponTitle = llCouponTitle;
    this.llXianzhishuoming = llXianzhishuoming;
    this.orderCouponDisWarp = orderCouponDisWarp;
    this.orderCouponOrA = orderCouponOrA;
    this.orderCouponOrB = orderCouponOrB;
    this.orderDiscountWarp = orderDiscountWarp;
    this.orderInfoCheck = orderInfoCheck;
    this.orderInfoCheckOr = orderInfoCheckOr;
    this.reRuleDescription = reRuleDescription;
    this.tvClick = tvClick;
    this.tvCouponNum = tvCouponNum;
    this.tvCouponType = tvCouponType;
    this.tvCouponTypeOr = tvCouponTypeOr;
    this.tvDescription = tvDescription;
    this.tvDiscount = tvDiscount;
    this.tvDiscountOr = tvDiscountOr;
    this.tvDiscountTis = tvDiscountTis;
    this.tvLimitMoney = tvLimitMoney;
    this.tvMaxReduceDesc = tvMaxReduceDesc;
    this.tvNoUesedCoupon = tvNoUesedCoupon;
    this.tvRuleDescription = tvRuleDescription;
    this.tvStartEndTime = tvStartEndTime;
    this.tvTitle = tvTitle;
    this.tvTitleOr = tvTitleOr;
    this.tvXianzhishuoming = tvXianzhishuoming;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   * The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ItemOrderinfoCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderinfoCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, even when the caller asks for
    // attachment. parent is still passed so that the root's layout params are built from it.
    // Attaching by hand on the next lines means inflate returns the item's own root rather than
    // parent, and bind needs that root.
    View root = inflater.inflate(R.layout.item_orderinfo_coupon, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment. If a child view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of a tree holding every id looked up below. A root that is not a
   * LinearLayout can pass all the lookups and still fail with a ClassCastException at the cast in
   * the return statement.
   */
  @NonNull
  public static ItemOrderinfoCouponBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each lookup writes its id into id before searching. When a search returns null and breaks
    // out of this labelled block, id still holds the id that failed, and the code after the block
    // uses it to build the message.
    missingId: {
      id = R.id.OrderCouponListView;
      // findChildViewById searches the views beneath rootView for the id and returns null when
      // none matches. The generic result is cast to the declared type at this assignment.
      ScrollListView OrderCouponListView = ViewBindings.findChildViewById(rootView, id);
      if (OrderCouponListView == null) {
        break missingId;
      }

      id = R.id.OrderCouponListView_Layout;
      LinearLayout OrderCouponListViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (OrderCouponListViewLayout == null) {
        break missingId;
      }

      id = R.id.coupon_isShadow;
      View couponIsShadow = ViewBindings.findChildViewById(rootView, id);
      if (couponIsShadow == null) {
        break missingId;
      }

      id = R.id.coupon_isShadow_de;
      View couponIsShadowDe = ViewBindings.findChildViewById(rootView, id);
      if (couponIsShadowDe == null) {
        break missingId;
      }

      id = R.id.ic_discount_unit;
      THDesignTextView icDiscountUnit = ViewBindings.findChildViewById(rootView, id);
      if (icDiscountUnit == null) {
        break missingId;
      }

      id = R.id.ic_rmb;
      TextView icRmb = ViewBindings.findChildViewById(rootView, id);
      if (icRmb == null) {
        break missingId;
      }

      id = R.id.img_more_description;
      ImageView imgMoreDescription = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreDescription == null) {
        break missingId;
      }

      id = R.id.img_more_description_or;
      ImageView imgMoreDescriptionOr = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreDescriptionOr == null) {
        break missingId;
      }

      id = R.id.img_ruleDescription;
      ImageView imgRuleDescription = ViewBindings.findChildViewById(rootView, id);
      if (imgRuleDescription == null) {
        break missingId;
      }

      // Example: if the layout lacks immed, the nine lookups above succeed, this line sets id to
      // R.id.immed, the check below breaks out, and no later lookup runs.
      id = R.id.immed;
      ImageView immed = ViewBindings.findChildViewById(rootView, id);
      if (immed == null) {
        break missingId;
      }

      id = R.id.layout_bottom_shadow;
      LinearLayout layoutBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomShadow == null) {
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

      id = R.id.layout_more_description_or;
      RelativeLayout layoutMoreDescriptionOr = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreDescriptionOr == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_ruler_warp;
      CouponLinearView layoutRulerWarp = ViewBindings.findChildViewById(rootView, id);
      if (layoutRulerWarp == null) {
        break missingId;
      }

      id = R.id.ll_coupon_title;
      LinearLayout llCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (llCouponTitle == null) {
        break missingId;
      }

      id = R.id.ll_xianzhishuoming;
      LinearLayout llXianzhishuoming = ViewBindings.findChildViewById(rootView, id);
      if (llXianzhishuoming == null) {
        break missingId;
      }

      id = R.id.order_CouponDis_warp;
      CouponLinearView orderCouponDisWarp = ViewBindings.findChildViewById(rootView, id);
      if (orderCouponDisWarp == null) {
        break missingId;
      }

      id = R.id.order_coupon_or_A;
      LinearLayout orderCouponOrA = ViewBindings.findChildViewById(rootView, id);
      if (orderCouponOrA == null) {
        break missingId;
      }

      id = R.id.order_coupon_or_B;
      LinearLayout orderCouponOrB = ViewBindings.findChildViewById(rootView, id);
      if (orderCouponOrB == null) {
        break missingId;
      }

      id = R.id.order_discount_warp;
      LinearLayout orderDiscountWarp = ViewBindings.findChildViewById(rootView, id);
      if (orderDiscountWarp == null) {
        break missingId;
      }

      id = R.id.order_info_check;
      CheckBox orderInfoCheck = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoCheck == null) {
        break missingId;
      }

      id = R.id.order_info_check_or;
      CheckBox orderInfoCheckOr = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoCheckOr == null) {
        break missingId;
      }

      id = R.id.re_ruleDescription;
      RelativeLayout reRuleDescription = ViewBindings.findChildViewById(rootView, id);
      if (reRuleDescription == null) {
        break missingId;
      }

      id = R.id.tv_click;
      TextView tvClick = ViewBindings.findChildViewById(rootView, id);
      if (tvClick == null) {
        break missingId;
      }

      id = R.id.tv_coupon_num;
      TextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = R.id.tv_coupon_type;
      TextView tvCouponType = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponType == null) {
        break missingId;
      }

      id = R.id.tv_coupon_type_or;
      TextView tvCouponTypeOr = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTypeOr == null) {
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

      id = R.id.tv_discount_or;
      TextView tvDiscountOr = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountOr == null) {
        break missingId;
      }

      id = R.id.tv_discount_tis;
      TextView tvDiscountTis = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTis == null) {
        break missingId;
      }

      id = R.id.tv_limit_money;
      TextView tvLimitMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitMoney == null) {
        break missingId;
      }

      id = R.id.tv_max_reduce_desc;
      THDesignTextView tvMaxReduceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxReduceDesc == null) {
        break missingId;
      }

      id = R.id.tv_no_uesed_coupon;
      TextView tvNoUesedCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUesedCoupon == null) {
        break missingId;
      }

      id = R.id.tv_ruleDescription;
      TextView tvRuleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleDescription == null) {
        break missingId;
      }

      id = R.id.tv_start_end_time;
      TextView tvStartEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartEndTime == null) {
        break missingId;
      }

      // tv_title is read from cn.dortemex.kf.R, unlike the other ids, which come from this app's R.
      // Moving or renaming it there changes which id is searched.
      id = cn.dortemex.kf.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_or;
      TextView tvTitleOr = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOr == null) {
        break missingId;
      }

      id = R.id.tv_xianzhishuoming;
      TextView tvXianzhishuoming = ViewBindings.findChildViewById(rootView, id);
      if (tvXianzhishuoming == null) {
        break missingId;
      }

      // Reached only when all 42 lookups have found a view.
      return new ItemOrderinfoCouponBinding((LinearLayout) rootView, OrderCouponListView,
          OrderCouponListViewLayout, couponIsShadow, couponIsShadowDe, icDiscountUnit, icRmb,
          imgMoreDescription, imgMoreDescriptionOr, imgRuleDescription, immed, layoutBottomShadow,
          layoutCouponBg, layoutLimitTime, layoutMoreDescription, layoutMoreDescriptionOr,
          layoutPrice, layoutRulerWarp, llCouponTitle, llXianzhishuoming, orderCouponDisWarp,
          orderCouponOrA, orderCouponOrB, orderDiscountWarp, orderInfoCheck, orderInfoCheckOr,
          reRuleDescription, tvClick, tvCouponNum, tvCouponType, tvCouponTypeOr, tvDescription,
          tvDiscount, tvDiscountOr, tvDiscountTis, tvLimitMoney, tvMaxReduceDesc, tvNoUesedCoupon,
          tvRuleDescription, tvStartEndTime, tvTitle, tvTitleOr, tvXianzhishuoming);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message shows a readable id rather than a number. If the id is not known to these resources,
    // it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. A layout missing several views fails
    // on whichever of them comes first above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
