/*
 * Gives typed, final references to the views of the order_confirm layout, so callers use fields
 * instead of repeated id lookups. Instances come only from the static methods. Both inflate
 * overloads build the view tree and pass its root to bind. bind searches below that root for every
 * required id before the private constructor stores the results. bind stops at the first id it
 * cannot find and throws a NullPointerException naming that id's resource, so a binding that is
 * returned has every field set, and the root it wraps must be a LinearLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceBottomNoticeView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * The declared class of each public field is the least specific class that the layout's view with
 * that id may have. If a view in the layout is changed to a class that cannot be assigned to its
 * field, bind fails with a ClassCastException at that lookup. That is a different exception from
 * the NullPointerException used for ids that are absent.
 */
public final class OrderConfirmBinding implements ViewBinding {
  /**
   * Holds the object that was handed to bind, cast to LinearLayout. It is never searched for by
   * id. Callers reach it only through getRoot, and unlike the public fields it has no setter and
   * no public access.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView BottomNoticeName;

  /**
   * Field names follow the ids used in bind with underscores removed and the next letter
   * upper-cased. Here that is BottomNoticeName_relative. To find the XML view behind a field, read
   * the id that bind looks up for it rather than guessing from the field name.
   */
  @NonNull
  public final RelativeLayout BottomNoticeNameRelative;

  @NonNull
  public final TextView InstallServiceDescribe;

  @NonNull
  public final LinearLayout LeftTextFomr;

  @NonNull
  public final RelativeLayout MainNoticeNameRelative;

  @NonNull
  public final TextView OrderInfoLevel;

  @NonNull
  public final LinearLayout TireBookHintLayout;

  @NonNull
  public final RelativeLayout TireBookHintRelative;

  @NonNull
  public final TextView TireBookHintText;

  @NonNull
  public final ImageView TireSiCickBox;

  @NonNull
  public final TextView TireSiNo;

  @NonNull
  public final TextView TireSiPrice;

  @NonNull
  public final RelativeLayout TireSiSh;

  @NonNull
  public final LinearLayout TrieSiCkWrap;

  @NonNull
  public final TextView TrieSiSildtext;

  @NonNull
  public final ImageView Trieydico;

  @NonNull
  public final LinearLayout anzhuanfeiWrap;

  @NonNull
  public final LinearLayout bootemImg;

  /**
   * Typed as MaintenanceBottomNoticeView, so the view with id bottomNoticeView must be that class
   * or a subclass of it. Any other view class under that id makes bind throw a ClassCastException.
   */
  @NonNull
  public final MaintenanceBottomNoticeView bottomNoticeView;

  @NonNull
  public final TuhuBoldTextView btnOrderBuy;

  @NonNull
  public final LinearLayout buyFap;

  @NonNull
  public final LinearLayout buyYouhuiquan;

  /**
   * Typed as SlideSwitch rather than a platform checkbox class. The view under checkbox_select
   * must therefore be a SlideSwitch, whatever its id suggests.
   */
  @NonNull
  public final SlideSwitch checkboxSelect;

  /**
   * The only field typed as EditText. It is the one reference here that exposes the platform's
   * editable text API without a cast.
   */
  @NonNull
  public final EditText chepinEdittext;

  @NonNull
  public final LinearLayout chepinremark;

  @NonNull
  public final TuhuRegularTextView couponPrices;

  @NonNull
  public final TextView descriptionctext;

  /**
   * Uses the imported IconFontTextView, as orderIntegralIco does. noticeClose uses a different
   * class with the same simple name, so a view of one of these classes cannot stand in for the
   * other.
   */
  @NonNull
  public final IconFontTextView explainTimeIcon;

  @NonNull
  public final RelativeLayout explanationWrap;

  @NonNull
  public final ImageView frameIma1;

  @NonNull
  public final ImageView frameIma2;

  @NonNull
  public final LinearLayout gridListBtn;

  @NonNull
  public final TextView gridviewText;

  @NonNull
  public final TextView gridviewTextAnzfixinx;

  @NonNull
  public final TextView gridviewTextAnzfixinxseriver;

  @NonNull
  public final TextView gridviewTextCount;

  @NonNull
  public final TextView gridviewTextZenp;

  @NonNull
  public final LinearLayout integralWrap;

  @NonNull
  public final ImageView leftIco;

  @NonNull
  public final TextView leftTotal;

  @NonNull
  public final LinearLayout liDiscountParent;

  /**
   * Typed as plain View, so any view class under lien_zai_pay_y passes the lookup. Only View
   * methods are available on it without a further cast.
   */
  @NonNull
  public final View lienZaiPayY;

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
   * Written with its full package name because the simple name IconFontTextView already refers to
   * the imported class used by explainTimeIcon and orderIntegralIco.
   */
  @NonNull
  public final com.core.android.widget.iconfont.IconFontTextView noticeClose;

  @NonNull
  public final TextView noticeMessage;

  @NonNull
  public final NoticeLayoutTextView noticeText;

  @NonNull
  public final RelativeLayout noticeView;

  @NonNull
  public final TextView orderAnzhuangfeiText;

  @NonNull
  public final TextView orderChepinText;

  @NonNull
  public final LinearLayout orderDescribeWrap;

  @NonNull
  public final TextView orderIntegralAmount;

  @NonNull
  public final TuhuRegularTextView orderIntegralAvailIntegralContent;

  @NonNull
  public final IconFontTextView orderIntegralIco;

  @NonNull
  public final TuhuRegularTextView orderIntegralText;

  @NonNull
  public final LinearLayout orderIntegralWrap;

  @NonNull
  public final TextView orderLunX;

  @NonNull
  public final ImageView orderLunXIco;

  @NonNull
  public final RelativeLayout orderLunXLayout;

  @NonNull
  public final TextView orderPowerDescription;

  @NonNull
  public final FrameLayout orderPowerInsurance;

  @NonNull
  public final TextView orderPowerTitle;

  @NonNull
  public final TextView orderPreSaleContent;

  @NonNull
  public final RelativeLayout orderPreSaleParent;

  @NonNull
  public final LinearLayout orderYunf;

  @NonNull
  public final ImageView posImg;

  /**
   * One of two RecyclerView fields, looked up by separate ids. Nothing here gives either one an
   * adapter or a layout manager, and a RecyclerView shows no items until both are set.
   */
  @NonNull
  public final RecyclerView recyclerPayList;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A platform ScrollView accepts at most one direct child. Views meant to scroll together have to
   * share a single container inside it.
   */
  @NonNull
  public final ScrollView scrollViewOrder;

  @NonNull
  public final ImageView seeAnzhuangfei;

  @NonNull
  public final TextView sumpriceOrder;

  @NonNull
  public final ImageView sumpriceOrderImg;

  @NonNull
  public final LinearLayout superParent;

  @NonNull
  public final TextView superValue;

  @NonNull
  public final TextView superValueContent;

  @NonNull
  public final TextView textPosType;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView tvAzf;

  @NonNull
  public final TextView tvDiscountName;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvGiftsF;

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
  public final TextView tvYhqjgName;

  @NonNull
  public final TextView tvZffs;

  @NonNull
  public final TextView tvZffsHuaB;

  /**
   * Typed as PriceTextView, so tx_total must be that class or a subclass. txTotalOriginalPrice
   * next to it only needs to be a TextView.
   */
  @NonNull
  public final PriceTextView txTotal;

  @NonNull
  public final TextView txTotalOriginalPrice;

  @NonNull
  public final ImageView yhqImg;

  /**
   * A ListView, unlike recyclerPayList and recyclerView. It is filled through a ListAdapter rather
   * than a RecyclerView adapter, and nothing here sets one.
   */
  @NonNull
  public final ListView youhuiList;

  @NonNull
  public final TextView yxqFapTx;

  @NonNull
  public final TextView yxqTx;

  @NonNull
  public final LinearLayout zengpingOrderLayout;

  /**
   * Private, so instances come only from bind, which calls it once every lookup has returned
   * non-null. It performs no checks of its own. The NonNull annotations are not enforced at run
   * time, so a direct call with a null argument would simply store the null.
   */
  private OrderConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView BottomNoticeName,
      @NonNull RelativeLayout BottomNoticeNameRelative,
      @NonNull TextView InstallServiceDescribe, @NonNull LinearLayout LeftTextFomr,
      @NonNull RelativeLayout MainNoticeNameRelative, @NonNull TextView OrderInfoLevel,
      @NonNull LinearLayout TireBookHintLayout, @NonNull RelativeLayout TireBookHintRelative,
      @NonNull TextView TireBookHintText, @NonNull ImageView TireSiCickBox, @NonNull TextView TireSiNo,
      @NonNull TextView TireSiPrice, @NonNull RelativeLayout TireSiSh,
      @NonNull LinearLayout TrieSiCkWrap, @NonNull TextView TrieSiSildtext,
      @NonNull ImageView Trieydico, @NonNull LinearLayout anzhuanfeiWrap,
      @NonNull LinearLayout bootemImg, @NonNull MaintenanceBottomNoticeView bottomNoticeView,
      @NonNull TuhuBoldTextView btnOrderBuy, @NonNull LinearLayout buyFap,
      @NonNull LinearLayout buyYouhuiquan, @NonNull SlideSwitch checkboxSelect,
      @NonNull EditText chepinEdittext, @NonNull LinearLayout chepinremark,
      @NonNull TuhuRegularTextView couponPrices, @NonNull TextView descriptionctext,
      @NonNull IconFontTextView explainTimeIcon, @NonNull RelativeLayout explanationWrap,
      @NonNull ImageView frameIma1, @NonNull ImageView frameIma2, @NonNull LinearLayout gridListBtn,
      @NonNull TextView gridviewText, @NonNull TextView gridviewTextAnzfixinx,
      @NonNull TextView gridviewTextAnzfixinxseriver, @NonNull TextView gridviewTextCount,
      @NonNull TextView gridviewTextZenp, @NonNull LinearLayout integralWrap,
      @NonNull ImageView leftIco, @NonNull TextView leftTotal,
      @NonNull LinearLayout liDiscountParent, @NonNull View lienZaiPayY,
      @NonNull LinearLayout llJiage, @NonNull LinearLayout llPosType,
      @NonNull TextView newOrderCount2, @NonNull RelativeLayout newOrderGooinfolist,
      @NonNull RelativeLayout newOrderView, @NonNull LinearLayout newOrderWarpView,
      @NonNull com.core.android.widget.iconfont.IconFontTextView noticeClose, @NonNull TextView noticeMessage,
      @NonNull NoticeLayoutTextView noticeText, @NonNull RelativeLayout noticeView,
      @NonNull TextView orderAnzhuangfeiText, @NonNull TextView orderChepinText,
      @NonNull LinearLayout orderDescribeWrap, @NonNull TextView orderIntegralAmount,
      @NonNull TuhuRegularTextView orderIntegralAvailIntegralContent,
      @NonNull IconFontTextView orderIntegralIco, @NonNull TuhuRegularTextView orderIntegralText,
      @NonNull LinearLayout orderIntegralWrap, @NonNull TextView orderLunX,
      @NonNull ImageView orderLunXIco, @NonNull RelativeLayout orderLunXLayout,
      @NonNull TextView orderPowerDescription, @NonNull FrameLayout orderPowerInsurance,
      @NonNull TextView orderPowerTitle, @NonNull TextView orderPreSaleContent,
      @NonNull RelativeLayout orderPreSaleParent, @NonNull LinearLayout orderYunf,
      @NonNull ImageView posImg, @NonNull RecyclerView recyclerPayList,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollViewOrder,
      @NonNull ImageView seeAnzhuangfei, @NonNull TextView sumpriceOrder,
      @NonNull ImageView sumpriceOrderImg, @NonNull LinearLayout superParent,
      @NonNull TextView superValue, @NonNull TextView superValueContent,
      @NonNull TextView textPosType, @NonNull TextView textView13, @NonNull TextView tvAzf,
      @NonNull TextView tvDiscountName, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvGiftsF, @NonNull LinearLayout tvGiftsLayout, @NonNull TextView tvJg,
      @NonNull TextView tvOrderPrice1, @NonNull TextView tvYf, @NonNull TextView tvYhqjg,
      @NonNull TextView tvYhqjgName, @NonNull TextView tvZffs, @NonNull TextView tvZffsHuaB,
      @NonNull PriceTextView txTotal, @NonNull TextView txTotalOriginalPrice,
      @NonNull ImageView yhqImg, @NonNull ListView youhuiList, @NonNull TextView yxqFapTx,
      @NonNull TextView yxqTx, @NonNull LinearLayout zengpingOrderLayout) {
    // Plain stores into final fields, each set exactly once. The binding keeps strong references
    // to views inside the tree, so while the binding is reachable the whole tree stays reachable
    // as well.
    this.rootView = rootView;
    this.BottomNoticeName = BottomNoticeName;
    this.BottomNoticeNameRelative = BottomNoticeNameRelative;
    this.InstallServiceDescribe = InstallServiceDescribe;
    this.LeftTextFomr = LeftTextFomr;
    this.MainNoticeNameRelative = MainNoticeNameRelative;
    this.OrderInfoLevel = OrderInfoLevel;
    this.TireBookHintLayout = TireBookHintLayout;
    this.TireBookHintRelative = TireBookHintRelative;
    this.TireBookHintText = TireBookHintText;
    this.TireSiCickBox = TireSiCickBox;
    this.TireSiNo = TireSiNo;
    this.TireSiPrice = TireSiPrice;
    this.TireSiSh = TireSiSh;
    this.TrieSiCkWrap = TrieSiCkWrap;
    this.TrieSiSildtext = TrieSiSildtext;
    this.Trieydico = Trieydico;
    this.anzhuanfeiWrap = anzhuanfeiWrap;
    this.bootemImg = bootemImg;
    this.bottomNoticeView = bottomNoticeView;
    this.btnOrderBuy = btnOrderBuy;
    this.buyFap = buyFap;
    this.buyYouhuiquan = buyYouhuiquan;
    this.checkboxSelect = checkboxSelect;
    this.chepinEdittext = chepinEdittext;
    this.chepinremark = chepinremark;
    this.couponPrices = couponPrices;
    this.descriptionctext = descriptionctext;
    this.explainTimeIcon = explainTimeIcon;
    this.explanationWrap = explanationWrap;
    this.frameIma1 = frameIma1;
    this.frameIma2 = frameIma2;
    this.gridListBtn = gridListBtn;
    this.gridviewText = gridviewText;
    this.gridviewTextAnzfixinx = gridviewTextAnzfixinx;
    this.gridviewTextAnzfixinxseriver = gridviewTextAnzfixinxseriver;
    this.gridviewTextCount = gridviewTextCount;
    this.gridviewTextZenp = gridviewTextZenp;
    this.integralWrap = integralWrap;
    this.leftIco = leftIco;
    this.leftTotal = leftTotal;
    this.liDiscountParent = liDiscountParent;
    this.lienZaiPayY = lienZaiPayY;
    this.llJiage = llJiage;
    this.llPosType = llPosType;
    this.newOrderCount2 = newOrderCount2;
    this.newOrderGooinfolist = newOrderGooinfolist;
    this.newOrderView = newOrderView;
    this.newOrderWarpView = newOrderWarpView;
    this.noticeClose = noticeClose;
    this.noticeMessage = noticeMessage;
    this.noticeText = noticeText;
    this.noticeView = noticeView;
    this.orderAnzhuangfeiText = orderAnzhuangfeiText;
    this.orderChepinText = orderChepinText;
    this.orderDescribeWrap = orderDescribeWrap;
    this.orderIntegralAmount = orderIntegralAmount;
    this.orderIntegralAvailIntegralContent = orderIntegralAvailIntegralContent;
    this.orderIntegralIco = orderIntegralIco;
    this.orderIntegralText = orderIntegralText;
    this.orderIntegralWrap = orderIntegralWrap;
    this.orderLunX = orderLunX;
    this.orderLunXIco = orderLunXIco;
    this.orderLunXLayout = orderLunXLayout;
    this.orderPowerDescription = orderPowerDescription;
    this.orderPowerInsurance = orderPowerInsurance;
    this.orderPowerTitle = orderPowerTitle;
    this.orderPreSaleContent = orderPreSaleContent;
    this.orderPreSaleParent = orderPreSaleParent;
    this.orderYunf = orderYunf;
    this.posImg = posImg;
    this.recyclerPayList = recyclerPayList;
    this.recyclerView = recyclerView;
    this.scrollViewOrder = scrollViewOrder;
    this.seeAnzhuangfei = seeAnzhuangfei;
    this.sumpriceOrder = sumpriceOrder;
    this.sumpriceOrderImg = sumpriceOrderImg;
    this.superParent = superParent;
    this.superValue = superValue;
    this.superValueContent = superValueContent;
    this.textPosType = textPosType;
    this.textView13 = textView13;
    this.tvAzf = tvAzf;
    this.tvDiscountName = tvDiscountName;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvGiftsF = tvGiftsF;
    this.tvGiftsLayout = tvGiftsLayout;
    this.tvJg = tvJg;
    this.tvOrderPrice1 = tvOrderPrice1;
    this.tvYf = tvYf;
    this.tvYhqjg = tvYhqjg;
    this.tvYhqjgName = tvYhqjgName;
    this.tvZffs = tvZffs;
    this.tvZffsHuaB = tvZffsHuaB;
    this.txTotal = txTotal;
    this.txTotalOriginalPrice = txTotalOriginalPrice;
    this.yhqImg = yhqImg;
    this.youhuiList = youhuiList;
    this.yxqFapTx = yxqFapTx;
    this.yxqTx = yxqTx;
    this.zengpingOrderLayout = zengpingOrderLayout;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout. This is a covariant
   * override, so callers get the concrete type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent.
   */
  @NonNull
  public static OrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false. With no
    // parent, the root's layout_ attributes in the XML are not turned into LayoutParams. The
    // caller has to supply layout parameters when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates order_confirm and binds it. A non-null parent is used only to build layout parameters
   * for the root and, when attachToParent is true, to receive it. If attachToParent is true, the
   * parent must not be null, because addView is called on it directly and a null parent throws a
   * NullPointerException there.
   */
  @NonNull
  public static OrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view itself. With attachToRoot set to
    // true, inflate would return the parent instead of the layout's own root, and bind would then
    // search, and cast, the wrong view.
    View root = inflater.inflate(R.layout.order_confirm, parent, false);
    // Attaching happens before bind runs. If bind then throws because an id is missing, the root
    // is already a child of parent and stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root built from order_confirm is what bind searches. The root's class decides whether
    // the LinearLayout cast at the end of bind succeeds.
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order and assigns the result to a local variable of the
   * field's type. The generic return of findChildViewById is cast at each assignment, so a view
   * that has the right id but the wrong class throws a ClassCastException on the spot. Lookups
   * search only below rootView, never rootView itself. After the last lookup succeeds, rootView is
   * cast to LinearLayout, and a root of any other class throws a ClassCastException there.
   */
  @NonNull
  public static OrderConfirmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block
    // with its id, which is then reported below.
    int id;
    // The labelled block can be left in two ways: the return at its end, or a break. Code after
    // the block therefore runs only after a break, and at that point id still holds the id whose
    // lookup returned null.
    missingId: {
      // The first lookup. id is reassigned before every call so that a break at any step carries
      // the id that just failed. Without that reassignment the error would name an earlier id.
      id = R.id.BottomNoticeName;
      TextView BottomNoticeName = ViewBindings.findChildViewById(rootView, id);
      if (BottomNoticeName == null) {
        break missingId;
      }

      // Each step has the same three-part shape: set id, look it up, break on null. When a view is
      // added or removed, keep all three parts together so id always matches the lookup it guards.
      id = R.id.BottomNoticeName_relative;
      RelativeLayout BottomNoticeNameRelative = ViewBindings.findChildViewById(rootView, id);
      if (BottomNoticeNameRelative == null) {
        break missingId;
      }

      id = R.id.InstallServiceDescribe;
      TextView InstallServiceDescribe = ViewBindings.findChildViewById(rootView, id);
      if (InstallServiceDescribe == null) {
        break missingId;
      }

      id = R.id.LeftTextFomr;
      LinearLayout LeftTextFomr = ViewBindings.findChildViewById(rootView, id);
      if (LeftTextFomr == null) {
        break missingId;
      }

      id = R.id.MainNoticeName_relative;
      RelativeLayout MainNoticeNameRelative = ViewBindings.findChildViewById(rootView, id);
      if (MainNoticeNameRelative == null) {
        break missingId;
      }

      id = R.id.OrderInfo_level;
      TextView OrderInfoLevel = ViewBindings.findChildViewById(rootView, id);
      if (OrderInfoLevel == null) {
        break missingId;
      }

      id = R.id.TireBookHint_layout;
      LinearLayout TireBookHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (TireBookHintLayout == null) {
        break missingId;
      }

      id = R.id.TireBookHint_Relative;
      RelativeLayout TireBookHintRelative = ViewBindings.findChildViewById(rootView, id);
      if (TireBookHintRelative == null) {
        break missingId;
      }

      id = R.id.TireBookHint_text;
      TextView TireBookHintText = ViewBindings.findChildViewById(rootView, id);
      if (TireBookHintText == null) {
        break missingId;
      }

      id = R.id.Tire_si_cick_box;
      ImageView TireSiCickBox = ViewBindings.findChildViewById(rootView, id);
      if (TireSiCickBox == null) {
        break missingId;
      }

      id = R.id.Tire_si_no;
      TextView TireSiNo = ViewBindings.findChildViewById(rootView, id);
      if (TireSiNo == null) {
        break missingId;
      }

      id = R.id.Tire_si_price;
      TextView TireSiPrice = ViewBindings.findChildViewById(rootView, id);
      if (TireSiPrice == null) {
        break missingId;
      }

      id = R.id.Tire_si_sh;
      RelativeLayout TireSiSh = ViewBindings.findChildViewById(rootView, id);
      if (TireSiSh == null) {
        break missingId;
      }

      id = R.id.Trie_si_ck_wrap;
      LinearLayout TrieSiCkWrap = ViewBindings.findChildViewById(rootView, id);
      if (TrieSiCkWrap == null) {
        break missingId;
      }

      id = R.id.Trie_si_sildtext;
      TextView TrieSiSildtext = ViewBindings.findChildViewById(rootView, id);
      if (TrieSiSildtext == null) {
        break missingId;
      }

      id = R.id.Trieydico;
      ImageView Trieydico = ViewBindings.findChildViewById(rootView, id);
      if (Trieydico == null) {
        break missingId;
      }

      id = R.id.anzhuanfei_wrap;
      LinearLayout anzhuanfeiWrap = ViewBindings.findChildViewById(rootView, id);
      if (anzhuanfeiWrap == null) {
        break missingId;
      }

      id = R.id.bootem_img;
      LinearLayout bootemImg = ViewBindings.findChildViewById(rootView, id);
      if (bootemImg == null) {
        break missingId;
      }

      // Worked case: if the layout has no view with id bottomNoticeView, the 18 lookups before it
      // succeed, this one returns null, and the break leaves id at bottomNoticeView. The lookups
      // after it never run, and the exception message ends with that id's resource name.
      id = R.id.bottomNoticeView;
      MaintenanceBottomNoticeView bottomNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNoticeView == null) {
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

      id = R.id.chepin_edittext;
      EditText chepinEdittext = ViewBindings.findChildViewById(rootView, id);
      if (chepinEdittext == null) {
        break missingId;
      }

      id = R.id.chepinremark;
      LinearLayout chepinremark = ViewBindings.findChildViewById(rootView, id);
      if (chepinremark == null) {
        break missingId;
      }

      id = R.id.coupon_prices;
      TuhuRegularTextView couponPrices = ViewBindings.findChildViewById(rootView, id);
      if (couponPrices == null) {
        break missingId;
      }

      id = R.id.descriptionctext;
      TextView descriptionctext = ViewBindings.findChildViewById(rootView, id);
      if (descriptionctext == null) {
        break missingId;
      }

      id = R.id.explain_time_icon;
      IconFontTextView explainTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (explainTimeIcon == null) {
        break missingId;
      }

      id = R.id.explanation_wrap;
      RelativeLayout explanationWrap = ViewBindings.findChildViewById(rootView, id);
      if (explanationWrap == null) {
        break missingId;
      }

      id = R.id.frame_ima1;
      ImageView frameIma1 = ViewBindings.findChildViewById(rootView, id);
      if (frameIma1 == null) {
        break missingId;
      }

      id = R.id.frame_ima2;
      ImageView frameIma2 = ViewBindings.findChildViewById(rootView, id);
      if (frameIma2 == null) {
        break missingId;
      }

      id = R.id.grid_list_btn;
      LinearLayout gridListBtn = ViewBindings.findChildViewById(rootView, id);
      if (gridListBtn == null) {
        break missingId;
      }

      // The id here ends in an underscore while the field is plain gridviewText. The layout has to
      // declare gridview_text_ with the trailing underscore for this lookup to find it.
      id = R.id.gridview_text_;
      TextView gridviewText = ViewBindings.findChildViewById(rootView, id);
      if (gridviewText == null) {
        break missingId;
      }

      id = R.id.gridview_text_anzfixinx;
      TextView gridviewTextAnzfixinx = ViewBindings.findChildViewById(rootView, id);
      if (gridviewTextAnzfixinx == null) {
        break missingId;
      }

      id = R.id.gridview_text_anzfixinxseriver;
      TextView gridviewTextAnzfixinxseriver = ViewBindings.findChildViewById(rootView, id);
      if (gridviewTextAnzfixinxseriver == null) {
        break missingId;
      }

      id = R.id.gridview_text_count;
      TextView gridviewTextCount = ViewBindings.findChildViewById(rootView, id);
      if (gridviewTextCount == null) {
        break missingId;
      }

      id = R.id.gridview_text_zenp;
      TextView gridviewTextZenp = ViewBindings.findChildViewById(rootView, id);
      if (gridviewTextZenp == null) {
        break missingId;
      }

      id = R.id.integral_wrap;
      LinearLayout integralWrap = ViewBindings.findChildViewById(rootView, id);
      if (integralWrap == null) {
        break missingId;
      }

      id = R.id.left_ico;
      ImageView leftIco = ViewBindings.findChildViewById(rootView, id);
      if (leftIco == null) {
        break missingId;
      }

      id = R.id.left_total;
      TextView leftTotal = ViewBindings.findChildViewById(rootView, id);
      if (leftTotal == null) {
        break missingId;
      }

      id = R.id.li_discount_parent;
      LinearLayout liDiscountParent = ViewBindings.findChildViewById(rootView, id);
      if (liDiscountParent == null) {
        break missingId;
      }

      // The declared type here is View, so this step can fail only through a missing id, never
      // through a class mismatch.
      id = R.id.lien_zai_pay_y;
      View lienZaiPayY = ViewBindings.findChildViewById(rootView, id);
      if (lienZaiPayY == null) {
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

      // The id notice_close has to be backed by the com.core iconfont class, not the cn.DorteMex one
      // that the other icon fields use. Otherwise the assignment throws a ClassCastException.
      id = R.id.notice_close;
      com.core.android.widget.iconfont.IconFontTextView noticeClose = ViewBindings.findChildViewById(rootView, id);
      if (noticeClose == null) {
        break missingId;
      }

      id = R.id.notice_message;
      TextView noticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (noticeMessage == null) {
        break missingId;
      }

      id = R.id.notice_text;
      NoticeLayoutTextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.notice_view;
      RelativeLayout noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.order_anzhuangfei_text;
      TextView orderAnzhuangfeiText = ViewBindings.findChildViewById(rootView, id);
      if (orderAnzhuangfeiText == null) {
        break missingId;
      }

      id = R.id.order_chepin_text;
      TextView orderChepinText = ViewBindings.findChildViewById(rootView, id);
      if (orderChepinText == null) {
        break missingId;
      }

      // The id has a capital D, and resource ids are case-sensitive. An order_describe_wrap in the
      // layout would not match, and bind would stop here.
      id = R.id.order_Describe_wrap;
      LinearLayout orderDescribeWrap = ViewBindings.findChildViewById(rootView, id);
      if (orderDescribeWrap == null) {
        break missingId;
      }

      id = R.id.order_integral_amount;
      TextView orderIntegralAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderIntegralAmount == null) {
        break missingId;
      }

      // The mixed-case segment availIntegral has to match the layout id exactly. The field name
      // comes from it as orderIntegralAvailIntegralContent.
      id = R.id.order_integral_availIntegral_content;
      TuhuRegularTextView orderIntegralAvailIntegralContent = ViewBindings.findChildViewById(rootView, id);
      if (orderIntegralAvailIntegralContent == null) {
        break missingId;
      }

      id = R.id.order_integral_ico;
      IconFontTextView orderIntegralIco = ViewBindings.findChildViewById(rootView, id);
      if (orderIntegralIco == null) {
        break missingId;
      }

      id = R.id.order_integral_text;
      TuhuRegularTextView orderIntegralText = ViewBindings.findChildViewById(rootView, id);
      if (orderIntegralText == null) {
        break missingId;
      }

      id = R.id.order_integral_wrap;
      LinearLayout orderIntegralWrap = ViewBindings.findChildViewById(rootView, id);
      if (orderIntegralWrap == null) {
        break missingId;
      }

      id = R.id.order_lun_x;
      TextView orderLunX = ViewBindings.findChildViewById(rootView, id);
      if (orderLunX == null) {
        break missingId;
      }

      id = R.id.order_lun_x_ico;
      ImageView orderLunXIco = ViewBindings.findChildViewById(rootView, id);
      if (orderLunXIco == null) {
        break missingId;
      }

      id = R.id.order_lun_x_layout;
      RelativeLayout orderLunXLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLunXLayout == null) {
        break missingId;
      }

      id = R.id.order_power_description;
      TextView orderPowerDescription = ViewBindings.findChildViewById(rootView, id);
      if (orderPowerDescription == null) {
        break missingId;
      }

      id = R.id.order_power_insurance;
      FrameLayout orderPowerInsurance = ViewBindings.findChildViewById(rootView, id);
      if (orderPowerInsurance == null) {
        break missingId;
      }

      id = R.id.order_power_title;
      TextView orderPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderPowerTitle == null) {
        break missingId;
      }

      id = R.id.order_preSale_content;
      TextView orderPreSaleContent = ViewBindings.findChildViewById(rootView, id);
      if (orderPreSaleContent == null) {
        break missingId;
      }

      id = R.id.order_preSale_parent;
      RelativeLayout orderPreSaleParent = ViewBindings.findChildViewById(rootView, id);
      if (orderPreSaleParent == null) {
        break missingId;
      }

      id = R.id.order_yunf;
      LinearLayout orderYunf = ViewBindings.findChildViewById(rootView, id);
      if (orderYunf == null) {
        break missingId;
      }

      id = R.id.pos_img;
      ImageView posImg = ViewBindings.findChildViewById(rootView, id);
      if (posImg == null) {
        break missingId;
      }

      id = R.id.recycler_pay_list;
      RecyclerView recyclerPayList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPayList == null) {
        break missingId;
      }

      // A second RecyclerView with its own id. If the two ids were ever the same, both lookups
      // would return the same view, because the search returns the first match it reaches.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Looked up like any other child. Views nested inside the ScrollView are still found,
      // because the search goes through every descendant below rootView and not only its direct
      // children.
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

      id = R.id.sumprice_order;
      TextView sumpriceOrder = ViewBindings.findChildViewById(rootView, id);
      if (sumpriceOrder == null) {
        break missingId;
      }

      id = R.id.sumprice_order_img;
      ImageView sumpriceOrderImg = ViewBindings.findChildViewById(rootView, id);
      if (sumpriceOrderImg == null) {
        break missingId;
      }

      id = R.id.super_parent;
      LinearLayout superParent = ViewBindings.findChildViewById(rootView, id);
      if (superParent == null) {
        break missingId;
      }

      id = R.id.super_value;
      TextView superValue = ViewBindings.findChildViewById(rootView, id);
      if (superValue == null) {
        break missingId;
      }

      id = R.id.super_value_content;
      TextView superValueContent = ViewBindings.findChildViewById(rootView, id);
      if (superValueContent == null) {
        break missingId;
      }

      id = R.id.text_pos_type;
      TextView textPosType = ViewBindings.findChildViewById(rootView, id);
      if (textPosType == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.tv_azf;
      TextView tvAzf = ViewBindings.findChildViewById(rootView, id);
      if (tvAzf == null) {
        break missingId;
      }

      id = R.id.tv_discount_name;
      TextView tvDiscountName = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountName == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      // The id keeps a capital G, and tv_Gifts_layout is another view with a different id. Both
      // have to exist for bind to succeed.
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

      id = R.id.tv_yhqjg_name;
      TextView tvYhqjgName = ViewBindings.findChildViewById(rootView, id);
      if (tvYhqjgName == null) {
        break missingId;
      }

      id = R.id.tv_zffs;
      TextView tvZffs = ViewBindings.findChildViewById(rootView, id);
      if (tvZffs == null) {
        break missingId;
      }

      id = R.id.tv_zffs_hua_b;
      TextView tvZffsHuaB = ViewBindings.findChildViewById(rootView, id);
      if (tvZffsHuaB == null) {
        break missingId;
      }

      // A view under tx_total that is only a TextView would be found but would fail the cast to
      // PriceTextView. In that case bind throws a ClassCastException and not the missing-id error.
      id = R.id.tx_total;
      PriceTextView txTotal = ViewBindings.findChildViewById(rootView, id);
      if (txTotal == null) {
        break missingId;
      }

      id = R.id.tx_total_original_price;
      TextView txTotalOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txTotalOriginalPrice == null) {
        break missingId;
      }

      id = R.id.yhq_img;
      ImageView yhqImg = ViewBindings.findChildViewById(rootView, id);
      if (yhqImg == null) {
        break missingId;
      }

      // The assignment checks only that the view is a ListView. No adapter or item data is
      // attached here.
      id = R.id.youhui_list;
      ListView youhuiList = ViewBindings.findChildViewById(rootView, id);
      if (youhuiList == null) {
        break missingId;
      }

      id = R.id.yxq_fap_tx;
      TextView yxqFapTx = ViewBindings.findChildViewById(rootView, id);
      if (yxqFapTx == null) {
        break missingId;
      }

      id = R.id.yxq_tx;
      TextView yxqTx = ViewBindings.findChildViewById(rootView, id);
      if (yxqTx == null) {
        break missingId;
      }

      // The final lookup. The constructor is reached only when this one and every earlier one have
      // returned non-null views.
      id = R.id.zengping_order_layout;
      LinearLayout zengpingOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (zengpingOrderLayout == null) {
        break missingId;
      }

      // The cast is applied only after all children have been found. A root that is not a
      // LinearLayout therefore gets through every lookup and then fails here with a
      // ClassCastException.
      return new OrderConfirmBinding((LinearLayout) rootView, BottomNoticeName,
          BottomNoticeNameRelative, InstallServiceDescribe, LeftTextFomr, MainNoticeNameRelative,
          OrderInfoLevel, TireBookHintLayout, TireBookHintRelative, TireBookHintText,
          TireSiCickBox, TireSiNo, TireSiPrice, TireSiSh, TrieSiCkWrap, TrieSiSildtext, Trieydico,
          anzhuanfeiWrap, bootemImg, bottomNoticeView, btnOrderBuy, buyFap, buyYouhuiquan,
          checkboxSelect, chepinEdittext, chepinremark, couponPrices, descriptionctext,
          explainTimeIcon, explanationWrap, frameIma1, frameIma2, gridListBtn, gridviewText,
          gridviewTextAnzfixinx, gridviewTextAnzfixinxseriver, gridviewTextCount, gridviewTextZenp,
          integralWrap, leftIco, leftTotal, liDiscountParent, lienZaiPayY, llJiage, llPosType,
          newOrderCount2, newOrderGooinfolist, newOrderView, newOrderWarpView, noticeClose,
          noticeMessage, noticeText, noticeView, orderAnzhuangfeiText, orderChepinText,
          orderDescribeWrap, orderIntegralAmount, orderIntegralAvailIntegralContent,
          orderIntegralIco, orderIntegralText, orderIntegralWrap, orderLunX, orderLunXIco,
          orderLunXLayout, orderPowerDescription, orderPowerInsurance, orderPowerTitle,
          orderPreSaleContent, orderPreSaleParent, orderYunf, posImg, recyclerPayList, recyclerView,
          scrollViewOrder, seeAnzhuangfei, sumpriceOrder, sumpriceOrderImg, superParent, superValue,
          superValueContent, textPosType, textView13, tvAzf, tvDiscountName, tvDiscountPrice,
          tvGiftsF, tvGiftsLayout, tvJg, tvOrderPrice1, tvYf, tvYhqjg, tvYhqjgName, tvZffs,
          tvZffsHuaB, txTotal, txTotalOriginalPrice, yhqImg, youhuiList, yxqFapTx, yxqTx,
          zengpingOrderLayout);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message shows a readable id such as id/bottomNoticeView
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than returning null, so every caller of bind or inflate
    // either receives a binding with every field set or gets an exception. The message joins a
    // fixed prefix and the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
