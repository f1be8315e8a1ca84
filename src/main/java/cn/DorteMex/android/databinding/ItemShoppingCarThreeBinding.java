/*
 * Holds typed references to the views of the item_shopping_car_three layout, so callers can reach
 * them without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up each required child by id, in a fixed order, and passes all of them to
 * the private constructor. If any child is absent, bind stops at the first gap and throws with
 * that view's resource name, so a binding either has every field set or is never built. getRoot
 * exposes the top LinearLayout that bind received.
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

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.util.countdown.CountDownCartView;
import cn.DorteMex.widget.ScrollListView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShoppingCarThreeBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the view it is given to LinearLayout only after all lookups
   * succeed, so a layout whose root is another type fails with ClassCastException at that point,
   * not earlier.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cartItemCheckCb;

  @NonNull
  public final LinearLayout cartItemCheckLl;

  @NonNull
  public final RelativeLayout cartItemContentInfoRl;

  @NonNull
  public final TuhuMediumTextView cartItemEditStateNumTv;

  @NonNull
  public final LinearLayout cartItemEditStateSkuLl;

  @NonNull
  public final TextView cartItemEditStateSkuTv;

  @NonNull
  public final ScrollListView cartItemOtherInfoLv;

  @NonNull
  public final TextView cartItemPlus;

  @NonNull
  public final TuhuMediumTextView cartItemPriceTv;

  @NonNull
  public final ShapeableImageView cartItemProductImg;

  @NonNull
  public final TextView cartItemReduce;

  @NonNull
  public final TuhuBoldTextView cartItemTitleTv;

  @NonNull
  public final CheckBox cbDiscount;

  /**
   * Typed as the IconFontTextView imported from com.core.android.widget.iconfont.
   * ifvMakeUpOrderIcon below is a different class with the same simple name.
   */
  @NonNull
  public final IconFontTextView iftArrowDown;

  /**
   * Written with its full package name because the simple name IconFontTextView already refers to
   * the imported class. The type here must match the view class in the layout, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final cn.DorteMex.view.textview.IconFontTextView ifvMakeUpOrderIcon;

  /**
   * Its id is resolved through cn.DorteMex.android.tire.R rather than this package's R, so bind
   * depends on that resource staying defined there.
   */
  @NonNull
  public final ImageView imgPriceTopArrow;

  @NonNull
  public final ImageView ivBlackCard;

  @NonNull
  public final ImageView ivDeliveryType;

  @NonNull
  public final LinearLayout llBgTop;

  @NonNull
  public final LinearLayout llCartItemNotEditState;

  @NonNull
  public final LinearLayout llCountTime;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final LinearLayout llPriceDesc;

  @NonNull
  public final LinearLayout llPriceDown;

  @NonNull
  public final RelativeLayout rlBgBottom;

  @NonNull
  public final RelativeLayout rlGoCoudan;

  @NonNull
  public final RelativeLayout rlInvalid;

  @NonNull
  public final RelativeLayout rlPriceAndNum;

  @NonNull
  public final RelativeLayout rlPriceLabel;

  @NonNull
  public final RelativeLayout rvLoseEffect;

  /**
   * Typed as CountDownCartView rather than a TextView, so callers reach that view's own methods
   * through this field.
   */
  @NonNull
  public final CountDownCartView tvCountDown;

  @NonNull
  public final TuhuBoldTextView tvGroupNameDiscount;

  @NonNull
  public final TuhuBoldTextView tvGroupTypeDiscount;

  @NonNull
  public final TextView tvInvalidClear;

  @NonNull
  public final TextView tvInvalidCount;

  @NonNull
  public final TextView tvInvalidTips;

  @NonNull
  public final TuhuMediumTextView tvItemPrice;

  @NonNull
  public final TextView tvLoseEffect;

  @NonNull
  public final TextView tvMakeUpOrderText;

  @NonNull
  public final TuhuBoldTextView tvPriceDown;

  @NonNull
  public final TextView tvPriceLeftDesc;

  @NonNull
  public final TextView tvPriceTopDesc;

  @NonNull
  public final TuhuBoldTextView tvTime;

  private ItemShoppingCarThreeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cartItemCheckCb, @NonNull LinearLayout cartItemCheckLl,
      @NonNull RelativeLayout cartItemContentInfoRl,
      @NonNull TuhuMediumTextView cartItemEditStateNumTv,
      @NonNull LinearLayout cartItemEditStateSkuLl, @NonNull TextView cartItemEditStateSkuTv,
      @NonNull ScrollListView cartItemOtherInfoLv, @NonNull TextView cartItemPlus,
      @NonNull TuhuMediumTextView cartItemPriceTv, @NonNull ShapeableImageView cartItemProductImg,
      @NonNull TextView cartItemReduce, @NonNull TuhuBoldTextView cartItemTitleTv,
      @NonNull CheckBox cbDiscount, @NonNull IconFontTextView iftArrowDown,
      @NonNull cn.DorteMex.view.textview.IconFontTextView ifvMakeUpOrderIcon, @NonNull ImageView imgPriceTopArrow,
      @NonNull ImageView ivBlackCard, @NonNull ImageView ivDeliveryType,
      @NonNull LinearLayout llBgTop, @NonNull LinearLayout llCartItemNotEditState,
      @NonNull LinearLayout llCountTime, @NonNull LinearLayout llDiscount,
      @NonNull LinearLayout llNum, @NonNull LinearLayout llPriceDesc,
      @NonNull LinearLayout llPriceDown, @NonNull RelativeLayout rlBgBottom,
      @NonNull RelativeLayout rlGoCoudan, @NonNull RelativeLayout rlInvalid,
      @NonNull RelativeLayout rlPriceAndNum, @NonNull RelativeLayout rlPriceLabel,
      @NonNull RelativeLayout rvLoseEffect, @NonNull CountDownCartView tvCountDown,
      @NonNull TuhuBoldTextView tvGroupNameDiscount, @NonNull TuhuBoldTextView tvGroupTypeDiscount,
      @NonNull TextView tvInvalidClear, @NonNull TextView tvInvalidCount,
      @NonNull TextView tvInvalidTips, @NonNull TuhuMediumTextView tvItemPrice,
      @NonNull TextView tvLoseEffect, @NonNull TextView tvMakeUpOrderText,
      @NonNull TuhuBoldTextView tvPriceDown, @NonNull TextView tvPriceLeftDesc,
      @NonNull TextView tvPriceTopDesc, @NonNull TuhuBoldTextView tvTime) {
    // Stores each view exactly as passed; no lookup or check happens here.
    this.rootView = rootView;
    this.cartItemCheckCb = cartItemCheckCb;
    this.cartItemCheckLl = cartItemCheckLl;
    this.cartItemContentInfoRl = cartItemContentInfoRl;
    this.cartItemEditStateNumTv = cartItemEditStateNumTv;
    this.cartItemEditStateSkuLl = cartItemEditStateSkuLl;
    this.cartItemEditStateSkuTv = cartItemEditStateSkuTv;
    this.cartItemOtherInfoLv = cartItemOtherInfoLv;
    this.cartItemPlus = cartItemPlus;
    this.cartItemPriceTv = cartItemPriceTv;
    this.cartItemProductImg = cartItemProductImg;
    this.cartItemReduce = cartItemReduce;
    this.cartItemTitleTv = cartItemTitleTv;
    this.cbDiscount = cbDiscount;
    this.iftArrowDown = iftArrowDown;
    this.ifvMakeUpOrderIcon = ifvMakeUpOrderIcon;
    this.imgPriceTopArrow = imgPriceTopArrow;
    this.ivBlackCard = ivBlackCard;
    this.ivDeliveryType = ivDeliveryType;
    this.llBgTop = llBgTop;
    this.llCartItemNotEditState = llCartItemNotEditState;
    this.llCountTime = llCountTime;
    this.llDiscount = llDiscount;
    this.llNum = llNum;
    this.llPriceDesc = llPriceDesc;
    this.llPriceDown = llPriceDown;
    this.rlBgBottom = rlBgBottom;
    this.rlGoCoudan = rlGoCoudan;
    this.rlInvalid = rlInvalid;
    this.rlPriceAndNum = rlPriceAndNum;
    this.rlPriceLabel = rlPriceLabel;
    this.rvLoseEffect = rvLoseEffect;
    this.tvCountDown = tvCountDown;
    this.tvGroupNameDiscount = tvGroupNameDiscount;
    this.tvGroupTypeDiscount = tvGroupTypeDiscount;
    this.tvInvalidClear = tvInvalidClear;
    this.tvInvalidCount = tvInvalidCount;
    this.tvInvalidTips = tvInvalidTips;
    this.tvItemPrice = tvItemPrice;
    this.tvLoseEffect = tvLoseEffect;
    this.tvMakeUpOrderText = tvMakeUpOrderText;
    this.tvPriceDown = tvPriceDown;
    this.tvPriceLeftDesc = tvPriceLeftDesc;
    this.tvPriceTopDesc = tvPriceTopDesc;
    this.tvTime = tvTime;
  }

  /**
   * Returns the same LinearLayout that was passed to bind. When attachToParent was false, this is
   * the view the caller must add to a container itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument call with a null parent and false. The root therefore gets no
   * layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ItemShoppingCarThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout params are built for that container,
   * with attach fixed at false. Attaching is done separately by addView, so bind always receives
   * the item's own root rather than the parent, which the inflater would return if it attached.
   * Example: with attachToParent true, the item is appended as the parent's last child and the
   * binding still points at the item. attachToParent true needs a non-null parent, since addView
   * is called on it directly.
   */
  @NonNull
  public static ItemShoppingCarThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shopping_car_three, parent, false);
    if (attachToParent) {
      // Runs before bind, so if a child view is missing, the exception is thrown after the root
      // has already been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id, in the same order the fields are declared, and
   * builds the binding only when all are found. Any failed null check breaks out of the labeled
   * block with id still holding the failing view's id; reaching the end of the block means every
   * view was found. Example: if only tv_time is absent, every earlier lookup succeeds, id is set
   * to R.id.tv_time, the check breaks out, and the message names that resource.
   */
  @NonNull
  public static ItemShoppingCarThreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The block has exactly two exits: any break leads to the throw below, and the return at its
    // end is the only other way out.
    missingId: {
      id = R.id.cart_item_check_cb;
      // A view that has the right id but a different class fails this assignment with
      // ClassCastException rather than producing the missing-view message.
      CheckBox cartItemCheckCb = ViewBindings.findChildViewById(rootView, R.id.cart_item_check_cb);
      if (cartItemCheckCb == null) {
        break missingId;
      }

      id = R.id.cart_item_check_ll;
      LinearLayout cartItemCheckLl = ViewBindings.findChildViewById(rootView, R.id.cart_item_check_ll);
      if (cartItemCheckLl == null) {
        break missingId;
      }

      id = R.id.cart_item_content_info_rl;
      RelativeLayout cartItemContentInfoRl = ViewBindings.findChildViewById(rootView, R.id.cart_item_content_info_rl);
      if (cartItemContentInfoRl == null) {
        break missingId;
      }

      id = R.id.cart_item_edit_state_num_tv;
      TuhuMediumTextView cartItemEditStateNumTv = ViewBindings.findChildViewById(rootView, R.id.cart_item_edit_state_num_tv);
      if (cartItemEditStateNumTv == null) {
        break missingId;
      }

      id = R.id.cart_item_edit_state_sku_ll;
      LinearLayout cartItemEditStateSkuLl = ViewBindings.findChildViewById(rootView, R.id.cart_item_edit_state_sku_ll);
      if (cartItemEditStateSkuLl == null) {
        break missingId;
      }

      id = R.id.cart_item_edit_state_sku_tv;
      TextView cartItemEditStateSkuTv = ViewBindings.findChildViewById(rootView, R.id.cart_item_edit_state_sku_tv);
      if (cartItemEditStateSkuTv == null) {
        break missingId;
      }

      id = R.id.cart_item_other_info_lv;
      ScrollListView cartItemOtherInfoLv = ViewBindings.findChildViewById(rootView, R.id.cart_item_other_info_lv);
      if (cartItemOtherInfoLv == null) {
        break missingId;
      }

      id = R.id.cart_item_plus;
      TextView cartItemPlus = ViewBindings.findChildViewById(rootView, R.id.cart_item_plus);
      if (cartItemPlus == null) {
        break missingId;
      }

      id = R.id.cart_item_price_tv;
      TuhuMediumTextView cartItemPriceTv = ViewBindings.findChildViewById(rootView, R.id.cart_item_price_tv);
      if (cartItemPriceTv == null) {
        break missingId;
      }

      id = R.id.cart_item_product_img;
      ShapeableImageView cartItemProductImg = ViewBindings.findChildViewById(rootView, R.id.cart_item_product_img);
      if (cartItemProductImg == null) {
        break missingId;
      }

      id = R.id.cart_item_reduce;
      TextView cartItemReduce = ViewBindings.findChildViewById(rootView, R.id.cart_item_reduce);
      if (cartItemReduce == null) {
        break missingId;
      }

      id = R.id.cart_item_title_tv;
      TuhuBoldTextView cartItemTitleTv = ViewBindings.findChildViewById(rootView, R.id.cart_item_title_tv);
      if (cartItemTitleTv == null) {
        break missingId;
      }

      id = R.id.cb_discount;
      CheckBox cbDiscount = ViewBindings.findChildViewById(rootView, R.id.cb_discount);
      if (cbDiscount == null) {
        break missingId;
      }

      id = R.id.ift_arrow_down;
      IconFontTextView iftArrowDown = ViewBindings.findChildViewById(rootView, R.id.ift_arrow_down);
      if (iftArrowDown == null) {
        break missingId;
      }

      id = R.id.ifv_make_up_order_icon;
      // The declared local type must be this fully qualified class, matching the field and
      // constructor parameter, or the code would not compile against the imported
      // IconFontTextView.
      cn.DorteMex.view.textview.IconFontTextView ifvMakeUpOrderIcon = ViewBindings.findChildViewById(rootView, R.id.ifv_make_up_order_icon);
      if (ifvMakeUpOrderIcon == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from cn.DorteMex.android.tire.R. The id recorded
      // here and the id searched for must come from the same class, or the error message would
      // name a different resource than the one that was missing.
      id = cn.DorteMex.android.tire.R.id.img_price_top_arrow;
      ImageView imgPriceTopArrow = ViewBindings.findChildViewById(rootView, cn.DorteMex.android.tire.R.id.img_price_top_arrow);
      if (imgPriceTopArrow == null) {
        break missingId;
      }

      id = R.id.iv_black_card;
      ImageView ivBlackCard = ViewBindings.findChildViewById(rootView, R.id.iv_black_card);
      if (ivBlackCard == null) {
        break missingId;
      }

      id = R.id.iv_delivery_type;
      ImageView ivDeliveryType = ViewBindings.findChildViewById(rootView, R.id.iv_delivery_type);
      if (ivDeliveryType == null) {
        break missingId;
      }

      id = R.id.ll_bg_top;
      LinearLayout llBgTop = ViewBindings.findChildViewById(rootView, R.id.ll_bg_top);
      if (llBgTop == null) {
        break missingId;
      }

      id = R.id.ll_cart_item_not_edit_state;
      LinearLayout llCartItemNotEditState = ViewBindings.findChildViewById(rootView, R.id.ll_cart_item_not_edit_state);
      if (llCartItemNotEditState == null) {
        break missingId;
      }

      id = R.id.ll_count_time;
      LinearLayout llCountTime = ViewBindings.findChildViewById(rootView, R.id.ll_count_time);
      if (llCountTime == null) {
        break missingId;
      }

      id = R.id.ll_discount;
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, R.id.ll_discount);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.ll_num;
      LinearLayout llNum = ViewBindings.findChildViewById(rootView, R.id.ll_num);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.ll_price_desc;
      LinearLayout llPriceDesc = ViewBindings.findChildViewById(rootView, R.id.ll_price_desc);
      if (llPriceDesc == null) {
        break missingId;
      }

      id = R.id.ll_price_down;
      LinearLayout llPriceDown = ViewBindings.findChildViewById(rootView, R.id.ll_price_down);
      if (llPriceDown == null) {
        break missingId;
      }

      id = R.id.rl_bg_bottom;
      RelativeLayout rlBgBottom = ViewBindings.findChildViewById(rootView, R.id.rl_bg_bottom);
      if (rlBgBottom == null) {
        break missingId;
      }

      id = R.id.rl_go_coudan;
      RelativeLayout rlGoCoudan = ViewBindings.findChildViewById(rootView, R.id.rl_go_coudan);
      if (rlGoCoudan == null) {
        break missingId;
      }

      id = R.id.rl_invalid;
      RelativeLayout rlInvalid = ViewBindings.findChildViewById(rootView, R.id.rl_invalid);
      if (rlInvalid == null) {
        break missingId;
      }

      id = R.id.rl_price_and_num;
      RelativeLayout rlPriceAndNum = ViewBindings.findChildViewById(rootView, R.id.rl_price_and_num);
      if (rlPriceAndNum == null) {
        break missingId;
      }

      id = R.id.rl_price_label;
      RelativeLayout rlPriceLabel = ViewBindings.findChildViewById(rootView, R.id.rl_price_label);
      if (rlPriceLabel == null) {
        break missingId;
      }

      id = R.id.rv_lose_effect;
      RelativeLayout rvLoseEffect = ViewBindings.findChildViewById(rootView, R.id.rv_lose_effect);
      if (rvLoseEffect == null) {
        break missingId;
      }

      // Declared as CountDownCartView, so the layout must use that class for tv_count_down or the
      // assignment throws.
      id = R.id.tv_count_down;
      CountDownCartView tvCountDown = ViewBindings.findChildViewById(rootView, R.id.tv_count_down);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_group_name_discount;
      TuhuBoldTextView tvGroupNameDiscount = ViewBindings.findChildViewById(rootView, R.id.tv_group_name_discount);
      if (tvGroupNameDiscount == null) {
        break missingId;
      }

      id = R.id.tv_group_type_discount;
      TuhuBoldTextView tvGroupTypeDiscount = ViewBindings.findChildViewById(rootView, R.id.tv_group_type_discount);
      if (tvGroupTypeDiscount == null) {
        break missingId;
      }

      id = R.id.tv_invalid_clear;
      TextView tvInvalidClear = ViewBindings.findChildViewById(rootView, R.id.tv_invalid_clear);
      if (tvInvalidClear == null) {
        break missingId;
      }

      id = R.id.tv_invalid_count;
      TextView tvInvalidCount = ViewBindings.findChildViewById(rootView, R.id.tv_invalid_count);
      if (tvInvalidCount == null) {
        break missingId;
      }

      id = R.id.tv_invalid_tips;
      TextView tvInvalidTips = ViewBindings.findChildViewById(rootView, R.id.tv_invalid_tips);
      if (tvInvalidTips == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TuhuMediumTextView tvItemPrice = ViewBindings.findChildViewById(rootView, R.id.tv_item_price);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_lose_effect;
      TextView tvLoseEffect = ViewBindings.findChildViewById(rootView, R.id.tv_lose_effect);
      if (tvLoseEffect == null) {
        break missingId;
      }

      id = R.id.tv_make_up_order_text;
      TextView tvMakeUpOrderText = ViewBindings.findChildViewById(rootView, R.id.tv_make_up_order_text);
      if (tvMakeUpOrderText == null) {
        break missingId;
      }

      id = R.id.tv_price_down;
      TuhuBoldTextView tvPriceDown = ViewBindings.findChildViewById(rootView, R.id.tv_price_down);
      if (tvPriceDown == null) {
        break missingId;
      }

      id = R.id.tv_price_left_desc;
      TextView tvPriceLeftDesc = ViewBindings.findChildViewById(rootView, R.id.tv_price_left_desc);
      if (tvPriceLeftDesc == null) {
        break missingId;
      }

      // The id must match the id declared in this layout, or binding fails here.
      id = R.id.tv_price_top_desc;
      TextView tvPriceTopDesc = ViewBindings.findChildViewById(rootView, R.id.tv_price_top_desc);
      if (tvPriceTopDesc == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, control falls through to construction with every
      // local non-null.
      id = R.id.tv_time;
      TuhuBoldTextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every lookup has passed, so a wrong root
      // type surfaces as ClassCastException rather than a missing-view message. The argument order
      // must line up with the constructor's parameters.
      return new ItemShoppingCarThreeBinding((LinearLayout) rootView, cartItemCheckCb,
          cartItemCheckLl, cartItemContentInfoRl, cartItemEditStateNumTv, cartItemEditStateSkuLl,
          cartItemEditStateSkuTv, cartItemOtherInfoLv, cartItemPlus, cartItemPriceTv,
          cartItemProductImg, cartItemReduce, cartItemTitleTv, cbDiscount, iftArrowDown,
          ifvMakeUpOrderIcon, imgPriceTopArrow, ivBlackCard, ivDeliveryType, llBgTop,
          llCartItemNotEditState, llCountTime, llDiscount, llNum, llPriceDesc, llPriceDown,
          rlBgBottom, rlGoCoudan, rlInvalid, rlPriceAndNum, rlPriceLabel, rvLoseEffect, tvCountDown,
          tvGroupNameDiscount, tvGroupTypeDiscount, tvInvalidClear, tvInvalidCount, tvInvalidTips,
          tvItemPrice, tvLoseEffect, tvMakeUpOrderText, tvPriceDown, tvPriceLeftDesc, tvPriceTopDesc,
          tvTime);
    }
    // getResourceName turns the numeric id into package:type/entry form for the message. It can
    // itself throw Resources.NotFoundException if the id is not in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
