/*
 * Holds typed references to the views of the tire_auto_price_view layout, so callers reach them
 * without doing their own id lookups. Either inflate overload creates the layout and passes its
 * root to bind. bind looks up each required child by id in a fixed order and calls the private
 * constructor, which stores the views in final fields, only when every lookup succeeds. The root
 * itself must be a LinearLayout; it is kept as rootView, returned by getRoot and also exposed as
 * llRoot. A missing child stops binding with a NullPointerException that names the first absent
 * id, so no partly bound instance is ever returned.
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

import cn.DorteMex.Activity.AutomotiveProducts.View.PreSaleLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.SecKillLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.TireAutoFlashSaleLayout;
import cn.DorteMex.Activity.tireinfo.widget.ProductCouponEnterLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and is called only from bind. Each public field therefore refers to a
 * view found in the one tree that bind was given, and the final fields are never reassigned after
 * construction.
 */
public final class TireAutoPriceViewBinding implements ViewBinding {

  /**
   * Top of the bound tree. The same object is also stored in llRoot, because bind casts the root
   * rather than searching for a child with that role.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the view that bind found under the matching id, cast to the
   * declared type. None is null in a constructed binding, so callers can use them without null
   * checks.
   */
  @NonNull
  public final FlowLayout flTireDetailTag;

  @NonNull
  public final IconFontTextView iftvMuteCottonAndSelfHealingLeft;

  @NonNull
  public final IconFontTextView iftvMuteCottonAndSelfHealingOne;

  @NonNull
  public final IconFontTextView iftvMuteCottonAndSelfHealingRight;

  @NonNull
  public final ImageView ivIconMuteCottonAndSelfHealingLeft;

  @NonNull
  public final ImageView ivIconMuteCottonAndSelfHealingOne;

  @NonNull
  public final ImageView ivIconMuteCottonAndSelfHealingRight;

  @NonNull
  public final LinearLayout llInstallment;

  @NonNull
  public final LinearLayout llMuteCottonAndSelfHealingTwo;

  /**
   * Same instance as rootView. Visibility or padding changes made through either reference affect
   * the same view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSameVehicle;

  /**
   * Declared as SecKillLayout, so the layout must put that class, or a subclass, at ll_sec_kill,
   * or the cast in bind throws.
   */
  @NonNull
  public final SecKillLayout llSecKill;

  @NonNull
  public final LinearLayout llTireSpecification;

  @NonNull
  public final RelativeLayout rlDetailPreSale;

  @NonNull
  public final TireAutoFlashSaleLayout rlFlashSale;

  @NonNull
  public final RelativeLayout rlMuteCottonAndSelfHealingOne;

  @NonNull
  public final RelativeLayout rlMuteCottonAndSelfHealingTwoLeft;

  @NonNull
  public final RelativeLayout rlMuteCottonAndSelfHealingTwoRight;

  @NonNull
  public final PreSaleLayout rlPreSale;

  @NonNull
  public final ProductCouponEnterLayout rlTireCouponRoot;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final THDesignPriceLayoutView thPriceLayoutView1;

  @NonNull
  public final THDesignCountDownTimerView timerActivity;

  @NonNull
  public final THDesignTextView tvInstallmentContent;

  @NonNull
  public final THDesignTextView tvInstallmentMoney;

  @NonNull
  public final THDesignTextView tvInstallmentNum;

  @NonNull
  public final IconFontTextView tvPreSaleMore;

  @NonNull
  public final TextView tvProfitRecommend;

  @NonNull
  public final TextView tvSameCar;

  @NonNull
  public final TextView tvSimpleRuleContent;

  @NonNull
  public final THDesignTextView tvTextMuteCottonAndSelfHealingLeft;

  @NonNull
  public final THDesignTextView tvTextMuteCottonAndSelfHealingOne;

  @NonNull
  public final THDesignTextView tvTextMuteCottonAndSelfHealingRight;

  @NonNull
  public final IconFontTextView tvTireSpecification;

  @NonNull
  public final TextView tvTireTitle;

  /**
   * Typed as plain View, so any view class the layout places at view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * Arguments map one-to-one onto fields of the same name. bind has already null-checked every
   * view before calling, and it passes the same root object both as rootView and as llRoot.
   */
  private TireAutoPriceViewBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flTireDetailTag, @NonNull IconFontTextView iftvMuteCottonAndSelfHealingLeft,
      @NonNull IconFontTextView iftvMuteCottonAndSelfHealingOne,
      @NonNull IconFontTextView iftvMuteCottonAndSelfHealingRight,
      @NonNull ImageView ivIconMuteCottonAndSelfHealingLeft,
      @NonNull ImageView ivIconMuteCottonAndSelfHealingOne,
      @NonNull ImageView ivIconMuteCottonAndSelfHealingRight, @NonNull LinearLayout llInstallment,
      @NonNull LinearLayout llMuteCottonAndSelfHealingTwo, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llSameVehicle, @NonNull SecKillLayout llSecKill,
      @NonNull LinearLayout llTireSpecification, @NonNull RelativeLayout rlDetailPreSale,
      @NonNull TireAutoFlashSaleLayout rlFlashSale,
      @NonNull RelativeLayout rlMuteCottonAndSelfHealingOne,
      @NonNull RelativeLayout rlMuteCottonAndSelfHealingTwoLeft,
      @NonNull RelativeLayout rlMuteCottonAndSelfHealingTwoRight, @NonNull PreSaleLayout rlPreSale,
      @NonNull ProductCouponEnterLayout rlTireCouponRoot, @NonNull TextView textView2,
      @NonNull TextView textView4, @NonNull THDesignPriceLayoutView thPriceLayoutView1,
      @NonNull THDesignCountDownTimerView timerActivity,
      @NonNull THDesignTextView tvInstallmentContent, @NonNull THDesignTextView tvInstallmentMoney,
      @NonNull THDesignTextView tvInstallmentNum, @NonNull IconFontTextView tvPreSaleMore,
      @NonNull TextView tvProfitRecommend, @NonNull TextView tvSameCar,
      @NonNull TextView tvSimpleRuleContent,
      @NonNull THDesignTextView tvTextMuteCottonAndSelfHealingLeft,
      @NonNull THDesignTextView tvTextMuteCottonAndSelfHealingOne,
      @NonNull THDesignTextView tvTextMuteCottonAndSelfHealingRight,
      @NonNull IconFontTextView tvTireSpecification, @NonNull TextView tvTireTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.flTireDetailTag = flTireDetailTag;
    this.iftvMuteCottonAndSelfHealingLeft = iftvMuteCottonAndSelfHealingLeft;
    this.iftvMuteCottonAndSelfHealingOne = iftvMuteCottonAndSelfHealingOne;
    this.iftvMuteCottonAndSelfHealingRight = iftvMuteCottonAndSelfHealingRight;
    this.ivIconMuteCottonAndSelfHealingLeft = ivIconMuteCottonAndSelfHealingLeft;
    this.ivIconMuteCottonAndSelfHealingOne = ivIconMuteCottonAndSelfHealingOne;
    this.ivIconMuteCottonAndSelfHealingRight = ivIconMuteCottonAndSelfHealingRight;
    this.llInstallment = llInstallment;
    this.llMuteCottonAndSelfHealingTwo = llMuteCottonAndSelfHealingTwo;
    this.llRoot = llRoot;
    this.llSameVehicle = llSameVehicle;
    this.llSecKill = llSecKill;
    this.llTireSpecification = llTireSpecification;
    this.rlDetailPreSale = rlDetailPreSale;
    this.rlFlashSale = rlFlashSale;
    this.rlMuteCottonAndSelfHealingOne = rlMuteCottonAndSelfHealingOne;
    this.rlMuteCottonAndSelfHealingTwoLeft = rlMuteCottonAndSelfHealingTwoLeft;
    this.rlMuteCottonAndSelfHealingTwoRight = rlMuteCottonAndSelfHealingTwoRight;
    this.rlPreSale = rlPreSale;
    this.rlTireCouponRoot = rlTireCouponRoot;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.thPriceLayoutView1 = thPriceLayoutView1;
    this.timerActivity = timerActivity;
    this.tvInstallmentContent = tvInstallmentContent;
    this.tvInstallmentMoney = tvInstallmentMoney;
    this.tvInstallmentNum = tvInstallmentNum;
    this.tvPreSaleMore = tvPreSaleMore;
    this.tvProfitRecommend = tvProfitRecommend;
    this.tvSameCar = tvSameCar;
    this.tvSimpleRuleContent = tvSimpleRuleContent;
    this.tvTextMuteCottonAndSelfHealingLeft = tvTextMuteCottonAndSelfHealingLeft;
    this.tvTextMuteCottonAndSelfHealingOne = tvTextMuteCottonAndSelfHealingOne;
    this.tvTextMuteCottonAndSelfHealingRight = tvTextMuteCottonAndSelfHealingRight;
    this.tvTireSpecification = tvTireSpecification;
    this.tvTireTitle = tvTireTitle;
    this.viewLine = viewLine;
  }

  /**
   * Returns the LinearLayout that bind received. This is the view a caller adds to a container or
   * sets as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached. The caller must add getRoot() to a parent before it can be shown.
   */
  @NonNull
  public static TireAutoPriceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TireAutoPriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root instead of the parent. A
    // non-null parent still supplies layout params for that root. Attaching is then done by hand
    // below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.tire_auto_price_view, parent, false);
    // attachToParent true with a null parent reaches addView on null and throws. Callers that want
    // the root attached must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs. If bind then throws for a missing id, the
    // inflated root stays attached to parent.
    return bind(root);
  }

  /**
   * Accepts any View, but rootView must be a LinearLayout. The llRoot cast and the constructor
   * call throw ClassCastException otherwise. Lookups run in field order, and the first one that
   * returns null ends the search.
   */
  @NonNull
  public static TireAutoPriceViewBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id still held in "id".
    int id;
    missingId: {
      id = R.id.fl_tire_detail_tag;
      // findChildViewById searches within the given root for this id. A view of another class
      // under the id fails the cast with ClassCastException instead of reaching the null check.
      FlowLayout flTireDetailTag = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTireDetailTag == null) {
        break missingId;
      }

      id = R.id.iftv_mute_cotton_and_self_healing_left;
      IconFontTextView iftvMuteCottonAndSelfHealingLeft = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (iftvMuteCottonAndSelfHealingLeft == null) {
        break missingId;
      }

      id = R.id.iftv_mute_cotton_and_self_healing_one;
      IconFontTextView iftvMuteCottonAndSelfHealingOne = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (iftvMuteCottonAndSelfHealingOne == null) {
        break missingId;
      }

      id = R.id.iftv_mute_cotton_and_self_healing_right;
      IconFontTextView iftvMuteCottonAndSelfHealingRight = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (iftvMuteCottonAndSelfHealingRight == null) {
        break missingId;
      }

      id = R.id.iv_icon_mute_cotton_and_self_healing_left;
      ImageView ivIconMuteCottonAndSelfHealingLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconMuteCottonAndSelfHealingLeft == null) {
        break missingId;
      }

      id = R.id.iv_icon_mute_cotton_and_self_healing_one;
      ImageView ivIconMuteCottonAndSelfHealingOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconMuteCottonAndSelfHealingOne == null) {
        break missingId;
      }

      id = R.id.iv_icon_mute_cotton_and_self_healing_right;
      ImageView ivIconMuteCottonAndSelfHealingRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconMuteCottonAndSelfHealingRight == null) {
        break missingId;
      }

      // The installment row and its three text views are all required. The lookups below that
      // follow field order check content, money and num as separate steps, so each can be reported
      // missing on its own.
      id = R.id.ll_installment;
      LinearLayout llInstallment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInstallment == null) {
        break missingId;
      }

      id = R.id.ll_mute_cotton_and_self_healing_two;
      LinearLayout llMuteCottonAndSelfHealingTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMuteCottonAndSelfHealingTwo == null) {
        break missingId;
      }

      // No lookup for llRoot, because the root itself fills that role. This cast runs after the
      // first nine lookups have passed. If the root is another type, it fails here with
      // ClassCastException, not with the missing-view error.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_same_vehicle;
      LinearLayout llSameVehicle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSameVehicle == null) {
        break missingId;
      }

      id = R.id.ll_sec_kill;
      SecKillLayout llSecKill = (SecKillLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSecKill == null) {
        break missingId;
      }

      id = R.id.ll_tire_specification;
      LinearLayout llTireSpecification = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTireSpecification == null) {
        break missingId;
      }

      // Presale, flash sale, seckill and coupon containers are all required here, even though they
      // are declared as different layout classes. A layout variant that omits any one of them
      // cannot be bound.
      id = R.id.rl_detail_pre_sale;
      RelativeLayout rlDetailPreSale = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDetailPreSale == null) {
        break missingId;
      }

      id = R.id.rl_flash_sale;
      TireAutoFlashSaleLayout rlFlashSale = (TireAutoFlashSaleLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFlashSale == null) {
        break missingId;
      }

      id = R.id.rl_mute_cotton_and_self_healing_one;
      RelativeLayout rlMuteCottonAndSelfHealingOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMuteCottonAndSelfHealingOne == null) {
        break missingId;
      }

      id = R.id.rl_mute_cotton_and_self_healing_two_left;
      RelativeLayout rlMuteCottonAndSelfHealingTwoLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMuteCottonAndSelfHealingTwoLeft == null) {
        break missingId;
      }

      id = R.id.rl_mute_cotton_and_self_healing_two_right;
      RelativeLayout rlMuteCottonAndSelfHealingTwoRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMuteCottonAndSelfHealingTwoRight == null) {
        break missingId;
      }

      id = R.id.rl_pre_sale;
      PreSaleLayout rlPreSale = (PreSaleLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreSale == null) {
        break missingId;
      }

      id = R.id.rl_tire_coupon_root;
      ProductCouponEnterLayout rlTireCouponRoot = (ProductCouponEnterLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTireCouponRoot == null) {
        break missingId;
      }

      // Checks keep to field order. For example, if both textView2 and viewLine were absent,
      // binding stops here, the message names textView2, and viewLine is never checked.
      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.th_price_layout_view_1;
      THDesignPriceLayoutView thPriceLayoutView1 = (THDesignPriceLayoutView) ViewBindings.findChildViewById(rootView, id);
      if (thPriceLayoutView1 == null) {
        break missingId;
      }

      // The countdown view is cast to THDesignCountDownTimerView. A plain view left at
      // timer_activity in the layout would throw ClassCastException here rather than being
      // reported missing.
      id = R.id.timer_activity;
      THDesignCountDownTimerView timerActivity = (THDesignCountDownTimerView) ViewBindings.findChildViewById(rootView, id);
      if (timerActivity == null) {
        break missingId;
      }

      id = R.id.tv_installment_content;
      THDesignTextView tvInstallmentContent = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentContent == null) {
        break missingId;
      }

      id = R.id.tv_installment_money;
      THDesignTextView tvInstallmentMoney = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentMoney == null) {
        break missingId;
      }

      id = R.id.tv_installment_num;
      THDesignTextView tvInstallmentNum = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentNum == null) {
        break missingId;
      }

      id = R.id.tv_pre_sale_more;
      IconFontTextView tvPreSaleMore = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreSaleMore == null) {
        break missingId;
      }

      id = R.id.tv_profit_recommend;
      TextView tvProfitRecommend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfitRecommend == null) {
        break missingId;
      }

      id = R.id.tv_same_car;
      TextView tvSameCar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSameCar == null) {
        break missingId;
      }

      id = R.id.tv_simple_rule_content;
      TextView tvSimpleRuleContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleRuleContent == null) {
        break missingId;
      }

      id = R.id.tv_text_mute_cotton_and_self_healing_left;
      THDesignTextView tvTextMuteCottonAndSelfHealingLeft = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextMuteCottonAndSelfHealingLeft == null) {
        break missingId;
      }

      id = R.id.tv_text_mute_cotton_and_self_healing_one;
      THDesignTextView tvTextMuteCottonAndSelfHealingOne = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextMuteCottonAndSelfHealingOne == null) {
        break missingId;
      }

      id = R.id.tv_text_mute_cotton_and_self_healing_right;
      THDesignTextView tvTextMuteCottonAndSelfHealingRight = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextMuteCottonAndSelfHealingRight == null) {
        break missingId;
      }

      id = R.id.tv_tire_specification;
      IconFontTextView tvTireSpecification = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTireSpecification == null) {
        break missingId;
      }

      id = R.id.tv_tire_title;
      TextView tvTireTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTireTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // No cast is needed, because the field accepts any View subclass.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup in the block returned non-null. Each constructor argument
      // therefore meets its @NonNull annotation, and the root is cast to LinearLayout a second
      // time for the rootView parameter.
      return new TireAutoPriceViewBinding((LinearLayout) rootView, flTireDetailTag,
          iftvMuteCottonAndSelfHealingLeft, iftvMuteCottonAndSelfHealingOne,
          iftvMuteCottonAndSelfHealingRight, ivIconMuteCottonAndSelfHealingLeft,
          ivIconMuteCottonAndSelfHealingOne, ivIconMuteCottonAndSelfHealingRight, llInstallment,
          llMuteCottonAndSelfHealingTwo, llRoot, llSameVehicle, llSecKill, llTireSpecification,
          rlDetailPreSale, rlFlashSale, rlMuteCottonAndSelfHealingOne,
          rlMuteCottonAndSelfHealingTwoLeft, rlMuteCottonAndSelfHealingTwoRight, rlPreSale,
          rlTireCouponRoot, textView2, textView4, thPriceLayoutView1, timerActivity,
          tvInstallmentContent, tvInstallmentMoney, tvInstallmentNum, tvPreSaleMore,
          tvProfitRecommend, tvSameCar, tvSimpleRuleContent, tvTextMuteCottonAndSelfHealingLeft,
          tvTextMuteCottonAndSelfHealingOne, tvTextMuteCottonAndSelfHealingRight,
          tvTireSpecification, tvTireTitle, viewLine);
    }
    // Reached only through a break, with id holding the last id tried. getResourceName turns that
    // number into its package:type/entry name, ending in id/view_line when the final lookup
    // failed, for example. This gives a readable id in the error.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so callers never receive a binding with a null field. The
    // message is the fixed prefix followed by the full resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
