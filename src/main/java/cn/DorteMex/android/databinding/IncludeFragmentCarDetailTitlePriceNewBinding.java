/*
 * Holds typed references to the child views of the include_fragment_car_detail_title_price_new
 * layout, so callers read final fields instead of searching the view tree. Either inflate overload
 * turns the layout resource into a view and hands it to bind, which can also be called directly on
 * a view that already exists. bind looks up each required id in a fixed order and wraps the
 * auto_product_price child in its own binding. Only when every lookup succeeds does it call the
 * private constructor, which stores each reference once. A missing id ends the lookups early and
 * becomes a NullPointerException naming that resource.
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

import cn.DorteMex.Activity.AutomotiveProducts.View.AutoFlashSaleLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.AutoSecKillLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.PreSaleLayout;
import cn.DorteMex.Activity.tireinfo.widget.TireFlowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 汽车商品详情页title价格及活动布局
 */
public final class IncludeFragmentCarDetailTitlePriceNewBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so the layout's top element must be a
   * LinearLayout; otherwise binding fails with a ClassCastException, and only after every child
   * has been found.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 价格布局
   */
  @NonNull
  public final IncludeProductDetailTitlePriceBinding autoProductPrice;

  /**
   * 商品标题
   */
  @NonNull
  public final TuhuBoldTextView carProduceDetailTitle;

  /**
   * 拼团底部tag
   */
  @NonNull
  public final TireFlowLayout flPinTuanBottomTag;

  /**
   * 商品标签布局
   */
  @NonNull
  public final LinearLayout flProductTags;

  /**
   * 领券按钮
   */
  @NonNull
  public final IconFontTextView iftGetCoupon;

  /**
   * 查看更多优惠箭头
   */
  @NonNull
  public final cn.DorteMex.view.textview.IconFontTextView iftvCouponCheckMore;

  /**
   * 领券标签箭头
   */
  @NonNull
  public final cn.DorteMex.view.textview.IconFontTextView iftvCouponTag;

  /**
   * 拼团箭头
   */
  @NonNull
  public final cn.DorteMex.view.textview.IconFontTextView iftvPinTuanGo;

  /**
   * 活动icon
   */
  @NonNull
  public final ImageView ivActive;

  /**
   * 牛皮癣图片
   */
  @NonNull
  public final ImageView ivPsoriasis;

  /**
   * 标签
   */
  @NonNull
  public final LabelLayout labelTags;

  /**
   * 商品信息布局
   */
  @NonNull
  public final LinearLayout llTitleContent;

  /**
   * 活动布局
   */
  @NonNull
  public final RelativeLayout rlActive;

  /**
   * 领券布局
   */
  @NonNull
  public final RelativeLayout rlCoupon;

  /**
   * 带倒计时的领券布局
   */
  @NonNull
  public final RelativeLayout rlCouponWithCountDown;

  /**
   * 普通秒杀活动布局
   */
  @NonNull
  public final AutoFlashSaleLayout rlFlashSale;

  /**
   * 拼团底部tag
   */
  @NonNull
  public final RelativeLayout rlPinTuanBottomTag;

  /**
   * 预售活动布局
   */
  @NonNull
  public final PreSaleLayout rlPreSale;

  /**
   * 秒杀布局
   */
  @NonNull
  public final AutoSecKillLayout spikeLayout;

  /**
   * 活动倒计时
   */
  @NonNull
  public final THDesignCountDownTimerView timerActivity;

  /**
   * 领券倒计时
   */
  @NonNull
  public final THDesignCountDownTimerView timerCoupon;

  /**
   * 活动价
   */
  @NonNull
  public final TuhuMediumTextView tvActivePrice;

  /**
   * 广告文案
   */
  @NonNull
  public final TextView tvAdInfo;

  /**
   * 领券标题
   */
  @NonNull
  public final THDesignTextView tvCouponTitle;

  /**
   * 立即开抢
   */
  @NonNull
  public final TuhuBoldTextView tvOpenGrab;

  /**
   * 已拼数量
   */
  @NonNull
  public final THDesignTextView tvPinTuanSell;

  /**
   * 提醒
   */
  @NonNull
  public final TuhuBoldTextView tvRemind;

  /**
   * 活动倒计时
   */
  @NonNull
  public final CountdownView tvTimer;

  private IncludeFragmentCarDetailTitlePriceNewBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeProductDetailTitlePriceBinding autoProductPrice,
      @NonNull TuhuBoldTextView carProduceDetailTitle,
      @NonNull TireFlowLayout flPinTuanBottomTag, @NonNull LinearLayout flProductTags,
      @NonNull IconFontTextView iftGetCoupon,
      @NonNull cn.DorteMex.view.textview.IconFontTextView iftvCouponCheckMore,
      @NonNull cn.DorteMex.view.textview.IconFontTextView iftvCouponTag,
      @NonNull cn.DorteMex.view.textview.IconFontTextView iftvPinTuanGo, @NonNull ImageView ivActive,
      @NonNull ImageView ivPsoriasis, @NonNull LabelLayout labelTags,
      @NonNull LinearLayout llTitleContent, @NonNull RelativeLayout rlActive,
      @NonNull RelativeLayout rlCoupon, @NonNull RelativeLayout rlCouponWithCountDown,
      @NonNull AutoFlashSaleLayout rlFlashSale, @NonNull RelativeLayout rlPinTuanBottomTag,
      @NonNull PreSaleLayout rlPreSale, @NonNull AutoSecKillLayout spikeLayout,
      @NonNull THDesignCountDownTimerView timerActivity,
      @NonNull THDesignCountDownTimerView timerCoupon, @NonNull TuhuMediumTextView tvActivePrice,
      @NonNull TextView tvAdInfo, @NonNull THDesignTextView tvCouponTitle,
      @NonNull TuhuBoldTextView tvOpenGrab, @NonNull THDesignTextView tvPinTuanSell,
      @NonNull TuhuBoldTextView tvRemind, @NonNull CountdownView tvTimer) {
    // Plain stores with no checks; the non-null guarantee comes from bind, not from this
    // constructor.
    this.rootView = rootView;
    this.autoProductPrice = autoProductPrice;
    this.carProduceDetailTitle = carProduceDetailTitle;
    this.flPinTuanBottomTag = flPinTuanBottomTag;
    this.flProductTags = flProductTags;
    this.iftGetCoupon = iftGetCoupon;
    this.iftvCouponCheckMore = iftvCouponCheckMore;
    this.iftvCouponTag = iftvCouponTag;
    this.iftvPinTuanGo = iftvPinTuanGo;
    this.ivActive = ivActive;
    this.ivPsoriasis = ivPsoriasis;
    this.labelTags = labelTags;
    this.llTitleContent = llTitleContent;
    this.rlActive = rlActive;
    this.rlCoupon = rlCoupon;
    this.rlCouponWithCountDown = rlCouponWithCountDown;
    this.rlFlashSale = rlFlashSale;
    this.rlPinTuanBottomTag = rlPinTuanBottomTag;
    this.rlPreSale = rlPreSale;
    this.spikeLayout = spikeLayout;
    this.timerActivity = timerActivity;
    this.timerCoupon = timerCoupon;
    this.tvActivePrice = tvActivePrice;
    this.tvAdInfo = tvAdInfo;
    this.tvCouponTitle = tvCouponTitle;
    this.tvOpenGrab = tvOpenGrab;
    this.tvPinTuanSell = tvPinTuanSell;
    this.tvRemind = tvRemind;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind was given; when inflate ran without attaching, this is the view
    // the caller must add to a parent.
    return rootView;
  }

  @NonNull
  public static IncludeFragmentCarDetailTitlePriceNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes are not applied; use the three-argument overload with a parent
    // when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentCarDetailTitlePriceNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters suited to it, but attaching is left
    // off here because an attaching inflate returns the parent instead of the layout root, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.include_fragment_car_detail_title_price_new, parent, false);
    if (attachToParent) {
      // The call is made on parent directly, so attachToParent true requires a non-null parent;
      // addView(View) appends the root as the last child.
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws with the view already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentCarDetailTitlePriceNewBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Labeled block with a single exit: each lookup writes its id into id before searching, so a
    // break leaves id holding the first missing one. For example, if tv_remind and tv_timer were
    // both absent, the break at tv_remind fires first and only tv_remind is named in the message.
    missingId: {
      id = R.id.auto_product_price;
      View autoProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (autoProductPrice == null) {
        break missingId;
      }
      // The found child is wrapped by the included layout's own binding class, so callers reach
      // its inner views through autoProductPrice rather than the raw view; this wrapping runs
      // before any of the later lookups.
      IncludeProductDetailTitlePriceBinding binding_autoProductPrice = IncludeProductDetailTitlePriceBinding.bind(autoProductPrice);

      id = R.id.car_produce_detail_title;
      // The result type is inferred from the declared local, so a view of another class under this
      // id throws ClassCastException at the assignment instead of reaching the null check.
      TuhuBoldTextView carProduceDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (carProduceDetailTitle == null) {
        break missingId;
      }

      id = R.id.fl_pinTuan_bottom_tag;
      TireFlowLayout flPinTuanBottomTag = ViewBindings.findChildViewById(rootView, id);
      if (flPinTuanBottomTag == null) {
        break missingId;
      }

      id = R.id.fl_product_tags;
      LinearLayout flProductTags = ViewBindings.findChildViewById(rootView, id);
      if (flProductTags == null) {
        break missingId;
      }

      id = R.id.ift_get_coupon;
      // This is the com.core IconFontTextView. The three fields that follow use the class of the
      // same name from cn.DorteMex.view.textview, so the fully qualified names must stay.
      IconFontTextView iftGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (iftGetCoupon == null) {
        break missingId;
      }

      id = R.id.iftv_coupon_check_more;
      cn.DorteMex.view.textview.IconFontTextView iftvCouponCheckMore = ViewBindings.findChildViewById(rootView, id);
      if (iftvCouponCheckMore == null) {
        break missingId;
      }

      id = R.id.iftv_coupon_tag;
      cn.DorteMex.view.textview.IconFontTextView iftvCouponTag = ViewBindings.findChildViewById(rootView, id);
      if (iftvCouponTag == null) {
        break missingId;
      }

      id = R.id.iftv_pinTuan_go;
      cn.DorteMex.view.textview.IconFontTextView iftvPinTuanGo = ViewBindings.findChildViewById(rootView, id);
      if (iftvPinTuanGo == null) {
        break missingId;
      }

      id = R.id.iv_active;
      ImageView ivActive = ViewBindings.findChildViewById(rootView, id);
      if (ivActive == null) {
        break missingId;
      }

      id = R.id.iv_psoriasis;
      ImageView ivPsoriasis = ViewBindings.findChildViewById(rootView, id);
      if (ivPsoriasis == null) {
        break missingId;
      }

      id = R.id.label_tags;
      LabelLayout labelTags = ViewBindings.findChildViewById(rootView, id);
      if (labelTags == null) {
        break missingId;
      }

      id = R.id.ll_title_content;
      LinearLayout llTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContent == null) {
        break missingId;
      }

      id = R.id.rl_active;
      RelativeLayout rlActive = ViewBindings.findChildViewById(rootView, id);
      if (rlActive == null) {
        break missingId;
      }

      id = R.id.rl_coupon;
      RelativeLayout rlCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlCoupon == null) {
        break missingId;
      }

      id = R.id.rl_coupon_with_count_down;
      RelativeLayout rlCouponWithCountDown = ViewBindings.findChildViewById(rootView, id);
      if (rlCouponWithCountDown == null) {
        break missingId;
      }

      id = R.id.rl_flash_sale;
      // AutoFlashSaleLayout, PreSaleLayout and AutoSecKillLayout are custom view classes, so each
      // of these ids must sit on an element of that class or a subclass.
      AutoFlashSaleLayout rlFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (rlFlashSale == null) {
        break missingId;
      }

      id = R.id.rl_pinTuan_bottom_tag;
      RelativeLayout rlPinTuanBottomTag = ViewBindings.findChildViewById(rootView, id);
      if (rlPinTuanBottomTag == null) {
        break missingId;
      }

      id = R.id.rl_pre_sale;
      PreSaleLayout rlPreSale = ViewBindings.findChildViewById(rootView, id);
      if (rlPreSale == null) {
        break missingId;
      }

      id = R.id.spike_layout;
      AutoSecKillLayout spikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spikeLayout == null) {
        break missingId;
      }

      id = R.id.timer_activity;
      // timerActivity and timerCoupon share a class, so if their ids were exchanged every check
      // would still pass and each field would hold the other view.
      THDesignCountDownTimerView timerActivity = ViewBindings.findChildViewById(rootView, id);
      if (timerActivity == null) {
        break missingId;
      }

      id = R.id.timer_coupon;
      THDesignCountDownTimerView timerCoupon = ViewBindings.findChildViewById(rootView, id);
      if (timerCoupon == null) {
        break missingId;
      }

      id = R.id.tv_active_price;
      TuhuMediumTextView tvActivePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActivePrice == null) {
        break missingId;
      }

      id = R.id.tv_ad_info;
      TextView tvAdInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdInfo == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      THDesignTextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_grab;
      TuhuBoldTextView tvOpenGrab = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenGrab == null) {
        break missingId;
      }

      id = R.id.tv_pinTuan_sell;
      THDesignTextView tvPinTuanSell = ViewBindings.findChildViewById(rootView, id);
      if (tvPinTuanSell == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TuhuBoldTextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      CountdownView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the LinearLayout cast is the one check
      // that can still fail here.
      return new IncludeFragmentCarDetailTitlePriceNewBinding((LinearLayout) rootView,
          binding_autoProductPrice, carProduceDetailTitle, flPinTuanBottomTag, flProductTags,
          iftGetCoupon, iftvCouponCheckMore, iftvCouponTag, iftvPinTuanGo, ivActive, ivPsoriasis,
          labelTags, llTitleContent, rlActive, rlCoupon, rlCouponWithCountDown, rlFlashSale,
          rlPinTuanBottomTag, rlPreSale, spikeLayout, timerActivity, timerCoupon, tvActivePrice,
          tvAdInfo, tvCouponTitle, tvOpenGrab, tvPinTuanSell, tvRemind, tvTimer);
    }
    // getResourceName turns the integer id into its full name, in the form package:id/entry, so
    // the message names the view rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing child raises the same exception type, so only the message text tells which
    // view failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
