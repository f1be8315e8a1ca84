/*
 * Holds typed references to the views of the R.layout.activity_barrery_order_confirm layout, so
 * callers can reach them without their own lookups. Callers get an instance through inflate, which
 * inflates the layout and hands the root to bind, or through bind directly on a root they already
 * have. bind checks each required child id in a fixed order and throws a NullPointerException
 * naming the first one that is missing. Otherwise it passes every reference to the private
 * constructor in positional order. The root must be a LinearLayout, because both the root field
 * and LayoutMatch are casts of it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Every field is final and set once in the constructor, so an instance always refers to the one
 * view tree it was bound to. Binding a freshly inflated layout needs a new instance.
 */
public final class ActivityBarreryOrderConfirmBinding implements ViewBinding {
  /**
   * Holds the same object as LayoutMatch and is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.InstallServiceDescribe, the first id bind checks. It is the one reported when
   * the root has no matching children or is not a ViewGroup at all.
   */
  @NonNull
  public final TextView InstallServiceDescribe;

  /**
   * Bound from R.id.Layout_addres_intent; the field name drops the underscores but keeps the id's
   * spelling.
   */
  @NonNull
  public final LinearLayout LayoutAddresIntent;

  /**
   * Not looked up by id: bind stores the root itself here, so LayoutMatch and getRoot() return the
   * same object. Changing this view's visibility or layout params therefore changes the whole
   * layout root.
   */
  @NonNull
  public final LinearLayout LayoutMatch;

  @NonNull
  public final LinearLayout LinearAddressWrap;

  @NonNull
  public final LinearLayout LinearAddressquWrap;

  @NonNull
  public final LinearLayout LinearXdcBaoWarp;

  @NonNull
  public final TextView OrderInfoLevel;

  @NonNull
  public final TextView addresquText;

  @NonNull
  public final LinearLayout anzhuanfeiWrap;

  /**
   * An ImageView despite the Tv in its name, bound from R.id.barrery_tv_address_, whose trailing
   * underscore is dropped in the field name.
   */
  @NonNull
  public final ImageView barreryTvAddress;

  @NonNull
  public final RelativeLayout batteryConfirmParent;

  @NonNull
  public final LinearLayout batteryDescribeMessage;

  @NonNull
  public final TextView batteryTime;

  @NonNull
  public final TextView batteryTimeContent;

  /**
   * Declared as IconFontTextView, so the layout must put that class or a subclass under
   * R.id.battery_time_icon. Any other class makes bind fail with ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public final IconFontTextView batteryTimeIcon;

  @NonNull
  public final LinearLayout batteryTimeParent;

  @NonNull
  public final TextView batteryTimeTitle;

  @NonNull
  public final LinearLayout bootemImg;

  /**
   * Typed as the bold text view class from cn.DorteMex.widget.textview, so the layout must declare
   * that class under R.id.btn_order_buy.
   */
  @NonNull
  public final TuhuBoldTextView btnOrderBuy;

  @NonNull
  public final LinearLayout buyFap;

  @NonNull
  public final LinearLayout buyYouhuiquan;

  /**
   * Declared as SlideSwitch from cn.DorteMex.view, not as a CheckBox, whatever the field name
   * suggests.
   */
  @NonNull
  public final SlideSwitch checkboxSelect;

  @NonNull
  public final TextView descriptionctext;

  @NonNull
  public final RelativeLayout explanationWrap;

  /**
   * Declared as plain View, so any view class under R.id.grid_wiew_marginTop is accepted; only its
   * absence makes bind fail.
   */
  @NonNull
  public final View gridWiewMarginTop;

  @NonNull
  public final LinearLayout integralWrap;

  @NonNull
  public final TextView leftTotal;

  @NonNull
  public final LinearLayout llJiage;

  @NonNull
  public final LinearLayout llPosType;

  @NonNull
  public final TextView newOrderCount2;

  @NonNull
  public final RelativeLayout newOrderGooinfolist;

  @NonNull
  public final RelativeLayout newOrderView;

  @NonNull
  public final LinearLayout newOrderWarpView;

  /**
   * Declared as NoticeLayoutTextView, so the view under R.id.notice_text must be that class or a
   * subclass.
   */
  @NonNull
  public final NoticeLayoutTextView noticeText;

  @NonNull
  public final TextView orderAnzhuangfeiText;

  @NonNull
  public final TextView orderBatteryDescribe;

  @NonNull
  public final TextView orderChepinText;

  @NonNull
  public final TextView orderIntegralAmount;

  @NonNull
  public final TextView orderIntegralText;

  @NonNull
  public final LinearLayout orderIntegralWrap;

  @NonNull
  public final LinearLayout orderYunf;

  /**
   * Also declared as plain View, so only the presence of R.id.padding_pay_you_x is checked, not
   * its class.
   */
  @NonNull
  public final View paddingPayYouX;

  @NonNull
  public final ImageView posImg;

  /**
   * Must be a ScrollView or subclass in the layout; a different scrolling container under
   * R.id.scroll_view_order fails the cast in bind.
   */
  @NonNull
  public final ScrollView scrollViewOrder;

  @NonNull
  public final ImageView seeAnzhuangfei;

  @NonNull
  public final TextView textPosType;

  @NonNull
  public final TextView tvAzf;

  /**
   * Bound from R.id.tv_Gifts_f; the capital G of the id carries into the camel-cased field name.
   */
  @NonNull
  public final TextView tvGiftsF;

  /**
   * A LinearLayout despite the tv prefix, bound from R.id.tv_Gifts_layout.
   */
  @NonNull
  public final LinearLayout tvGiftsLayout;

  @NonNull
  public final TextView tvJg;

  @NonNull
  public final TextView tvOrderPrice1;

  @NonNull
  public final TextView tvYf;

  @NonNull
  public final TextView tvYhqjg;

  @NonNull
  public final TextView tvZffs;

  /**
   * Declared as PriceTextView, so the layout must use that class under R.id.tx_total rather than a
   * plain TextView.
   */
  @NonNull
  public final PriceTextView txTotal;

  @NonNull
  public final TextView txTotalOriginalPrice;

  @NonNull
  public final TextView userAdreesTv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView userPhoneTv;

  @NonNull
  public final LinearLayout userinfoLayout;

  @NonNull
  public final ImageView yhqImg;

  @NonNull
  public final TextView yxqFapTx;

  /**
   * Bound from R.id.yxq_tx, the last id bind checks.
   */
  @NonNull
  public final TextView yxqTx;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; the constructor
   * itself checks nothing. Arguments are positional and many share a type, so swapping two
   * TextViews in bind's call would still compile but would point each field at the other's view.
   */
  private ActivityBarreryOrderConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView InstallServiceDescribe, @NonNull LinearLayout LayoutAddresIntent,
      @NonNull LinearLayout LayoutMatch, @NonNull LinearLayout LinearAddressWrap,
      @NonNull LinearLayout LinearAddressquWrap, @NonNull LinearLayout LinearXdcBaoWarp,
      @NonNull TextView OrderInfoLevel, @NonNull TextView addresquText,
      @NonNull LinearLayout anzhuanfeiWrap, @NonNull ImageView barreryTvAddress,
      @NonNull RelativeLayout batteryConfirmParent, @NonNull LinearLayout batteryDescribeMessage,
      @NonNull TextView batteryTime, @NonNull TextView batteryTimeContent,
      @NonNull IconFontTextView batteryTimeIcon, @NonNull LinearLayout batteryTimeParent,
      @NonNull TextView batteryTimeTitle, @NonNull LinearLayout bootemImg,
      @NonNull TuhuBoldTextView btnOrderBuy, @NonNull LinearLayout buyFap,
      @NonNull LinearLayout buyYouhuiquan, @NonNull SlideSwitch checkboxSelect,
      @NonNull TextView descriptionctext, @NonNull RelativeLayout explanationWrap,
      @NonNull View gridWiewMarginTop, @NonNull LinearLayout integralWrap,
      @NonNull TextView leftTotal, @NonNull LinearLayout llJiage,
      @NonNull LinearLayout llPosType, @NonNull TextView newOrderCount2,
      @NonNull RelativeLayout newOrderGooinfolist, @NonNull RelativeLayout newOrderView,
      @NonNull LinearLayout newOrderWarpView, @NonNull NoticeLayoutTextView noticeText,
      @NonNull TextView orderAnzhuangfeiText, @NonNull TextView orderBatteryDescribe,
      @NonNull TextView orderChepinText, @NonNull TextView orderIntegralAmount,
      @NonNull TextView orderIntegralText, @NonNull LinearLayout orderIntegralWrap,
      @NonNull LinearLayout orderYunf, @NonNull View paddingPayYouX, @NonNull ImageView posImg,
      @NonNull ScrollView scrollViewOrder, @NonNull ImageView seeAnzhuangfei,
      @NonNull TextView textPosType, @NonNull TextView tvAzf, @NonNull TextView tvGiftsF,
      @NonNull LinearLayout tvGiftsLayout, @NonNull TextView tvJg,
      @NonNull TextView tvOrderPrice1, @NonNull TextView tvYf, @NonNull TextView tvYhqjg,
      @NonNull TextView tvZffs, @NonNull PriceTextView txTotal,
      @NonNull TextView txTotalOriginalPrice, @NonNull TextView userAdreesTv,
      @NonNull TextView userNameTv, @NonNull TextView userPhoneTv,
      @NonNull LinearLayout userinfoLayout, @NonNull ImageView yhqImg,
      @NonNull TextView yxqFapTx, @NonNull TextView yxqTx) {
    // Kept apart from LayoutMatch even though both receive the same root object.
    this.rootView = rootView;
    this.InstallServiceDescribe = InstallServiceDescribe;
    this.LayoutAddresIntent = LayoutAddresIntent;
    this.LayoutMatch = LayoutMatch;
    this.LinearAddressWrap = LinearAddressWrap;
    this.LinearAddressquWrap = LinearAddressquWrap;
    this.LinearXdcBaoWarp = LinearXdcBaoWarp;
    this.OrderInfoLevel = OrderInfoLevel;
    this.addresquText = addresquText;
    this.anzhuanfeiWrap = anzhuanfeiWrap;
    this.barreryTvAddress = barreryTvAddress;
    this.batteryConfirmParent = batteryConfirmParent;
    this.batteryDescribeMessage = batteryDescribeMessage;
    this.batteryTime = batteryTime;
    this.batteryTimeContent = batteryTimeContent;
    this.batteryTimeIcon = batteryTimeIcon;
    this.batteryTimeParent = batteryTimeParent;
    this.batteryTimeTitle = batteryTimeTitle;
    this.bootemImg = bootemImg;
    this.btnOrderBuy = btnOrderBuy;
    this.buyFap = buyFap;
    this.buyYouhuiquan = buyYouhuiquan;
    this.checkboxSelect = checkboxSelect;
    this.descriptionctext = descriptionctext;
    this.explanationWrap = explanationWrap;
    this.gridWiewMarginTop = gridWiewMarginTop;
    this.integralWrap = integralWrap;
    this.leftTotal = leftTotal;
    this.llJiage = llJiage;
    this.llPosType = llPosType;
    this.newOrderCount2 = newOrderCount2;
    this.newOrderGooinfolist = newOrderGooinfolist;
    this.newOrderView = newOrderView;
    this.newOrderWarpView = newOrderWarpView;
    this.noticeText = noticeText;
    this.orderAnzhuangfeiText = orderAnzhuangfeiText;
    this.orderBatteryDescribe = orderBatteryDescribe;
    this.orderChepinText = orderChepinText;
    this.orderIntegralAmount = orderIntegralAmount;
    this.orderIntegralText = orderIntegralText;
    this.orderIntegralWrap = orderIntegralWrap;
    this.orderYunf = orderYunf;
    this.paddingPayYouX = paddingPayYouX;
    this.posImg = posImg;
    this.scrollViewOrder = scrollViewOrder;
    this.seeAnzhuangfei = seeAnzhuangfei;
    this.textPosType = textPosType;
    this.tvAzf = tvAzf;
    this.tvGiftsF = tvGiftsF;
    this.tvGiftsLayout = tvGiftsLayout;
    this.tvJg = tvJg;
    this.tvOrderPrice1 = tvOrderPrice1;
    this.tvYf = tvYf;
    this.tvYhqjg = tvYhqjg;
    this.tvZffs = tvZffs;
    this.txTotal = txTotal;
    this.txTotalOriginalPrice = txTotalOriginalPrice;
    this.userAdreesTv = userAdreesTv;
    this.userNameTv = userNameTv;
    this.userPhoneTv = userPhoneTv;
    this.userinfoLayout = userinfoLayout;
    this.yhqImg = yhqImg;
    this.yxqFapTx = yxqFapTx;
    this.yxqTx = yxqTx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout. This is the view to pass to
    // setContentView or add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityBarreryOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params on the layout's root element are not resolved
    // against any container. The caller must attach the root, for example via
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarreryOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, which is the view bind needs. A non-null parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_barrery_order_confirm, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent with true throws a
    // NullPointerException here before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing id still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any root view, whether just inflated or found elsewhere. Lookups use
   * ViewBindings.findChildViewById, which searches only the root's descendants, so a root that is
   * not a ViewGroup fails at the first lookup. For example, passing a TextView as rootView throws
   * a NullPointerException naming R.id.InstallServiceDescribe.
   */
  @NonNull
  public static ActivityBarreryOrderConfirmBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing child view.
    int id;
    // A labeled block rather than a loop: break missingId jumps past the return straight to the
    // error path with id still set. Falling off the end of the block cannot happen, because the
    // block ends in a return.
    missingId: {
      // Lookups run through the ids sorted by name, uppercase-initial names first, not in layout
      // order. With both R.id.buy_fap and R.id.OrderInfo_level missing, the error names
      // OrderInfo_level, because its check at this block's sixth lookup comes before buy_fap's.
      id = R.id.InstallServiceDescribe;
      // The generic return type is inferred from the local's declared type. A view of an unrelated
      // class under this id therefore throws ClassCastException on this assignment instead of
      // reaching the missing-view path.
      TextView InstallServiceDescribe = ViewBindings.findChildViewById(rootView, id);
      if (InstallServiceDescribe == null) {
        break missingId;
      }

      id = R.id.Layout_addres_intent;
      LinearLayout LayoutAddresIntent = ViewBindings.findChildViewById(rootView, id);
      if (LayoutAddresIntent == null) {
        break missingId;
      }

      // The root is used directly, since a child search would never return the root itself. The
      // cast throws ClassCastException for a non-LinearLayout root, but only after the first two
      // lookups succeed; if either of those ids is missing, the NullPointerException comes first.
      LinearLayout LayoutMatch = (LinearLayout) rootView;

      id = R.id.Linear_address_wrap;
      LinearLayout LinearAddressWrap = ViewBindings.findChildViewById(rootView, id);
      if (LinearAddressWrap == null) {
        break missingId;
      }

      id = R.id.Linear_addressqu_wrap;
      LinearLayout LinearAddressquWrap = ViewBindings.findChildViewById(rootView, id);
      if (LinearAddressquWrap == null) {
        break missingId;
      }

      id = R.id.Linear_xdc_bao_warp;
      LinearLayout LinearXdcBaoWarp = ViewBindings.findChildViewById(rootView, id);
      if (LinearXdcBaoWarp == null) {
        break missingId;
      }

      id = R.id.OrderInfo_level;
      TextView OrderInfoLevel = ViewBindings.findChildViewById(rootView, id);
      if (OrderInfoLevel == null) {
        break missingId;
      }

      id = R.id.addresqu_text;
      TextView addresquText = ViewBindings.findChildViewById(rootView, id);
      if (addresquText == null) {
        break missingId;
      }

      id = R.id.anzhuanfei_wrap;
      LinearLayout anzhuanfeiWrap = ViewBindings.findChildViewById(rootView, id);
      if (anzhuanfeiWrap == null) {
        break missingId;
      }

      id = R.id.barrery_tv_address_;
      ImageView barreryTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (barreryTvAddress == null) {
        break missingId;
      }

      id = R.id.battery_confirm_parent;
      RelativeLayout batteryConfirmParent = ViewBindings.findChildViewById(rootView, id);
      if (batteryConfirmParent == null) {
        break missingId;
      }

      id = R.id.battery_describe_message;
      LinearLayout batteryDescribeMessage = ViewBindings.findChildViewById(rootView, id);
      if (batteryDescribeMessage == null) {
        break missingId;
      }

      id = R.id.battery_time;
      TextView batteryTime = ViewBindings.findChildViewById(rootView, id);
      if (batteryTime == null) {
        break missingId;
      }

      id = R.id.battery_time_content;
      TextView batteryTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (batteryTimeContent == null) {
        break missingId;
      }

      id = R.id.battery_time_icon;
      IconFontTextView batteryTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryTimeIcon == null) {
        break missingId;
      }

      id = R.id.battery_time_parent;
      LinearLayout batteryTimeParent = ViewBindings.findChildViewById(rootView, id);
      if (batteryTimeParent == null) {
        break missingId;
      }

      id = R.id.battery_time_title;
      TextView batteryTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (batteryTimeTitle == null) {
        break missingId;
      }

      id = R.id.bootem_img;
      LinearLayout bootemImg = ViewBindings.findChildViewById(rootView, id);
      if (bootemImg == null) {
        break missingId;
      }

      id = R.id.btn_order_buy;
      TuhuBoldTextView btnOrderBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderBuy == null) {
        break missingId;
      }

      id = R.id.buy_fap;
      LinearLayout buyFap = ViewBindings.findChildViewById(rootView, id);
      if (buyFap == null) {
        break missingId;
      }

      id = R.id.buy_youhuiquan;
      LinearLayout buyYouhuiquan = ViewBindings.findChildViewById(rootView, id);
      if (buyYouhuiquan == null) {
        break missingId;
      }

      id = R.id.checkbox_select;
      SlideSwitch checkboxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelect == null) {
        break missingId;
      }

      id = R.id.descriptionctext;
      TextView descriptionctext = ViewBindings.findChildViewById(rootView, id);
      if (descriptionctext == null) {
        break missingId;
      }

      id = R.id.explanation_wrap;
      RelativeLayout explanationWrap = ViewBindings.findChildViewById(rootView, id);
      if (explanationWrap == null) {
        break missingId;
      }

      // Presence-only check: the local is a plain View, so no cast to a narrower class can fail
      // here.
      id = R.id.grid_wiew_marginTop;
      View gridWiewMarginTop = ViewBindings.findChildViewById(rootView, id);
      if (gridWiewMarginTop == null) {
        break missingId;
      }

      id = R.id.integral_wrap;
      LinearLayout integralWrap = ViewBindings.findChildViewById(rootView, id);
      if (integralWrap == null) {
        break missingId;
      }

      id = R.id.left_total;
      TextView leftTotal = ViewBindings.findChildViewById(rootView, id);
      if (leftTotal == null) {
        break missingId;
      }

      id = R.id.ll_jiage;
      LinearLayout llJiage = ViewBindings.findChildViewById(rootView, id);
      if (llJiage == null) {
        break missingId;
      }

      id = R.id.ll_pos_type;
      LinearLayout llPosType = ViewBindings.findChildViewById(rootView, id);
      if (llPosType == null) {
        break missingId;
      }

      id = R.id.new_order_count2;
      TextView newOrderCount2 = ViewBindings.findChildViewById(rootView, id);
      if (newOrderCount2 == null) {
        break missingId;
      }

      id = R.id.new_order_gooinfolist;
      RelativeLayout newOrderGooinfolist = ViewBindings.findChildViewById(rootView, id);
      if (newOrderGooinfolist == null) {
        break missingId;
      }

      id = R.id.new_order_view;
      RelativeLayout newOrderView = ViewBindings.findChildViewById(rootView, id);
      if (newOrderView == null) {
        break missingId;
      }

      id = R.id.new_order_warp_view;
      LinearLayout newOrderWarpView = ViewBindings.findChildViewById(rootView, id);
      if (newOrderWarpView == null) {
        break missingId;
      }

      id = R.id.notice_text;
      NoticeLayoutTextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.order_anzhuangfei_text;
      TextView orderAnzhuangfeiText = ViewBindings.findChildViewById(rootView, id);
      if (orderAnzhuangfeiText == null) {
        break missingId;
      }

      id = R.id.order_battery_describe;
      TextView orderBatteryDescribe = ViewBindings.findChildViewById(rootView, id);
      if (orderBatteryDescribe == null) {
        break missingId;
      }

      id = R.id.order_chepin_text;
      TextView orderChepinText = ViewBindings.findChildViewById(rootView, id);
      if (orderChepinText == null) {
        break missingId;
      }

      id = R.id.order_integral_amount;
      TextView orderIntegralAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderIntegralAmount == null) {
        break missingId;
      }

      id = R.id.order_integral_text;
      TextView orderIntegralText = ViewBindings.findChildViewById(rootView, id);
      if (orderIntegralText == null) {
        break missingId;
      }

      id = R.id.order_integral_wrap;
      LinearLayout orderIntegralWrap = ViewBindings.findChildViewById(rootView, id);
      if (orderIntegralWrap == null) {
        break missingId;
      }

      id = R.id.order_yunf;
      LinearLayout orderYunf = ViewBindings.findChildViewById(rootView, id);
      if (orderYunf == null) {
        break missingId;
      }

      id = R.id.padding_pay_you_x;
      View paddingPayYouX = ViewBindings.findChildViewById(rootView, id);
      if (paddingPayYouX == null) {
        break missingId;
      }

      id = R.id.pos_img;
      ImageView posImg = ViewBindings.findChildViewById(rootView, id);
      if (posImg == null) {
        break missingId;
      }

      // When several ids are missing, only the first in this sequence is reported. After adding it
      // to the layout, a later lookup such as this one may still fail with another id.
      id = R.id.scroll_view_order;
      ScrollView scrollViewOrder = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewOrder == null) {
        break missingId;
      }

      id = R.id.see_anzhuangfei;
      ImageView seeAnzhuangfei = ViewBindings.findChildViewById(rootView, id);
      if (seeAnzhuangfei == null) {
        break missingId;
      }

      id = R.id.text_pos_type;
      TextView textPosType = ViewBindings.findChildViewById(rootView, id);
      if (textPosType == null) {
        break missingId;
      }

      id = R.id.tv_azf;
      TextView tvAzf = ViewBindings.findChildViewById(rootView, id);
      if (tvAzf == null) {
        break missingId;
      }

      id = R.id.tv_Gifts_f;
      TextView tvGiftsF = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftsF == null) {
        break missingId;
      }

      id = R.id.tv_Gifts_layout;
      LinearLayout tvGiftsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftsLayout == null) {
        break missingId;
      }

      id = R.id.tv_jg;
      TextView tvJg = ViewBindings.findChildViewById(rootView, id);
      if (tvJg == null) {
        break missingId;
      }

      id = R.id.tv_order_price1;
      TextView tvOrderPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_yf;
      TextView tvYf = ViewBindings.findChildViewById(rootView, id);
      if (tvYf == null) {
        break missingId;
      }

      id = R.id.tv_yhqjg;
      TextView tvYhqjg = ViewBindings.findChildViewById(rootView, id);
      if (tvYhqjg == null) {
        break missingId;
      }

      id = R.id.tv_zffs;
      TextView tvZffs = ViewBindings.findChildViewById(rootView, id);
      if (tvZffs == null) {
        break missingId;
      }

      id = R.id.tx_total;
      // Narrowed to PriceTextView by the assignment; a plain TextView under R.id.tx_total would
      // throw ClassCastException here.
      PriceTextView txTotal = ViewBindings.findChildViewById(rootView, id);
      if (txTotal == null) {
        break missingId;
      }

      id = R.id.tx_total_original_price;
      TextView txTotalOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txTotalOriginalPrice == null) {
        break missingId;
      }

      id = R.id.user_adrees_tv;
      TextView userAdreesTv = ViewBindings.findChildViewById(rootView, id);
      if (userAdreesTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.user_phone_tv;
      TextView userPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneTv == null) {
        break missingId;
      }

      id = R.id.userinfo_layout;
      LinearLayout userinfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userinfoLayout == null) {
        break missingId;
      }

      id = R.id.yhq_img;
      ImageView yhqImg = ViewBindings.findChildViewById(rootView, id);
      if (yhqImg == null) {
        break missingId;
      }

      id = R.id.yxq_fap_tx;
      TextView yxqFapTx = ViewBindings.findChildViewById(rootView, id);
      if (yxqFapTx == null) {
        break missingId;
      }

      id = R.id.yxq_tx;
      // Last lookup; once it passes, every required id has been found and the constructor call
      // below cannot throw.
      TextView yxqTx = ViewBindings.findChildViewById(rootView, id);
      if (yxqTx == null) {
        break missingId;
      }

      // The root is cast to LinearLayout again for the rootView parameter. The earlier cast for
      // LayoutMatch already succeeded, so this one cannot fail. The argument order must match the
      // constructor's parameter list exactly.
      return new ActivityBarreryOrderConfirmBinding((LinearLayout) rootView,
          InstallServiceDescribe, LayoutAddresIntent, LayoutMatch, LinearAddressWrap,
          LinearAddressquWrap, LinearXdcBaoWarp, OrderInfoLevel, addresquText, anzhuanfeiWrap,
          barreryTvAddress, batteryConfirmParent, batteryDescribeMessage, batteryTime,
          batteryTimeContent, batteryTimeIcon, batteryTimeParent, batteryTimeTitle, bootemImg,
          btnOrderBuy, buyFap, buyYouhuiquan, checkboxSelect, descriptionctext, explanationWrap,
          gridWiewMarginTop, integralWrap, leftTotal, llJiage, llPosType, newOrderCount2,
          newOrderGooinfolist, newOrderView, newOrderWarpView, noticeText, orderAnzhuangfeiText,
          orderBatteryDescribe, orderChepinText, orderIntegralAmount, orderIntegralText,
          orderIntegralWrap, orderYunf, paddingPayYouX, posImg, scrollViewOrder, seeAnzhuangfei,
          textPosType, tvAzf, tvGiftsF, tvGiftsLayout, tvJg, tvOrderPrice1, tvYf, tvYhqjg, tvZffs,
          txTotal, txTotalOriginalPrice, userAdreesTv, userNameTv, userPhoneTv, userinfoLayout,
          yhqImg, yxqFapTx, yxqTx);
    }
    // id here is always the last id assigned before the break, so the message names the view that
    // was actually missing. For example, if R.id.buy_fap is absent, the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from a layout lacking these views must catch
    // NullPointerException; no checked exception or null return signals the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
