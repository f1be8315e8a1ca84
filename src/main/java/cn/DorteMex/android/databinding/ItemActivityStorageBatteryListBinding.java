/*
 * Wraps one inflated list-item layout so that callers reach its child views through typed fields
 * instead of repeated id lookups. `inflate` builds the view tree from
 * `R.layout.item_activity_storage_battery_list` and hands the resulting root to `bind`. `bind`
 * looks up each required child by id in a fixed order and either constructs the binding or throws,
 * naming the first id it could not find. An instance holds only final references set once by the
 * private constructor, so it always describes the exact tree it was bound from. `getRoot` returns
 * that tree's `LinearLayout` root for the caller to display or attach.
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

import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements `ViewBinding`, so generic code can ask any binding for its root through `getRoot`
 * without knowing the concrete field set below.
 */
public final class ItemActivityStorageBatteryListBinding implements ViewBinding {

  /**
   * Top-level view of the layout, stored as `LinearLayout` because `bind` casts the passed root to
   * that type. A layout whose root is some other class would fail with `ClassCastException` at
   * that cast, only after every child lookup has already succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The `NonNull` promise on each public field rests on `bind`, which reaches the constructor only
   * after every lookup has returned a non-null view.
   */
  @NonNull
  public final IconFontTextView iftItemActivityStorageBatteryTips;

  @NonNull
  public final ImageView ivItemActivityStorageBatteryDiscountPrice;

  @NonNull
  public final ImageView ivItemActivityStorageBatteryIcon;

  /**
   * Typed as `TextView`, not `ImageView`, even though its prefix matches the image fields above;
   * callers must treat it as text.
   */
  @NonNull
  public final TextView ivItemActivityStorageBatteryName;

  /**
   * Typed as a `LinearLayout` container despite its prefix, so callers can add child views to it
   * or toggle its visibility as a group.
   */
  @NonNull
  public final LinearLayout ivItemActivityStorageBatteryParams;

  @NonNull
  public final ImageView ivItemActivityStorageBatteryRecommend;

  @NonNull
  public final ImageView ivItemActivityStorageBatterySelected;

  @NonNull
  public final LinearLayout llActivityStorageBatteryCancelUpdate;

  @NonNull
  public final LinearLayout llActivityStorageBatteryService;

  @NonNull
  public final LinearLayout llActivityStorageBatteryUpdate;

  @NonNull
  public final LinearLayout llActivityStorageBatteryUpdateProductRoot;

  @NonNull
  public final LinearLayout llItemActivityStorageBatteryC20;

  @NonNull
  public final LinearLayout llItemActivityStorageBatteryCca;

  @NonNull
  public final LinearLayout llItemActivityStorageBatteryPrice;

  @NonNull
  public final LinearLayout llItemActivityStorageBatteryTips;

  @NonNull
  public final RelativeLayout rlItemActivityStorageBatteryTips;

  /**
   * Typed as `TuhuRegularTextView`, the same class as `tvItemActivityStorageBatteryRmb`; code that
   * changes the view class in the layout must change both the field and the local in `bind`.
   */
  @NonNull
  public final TuhuRegularTextView thPriceLayoutView;

  @NonNull
  public final TextView tvActivityStorageBatteryCancelUpdate;

  @NonNull
  public final TextView tvActivityStorageBatteryRestoreDefault;

  @NonNull
  public final TextView tvActivityStorageBatteryUpdateProduct;

  @NonNull
  public final TextView tvActivityStorageBatteryUpdateProductAd;

  /**
   * Holds a `BlackCardTextView`, the only field of that class here; the lookup in `bind` infers
   * this type from the local variable.
   */
  @NonNull
  public final BlackCardTextView tvBlackCardPrice;

  @NonNull
  public final TextView tvItemActivityStorageBatteryC20;

  @NonNull
  public final TextView tvItemActivityStorageBatteryCca;

  @NonNull
  public final TuhuMediumTextView tvItemActivityStorageBatteryPrice;

  @NonNull
  public final TuhuMediumTextView tvItemActivityStorageBatteryPriceRmb;

  @NonNull
  public final TuhuRegularTextView tvItemActivityStorageBatteryRmb;

  /**
   * Plain `View` with no narrower type, so callers get only the base `View` API such as visibility
   * and layout params.
   */
  @NonNull
  public final View vActivityStorageBatteryServiceDivider;

  /**
   * Private, so `bind` is the only way to create an instance, and the non-null guarantee on every
   * field cannot be bypassed.
   */
  private ItemActivityStorageBatteryListBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView iftItemActivityStorageBatteryTips,
      @NonNull ImageView ivItemActivityStorageBatteryDiscountPrice,
      @NonNull ImageView ivItemActivityStorageBatteryIcon,
      @NonNull TextView ivItemActivityStorageBatteryName,
      @NonNull LinearLayout ivItemActivityStorageBatteryParams,
      @NonNull ImageView ivItemActivityStorageBatteryRecommend,
      @NonNull ImageView ivItemActivityStorageBatterySelected,
      @NonNull LinearLayout llActivityStorageBatteryCancelUpdate,
      @NonNull LinearLayout llActivityStorageBatteryService,
      @NonNull LinearLayout llActivityStorageBatteryUpdate,
      @NonNull LinearLayout llActivityStorageBatteryUpdateProductRoot,
      @NonNull LinearLayout llItemActivityStorageBatteryC20,
      @NonNull LinearLayout llItemActivityStorageBatteryCca,
      @NonNull LinearLayout llItemActivityStorageBatteryPrice,
      @NonNull LinearLayout llItemActivityStorageBatteryTips,
      @NonNull RelativeLayout rlItemActivityStorageBatteryTips,
      @NonNull TuhuRegularTextView thPriceLayoutView,
      @NonNull TextView tvActivityStorageBatteryCancelUpdate,
      @NonNull TextView tvActivityStorageBatteryRestoreDefault,
      @NonNull TextView tvActivityStorageBatteryUpdateProduct,
      @NonNull TextView tvActivityStorageBatteryUpdateProductAd,
      @NonNull BlackCardTextView tvBlackCardPrice, @NonNull TextView tvItemActivityStorageBatteryC20,
      @NonNull TextView tvItemActivityStorageBatteryCca,
      @NonNull TuhuMediumTextView tvItemActivityStorageBatteryPrice,
      @NonNull TuhuMediumTextView tvItemActivityStorageBatteryPriceRmb,
      @NonNull TuhuRegularTextView tvItemActivityStorageBatteryRmb,
      @NonNull View vActivityStorageBatteryServiceDivider) {
    // Arguments arrive positionally, and many share a type (several `TextView`s and
    // `LinearLayout`s). A swap in the argument list inside `bind` would still compile but would
    // wire a field to the wrong view, so the order there must mirror this parameter list.
    this.rootView = rootView;
    this.iftItemActivityStorageBatteryTips = iftItemActivityStorageBatteryTips;
    this.ivItemActivityStorageBatteryDiscountPrice = ivItemActivityStorageBatteryDiscountPrice;
    this.ivItemActivityStorageBatteryIcon = ivItemActivityStorageBatteryIcon;
    this.ivItemActivityStorageBatteryName = ivItemActivityStorageBatteryName;
    this.ivItemActivityStorageBatteryParams = ivItemActivityStorageBatteryParams;
    this.ivItemActivityStorageBatteryRecommend = ivItemActivityStorageBatteryRecommend;
    this.ivItemActivityStorageBatterySelected = ivItemActivityStorageBatterySelected;
    this.llActivityStorageBatteryCancelUpdate = llActivityStorageBatteryCancelUpdate;
    this.llActivityStorageBatteryService = llActivityStorageBatteryService;
    this.llActivityStorageBatteryUpdate = llActivityStorageBatteryUpdate;
    this.llActivityStorageBatteryUpdateProductRoot = llActivityStorageBatteryUpdateProductRoot;
    this.llItemActivityStorageBatteryC20 = llItemActivityStorageBatteryC20;
    this.llItemActivityStorageBatteryCca = llItemActivityStorageBatteryCca;
    this.llItemActivityStorageBatteryPrice = llItemActivityStorageBatteryPrice;
    this.llItemActivityStorageBatteryTips = llItemActivityStorageBatteryTips;
    this.rlItemActivityStorageBatteryTips = rlItemActivityStorageBatteryTips;
    this.thPriceLayoutView = thPriceLayoutView;
    this.tvActivityStorageBatteryCancelUpdate = tvActivityStorageBatteryCancelUpdate;
    this.tvActivityStorageBatteryRestoreDefault = tvActivityStorageBatteryRestoreDefault;
    this.tvActivityStorageBatteryUpdateProduct = tvActivityStorageBatteryUpdateProduct;
    this.tvActivityStorageBatteryUpdateProductAd = tvActivityStorageBatteryUpdateProductAd;
    this.tvBlackCardPrice = tvBlackCardPrice;
    this.tvItemActivityStorageBatteryC20 = tvItemActivityStorageBatteryC20;
    this.tvItemActivityStorageBatteryCca = tvItemActivityStorageBatteryCca;
    this.tvItemActivityStorageBatteryPrice = tvItemActivityStorageBatteryPrice;
    this.tvItemActivityStorageBatteryPriceRmb = tvItemActivityStorageBatteryPriceRmb;
    this.tvItemActivityStorageBatteryRmb = tvItemActivityStorageBatteryRmb;
    this.vActivityStorageBatteryServiceDivider = vActivityStorageBatteryServiceDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same stored instance on every call; it is the view a list adapter would hand
    // back as the item view.
    return rootView;
  }

  @NonNull
  public static ItemActivityStorageBatteryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityStorageBatteryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With `true` it would return `parent` rather than
    // the inflated root, and `bind` would then search under the wrong view.
    View root = inflater.inflate(R.layout.item_activity_storage_battery_list, parent, false);
    // Attachment is done here by hand so the returned binding still wraps the item's own root.
    // Passing `true` with a null `parent` throws `NullPointerException` at `addView`.
    if (attachToParent) {
      parent.addView(root);
    }
    // `bind` does the lookups, so a layout missing a required id fails here, at inflation time,
    // rather than later when a field is used.
    return bind(root);
  }

  @NonNull
  public static ItemActivityStorageBatteryListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // A labeled block serves as a single failure exit. Every `break` jumps past the `return` to
    // the code that reports `id`, while a full pass returns from inside the block and never
    // reaches the throw.
    missingId: {
      // `id` is updated before each lookup, so at any `break` it holds the id that just failed.
      // For example, if the tips icon is found but the discount-price image is not, `id` equals
      // `R.id.iv_item_activity_storage_battery_discount_price` when the break runs, and the
      // exception names that entry.
      id = R.id.ift_item_activity_storage_battery_tips;
      // `findChildViewById` is generic, so the result is cast to the declared local type on
      // assignment. A view of a different class under this id throws `ClassCastException` here
      // instead of taking the missing-id path.
      IconFontTextView iftItemActivityStorageBatteryTips = ViewBindings.findChildViewById(rootView, R.id.ift_item_activity_storage_battery_tips);
      if (iftItemActivityStorageBatteryTips == null) {
        break missingId;
      }

      id = R.id.iv_item_activity_storage_battery_discount_price;
      ImageView ivItemActivityStorageBatteryDiscountPrice = ViewBindings.findChildViewById(rootView, R.id.iv_item_activity_storage_battery_discount_price);
      if (ivItemActivityStorageBatteryDiscountPrice == null) {
        break missingId;
      }

      id = R.id.iv_item_activity_storage_battery_icon;
      ImageView ivItemActivityStorageBatteryIcon = ViewBindings.findChildViewById(rootView, R.id.iv_item_activity_storage_battery_icon);
      if (ivItemActivityStorageBatteryIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_activity_storage_battery_name;
      // Assigned to a `TextView` local, matching the field's declared type despite the image-style
      // prefix.
      TextView ivItemActivityStorageBatteryName = ViewBindings.findChildViewById(rootView, R.id.iv_item_activity_storage_battery_name);
      if (ivItemActivityStorageBatteryName == null) {
        break missingId;
      }

      id = R.id.iv_item_activity_storage_battery_params;
      // Resolved as a `LinearLayout`, so the layout must declare this id on that class or a
      // subclass.
      LinearLayout ivItemActivityStorageBatteryParams = ViewBindings.findChildViewById(rootView, R.id.iv_item_activity_storage_battery_params);
      if (ivItemActivityStorageBatteryParams == null) {
        break missingId;
      }

      id = R.id.iv_item_activity_storage_battery_recommend;
      ImageView ivItemActivityStorageBatteryRecommend = ViewBindings.findChildViewById(rootView, R.id.iv_item_activity_storage_battery_recommend);
      if (ivItemActivityStorageBatteryRecommend == null) {
        break missingId;
      }

      id = R.id.iv_item_activity_storage_battery_selected;
      ImageView ivItemActivityStorageBatterySelected = ViewBindings.findChildViewById(rootView, R.id.iv_item_activity_storage_battery_selected);
      if (ivItemActivityStorageBatterySelected == null) {
        break missingId;
      }

      id = R.id.ll_activity_storage_battery_cancel_update;
      LinearLayout llActivityStorageBatteryCancelUpdate = ViewBindings.findChildViewById(rootView, R.id.ll_activity_storage_battery_cancel_update);
      if (llActivityStorageBatteryCancelUpdate == null) {
        break missingId;
      }

      id = R.id.ll_activity_storage_battery_service;
      LinearLayout llActivityStorageBatteryService = ViewBindings.findChildViewById(rootView, R.id.ll_activity_storage_battery_service);
      if (llActivityStorageBatteryService == null) {
        break missingId;
      }

      id = R.id.ll_activity_storage_battery_update;
      LinearLayout llActivityStorageBatteryUpdate = ViewBindings.findChildViewById(rootView, R.id.ll_activity_storage_battery_update);
      if (llActivityStorageBatteryUpdate == null) {
        break missingId;
      }

      id = R.id.ll_activity_storage_battery_update_product_root;
      LinearLayout llActivityStorageBatteryUpdateProductRoot = ViewBindings.findChildViewById(rootView, R.id.ll_activity_storage_battery_update_product_root);
      if (llActivityStorageBatteryUpdateProductRoot == null) {
        break missingId;
      }

      id = R.id.ll_item_activity_storage_battery_c20;
      LinearLayout llItemActivityStorageBatteryC20 = ViewBindings.findChildViewById(rootView, R.id.ll_item_activity_storage_battery_c20);
      if (llItemActivityStorageBatteryC20 == null) {
        break missingId;
      }

      id = R.id.ll_item_activity_storage_battery_cca;
      LinearLayout llItemActivityStorageBatteryCca = ViewBindings.findChildViewById(rootView, R.id.ll_item_activity_storage_battery_cca);
      if (llItemActivityStorageBatteryCca == null) {
        break missingId;
      }

      id = R.id.ll_item_activity_storage_battery_price;
      LinearLayout llItemActivityStorageBatteryPrice = ViewBindings.findChildViewById(rootView, R.id.ll_item_activity_storage_battery_price);
      if (llItemActivityStorageBatteryPrice == null) {
        break missingId;
      }

      id = R.id.ll_item_activity_storage_battery_tips;
      LinearLayout llItemActivityStorageBatteryTips = ViewBindings.findChildViewById(rootView, R.id.ll_item_activity_storage_battery_tips);
      if (llItemActivityStorageBatteryTips == null) {
        break missingId;
      }

      id = R.id.rl_item_activity_storage_battery_tips;
      // The tips area is looked up both as this `RelativeLayout` and as the `LinearLayout` above,
      // each by its own id, so both must exist in the layout.
      RelativeLayout rlItemActivityStorageBatteryTips = ViewBindings.findChildViewById(rootView, R.id.rl_item_activity_storage_battery_tips);
      if (rlItemActivityStorageBatteryTips == null) {
        break missingId;
      }

      id = R.id.th_price_layout_view;
      // The local's type drives the generic cast, so this id must belong to a
      // `TuhuRegularTextView` in the XML.
      TuhuRegularTextView thPriceLayoutView = ViewBindings.findChildViewById(rootView, R.id.th_price_layout_view);
      if (thPriceLayoutView == null) {
        break missingId;
      }

      id = R.id.tv_activity_storage_battery_cancel_update;
      TextView tvActivityStorageBatteryCancelUpdate = ViewBindings.findChildViewById(rootView, R.id.tv_activity_storage_battery_cancel_update);
      if (tvActivityStorageBatteryCancelUpdate == null) {
        break missingId;
      }

      id = R.id.tv_activity_storage_battery_restore_default;
      TextView tvActivityStorageBatteryRestoreDefault = ViewBindings.findChildViewById(rootView, R.id.tv_activity_storage_battery_restore_default);
      if (tvActivityStorageBatteryRestoreDefault == null) {
        break missingId;
      }

      id = R.id.tv_activity_storage_battery_update_product;
      TextView tvActivityStorageBatteryUpdateProduct = ViewBindings.findChildViewById(rootView, R.id.tv_activity_storage_battery_update_product);
      if (tvActivityStorageBatteryUpdateProduct == null) {
        break missingId;
      }

      id = R.id.tv_activity_storage_battery_update_product_ad;
      TextView tvActivityStorageBatteryUpdateProductAd = ViewBindings.findChildViewById(rootView, R.id.tv_activity_storage_battery_update_product_ad);
      if (tvActivityStorageBatteryUpdateProductAd == null) {
        break missingId;
      }

      id = R.id.tv_black_card_price;
      // Same cast rule: the view under `tv_black_card_price` must be a `BlackCardTextView`.
      BlackCardTextView tvBlackCardPrice = ViewBindings.findChildViewById(rootView, R.id.tv_black_card_price);
      if (tvBlackCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_storage_battery_c20;
      TextView tvItemActivityStorageBatteryC20 = ViewBindings.findChildViewById(rootView, R.id.tv_item_activity_storage_battery_c20);
      if (tvItemActivityStorageBatteryC20 == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_storage_battery_cca;
      TextView tvItemActivityStorageBatteryCca = ViewBindings.findChildViewById(rootView, R.id.tv_item_activity_storage_battery_cca);
      if (tvItemActivityStorageBatteryCca == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_storage_battery_price;
      // The price and price-currency views are both `TuhuMediumTextView`, while the separate
      // currency view further down is `TuhuRegularTextView`; each local must match its XML class.
      TuhuMediumTextView tvItemActivityStorageBatteryPrice = ViewBindings.findChildViewById(rootView, R.id.tv_item_activity_storage_battery_price);
      if (tvItemActivityStorageBatteryPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_storage_battery_price_rmb;
      TuhuMediumTextView tvItemActivityStorageBatteryPriceRmb = ViewBindings.findChildViewById(rootView, R.id.tv_item_activity_storage_battery_price_rmb);
      if (tvItemActivityStorageBatteryPriceRmb == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_storage_battery_rmb;
      TuhuRegularTextView tvItemActivityStorageBatteryRmb = ViewBindings.findChildViewById(rootView, R.id.tv_item_activity_storage_battery_rmb);
      if (tvItemActivityStorageBatteryRmb == null) {
        break missingId;
      }

      id = R.id.v_activity_storage_battery_service_divider;
      // The final lookup accepts any `View`, so this id can never trigger the cast failure, only
      // the missing-id path.
      View vActivityStorageBatteryServiceDivider = ViewBindings.findChildViewById(rootView, R.id.v_activity_storage_battery_service_divider);
      if (vActivityStorageBatteryServiceDivider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast to `LinearLayout` happens last,
      // and the argument order must track the constructor's parameter list one-to-one.
      return new ItemActivityStorageBatteryListBinding((LinearLayout) rootView,
          iftItemActivityStorageBatteryTips, ivItemActivityStorageBatteryDiscountPrice,
          ivItemActivityStorageBatteryIcon, ivItemActivityStorageBatteryName,
          ivItemActivityStorageBatteryParams, ivItemActivityStorageBatteryRecommend,
          ivItemActivityStorageBatterySelected, llActivityStorageBatteryCancelUpdate,
          llActivityStorageBatteryService, llActivityStorageBatteryUpdate,
          llActivityStorageBatteryUpdateProductRoot, llItemActivityStorageBatteryC20,
          llItemActivityStorageBatteryCca, llItemActivityStorageBatteryPrice,
          llItemActivityStorageBatteryTips, rlItemActivityStorageBatteryTips, thPriceLayoutView,
          tvActivityStorageBatteryCancelUpdate, tvActivityStorageBatteryRestoreDefault,
          tvActivityStorageBatteryUpdateProduct, tvActivityStorageBatteryUpdateProductAd,
          tvBlackCardPrice, tvItemActivityStorageBatteryC20, tvItemActivityStorageBatteryCca,
          tvItemActivityStorageBatteryPrice, tvItemActivityStorageBatteryPriceRmb,
          tvItemActivityStorageBatteryRmb, vActivityStorageBatteryServiceDivider);
    }
    // Converts the integer id into its full resource name in `package:type/entry` form for a
    // readable message. `getResourceName` itself throws `Resources.NotFoundException` if the id is
    // unknown to the current resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as `NullPointerException`, so callers see an unchecked crash at bind time with the
    // missing entry's name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
