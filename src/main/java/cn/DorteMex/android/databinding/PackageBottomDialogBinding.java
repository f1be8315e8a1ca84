/*
 * Gives typed access to the views of the package_bottom_dialog layout so callers need no repeated
 * id lookups. A caller either uses one of the inflate overloads, which inflate the layout and pass
 * its root to bind, or passes an already inflated root straight to bind. bind looks up each
 * required id under that root in a fixed order and wraps one child in its own nested binding. Only
 * when every lookup succeeds does it hand the results to the private constructor, which stores
 * them in final fields. If an id is absent, no binding is built and a NullPointerException names
 * the first absent id.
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
import cn.DorteMex.view.XGGScrollView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable. Every field is final and set once by the private constructor, so
 * pointing the fields at a different view tree needs a fresh bind call on that tree.
 */
public final class PackageBottomDialogBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the passed view to LinearLayout only
   * after all lookups succeed, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuBoldTextView bottomBtnOk;

  /**
   * Declared as plain View, so bind applies no cast for this id and any view type in the XML is
   * accepted.
   */
  @NonNull
  public final View carGuigeCancle;

  /**
   * Holds a nested binding built from the view under car_not_match_view, not the view itself.
   * Views inside that part of the layout are reached through this object.
   */
  @NonNull
  public final MaintCarNotMatchViewBinding carNotMatchView;

  /**
   * bind casts the view found under center to this custom scroll view type, so the XML element
   * with that id must be that class or a subclass, or binding fails with a ClassCastException.
   */
  @NonNull
  public final XGGScrollView center;

  @NonNull
  public final IconFontTextView iftvPackageUpgradeMsg;

  @NonNull
  public final ImageView ivSingleAddCount;

  @NonNull
  public final ImageView ivSingleMinusCount;

  @NonNull
  public final ImageView ivSingleProductImage;

  @NonNull
  public final LinearLayout llBuyNum;

  @NonNull
  public final LinearLayout llInstallLayout;

  @NonNull
  public final LinearLayout llPackagePriceLayout;

  @NonNull
  public final LinearLayout llPackageUpgradeMsg;

  @NonNull
  public final LinearLayout llProductLayout;

  @NonNull
  public final LinearLayout llProductsLayout;

  @NonNull
  public final LinearLayout llProductsRoot;

  @NonNull
  public final LinearLayout llServicesLayout;

  @NonNull
  public final LinearLayout llSinglePrice;

  @NonNull
  public final LinearLayout llSinglePriceLayout;

  @NonNull
  public final LinearLayout llToHome;

  @NonNull
  public final LinearLayout llToShop;

  @NonNull
  public final LinearLayout llToShopOrHome;

  @NonNull
  public final RelativeLayout rlCarAdapter;

  @NonNull
  public final RelativeLayout rlCarInfo;

  /**
   * Only found by id here; no adapter or layout manager is attached in this class, so the caller
   * must set them before any items can appear.
   */
  @NonNull
  public final RecyclerView rvRecommendShop;

  @NonNull
  public final THDesignPriceLayoutView tvActivityPrice;

  /**
   * Unlike the other fields, this one is looked up with an id from a different R class, so that id
   * is defined outside this module's resources.
   */
  @NonNull
  public final IconFontTextView tvArrowRight;

  @NonNull
  public final IconFontTextView tvBillboardRight;

  @NonNull
  public final TextView tvCarAdapterHint;

  @NonNull
  public final TuhuBoldTextView tvCarInfo;

  @NonNull
  public final TextView tvGotoAdapter;

  @NonNull
  public final IconFontTextView tvMoreShop;

  @NonNull
  public final THDesignTextView tvPackageUpgradeMsg;

  @NonNull
  public final TuhuBoldTextView tvProductName;

  @NonNull
  public final THDesignTextView tvShopHint;

  @NonNull
  public final TextView tvShopSwitchDesc;

  @NonNull
  public final THDesignPriceLayoutView tvSingleActivityPrice;

  @NonNull
  public final TextView tvSingleCountHint;

  @NonNull
  public final TextView tvSingleDisplayBuyCount;

  @NonNull
  public final TuhuBoldTextView tvSingleProductName;

  @NonNull
  public final THDesignTextView tvSingleProductTip;

  @NonNull
  public final THDesignTextView tvSingleProductTipNew;

  @NonNull
  public final THDesignTextView tvToHomeSubtitle;

  @NonNull
  public final THDesignTextView tvToHomeTitle;

  @NonNull
  public final THDesignTextView tvToShopSubtitle;

  @NonNull
  public final THDesignTextView tvToShopTitle;

  /**
   * This is the last id bind looks up. Lookups stop at the first gap, so an error naming this id
   * means every earlier id was found.
   */
  @NonNull
  public final LinearLayout widgetPurchaseStoreRoot;

  /**
   * Private, so bind is the only way to build an instance, and no argument is checked here. Many
   * parameters share a type, such as the eighteen LinearLayout ones, so swapping two in the call
   * inside bind still compiles but binds the wrong views.
   */
  private PackageBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuBoldTextView bottomBtnOk, @NonNull View carGuigeCancle,
      @NonNull MaintCarNotMatchViewBinding carNotMatchView, @NonNull XGGScrollView center,
      @NonNull IconFontTextView iftvPackageUpgradeMsg, @NonNull ImageView ivSingleAddCount,
      @NonNull ImageView ivSingleMinusCount, @NonNull ImageView ivSingleProductImage,
      @NonNull LinearLayout llBuyNum, @NonNull LinearLayout llInstallLayout,
      @NonNull LinearLayout llPackagePriceLayout, @NonNull LinearLayout llPackageUpgradeMsg,
      @NonNull LinearLayout llProductLayout, @NonNull LinearLayout llProductsLayout,
      @NonNull LinearLayout llProductsRoot, @NonNull LinearLayout llServicesLayout,
      @NonNull LinearLayout llSinglePrice, @NonNull LinearLayout llSinglePriceLayout,
      @NonNull LinearLayout llToHome, @NonNull LinearLayout llToShop,
      @NonNull LinearLayout llToShopOrHome, @NonNull RelativeLayout rlCarAdapter,
      @NonNull RelativeLayout rlCarInfo, @NonNull RecyclerView rvRecommendShop,
      @NonNull THDesignPriceLayoutView tvActivityPrice, @NonNull IconFontTextView tvArrowRight,
      @NonNull IconFontTextView tvBillboardRight, @NonNull TextView tvCarAdapterHint,
      @NonNull TuhuBoldTextView tvCarInfo, @NonNull TextView tvGotoAdapter,
      @NonNull IconFontTextView tvMoreShop, @NonNull THDesignTextView tvPackageUpgradeMsg,
      @NonNull TuhuBoldTextView tvProductName, @NonNull THDesignTextView tvShopHint,
      @NonNull TextView tvShopSwitchDesc, @NonNull THDesignPriceLayoutView tvSingleActivityPrice,
      @NonNull TextView tvSingleCountHint, @NonNull TextView tvSingleDisplayBuyCount,
      @NonNull TuhuBoldTextView tvSingleProductName, @NonNull THDesignTextView tvSingleProductTip,
      @NonNull THDesignTextView tvSingleProductTipNew, @NonNull THDesignTextView tvToHomeSubtitle,
      @NonNull THDesignTextView tvToHomeTitle, @NonNull THDesignTextView tvToShopSubtitle,
      @NonNull THDesignTextView tvToShopTitle, @NonNull LinearLayout widgetPurchaseStoreRoot) {
    // Assignments only; no listener or state is set up here, so any behaviour for these views must
    // be added by the caller after bind returns.
    this.rootView = rootView;
    this.bottomBtnOk = bottomBtnOk;
    this.carGuigeCancle = carGuigeCancle;
    this.carNotMatchView = carNotMatchView;
    this.center = center;
    this.iftvPackageUpgradeMsg = iftvPackageUpgradeMsg;
    this.ivSingleAddCount = ivSingleAddCount;
    this.ivSingleMinusCount = ivSingleMinusCount;
    this.ivSingleProductImage = ivSingleProductImage;
    this.llBuyNum = llBuyNum;
    this.llInstallLayout = llInstallLayout;
    this.llPackagePriceLayout = llPackagePriceLayout;
    this.llPackageUpgradeMsg = llPackageUpgradeMsg;
    this.llProductLayout = llProductLayout;
    this.llProductsLayout = llProductsLayout;
    this.llProductsRoot = llProductsRoot;
    this.llServicesLayout = llServicesLayout;
    this.llSinglePrice = llSinglePrice;
    this.llSinglePriceLayout = llSinglePriceLayout;
    this.llToHome = llToHome;
    this.llToShop = llToShop;
    this.llToShopOrHome = llToShopOrHome;
    this.rlCarAdapter = rlCarAdapter;
    this.rlCarInfo = rlCarInfo;
    this.rvRecommendShop = rvRecommendShop;
    this.tvActivityPrice = tvActivityPrice;
    this.tvArrowRight = tvArrowRight;
    this.tvBillboardRight = tvBillboardRight;
    this.tvCarAdapterHint = tvCarAdapterHint;
    this.tvCarInfo = tvCarInfo;
    this.tvGotoAdapter = tvGotoAdapter;
    this.tvMoreShop = tvMoreShop;
    this.tvPackageUpgradeMsg = tvPackageUpgradeMsg;
    this.tvProductName = tvProductName;
    this.tvShopHint = tvShopHint;
    this.tvShopSwitchDesc = tvShopSwitchDesc;
    this.tvSingleActivityPrice = tvSingleActivityPrice;
    this.tvSingleCountHint = tvSingleCountHint;
    this.tvSingleDisplayBuyCount = tvSingleDisplayBuyCount;
    this.tvSingleProductName = tvSingleProductName;
    this.tvSingleProductTip = tvSingleProductTip;
    this.tvSingleProductTipNew = tvSingleProductTipNew;
    this.tvToHomeSubtitle = tvToHomeSubtitle;
    this.tvToHomeTitle = tvToHomeTitle;
    this.tvToShopSubtitle = tvToShopSubtitle;
    this.tvToShopTitle = tvToShopTitle;
    this.widgetPurchaseStoreRoot = widgetPurchaseStoreRoot;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that was passed to bind, not a copy, so adding it to a second
    // parent would fail while it already has one.
    return rootView;
  }

  /**
   * Convenience overload for when no parent is known, such as content that is set directly on a
   * dialog.
   */
  @NonNull
  public static PackageBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root element's layout_ attributes, so the
    // root gets default layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added to it
   * directly. When it is false, parent only supplies layout params.
   */
  @NonNull
  public static PackageBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
    // rather than the parent, which is what bind needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.package_bottom_dialog, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child. A null parent here throws a NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    // A root built from this layout should hold every id bind expects. bind still checks, because
    // the layout file and this class can drift apart.
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, for example by a view holder. Each lookup casts to the
   * field's declared type, so an id whose XML type differs throws a ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public static PackageBottomDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The return statement sits at the end of this labelled block, so only a pass with no break
    // reaches it. Any break skips to the error path after the block.
    missingId: {
      // id is set before each lookup so that, at a break, it still holds the id that just failed
      // and the error can name it.
      id = R.id.bottom_btn_ok;
      // A result of null means no view with this id was found under rootView. A view of the wrong
      // type is not null and fails at the cast instead.
      TuhuBoldTextView bottomBtnOk = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnOk == null) {
        break missingId;
      }

      id = R.id.car_guige_cancle;
      View carGuigeCancle = ViewBindings.findChildViewById(rootView, id);
      if (carGuigeCancle == null) {
        break missingId;
      }

      // Looked up as a plain View first, so the null check runs before the nested binding is
      // created.
      id = R.id.car_not_match_view;
      View carNotMatchView = ViewBindings.findChildViewById(rootView, id);
      if (carNotMatchView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything the nested bind does happens even if a
      // later id turns out to be missing and no outer binding is returned.
      MaintCarNotMatchViewBinding binding_carNotMatchView = MaintCarNotMatchViewBinding.bind(carNotMatchView);

      id = R.id.center;
      XGGScrollView center = (XGGScrollView) ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.iftv_package_upgrade_msg;
      IconFontTextView iftvPackageUpgradeMsg = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (iftvPackageUpgradeMsg == null) {
        break missingId;
      }

      id = R.id.iv_single_add_count;
      ImageView ivSingleAddCount = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSingleAddCount == null) {
        break missingId;
      }

      id = R.id.iv_single_minus_count;
      ImageView ivSingleMinusCount = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSingleMinusCount == null) {
        break missingId;
      }

      id = R.id.iv_single_product_image;
      ImageView ivSingleProductImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSingleProductImage == null) {
        break missingId;
      }

      // From here the LinearLayout lookups run in name order. A missing id stops the block at the
      // first gap, so only one missing id is reported per call even if several are absent.
      id = R.id.ll_buy_num;
      LinearLayout llBuyNum = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBuyNum == null) {
        break missingId;
      }

      id = R.id.ll_install_layout;
      LinearLayout llInstallLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInstallLayout == null) {
        break missingId;
      }

      id = R.id.ll_package_price_layout;
      LinearLayout llPackagePriceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPackagePriceLayout == null) {
        break missingId;
      }

      id = R.id.ll_package_upgrade_msg;
      LinearLayout llPackageUpgradeMsg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPackageUpgradeMsg == null) {
        break missingId;
      }

      id = R.id.ll_product_layout;
      LinearLayout llProductLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProductLayout == null) {
        break missingId;
      }

      id = R.id.ll_products_layout;
      LinearLayout llProductsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProductsLayout == null) {
        break missingId;
      }

      id = R.id.ll_products_root;
      LinearLayout llProductsRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProductsRoot == null) {
        break missingId;
      }

      id = R.id.ll_services_layout;
      LinearLayout llServicesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llServicesLayout == null) {
        break missingId;
      }

      id = R.id.ll_single_price;
      LinearLayout llSinglePrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSinglePrice == null) {
        break missingId;
      }

      id = R.id.ll_single_price_layout;
      LinearLayout llSinglePriceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSinglePriceLayout == null) {
        break missingId;
      }

      id = R.id.ll_to_home;
      LinearLayout llToHome = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llToHome == null) {
        break missingId;
      }

      id = R.id.ll_to_shop;
      LinearLayout llToShop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llToShop == null) {
        break missingId;
      }

      id = R.id.ll_to_shop_or_home;
      LinearLayout llToShopOrHome = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llToShopOrHome == null) {
        break missingId;
      }

      id = R.id.rl_car_adapter;
      RelativeLayout rlCarAdapter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCarAdapter == null) {
        break missingId;
      }

      id = R.id.rl_car_info;
      RelativeLayout rlCarInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCarInfo == null) {
        break missingId;
      }

      // Cast to RecyclerView, so a plain list or other view under this id in the XML fails with a
      // ClassCastException instead of the missing-view message.
      id = R.id.rv_recommend_shop;
      RecyclerView rvRecommendShop = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendShop == null) {
        break missingId;
      }

      id = R.id.tv_activity_price;
      THDesignPriceLayoutView tvActivityPrice = (THDesignPriceLayoutView) ViewBindings.findChildViewById(rootView, id);
      if (tvActivityPrice == null) {
        break missingId;
      }

      // Uses the R class of another package, so this id value is taken from there, and renaming it
      // in that package breaks this lookup.
      id = cn.DorteMex.android.tire.R.id.tv_arrow_right;
      IconFontTextView tvArrowRight = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArrowRight == null) {
        break missingId;
      }

      id = R.id.tv_billboard_right;
      IconFontTextView tvBillboardRight = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillboardRight == null) {
        break missingId;
      }

      id = R.id.tv_car_adapter_hint;
      TextView tvCarAdapterHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCarAdapterHint == null) {
        break missingId;
      }

      id = R.id.tv_car_info;
      TuhuBoldTextView tvCarInfo = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCarInfo == null) {
        break missingId;
      }

      id = R.id.tv_goto_adapter;
      TextView tvGotoAdapter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGotoAdapter == null) {
        break missingId;
      }

      id = R.id.tv_more_shop;
      IconFontTextView tvMoreShop = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreShop == null) {
        break missingId;
      }

      id = R.id.tv_package_upgrade_msg;
      THDesignTextView tvPackageUpgradeMsg = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPackageUpgradeMsg == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TuhuBoldTextView tvProductName = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_shop_hint;
      THDesignTextView tvShopHint = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopHint == null) {
        break missingId;
      }

      id = R.id.tv_shop_switch_desc;
      TextView tvShopSwitchDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopSwitchDesc == null) {
        break missingId;
      }

      id = R.id.tv_single_activity_price;
      THDesignPriceLayoutView tvSingleActivityPrice = (THDesignPriceLayoutView) ViewBindings.findChildViewById(rootView, id);
      if (tvSingleActivityPrice == null) {
        break missingId;
      }

      id = R.id.tv_single_count_hint;
      TextView tvSingleCountHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSingleCountHint == null) {
        break missingId;
      }

      id = R.id.tv_single_display_buy_count;
      TextView tvSingleDisplayBuyCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSingleDisplayBuyCount == null) {
        break missingId;
      }

      id = R.id.tv_single_product_name;
      TuhuBoldTextView tvSingleProductName = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSingleProductName == null) {
        break missingId;
      }

      id = R.id.tv_single_product_tip;
      THDesignTextView tvSingleProductTip = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSingleProductTip == null) {
        break missingId;
      }

      id = R.id.tv_single_product_tip_new;
      THDesignTextView tvSingleProductTipNew = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSingleProductTipNew == null) {
        break missingId;
      }

      id = R.id.tv_to_home_subtitle;
      THDesignTextView tvToHomeSubtitle = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToHomeSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_to_home_title;
      THDesignTextView tvToHomeTitle = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToHomeTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_shop_subtitle;
      THDesignTextView tvToShopSubtitle = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToShopSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_to_shop_title;
      THDesignTextView tvToShopTitle = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToShopTitle == null) {
        break missingId;
      }

      // Last lookup in the block. Reaching the return below proves every earlier id resolved to a
      // non-null view.
      id = R.id.widget_purchase_store_root;
      LinearLayout widgetPurchaseStoreRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetPurchaseStoreRoot == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all children are found, and the argument
      // order must match the constructor's parameter list exactly.
      return new PackageBottomDialogBinding((LinearLayout) rootView, bottomBtnOk, carGuigeCancle,
          binding_carNotMatchView, center, iftvPackageUpgradeMsg, ivSingleAddCount,
          ivSingleMinusCount, ivSingleProductImage, llBuyNum, llInstallLayout, llPackagePriceLayout,
          llPackageUpgradeMsg, llProductLayout, llProductsLayout, llProductsRoot, llServicesLayout,
          llSinglePrice, llSinglePriceLayout, llToHome, llToShop, llToShopOrHome, rlCarAdapter,
          rlCarInfo, rvRecommendShop, tvActivityPrice, tvArrowRight, tvBillboardRight,
          tvCarAdapterHint, tvCarInfo, tvGotoAdapter, tvMoreShop, tvPackageUpgradeMsg,
          tvProductName, tvShopHint, tvShopSwitchDesc, tvSingleActivityPrice, tvSingleCountHint,
          tvSingleDisplayBuyCount, tvSingleProductName, tvSingleProductTip, tvSingleProductTipNew,
          tvToHomeSubtitle, tvToHomeTitle, tvToShopSubtitle, tvToShopTitle,
          widgetPurchaseStoreRoot);
    }
    // Turns the numeric id into its resource name, such as the package, type and entry name, so
    // the message shows a readable id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException instead of returning null, so callers never get a partly
    // filled binding; they must catch it or make sure the layout contains every id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
