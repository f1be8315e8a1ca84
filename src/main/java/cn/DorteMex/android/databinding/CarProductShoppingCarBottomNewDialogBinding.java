/*
 * Binds the views of the car_product_shopping_car_bottom_new_dialog layout to typed final fields,
 * so callers can reach them without their own findViewById calls. Callers either inflate the
 * layout through one of the two inflate methods or pass an already inflated root to bind, and both
 * paths end in bind. bind looks up each required child by id in a fixed order and, if all are
 * found, the private constructor stores them with the LinearLayout root that getRoot returns. One
 * included layout is wrapped in its own IncludeCartDetailTitlePriceBinding instead of being held
 * as a raw view. The first id that cannot be found stops the lookups and is reported by resource
 * name in a NullPointerException, so a partly filled binding is never returned.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.XGGScrollView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds fixed references to one inflated instance of the layout; a new instance is needed for each
 * inflation, because the fields are final and point at that one view tree.
 */
public final class CarProductShoppingCarBottomNewDialogBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and exposed only through getRoot; bind casts the
   * passed view to LinearLayout, so the layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers get no widget-specific methods on it and must cast if they
   * need any.
   */
  @NonNull
  public final View carGuigeCancle;

  @NonNull
  public final XGGScrollView center;

  @NonNull
  public final RelativeLayout closeIcon;

  @NonNull
  public final ImageView cpDialogHuanche;

  @NonNull
  public final IconFontTextView cpHuanche;

  @NonNull
  public final ImageView ivAddCount;

  @NonNull
  public final ImageView ivDialogTimeliness;

  @NonNull
  public final ImageView ivHeadimage;

  @NonNull
  public final ImageView ivLocationTip;

  @NonNull
  public final ImageView ivMinusCount;

  @NonNull
  public final LinearLayout llBuyNum;

  @NonNull
  public final LinearLayout llChepin;

  @NonNull
  public final RelativeLayout llDialogCarInfo;

  @NonNull
  public final LinearLayout llDialogHuanche;

  @NonNull
  public final LinearLayout llDialogTimelinessRoot;

  @NonNull
  public final LinearLayout llMaintenanceChepin;

  @NonNull
  public final LinearLayout llServicesLayout;

  /**
   * Holds a nested binding, not a View: bind finds the view with id new_car_detail_price and
   * passes it to IncludeCartDetailTitlePriceBinding.bind, so the included layout's children are
   * reached through this object's own fields.
   */
  @NonNull
  public final IncludeCartDetailTitlePriceBinding newCarDetailPrice;

  @NonNull
  public final RelativeLayout rlCarAdapter;

  @NonNull
  public final RelativeLayout rlCarInfo;

  @NonNull
  public final RelativeLayout rlOpenLocation;

  @NonNull
  public final RecyclerView rvRecommendShop;

  @NonNull
  public final FlowLayout servicesFlowlayout;

  @NonNull
  public final TuhuBoldTextView textView44;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final IconFontTextView tvArrowRight;

  @NonNull
  public final IconFontTextView tvBillboardRight;

  @NonNull
  public final TextView tvCarAdapterHint;

  @NonNull
  public final TuhuBoldTextView tvCarInfo;

  @NonNull
  public final TuhuBoldTextView tvCountHint;

  @NonNull
  public final TextView tvDialogCarInfo;

  @NonNull
  public final TextView tvDialogTimelinessDes;

  @NonNull
  public final TextView tvDisplayBuyCount;

  @NonNull
  public final TextView tvGotoAdapter;

  @NonNull
  public final IconFontTextView tvLocationClose;

  @NonNull
  public final IconFontTextView tvMoreShop;

  @NonNull
  public final TuhuBoldTextView tvOpenLocation;

  @NonNull
  public final TuhuBoldTextView tvShopHint;

  @NonNull
  public final TextView tvShopSwitchDesc;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final LinearLayout widgetPurchaseStoreRoot;

  @NonNull
  public final TextView widgetPurchaseTimeLimitedCount;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate; that
   * guarantees every argument passed here was found and is non-null.
   */
  private CarProductShoppingCarBottomNewDialogBinding(@NonNull LinearLayout rootView,
      @NonNull View carGuigeCancle, @NonNull XGGScrollView center,
      @NonNull RelativeLayout closeIcon, @NonNull ImageView cpDialogHuanche,
      @NonNull IconFontTextView cpHuanche, @NonNull ImageView ivAddCount,
      @NonNull ImageView ivDialogTimeliness, @NonNull ImageView ivHeadimage,
      @NonNull ImageView ivLocationTip, @NonNull ImageView ivMinusCount,
      @NonNull LinearLayout llBuyNum, @NonNull LinearLayout llChepin,
      @NonNull RelativeLayout llDialogCarInfo, @NonNull LinearLayout llDialogHuanche,
      @NonNull LinearLayout llDialogTimelinessRoot, @NonNull LinearLayout llMaintenanceChepin,
      @NonNull LinearLayout llServicesLayout, @NonNull IncludeCartDetailTitlePriceBinding newCarDetailPrice,
      @NonNull RelativeLayout rlCarAdapter, @NonNull RelativeLayout rlCarInfo,
      @NonNull RelativeLayout rlOpenLocation, @NonNull RecyclerView rvRecommendShop,
      @NonNull FlowLayout servicesFlowlayout, @NonNull TuhuBoldTextView textView44,
      @NonNull RelativeLayout top, @NonNull IconFontTextView tvArrowRight,
      @NonNull IconFontTextView tvBillboardRight, @NonNull TextView tvCarAdapterHint,
      @NonNull TuhuBoldTextView tvCarInfo, @NonNull TuhuBoldTextView tvCountHint,
      @NonNull TextView tvDialogCarInfo, @NonNull TextView tvDialogTimelinessDes,
      @NonNull TextView tvDisplayBuyCount, @NonNull TextView tvGotoAdapter,
      @NonNull IconFontTextView tvLocationClose, @NonNull IconFontTextView tvMoreShop,
      @NonNull TuhuBoldTextView tvOpenLocation, @NonNull TuhuBoldTextView tvShopHint,
      @NonNull TextView tvShopSwitchDesc, @NonNull TextView tvSure,
      @NonNull LinearLayout widgetPurchaseStoreRoot,
      @NonNull TextView widgetPurchaseTimeLimitedCount) {
    // Plain field assignments with no checks; the non-null guarantee comes entirely from the null
    // tests in bind.
    this.rootView = rootView;
    this.carGuigeCancle = carGuigeCancle;
    this.center = center;
    this.closeIcon = closeIcon;
    this.cpDialogHuanche = cpDialogHuanche;
    this.cpHuanche = cpHuanche;
    this.ivAddCount = ivAddCount;
    this.ivDialogTimeliness = ivDialogTimeliness;
    this.ivHeadimage = ivHeadimage;
    this.ivLocationTip = ivLocationTip;
    this.ivMinusCount = ivMinusCount;
    this.llBuyNum = llBuyNum;
    this.llChepin = llChepin;
    this.llDialogCarInfo = llDialogCarInfo;
    this.llDialogHuanche = llDialogHuanche;
    this.llDialogTimelinessRoot = llDialogTimelinessRoot;
    this.llMaintenanceChepin = llMaintenanceChepin;
    this.llServicesLayout = llServicesLayout;
    this.newCarDetailPrice = newCarDetailPrice;
    this.rlCarAdapter = rlCarAdapter;
    this.rlCarInfo = rlCarInfo;
    this.rlOpenLocation = rlOpenLocation;
    this.rvRecommendShop = rvRecommendShop;
    this.servicesFlowlayout = servicesFlowlayout;
    this.textView44 = textView44;
    this.top = top;
    this.tvArrowRight = tvArrowRight;
    this.tvBillboardRight = tvBillboardRight;
    this.tvCarAdapterHint = tvCarAdapterHint;
    this.tvCarInfo = tvCarInfo;
    this.tvCountHint = tvCountHint;
    this.tvDialogCarInfo = tvDialogCarInfo;
    this.tvDialogTimelinessDes = tvDialogTimelinessDes;
    this.tvDisplayBuyCount = tvDisplayBuyCount;
    this.tvGotoAdapter = tvGotoAdapter;
    this.tvLocationClose = tvLocationClose;
    this.tvMoreShop = tvMoreShop;
    this.tvOpenLocation = tvOpenLocation;
    this.tvShopHint = tvShopHint;
    this.tvShopSwitchDesc = tvShopSwitchDesc;
    this.tvSure = tvSure;
    this.widgetPurchaseStoreRoot = widgetPurchaseStoreRoot;
    this.widgetPurchaseTimeLimitedCount = widgetPurchaseTimeLimitedCount;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which callers use as the content view
   * of the dialog or as the view to add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no LayoutParams from a parent; the
   * caller must attach it, for example by setting it as a dialog's content view.
   */
  @NonNull
  public static CarProductShoppingCarBottomNewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it directly
   * and a null parent throws NullPointerException there.
   */
  @NonNull
  public static CarProductShoppingCarBottomNewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching even when attachToParent is true; a non-null parent is
    // still used to build the root's LayoutParams from its layout_ attributes, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.car_product_shopping_car_bottom_new_dialog, parent, false);
    // Adding the root before bind means that, if bind then throws for a missing view, the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the freshly inflated tree, so inflate and bind share the same checks and the
    // same exception on a missing view.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: it is cast to LinearLayout at the end, so a root of
   * another type throws ClassCastException once all lookups have passed.
   */
  @NonNull
  public static CarProductShoppingCarBottomNewDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Leaving this labelled block early with break skips the return inside it and falls through to
    // the code below, which turns the last id assigned into an error message.
    missingId: {
      // The lookup order here decides which id is reported when several views are missing: only
      // the first missing one, in this order, is named.
      id = R.id.car_guige_cancle;
      // ViewBindings.findChildViewById searches the children of rootView, so an id carried only by
      // rootView itself would not be found here.
      View carGuigeCancle = ViewBindings.findChildViewById(rootView, id);
      // Every view in this method is required; a null here ends binding rather than leaving the
      // field null, which is what keeps every field non-null.
      if (carGuigeCancle == null) {
        break missingId;
      }

      id = R.id.center;
      XGGScrollView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.close_icon;
      RelativeLayout closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.cp_dialog_huanche;
      ImageView cpDialogHuanche = ViewBindings.findChildViewById(rootView, id);
      if (cpDialogHuanche == null) {
        break missingId;
      }

      id = R.id.cp_huanche;
      IconFontTextView cpHuanche = ViewBindings.findChildViewById(rootView, id);
      if (cpHuanche == null) {
        break missingId;
      }

      id = R.id.iv_add_count;
      ImageView ivAddCount = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCount == null) {
        break missingId;
      }

      id = R.id.iv_dialog_timeliness;
      ImageView ivDialogTimeliness = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogTimeliness == null) {
        break missingId;
      }

      id = R.id.iv_headimage;
      ImageView ivHeadimage = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadimage == null) {
        break missingId;
      }

      id = R.id.iv_location_tip;
      ImageView ivLocationTip = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationTip == null) {
        break missingId;
      }

      id = R.id.iv_minus_count;
      ImageView ivMinusCount = ViewBindings.findChildViewById(rootView, id);
      if (ivMinusCount == null) {
        break missingId;
      }

      id = R.id.ll_buy_num;
      LinearLayout llBuyNum = ViewBindings.findChildViewById(rootView, id);
      if (llBuyNum == null) {
        break missingId;
      }

      id = R.id.ll_chepin;
      LinearLayout llChepin = ViewBindings.findChildViewById(rootView, id);
      if (llChepin == null) {
        break missingId;
      }

      id = R.id.ll_dialog_car_info;
      RelativeLayout llDialogCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDialogCarInfo == null) {
        break missingId;
      }

      id = R.id.ll_dialog_huanche;
      LinearLayout llDialogHuanche = ViewBindings.findChildViewById(rootView, id);
      if (llDialogHuanche == null) {
        break missingId;
      }

      id = R.id.ll_dialog_timeliness_root;
      LinearLayout llDialogTimelinessRoot = ViewBindings.findChildViewById(rootView, id);
      if (llDialogTimelinessRoot == null) {
        break missingId;
      }

      id = R.id.ll_maintenance_chepin;
      LinearLayout llMaintenanceChepin = ViewBindings.findChildViewById(rootView, id);
      if (llMaintenanceChepin == null) {
        break missingId;
      }

      id = R.id.ll_services_layout;
      LinearLayout llServicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (llServicesLayout == null) {
        break missingId;
      }

      id = R.id.new_car_detail_price;
      // Found as a plain View first, because the included layout is then wrapped in its own
      // binding rather than cast to a widget type.
      View newCarDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (newCarDetailPrice == null) {
        break missingId;
      }
      // The nested bind runs before any later lookups, so it happens only after every view earlier
      // in this order has been found.
      IncludeCartDetailTitlePriceBinding binding_newCarDetailPrice = IncludeCartDetailTitlePriceBinding.bind(newCarDetailPrice);

      id = R.id.rl_car_adapter;
      RelativeLayout rlCarAdapter = ViewBindings.findChildViewById(rootView, id);
      if (rlCarAdapter == null) {
        break missingId;
      }

      id = R.id.rl_car_info;
      RelativeLayout rlCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlCarInfo == null) {
        break missingId;
      }

      id = R.id.rl_open_location;
      RelativeLayout rlOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenLocation == null) {
        break missingId;
      }

      id = R.id.rv_recommend_shop;
      RecyclerView rvRecommendShop = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendShop == null) {
        break missingId;
      }

      id = R.id.services_flowlayout;
      FlowLayout servicesFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (servicesFlowlayout == null) {
        break missingId;
      }

      id = R.id.textView44;
      TuhuBoldTextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // This id comes from the cn.DorteMex.android.tire R class, not this module's. Renaming or moving
      // it there changes which view is looked up here.
      id = cn.DorteMex.android.tire.R.id.tv_arrow_right;
      // The found view must be an IconFontTextView; the generic return of findChildViewById is
      // cast on assignment, so a view of another type under this id throws ClassCastException.
      IconFontTextView tvArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (tvArrowRight == null) {
        break missingId;
      }

      id = R.id.tv_billboard_right;
      IconFontTextView tvBillboardRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBillboardRight == null) {
        break missingId;
      }

      id = R.id.tv_car_adapter_hint;
      TextView tvCarAdapterHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCarAdapterHint == null) {
        break missingId;
      }

      id = R.id.tv_car_info;
      TuhuBoldTextView tvCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCarInfo == null) {
        break missingId;
      }

      id = R.id.tv_count_hint;
      TuhuBoldTextView tvCountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCountHint == null) {
        break missingId;
      }

      id = R.id.tv_dialog_car_info;
      TextView tvDialogCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCarInfo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_timeliness_des;
      TextView tvDialogTimelinessDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTimelinessDes == null) {
        break missingId;
      }

      id = R.id.tv_display_buy_count;
      TextView tvDisplayBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayBuyCount == null) {
        break missingId;
      }

      id = R.id.tv_goto_adapter;
      TextView tvGotoAdapter = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoAdapter == null) {
        break missingId;
      }

      // Like tv_arrow_right above, this id is read from the cn.DorteMex.android.tire R class
      // rather than this module's R.
      id = cn.DorteMex.android.tire.R.id.tv_location_close;
      IconFontTextView tvLocationClose = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationClose == null) {
        break missingId;
      }

      id = R.id.tv_more_shop;
      IconFontTextView tvMoreShop = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreShop == null) {
        break missingId;
      }

      // This id also comes from the tire module's R class. The other ids in this method all come
      // from cn.DorteMex.android.R.
      id = cn.DorteMex.android.tire.R.id.tv_open_location;
      TuhuBoldTextView tvOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLocation == null) {
        break missingId;
      }

      id = R.id.tv_shop_hint;
      TuhuBoldTextView tvShopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShopHint == null) {
        break missingId;
      }

      id = R.id.tv_shop_switch_desc;
      TextView tvShopSwitchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShopSwitchDesc == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.widget_purchase_store_root;
      LinearLayout widgetPurchaseStoreRoot = ViewBindings.findChildViewById(rootView, id);
      if (widgetPurchaseStoreRoot == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every id in this method matched a
      // view.
      id = R.id.widget_purchase_time_limited_count;
      TextView widgetPurchaseTimeLimitedCount = ViewBindings.findChildViewById(rootView, id);
      if (widgetPurchaseTimeLimitedCount == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order; views of the same declared
      // type, such as the many TextView fields, would still compile if swapped and end up bound to
      // the wrong fields.
      return new CarProductShoppingCarBottomNewDialogBinding((LinearLayout) rootView,
          carGuigeCancle, center, closeIcon, cpDialogHuanche, cpHuanche, ivAddCount,
          ivDialogTimeliness, ivHeadimage, ivLocationTip, ivMinusCount, llBuyNum, llChepin, llDialogCarInfo, llDialogHuanche, llDialogTimelinessRoot, llMaintenanceChepin, llServicesLayout, binding_newCarDetailPrice, rlCarAdapter, rlCarInfo, rlOpenLocation, rvRecommendShop, servicesFlowlayout, textView44, top, tvArrowRight, tvBillboardRight, tvCarAdapterHint, tvCarInfo, tvCountHint, tvDialogCarInfo, tvDialogTimelinessDes, tvDisplayBuyCount, tvGotoAdapter, tvLocationClose, tvMoreShop, tvOpenLocation, tvShopHint, tvShopSwitchDesc, tvSure, widgetPurchaseStoreRoot, widgetPurchaseTimeLimitedCount);
    }
    // id still holds the value assigned just before the failed lookup, so the name reported is
    // that view's, for example a missing tv_sure yields a resource name ending in id/tv_sure;
    // getResources().getResourceName throws Resources.NotFoundException if the id itself is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so the caller gets no
    // binding and must not use any view from this attempt as if binding had succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
