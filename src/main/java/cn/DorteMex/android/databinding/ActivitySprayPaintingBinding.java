/*
 * Holds typed references to the views of the activity_spray_painting layout, so callers can reach
 * them without looking each one up. Both inflate overloads end in bind, which can also be called
 * on a root inflated elsewhere. bind looks up each child view by id in a fixed order and builds
 * the object through the private constructor only when every lookup succeeded, so no public field
 * of a constructed binding is null. If a lookup fails, bind throws a NullPointerException naming
 * the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.weidget.THDesignPriceTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySprayPaintingBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind fills it by casting the view it was given to
   * RelativeLayout, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field below is final and is set only by the private constructor, which bind
   * calls after all of its lookups returned non-null.
   */
  @NonNull
  public final IconFontTextView back;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final FrameLayout floatDragVideoContainer;

  @NonNull
  public final THDesignPriceTextView goodsPrice;

  @NonNull
  public final THDesignPriceTextView goodsPriceFix;

  @NonNull
  public final THDesignPriceTextView goodsPriceShop;

  @NonNull
  public final RelativeLayout headContainer;

  @NonNull
  public final IconFontTextView iftRight;

  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final ImageView ivScrollTop;

  @NonNull
  public final LinearLayout llCarInfo;

  @NonNull
  public final LinearLayout llConfirmFix;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llDiscountShop;

  @NonNull
  public final LinearLayout llFloatDragVideo;

  @NonNull
  public final LinearLayout llKefuOnline;

  /**
   * Declared as RelativeLayout, so bind's cast requires the view with this id to be a
   * RelativeLayout or a subclass of it.
   */
  @NonNull
  public final RelativeLayout llLocationInfo;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ImageView paintTopImgTitle;

  @NonNull
  public final PromotionImageView pivPromotion;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout priceLayoutFix;

  @NonNull
  public final LinearLayout priceLayoutShop;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlPriceArea;

  @NonNull
  public final RelativeLayout rlPriceAreaFix;

  @NonNull
  public final RelativeLayout rlPriceAreaShop;

  @NonNull
  public final THDesignTextView tvConfirmDetail;

  @NonNull
  public final THDesignTextView tvConfirmFix;

  @NonNull
  public final THDesignPriceTextView tvDiscountPrice;

  @NonNull
  public final THDesignPriceTextView tvDiscountPriceShop;

  @NonNull
  public final TuhuBoldTextView tvLocation;

  @NonNull
  public final THDesignTextView tvRightName;

  @NonNull
  public final TextView tvSurfaceNum;

  /**
   * Typed as plain View, so bind stores whatever view carries this id without a cast; any view
   * class is accepted here.
   */
  @NonNull
  public final View viewPosition;

  @NonNull
  public final CustomStatusBarView viewStatusBar;

  /**
   * Private, so the only way to get an instance is through bind, which passes views it has already
   * checked; the constructor stores each argument in the field of the same name and does no checks
   * of its own.
   */
  private ActivitySprayPaintingBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView back, @NonNull RelativeLayout bottom,
      @NonNull FrameLayout floatDragVideoContainer, @NonNull THDesignPriceTextView goodsPrice,
      @NonNull THDesignPriceTextView goodsPriceFix, @NonNull THDesignPriceTextView goodsPriceShop,
      @NonNull RelativeLayout headContainer, @NonNull IconFontTextView iftRight,
      @NonNull ImageView imgCar, @NonNull ImageView ivScrollTop, @NonNull LinearLayout llCarInfo,
      @NonNull LinearLayout llConfirmFix, @NonNull LinearLayout llDiscount,
      @NonNull LinearLayout llDiscountShop, @NonNull LinearLayout llFloatDragVideo,
      @NonNull LinearLayout llKefuOnline, @NonNull RelativeLayout llLocationInfo,
      @NonNull LinearLayout llTitle, @NonNull ImageView paintTopImgTitle,
      @NonNull PromotionImageView pivPromotion, @NonNull LinearLayout priceLayout,
      @NonNull LinearLayout priceLayoutFix, @NonNull LinearLayout priceLayoutShop,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlPriceArea,
      @NonNull RelativeLayout rlPriceAreaFix, @NonNull RelativeLayout rlPriceAreaShop,
      @NonNull THDesignTextView tvConfirmDetail, @NonNull THDesignTextView tvConfirmFix,
      @NonNull THDesignPriceTextView tvDiscountPrice,
      @NonNull THDesignPriceTextView tvDiscountPriceShop, @NonNull TuhuBoldTextView tvLocation,
      @NonNull THDesignTextView tvRightName, @NonNull TextView tvSurfaceNum,
      @NonNull View viewPosition, @NonNull CustomStatusBarView viewStatusBar) {
    this.rootView = rootView;
    this.back = back;
    this.bottom = bottom;
    this.floatDragVideoContainer = floatDragVideoContainer;
    this.goodsPrice = goodsPrice;
    this.goodsPriceFix = goodsPriceFix;
    this.goodsPriceShop = goodsPriceShop;
    this.headContainer = headContainer;
    this.iftRight = iftRight;
    this.imgCar = imgCar;
    this.ivScrollTop = ivScrollTop;
    this.llCarInfo = llCarInfo;
    this.llConfirmFix = llConfirmFix;
    this.llDiscount = llDiscount;
    this.llDiscountShop = llDiscountShop;
    this.llFloatDragVideo = llFloatDragVideo;
    this.llKefuOnline = llKefuOnline;
    this.llLocationInfo = llLocationInfo;
    this.llTitle = llTitle;
    this.paintTopImgTitle = paintTopImgTitle;
    this.pivPromotion = pivPromotion;
    this.priceLayout = priceLayout;
    this.priceLayoutFix = priceLayoutFix;
    this.priceLayoutShop = priceLayoutShop;
    this.recyclerview = recyclerview;
    this.rlPriceArea = rlPriceArea;
    this.rlPriceAreaFix = rlPriceAreaFix;
    this.rlPriceAreaShop = rlPriceAreaShop;
    this.tvConfirmDetail = tvConfirmDetail;
    this.tvConfirmFix = tvConfirmFix;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountPriceShop = tvDiscountPriceShop;
    this.tvLocation = tvLocation;
    this.tvRightName = tvRightName;
    this.tvSurfaceNum = tvSurfaceNum;
    this.viewPosition = viewPosition;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Returns the view that bind received, which for the inflate paths is the layout's own root and
   * never the parent it may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML get no parent to build
   * layout params from; the caller places the returned root in a hierarchy itself.
   */
  @NonNull
  public static ActivitySprayPaintingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySprayPaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // parent but still return the layout's own root instead of parent, so bind below receives the
    // right view.
    View root = inflater.inflate(R.layout.activity_spray_painting, parent, false);
    // Attaching is done by hand after inflating; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks a required view throws during inflation
    // itself rather than later.
    return bind(root);
  }

  /**
   * findChildViewById searches only the descendants of rootView, not rootView itself, and returns
   * null when no view has the id. The lookups run in the order of the fields, and the first
   * failure abandons all views found so far.
   */
  @NonNull
  public static ActivitySprayPaintingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id that was not found;
      // for example, if back is found but bottom is not, id equals R.id.bottom when the message is
      // built.
      id = R.id.back;
      // A view with this id but of another class makes the cast throw ClassCastException, which
      // bypasses the missing-view error below.
      IconFontTextView back = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.float_drag_video_container;
      FrameLayout floatDragVideoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (floatDragVideoContainer == null) {
        break missingId;
      }

      id = R.id.goods_price;
      THDesignPriceTextView goodsPrice = (THDesignPriceTextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.goods_price_fix;
      THDesignPriceTextView goodsPriceFix = (THDesignPriceTextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsPriceFix == null) {
        break missingId;
      }

      id = R.id.goods_price_shop;
      THDesignPriceTextView goodsPriceShop = (THDesignPriceTextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsPriceShop == null) {
        break missingId;
      }

      id = R.id.head_container;
      RelativeLayout headContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.ift_right;
      IconFontTextView iftRight = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (iftRight == null) {
        break missingId;
      }

      id = R.id.img_car;
      ImageView imgCar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCar == null) {
        break missingId;
      }

      id = R.id.iv_scroll_top;
      ImageView ivScrollTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScrollTop == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.kf R class rather than the app's own, so a view with that
      // id must exist in the inflated layout.
      id = cn.dortemex.kf.R.id.ll_car_info;
      LinearLayout llCarInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCarInfo == null) {
        break missingId;
      }

      id = R.id.ll_confirm_fix;
      LinearLayout llConfirmFix = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llConfirmFix == null) {
        break missingId;
      }

      id = R.id.ll_discount;
      LinearLayout llDiscount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.ll_discount_shop;
      LinearLayout llDiscountShop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDiscountShop == null) {
        break missingId;
      }

      id = R.id.ll_float_drag_video;
      LinearLayout llFloatDragVideo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFloatDragVideo == null) {
        break missingId;
      }

      id = R.id.ll_kefu_online;
      LinearLayout llKefuOnline = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llKefuOnline == null) {
        break missingId;
      }

      id = R.id.ll_location_info;
      RelativeLayout llLocationInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLocationInfo == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.paint_top_img_title;
      ImageView paintTopImgTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (paintTopImgTitle == null) {
        break missingId;
      }

      id = R.id.piv_promotion;
      PromotionImageView pivPromotion = (PromotionImageView) ViewBindings.findChildViewById(rootView, id);
      if (pivPromotion == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_layout_fix;
      LinearLayout priceLayoutFix = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLayoutFix == null) {
        break missingId;
      }

      id = R.id.price_layout_shop;
      LinearLayout priceLayoutShop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLayoutShop == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_price_area;
      RelativeLayout rlPriceArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPriceArea == null) {
        break missingId;
      }

      id = R.id.rl_price_area_fix;
      RelativeLayout rlPriceAreaFix = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPriceAreaFix == null) {
        break missingId;
      }

      id = R.id.rl_price_area_shop;
      RelativeLayout rlPriceAreaShop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPriceAreaShop == null) {
        break missingId;
      }

      id = R.id.tv_confirm_detail;
      THDesignTextView tvConfirmDetail = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmDetail == null) {
        break missingId;
      }

      id = R.id.tv_confirm_fix;
      THDesignTextView tvConfirmFix = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmFix == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      THDesignPriceTextView tvDiscountPrice = (THDesignPriceTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_price_shop;
      THDesignPriceTextView tvDiscountPriceShop = (THDesignPriceTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPriceShop == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TuhuBoldTextView tvLocation = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      THDesignTextView tvRightName = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightName == null) {
        break missingId;
      }

      id = R.id.tv_surface_num;
      TextView tvSurfaceNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSurfaceNum == null) {
        break missingId;
      }

      id = R.id.view_position;
      // No cast is needed because the field type is View, so only a missing view can fail this
      // step.
      View viewPosition = ViewBindings.findChildViewById(rootView, id);
      if (viewPosition == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      // Looked up last, so this view is only reached when every earlier lookup succeeded.
      CustomStatusBarView viewStatusBar = (CustomStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the cast of the root to RelativeLayout
      // happens here, after the children have been checked.
      return new ActivitySprayPaintingBinding((RelativeLayout) rootView, back, bottom,
          floatDragVideoContainer, goodsPrice, goodsPriceFix, goodsPriceShop, headContainer,
          iftRight, imgCar, ivScrollTop, llCarInfo, llConfirmFix, llDiscount, llDiscountShop,
          llFloatDragVideo, llKefuOnline, llLocationInfo, llTitle, paintTopImgTitle, pivPromotion,
          priceLayout, priceLayoutFix, priceLayoutShop, recyclerview, rlPriceArea, rlPriceAreaFix,
          rlPriceAreaShop, tvConfirmDetail, tvConfirmFix, tvDiscountPrice, tvDiscountPriceShop,
          tvLocation, tvRightName, tvSurfaceNum, viewPosition, viewStatusBar);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:type/entry, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is ever reported, because the block is left at the first failure and the views
    // after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
