/*
 * Binds the views of the refund_customer_apply layout to typed final fields, so callers reach them
 * without repeated findViewById calls. Callers get an instance in one of two ways: inflate, which
 * inflates the layout and hands its root to bind, or bind called directly with a root that is
 * already inflated. bind looks up each required child id in a fixed order. It stops at the first
 * id it cannot find and throws with that id's resource name, so a binding that is returned has
 * every field set to a non-null view. The root LinearLayout is held privately, returned by
 * getRoot, and also exposed as complaintReturnMatchParent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.search.adapter.TagFlowLayout;
import cn.DorteMex.util.MyGridGetView;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.BounceScrollView;
import cn.dortemex.kf.R;

/**
 * Instances are immutable holders: the constructor is private and only bind creates them, so each
 * field is assigned once from a lookup that succeeded.
 */
public final class RefundCustomerApplyLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to LinearLayout, so a layout whose top element is
   * another type fails at that cast with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backColor;

  @NonNull
  public final IconFontTextView btnTopBack;

  @NonNull
  public final IconFontTextView checkboxIcon;

  @NonNull
  public final TextView checkboxIconDescribe;

  @NonNull
  public final TextView complaintFilesDescribeBottomLeft;

  @NonNull
  public final TextView complaintFilesDescribeTopLeft;

  @NonNull
  public final LinearLayout complaintFilesMatch;

  @NonNull
  public final TextView complaintFilesStandard;

  @NonNull
  public final TextView complaintFilesTitle;

  @NonNull
  public final TextView complaintGoodsClickContent;

  @NonNull
  public final TextView complaintGoodsTitle;

  @NonNull
  public final TextView complaintGoodsTitleNumPricesStandard;

  @NonNull
  public final TextView complaintGoodsTitleNumPricesWarp;

  @NonNull
  public final TextView complaintGoodsTitleNumWarp;

  @NonNull
  public final Button complaintReturnBtn;

  @NonNull
  public final TextView complaintReturnDescribe;

  @NonNull
  public final TextView complaintReturnDescribeLeft;

  @NonNull
  public final LinearLayout complaintReturnDescribeMatch;

  @NonNull
  public final EditText complaintReturnEdi;

  @NonNull
  public final TextView complaintReturnEdiLimit;

  @NonNull
  public final MyGridGetView complaintReturnFiles;

  @NonNull
  public final TextView complaintReturnGoodsLeft;

  @NonNull
  public final TextView complaintReturnGoodsNumLeft;

  /**
   * Declared EditText, unlike the TextView fields around it, so the lookup in bind must find an
   * EditText (or subclass) under this id.
   */
  @NonNull
  public final EditText complaintReturnGoodsNumPricesLeft;

  @NonNull
  public final LinearLayout complaintReturnGoodsNumWarp;

  @NonNull
  public final RelativeLayout complaintReturnGoodsWarp;

  /**
   * Not looked up by id: bind passes the root itself here, so this field and getRoot() return the
   * same LinearLayout object.
   */
  @NonNull
  public final LinearLayout complaintReturnMatchParent;

  @NonNull
  public final BounceScrollView complaintReturnNested;

  @NonNull
  public final RelativeLayout complaintReturnReasonWarp;

  @NonNull
  public final XRecyclerView complaintReturnRecyclerView;

  @NonNull
  public final TextView complaintReturnTitle;

  @NonNull
  public final TextView complaintReturnTitleLeft;

  @NonNull
  public final IconFontTextView iconOrderReturnReason;

  @NonNull
  public final LinearLayout lytNextReason;

  @NonNull
  public final TextView orderReturnGoods;

  @NonNull
  public final TextView orderReturnReason;

  @NonNull
  public final RelativeLayout reCheckboxContent;

  @NonNull
  public final LinearLayout refundCustomerSweetWrap;

  @NonNull
  public final TagFlowLayout tagReason;

  @NonNull
  public final Button topCenterBtnPay;

  @NonNull
  public final TextView topCenterTextpay;

  /**
   * Takes views that bind has already checked for null, in field order. The argument order must
   * match the call in bind exactly, because many neighbouring parameters share the TextView type
   * and a swapped pair would still compile.
   */
  private RefundCustomerApplyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backColor, @NonNull IconFontTextView btnTopBack,
      @NonNull IconFontTextView checkboxIcon, @NonNull TextView checkboxIconDescribe,
      @NonNull TextView complaintFilesDescribeBottomLeft,
      @NonNull TextView complaintFilesDescribeTopLeft, @NonNull LinearLayout complaintFilesMatch,
      @NonNull TextView complaintFilesStandard, @NonNull TextView complaintFilesTitle,
      @NonNull TextView complaintGoodsClickContent, @NonNull TextView complaintGoodsTitle,
      @NonNull TextView complaintGoodsTitleNumPricesStandard,
      @NonNull TextView complaintGoodsTitleNumPricesWarp,
      @NonNull TextView complaintGoodsTitleNumWarp, @NonNull Button complaintReturnBtn,
      @NonNull TextView complaintReturnDescribe, @NonNull TextView complaintReturnDescribeLeft,
      @NonNull LinearLayout complaintReturnDescribeMatch, @NonNull EditText complaintReturnEdi,
      @NonNull TextView complaintReturnEdiLimit, @NonNull MyGridGetView complaintReturnFiles,
      @NonNull TextView complaintReturnGoodsLeft, @NonNull TextView complaintReturnGoodsNumLeft,
      @NonNull EditText complaintReturnGoodsNumPricesLeft,
      @NonNull LinearLayout complaintReturnGoodsNumWarp,
      @NonNull RelativeLayout complaintReturnGoodsWarp,
      @NonNull LinearLayout complaintReturnMatchParent,
      @NonNull BounceScrollView complaintReturnNested,
      @NonNull RelativeLayout complaintReturnReasonWarp,
      @NonNull XRecyclerView complaintReturnRecyclerView, @NonNull TextView complaintReturnTitle,
      @NonNull TextView complaintReturnTitleLeft, @NonNull IconFontTextView iconOrderReturnReason,
      @NonNull LinearLayout lytNextReason, @NonNull TextView orderReturnGoods,
      @NonNull TextView orderReturnReason, @NonNull RelativeLayout reCheckboxContent,
      @NonNull LinearLayout refundCustomerSweetWrap, @NonNull TagFlowLayout tagReason,
      @NonNull Button topCenterBtnPay, @NonNull TextView topCenterTextpay) {
    // Plain assignments only. No view is configured here, so listeners, text and adapters are left
    // to whoever holds the binding.
    this.rootView = rootView;
    this.backColor = backColor;
    this.btnTopBack = btnTopBack;
    this.checkboxIcon = checkboxIcon;
    this.checkboxIconDescribe = checkboxIconDescribe;
    this.complaintFilesDescribeBottomLeft = complaintFilesDescribeBottomLeft;
    this.complaintFilesDescribeTopLeft = complaintFilesDescribeTopLeft;
    this.complaintFilesMatch = complaintFilesMatch;
    this.complaintFilesStandard = complaintFilesStandard;
    this.complaintFilesTitle = complaintFilesTitle;
    this.complaintGoodsClickContent = complaintGoodsClickContent;
    this.complaintGoodsTitle = complaintGoodsTitle;
    this.complaintGoodsTitleNumPricesStandard = complaintGoodsTitleNumPricesStandard;
    this.complaintGoodsTitleNumPricesWarp = complaintGoodsTitleNumPricesWarp;
    this.complaintGoodsTitleNumWarp = complaintGoodsTitleNumWarp;
    this.complaintReturnBtn = complaintReturnBtn;
    this.complaintReturnDescribe = complaintReturnDescribe;
    this.complaintReturnDescribeLeft = complaintReturnDescribeLeft;
    this.complaintReturnDescribeMatch = complaintReturnDescribeMatch;
    this.complaintReturnEdi = complaintReturnEdi;
    this.complaintReturnEdiLimit = complaintReturnEdiLimit;
    this.complaintReturnFiles = complaintReturnFiles;
    this.complaintReturnGoodsLeft = complaintReturnGoodsLeft;
    this.complaintReturnGoodsNumLeft = complaintReturnGoodsNumLeft;
    this.complaintReturnGoodsNumPricesLeft = complaintReturnGoodsNumPricesLeft;
    this.complaintReturnGoodsNumWarp = complaintReturnGoodsNumWarp;
    this.complaintReturnGoodsWarp = complaintReturnGoodsWarp;
    this.complaintReturnMatchParent = complaintReturnMatchParent;
    this.complaintReturnNested = complaintReturnNested;
    this.complaintReturnReasonWarp = complaintReturnReasonWarp;
    this.complaintReturnRecyclerView = complaintReturnRecyclerView;
    this.complaintReturnTitle = complaintReturnTitle;
    this.complaintReturnTitleLeft = complaintReturnTitleLeft;
    this.iconOrderReturnReason = iconOrderReturnReason;
    this.lytNextReason = lytNextReason;
    this.orderReturnGoods = orderReturnGoods;
    this.orderReturnReason = orderReturnReason;
    this.reCheckboxContent = reCheckboxContent;
    this.refundCustomerSweetWrap = refundCustomerSweetWrap;
    this.tagReason = tagReason;
    this.topCenterBtnPay = topCenterBtnPay;
    this.topCenterTextpay = topCenterTextpay;
  }

  /**
   * Meets ViewBinding.getRoot with the narrower LinearLayout return type, so callers get the
   * layout type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build LayoutParams from, so the returned
   * root carries none until something adds it to a parent.
   */
  @NonNull
  public static RefundCustomerApplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundCustomerApplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attachToParent is true. The parent is still used
    // to build the root's LayoutParams, and attaching is done by hand below, so the inflater
    // returns the layout root rather than the parent.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.refund_customer_apply_layout, parent, false);
    // attachToParent true requires a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // All child lookups happen in bind. An incomplete layout throws from here, after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. rootView must be a LinearLayout that contains every id
   * looked up below, each with a view of the declared class.
   */
  @NonNull
  public static RefundCustomerApplyLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the code past the block knows
    // which view was missing.
    int id;
    // Labelled block used as an early exit. Any null lookup breaks out to the throw at the end,
    // and only the path where every lookup succeeds reaches the return inside it. Because lookups
    // stop at the first absent id, only the first missing view in this order is reported even if
    // several are absent.
    missingId: {
      // Unlike every later id, back_color is read from the R class imported at the top rather than
      // the fully qualified one. The assignment and the lookup use the same constant, so the error
      // message still names the id that was searched.
      id = R.id.back_color;
      // findChildViewById returns null when the id is absent, and the cast lets null through to
      // the check below. A view of another class under this id throws ClassCastException at the
      // cast and never reaches the null check.
      RelativeLayout backColor = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.back_color);
      if (backColor == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.btn_top_back;
      IconFontTextView btnTopBack = (IconFontTextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.btn_top_back);
      if (btnTopBack == null) {
        break missingId;
      }

      // Example: if the layout lacks checkbox_icon, the back_color and btn_top_back lookups
      // succeed and id is then set to checkbox_icon. The lookup yields null, and the break skips
      // every later lookup. The message then ends with that id's resource name, in the form
      // package:id/checkbox_icon.
      id = cn.DorteMex.android.R.id.checkbox_icon;
      IconFontTextView checkboxIcon = (IconFontTextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.checkbox_icon);
      if (checkboxIcon == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.checkbox_icon_describe;
      TextView checkboxIconDescribe = (TextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.checkbox_icon_describe);
      if (checkboxIconDescribe == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_files_describe_bottom_left;
      TextView complaintFilesDescribeBottomLeft = (TextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_files_describe_bottom_left);
      if (complaintFilesDescribeBottomLeft == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_files_describe_top_left;
      TextView complaintFilesDescribeTopLeft = (TextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_files_describe_top_left);
      if (complaintFilesDescribeTopLeft == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_files_match;
      LinearLayout complaintFilesMatch = (LinearLayout) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_files_match);
      if (complaintFilesMatch == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_files_standard;
      TextView complaintFilesStandard = (TextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_files_standard);
      if (complaintFilesStandard == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_files_title;
      TextView complaintFilesTitle = (TextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_files_title);
      if (complaintFilesTitle == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_goods_click_content;
      TextView complaintGoodsClickContent = (TextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_goods_click_content);
      if (complaintGoodsClickContent == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_goods_title;
      TextView complaintGoodsTitle = (TextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_goods_title);
      if (complaintGoodsTitle == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_goods_title_num_prices_standard;
      TextView complaintGoodsTitleNumPricesStandard = (TextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_goods_title_num_prices_standard);
      if (complaintGoodsTitleNumPricesStandard == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_goods_title_num_prices_warp;
      TextView complaintGoodsTitleNumPricesWarp = (TextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_goods_title_num_prices_warp);
      if (complaintGoodsTitleNumPricesWarp == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_goods_title_num_warp;
      TextView complaintGoodsTitleNumWarp = (TextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_goods_title_num_warp);
      if (complaintGoodsTitleNumWarp == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_btn;
      Button complaintReturnBtn = (Button) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_return_btn);
      if (complaintReturnBtn == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_describe;
      TextView complaintReturnDescribe = (TextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_return_describe);
      if (complaintReturnDescribe == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_describe_left;
      TextView complaintReturnDescribeLeft = (TextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_return_describe_left);
      if (complaintReturnDescribeLeft == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_describe_match;
      LinearLayout complaintReturnDescribeMatch = (LinearLayout) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_return_describe_match);
      if (complaintReturnDescribeMatch == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_edi;
      EditText complaintReturnEdi = (EditText) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_return_edi);
      if (complaintReturnEdi == null) {
        break missingId;
      }

      // The id keeps its capital L (complaint_return_edi_Limit). Resource names are
      // case-sensitive, so the layout must use exactly this spelling for the lookup to succeed.
      id = cn.DorteMex.android.R.id.complaint_return_edi_Limit;
      TextView complaintReturnEdiLimit = (TextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_return_edi_Limit);
      if (complaintReturnEdiLimit == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_files;
      MyGridGetView complaintReturnFiles = (MyGridGetView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_return_files);
      if (complaintReturnFiles == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_goods_left;
      TextView complaintReturnGoodsLeft = (TextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_return_goods_left);
      if (complaintReturnGoodsLeft == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_goods_num_left;
      TextView complaintReturnGoodsNumLeft = (TextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_return_goods_num_left);
      if (complaintReturnGoodsNumLeft == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_goods_num_prices_left;
      EditText complaintReturnGoodsNumPricesLeft = (EditText) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_return_goods_num_prices_left);
      if (complaintReturnGoodsNumPricesLeft == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_goods_num_warp;
      LinearLayout complaintReturnGoodsNumWarp = (LinearLayout) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_return_goods_num_warp);
      if (complaintReturnGoodsNumWarp == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_goods_warp;
      RelativeLayout complaintReturnGoodsWarp = (RelativeLayout) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_return_goods_warp);
      if (complaintReturnGoodsWarp == null) {
        break missingId;
      }

      // The root is cast here, between lookups, rather than at the start. It feeds both the
      // constructor's root parameter and complaintReturnMatchParent, which has no lookup of its
      // own. If an earlier lookup fails, the missing-id exception is thrown before this cast runs.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // Lookups continue against rootView, not rootView_. Both refer to the same object, so the
      // search scope is unchanged.
      id = cn.DorteMex.android.R.id.complaint_return_nested;
      BounceScrollView complaintReturnNested = (BounceScrollView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_return_nested);
      if (complaintReturnNested == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_reason_warp;
      RelativeLayout complaintReturnReasonWarp = (RelativeLayout) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_return_reason_warp);
      if (complaintReturnReasonWarp == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_recyclerView;
      XRecyclerView complaintReturnRecyclerView = (XRecyclerView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_return_recyclerView);
      if (complaintReturnRecyclerView == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_title;
      TextView complaintReturnTitle = (TextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_return_title);
      if (complaintReturnTitle == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.complaint_return_title_left;
      TextView complaintReturnTitleLeft = (TextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.complaint_return_title_left);
      if (complaintReturnTitleLeft == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.icon_order_return_reason;
      IconFontTextView iconOrderReturnReason = (IconFontTextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.icon_order_return_reason);
      if (iconOrderReturnReason == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.lyt_next_reason;
      LinearLayout lytNextReason = (LinearLayout) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.lyt_next_reason);
      if (lytNextReason == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.order_return_goods;
      TextView orderReturnGoods = (TextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.order_return_goods);
      if (orderReturnGoods == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.order_return_reason;
      TextView orderReturnReason = (TextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.order_return_reason);
      if (orderReturnReason == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.re_checkbox_content;
      RelativeLayout reCheckboxContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.re_checkbox_content);
      if (reCheckboxContent == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.refund_customer_sweet_wrap;
      LinearLayout refundCustomerSweetWrap = (LinearLayout) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.refund_customer_sweet_wrap);
      if (refundCustomerSweetWrap == null) {
        break missingId;
      }

      // TagFlowLayout here, XRecyclerView and BounceScrollView above are project view classes. The
      // casts tie this binding to those exact types, so changing an element's class in the layout
      // requires changing the field type here too.
      id = cn.DorteMex.android.R.id.tag_reason;
      TagFlowLayout tagReason = (TagFlowLayout) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.tag_reason);
      if (tagReason == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.top_center_btn_pay;
      Button topCenterBtnPay = (Button) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.top_center_btn_pay);
      if (topCenterBtnPay == null) {
        break missingId;
      }

      // Last required lookup. Getting past this check means every local passed to the constructor
      // below is non-null.
      id = cn.DorteMex.android.R.id.top_center_textpay;
      TextView topCenterTextpay = (TextView) ViewBindings.findChildViewById(rootView, cn.DorteMex.android.R.id.top_center_textpay);
      if (topCenterTextpay == null) {
        break missingId;
      }

      // rootView_ appears twice: first as the private root, then in the complaintReturnMatchParent
      // position between complaintReturnGoodsWarp and complaintReturnNested. Keep this position
      // aligned with the constructor when views are added or removed.
      return new RefundCustomerApplyLayoutBinding(rootView_, backColor, btnTopBack,
          checkboxIcon, checkboxIconDescribe, complaintFilesDescribeBottomLeft,
          complaintFilesDescribeTopLeft, complaintFilesMatch, complaintFilesStandard,
          complaintFilesTitle, complaintGoodsClickContent, complaintGoodsTitle,
          complaintGoodsTitleNumPricesStandard, complaintGoodsTitleNumPricesWarp,
          complaintGoodsTitleNumWarp, complaintReturnBtn, complaintReturnDescribe,
          complaintReturnDescribeLeft, complaintReturnDescribeMatch, complaintReturnEdi,
          complaintReturnEdiLimit, complaintReturnFiles, complaintReturnGoodsLeft,
          complaintReturnGoodsNumLeft, complaintReturnGoodsNumPricesLeft, complaintReturnGoodsNumWarp,
          complaintReturnGoodsWarp, rootView_, complaintReturnNested, complaintReturnReasonWarp,
          complaintReturnRecyclerView, complaintReturnTitle, complaintReturnTitleLeft,
          iconOrderReturnReason, lytNextReason, orderReturnGoods, orderReturnReason,
          reCheckboxContent, refundCustomerSweetWrap, tagReason, topCenterBtnPay, topCenterTextpay);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message; if the id is unknown to rootView's resources, it
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here reports the missing view when the binding is created, instead of leaving a
    // null field that would fail later at first use. Callers of inflate receive the same
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
