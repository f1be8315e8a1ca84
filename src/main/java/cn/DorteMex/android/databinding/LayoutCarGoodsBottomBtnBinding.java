/*
 * Binds the layout_car_goods_bottom_btn layout to an object that exposes its required views as
 * public final fields. inflate builds the view tree from the layout and hands it to bind. bind
 * looks each view up by id in a fixed order and calls the private constructor only after every
 * lookup has returned non-null, so a returned binding holds no null field. If a view is missing,
 * no binding is made and a NullPointerException names the first missing id. The fields are
 * assigned once and never change, so callers can keep them for the life of the view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutCarGoodsBottomBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuBoldTextView bottomBtnOk;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final IconFontTextView iftvCollection;

  @NonNull
  public final IconFontTextView imageViewAddCart;

  @NonNull
  public final IconFontTextView imageViewFlagship;

  @NonNull
  public final IconFontTextView imageViewKeFu;

  @NonNull
  public final ImageView ivCartBadgeViewTop;

  @NonNull
  public final LinearLayout llBottomBasicParent;

  @NonNull
  public final LinearLayout llBuyAndCartContainer;

  /**
   * The rl-prefixed fields are RelativeLayout containers looked up on their own; bind does not
   * check that, say, imageViewKeFu actually sits inside rlCarProduceKeFu, only that each id exists
   * somewhere below the root.
   */
  @NonNull
  public final RelativeLayout rlCarGroupAddCart;

  @NonNull
  public final RelativeLayout rlCarProduceCollection;

  @NonNull
  public final RelativeLayout rlCarProduceFlagship;

  @NonNull
  public final RelativeLayout rlCarProduceKeFu;

  @NonNull
  public final RelativeLayout rlCouDan;

  @NonNull
  public final RelativeLayout rlSpikeTip;

  /**
   * Bound as a TuhuBoldTextView, so the layout element with this id must be that class or a
   * subclass, whatever its name suggests.
   */
  @NonNull
  public final TuhuBoldTextView rvIsOnsaleCommonAndBaoYang;

  /**
   * timer and timerNew are separate required CountdownView fields; both ids must be present in the
   * layout for bind to succeed, whichever of them callers use.
   */
  @NonNull
  public final CountdownView timer;

  @NonNull
  public final CountdownView timerNew;

  @NonNull
  public final TuhuBoldTextView timerRemind;

  @NonNull
  public final LinearLayout timerRemindLayout;

  @NonNull
  public final LinearLayout timerRemindLayoutNew;

  @NonNull
  public final TuhuBoldTextView timerRemindNew;

  /**
   * tvCart, tvCollection and tvKeFu are plain TextView fields, so any TextView subclass carrying
   * those ids is accepted.
   */
  @NonNull
  public final TextView tvCart;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final IconFontTextView tvCouDan;

  @NonNull
  public final TextView tvCouDanDiscount;

  @NonNull
  public final TextView tvCouDanRule;

  @NonNull
  public final TuhuBoldTextView tvJumpToGoodsOriginalPrice;

  @NonNull
  public final TextView tvKeFu;

  @NonNull
  public final TuhuBoldTextView tvSpikeTip;

  /**
   * Typed as plain View, so any widget carrying the view_top_divider id satisfies the lookup.
   */
  @NonNull
  public final View viewTopDivider;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned non-null.
   */
  private LayoutCarGoodsBottomBtnBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuBoldTextView bottomBtnOk, @NonNull FrameLayout flBottom,
      @NonNull IconFontTextView iftvCollection, @NonNull IconFontTextView imageViewAddCart,
      @NonNull IconFontTextView imageViewFlagship, @NonNull IconFontTextView imageViewKeFu,
      @NonNull ImageView ivCartBadgeViewTop, @NonNull LinearLayout llBottomBasicParent,
      @NonNull LinearLayout llBuyAndCartContainer, @NonNull RelativeLayout rlCarGroupAddCart,
      @NonNull RelativeLayout rlCarProduceCollection, @NonNull RelativeLayout rlCarProduceFlagship,
      @NonNull RelativeLayout rlCarProduceKeFu, @NonNull RelativeLayout rlCouDan,
      @NonNull RelativeLayout rlSpikeTip, @NonNull TuhuBoldTextView rvIsOnsaleCommonAndBaoYang,
      @NonNull CountdownView timer, @NonNull CountdownView timerNew,
      @NonNull TuhuBoldTextView timerRemind, @NonNull LinearLayout timerRemindLayout,
      @NonNull LinearLayout timerRemindLayoutNew, @NonNull TuhuBoldTextView timerRemindNew,
      @NonNull TextView tvCart, @NonNull TextView tvCollection, @NonNull IconFontTextView tvCouDan,
      @NonNull TextView tvCouDanDiscount, @NonNull TextView tvCouDanRule,
      @NonNull TuhuBoldTextView tvJumpToGoodsOriginalPrice, @NonNull TextView tvKeFu,
      @NonNull TuhuBoldTextView tvSpikeTip, @NonNull View viewTopDivider) {
    this.rootView = rootView;
    this.bottomBtnOk = bottomBtnOk;
    this.flBottom = flBottom;
    this.iftvCollection = iftvCollection;
    this.imageViewAddCart = imageViewAddCart;
    this.imageViewFlagship = imageViewFlagship;
    this.imageViewKeFu = imageViewKeFu;
    this.ivCartBadgeViewTop = ivCartBadgeViewTop;
    this.llBottomBasicParent = llBottomBasicParent;
    this.llBuyAndCartContainer = llBuyAndCartContainer;
    this.rlCarGroupAddCart = rlCarGroupAddCart;
    this.rlCarProduceCollection = rlCarProduceCollection;
    this.rlCarProduceFlagship = rlCarProduceFlagship;
    this.rlCarProduceKeFu = rlCarProduceKeFu;
    this.rlCouDan = rlCouDan;
    this.rlSpikeTip = rlSpikeTip;
    this.rvIsOnsaleCommonAndBaoYang = rvIsOnsaleCommonAndBaoYang;
    this.timer = timer;
    this.timerNew = timerNew;
    this.timerRemind = timerRemind;
    this.timerRemindLayout = timerRemindLayout;
    this.timerRemindLayoutNew = timerRemindLayoutNew;
    this.timerRemindNew = timerRemindNew;
    this.tvCart = tvCart;
    this.tvCollection = tvCollection;
    this.tvCouDan = tvCouDan;
    this.tvCouDanDiscount = tvCouDanDiscount;
    this.tvCouDanRule = tvCouDanRule;
    this.tvJumpToGoodsOriginalPrice = tvJumpToGoodsOriginalPrice;
    this.tvKeFu = tvKeFu;
    this.tvSpikeTip = tvSpikeTip;
    this.viewTopDivider = viewTopDivider;
  }

  /**
   * Returns the same LinearLayout instance on every call: the view that inflate created, or the
   * view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarGoodsBottomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent for layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarGoodsBottomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to derive layout params. Attach is false here, so the view
    // is added exactly once, by the addView below, and only when asked. attachToParent true with a
    // null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.layout_car_goods_bottom_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the root is already attached to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LayoutCarGoodsBottomBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so the order decides which id is
      // reported; if both tv_cart and tv_ke_fu are missing, only tv_cart appears in the exception.
      id = R.id.bottom_btn_ok;
      // findChildViewById is generic and is cast to the assigned type, so a view with this id but
      // of another class throws ClassCastException here rather than the missing-view exception.
      TuhuBoldTextView bottomBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnOk == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.iftv_collection;
      IconFontTextView iftvCollection = ViewBindings.findChildViewById(rootView, id);
      if (iftvCollection == null) {
        break missingId;
      }

      // Despite the imageView prefix, this lookup expects an IconFontTextView, as do the flagship
      // and ke_fu lookups below it.
      id = R.id.imageView_add_cart;
      IconFontTextView imageViewAddCart = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddCart == null) {
        break missingId;
      }

      id = R.id.imageView_flagship;
      IconFontTextView imageViewFlagship = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlagship == null) {
        break missingId;
      }

      id = R.id.imageView_ke_fu;
      IconFontTextView imageViewKeFu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewKeFu == null) {
        break missingId;
      }

      id = R.id.iv_cart_badge_view_top;
      ImageView ivCartBadgeViewTop = ViewBindings.findChildViewById(rootView, id);
      if (ivCartBadgeViewTop == null) {
        break missingId;
      }

      id = R.id.ll_bottom_basic_parent;
      LinearLayout llBottomBasicParent = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBasicParent == null) {
        break missingId;
      }

      id = R.id.ll_buy_and_cart_container;
      LinearLayout llBuyAndCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBuyAndCartContainer == null) {
        break missingId;
      }

      id = R.id.rl_car_group_add_cart;
      RelativeLayout rlCarGroupAddCart = ViewBindings.findChildViewById(rootView, id);
      if (rlCarGroupAddCart == null) {
        break missingId;
      }

      id = R.id.rl_car_produce_collection;
      RelativeLayout rlCarProduceCollection = ViewBindings.findChildViewById(rootView, id);
      if (rlCarProduceCollection == null) {
        break missingId;
      }

      id = R.id.rl_car_produce_flagship;
      RelativeLayout rlCarProduceFlagship = ViewBindings.findChildViewById(rootView, id);
      if (rlCarProduceFlagship == null) {
        break missingId;
      }

      id = R.id.rl_car_produce_ke_fu;
      RelativeLayout rlCarProduceKeFu = ViewBindings.findChildViewById(rootView, id);
      if (rlCarProduceKeFu == null) {
        break missingId;
      }

      id = R.id.rl_cou_dan;
      RelativeLayout rlCouDan = ViewBindings.findChildViewById(rootView, id);
      if (rlCouDan == null) {
        break missingId;
      }

      id = R.id.rl_spike_tip;
      RelativeLayout rlSpikeTip = ViewBindings.findChildViewById(rootView, id);
      if (rlSpikeTip == null) {
        break missingId;
      }

      id = R.id.rv_is_onsale_common_and_bao_yang;
      TuhuBoldTextView rvIsOnsaleCommonAndBaoYang = ViewBindings.findChildViewById(rootView, id);
      if (rvIsOnsaleCommonAndBaoYang == null) {
        break missingId;
      }

      id = R.id.timer;
      CountdownView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timer_new;
      CountdownView timerNew = ViewBindings.findChildViewById(rootView, id);
      if (timerNew == null) {
        break missingId;
      }

      id = R.id.timer_remind;
      TuhuBoldTextView timerRemind = ViewBindings.findChildViewById(rootView, id);
      if (timerRemind == null) {
        break missingId;
      }

      id = R.id.timer_remind_layout;
      LinearLayout timerRemindLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerRemindLayout == null) {
        break missingId;
      }

      id = R.id.timer_remind_layout_new;
      LinearLayout timerRemindLayoutNew = ViewBindings.findChildViewById(rootView, id);
      if (timerRemindLayoutNew == null) {
        break missingId;
      }

      id = R.id.timer_remind_new;
      TuhuBoldTextView timerRemindNew = ViewBindings.findChildViewById(rootView, id);
      if (timerRemindNew == null) {
        break missingId;
      }

      id = R.id.tv_cart;
      TextView tvCart = ViewBindings.findChildViewById(rootView, id);
      if (tvCart == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_cou_dan;
      IconFontTextView tvCouDan = ViewBindings.findChildViewById(rootView, id);
      if (tvCouDan == null) {
        break missingId;
      }

      id = R.id.tv_cou_dan_discount;
      TextView tvCouDanDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouDanDiscount == null) {
        break missingId;
      }

      id = R.id.tv_cou_dan_rule;
      TextView tvCouDanRule = ViewBindings.findChildViewById(rootView, id);
      if (tvCouDanRule == null) {
        break missingId;
      }

      id = R.id.tv_jump_to_goods_original_price;
      TuhuBoldTextView tvJumpToGoodsOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpToGoodsOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_ke_fu;
      TextView tvKeFu = ViewBindings.findChildViewById(rootView, id);
      if (tvKeFu == null) {
        break missingId;
      }

      id = R.id.tv_spike_tip;
      TuhuBoldTextView tvSpikeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSpikeTip == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor means every required id resolved below
      // the root.
      id = R.id.view_top_divider;
      View viewTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTopDivider == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that isn't a LinearLayout gets
      // through every lookup and then fails with ClassCastException instead of the missing-view
      // exception.
      return new LayoutCarGoodsBottomBtnBinding((LinearLayout) rootView, bottomBtnOk, flBottom,
          iftvCollection, imageViewAddCart, imageViewFlagship, imageViewKeFu, ivCartBadgeViewTop,
          llBottomBasicParent, llBuyAndCartContainer, rlCarGroupAddCart, rlCarProduceCollection,
          rlCarProduceFlagship, rlCarProduceKeFu, rlCouDan, rlSpikeTip, rvIsOnsaleCommonAndBaoYang,
          timer, timerNew, timerRemind, timerRemindLayout, timerRemindLayoutNew, timerRemindNew,
          tvCart, tvCollection, tvCouDan, tvCouDanDiscount, tvCouDanRule,
          tvJumpToGoodsOriginalPrice, tvKeFu, tvSpikeTip, viewTopDivider);
    }
    // For example, a layout lacking only rl_spike_tip leaves id at R.id.rl_spike_tip when the
    // block is left, so getResourceName yields that entry's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException even though its cause is a missing layout
    // element, so callers that want to handle it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
