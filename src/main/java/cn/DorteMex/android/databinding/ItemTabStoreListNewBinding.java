/*
 * Holds direct references to the 25 descendant views of the item_tab_store_list_new layout and to
 * its FrameLayout root, so callers read fields instead of searching the view tree again. Both
 * inflate overloads create the layout and hand its root to bind. bind can also wrap a tree that
 * was inflated elsewhere. Every route ends in the private constructor, which bind calls only after
 * every lookup has succeeded. All references are final and set once, so one binding instance stays
 * tied to one inflated tree.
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
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.textview.IconFontTextView;

/**
 * Implements ViewBinding so that code written against any binding can reach the root through
 * getRoot, while the public fields give typed access to each child view.
 */
public final class ItemTabStoreListNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout rather
   * than as a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alwaysVisit;

  /**
   * Typed as IconFontTextView rather than TextView, like tvScoreUnit, so bind's assignment casts
   * the lookup result to that class.
   */
  @NonNull
  public final IconFontTextView arrowRight;

  @NonNull
  public final ImageView ivItemActivityStoreListHeadPic;

  @NonNull
  public final ImageView ivItemActivityStoreListSuspendPic;

  @NonNull
  public final LinearLayout listShopPromotions;

  @NonNull
  public final RelativeLayout llItemStoreListRoot;

  @NonNull
  public final FlowLayout llShopTags;

  @NonNull
  public final LinearLayout llShopTotalOrders;

  @NonNull
  public final LinearLayout llTagServerContainer;

  @NonNull
  public final ImageView orderStoreListOval;

  @NonNull
  public final RelativeLayout rlHeadImage;

  @NonNull
  public final RelativeLayout rlShopPromotions;

  @NonNull
  public final TextView shopTotalEvaluationScore;

  @NonNull
  public final TextView shopTotalOrderNumber;

  @NonNull
  public final ImageView springFestivalNoClosing;

  @NonNull
  public final TextView storeDetailListAddress;

  @NonNull
  public final TextView tagTimeliness;

  @NonNull
  public final TextView tvBookable;

  @NonNull
  public final TextView tvItemActivityStoreListDistance;

  /**
   * Declared as a plain View, so only View methods such as setVisibility can be called on it
   * without a cast.
   */
  @NonNull
  public final View tvItemActivityStoreListDivider;

  @NonNull
  public final TextView tvOrderStoreName;

  @NonNull
  public final TextView tvOrderUnit;

  @NonNull
  public final IconFontTextView tvScoreUnit;

  @NonNull
  public final TextView tvShopBusinessStatus;

  @NonNull
  public final TextView tvVehiclePraiseRate;

  /**
   * Only bind calls this, and it passes views it has already null-checked, so each field really is
   * non-null as annotated. Many parameters share a type, such as the TextViews, so the argument
   * order in bind must match this list exactly. Swapping two of them would still compile but would
   * store the wrong view in a field.
   */
  private ItemTabStoreListNewBinding(@NonNull FrameLayout rootView, @NonNull TextView alwaysVisit,
      @NonNull IconFontTextView arrowRight, @NonNull ImageView ivItemActivityStoreListHeadPic,
      @NonNull ImageView ivItemActivityStoreListSuspendPic,
      @NonNull LinearLayout listShopPromotions, @NonNull RelativeLayout llItemStoreListRoot,
      @NonNull FlowLayout llShopTags, @NonNull LinearLayout llShopTotalOrders,
      @NonNull LinearLayout llTagServerContainer, @NonNull ImageView orderStoreListOval,
      @NonNull RelativeLayout rlHeadImage, @NonNull RelativeLayout rlShopPromotions,
      @NonNull TextView shopTotalEvaluationScore, @NonNull TextView shopTotalOrderNumber,
      @NonNull ImageView springFestivalNoClosing, @NonNull TextView storeDetailListAddress,
      @NonNull TextView tagTimeliness, @NonNull TextView tvBookable,
      @NonNull TextView tvItemActivityStoreListDistance,
      @NonNull View tvItemActivityStoreListDivider, @NonNull TextView tvOrderStoreName,
      @NonNull TextView tvOrderUnit, @NonNull IconFontTextView tvScoreUnit,
      @NonNull TextView tvShopBusinessStatus, @NonNull TextView tvVehiclePraiseRate) {
    this.rootView = rootView;
    this.alwaysVisit = alwaysVisit;
    this.arrowRight = arrowRight;
    this.ivItemActivityStoreListHeadPic = ivItemActivityStoreListHeadPic;
    this.ivItemActivityStoreListSuspendPic = ivItemActivityStoreListSuspendPic;
    this.listShopPromotions = listShopPromotions;
    this.llItemStoreListRoot = llItemStoreListRoot;
    this.llShopTags = llShopTags;
    this.llShopTotalOrders = llShopTotalOrders;
    this.llTagServerContainer = llTagServerContainer;
    this.orderStoreListOval = orderStoreListOval;
    this.rlHeadImage = rlHeadImage;
    this.rlShopPromotions = rlShopPromotions;
    this.shopTotalEvaluationScore = shopTotalEvaluationScore;
    this.shopTotalOrderNumber = shopTotalOrderNumber;
    this.springFestivalNoClosing = springFestivalNoClosing;
    this.storeDetailListAddress = storeDetailListAddress;
    this.tagTimeliness = tagTimeliness;
    this.tvBookable = tvBookable;
    this.tvItemActivityStoreListDistance = tvItemActivityStoreListDistance;
    this.tvItemActivityStoreListDivider = tvItemActivityStoreListDivider;
    this.tvOrderStoreName = tvOrderStoreName;
    this.tvOrderUnit = tvOrderUnit;
    this.tvScoreUnit = tvScoreUnit;
    this.tvShopBusinessStatus = tvShopBusinessStatus;
    this.tvVehiclePraiseRate = tvVehiclePraiseRate;
  }

  /**
   * Returns the same view that was passed to bind, so adding this root to a parent shows exactly
   * the views that the fields point to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and the
   * caller must supply them when adding the view.
   */
  @NonNull
  public static ItemTabStoreListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so parent only supplies LayoutParams, and then adds
   * the root itself when asked. Passing attachToParent true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static ItemTabStoreListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_store_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so the lookups search only the item's own tree
    // even after it has been attached.
    return bind(root);
  }

  /**
   * Looks up each child by ID in a fixed order and stops at the first one that is absent. The
   * binding is built only when all 25 are found. The labeled block gives every failure one shared
   * exit. For example, if only tv_bookable is missing, the first 17 lookups succeed, the 18th
   * breaks out, and the remaining 8 are never tried.
   */
  @NonNull
  public static ItemTabStoreListNewBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last value survives the break and identifies the view
    // that was not found.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so these IDs must belong to descendants,
      // not to rootView itself. If rootView is not a ViewGroup, every lookup yields null and
      // always_visit is the ID reported.
      id = R.id.always_visit;
      // The generic lookup result is cast on assignment, so an ID that matches a view of another
      // type throws ClassCastException here instead of being reported as missing.
      TextView alwaysVisit = ViewBindings.findChildViewById(rootView, id);
      if (alwaysVisit == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      IconFontTextView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.iv_item_activity_store_list_head_pic;
      ImageView ivItemActivityStoreListHeadPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemActivityStoreListHeadPic == null) {
        break missingId;
      }

      id = R.id.iv_item_activity_store_list_suspend_pic;
      ImageView ivItemActivityStoreListSuspendPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemActivityStoreListSuspendPic == null) {
        break missingId;
      }

      id = R.id.list_shop_promotions;
      LinearLayout listShopPromotions = ViewBindings.findChildViewById(rootView, id);
      if (listShopPromotions == null) {
        break missingId;
      }

      id = R.id.ll_item_store_list_root;
      RelativeLayout llItemStoreListRoot = ViewBindings.findChildViewById(rootView, id);
      if (llItemStoreListRoot == null) {
        break missingId;
      }

      id = R.id.ll_shop_tags;
      FlowLayout llShopTags = ViewBindings.findChildViewById(rootView, id);
      if (llShopTags == null) {
        break missingId;
      }

      id = R.id.ll_shop_total_orders;
      LinearLayout llShopTotalOrders = ViewBindings.findChildViewById(rootView, id);
      if (llShopTotalOrders == null) {
        break missingId;
      }

      id = R.id.ll_tag_server_container;
      LinearLayout llTagServerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTagServerContainer == null) {
        break missingId;
      }

      id = R.id.order_store_list_oval;
      ImageView orderStoreListOval = ViewBindings.findChildViewById(rootView, id);
      if (orderStoreListOval == null) {
        break missingId;
      }

      id = R.id.rl_head_image;
      RelativeLayout rlHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadImage == null) {
        break missingId;
      }

      id = R.id.rl_shop_promotions;
      RelativeLayout rlShopPromotions = ViewBindings.findChildViewById(rootView, id);
      if (rlShopPromotions == null) {
        break missingId;
      }

      id = R.id.shop_total_evaluation_score;
      TextView shopTotalEvaluationScore = ViewBindings.findChildViewById(rootView, id);
      if (shopTotalEvaluationScore == null) {
        break missingId;
      }

      id = R.id.shop_total_order_number;
      TextView shopTotalOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (shopTotalOrderNumber == null) {
        break missingId;
      }

      id = R.id.spring_festival_no_closing;
      ImageView springFestivalNoClosing = ViewBindings.findChildViewById(rootView, id);
      if (springFestivalNoClosing == null) {
        break missingId;
      }

      id = R.id.store_detail_list_address;
      TextView storeDetailListAddress = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailListAddress == null) {
        break missingId;
      }

      id = R.id.tag_timeliness;
      TextView tagTimeliness = ViewBindings.findChildViewById(rootView, id);
      if (tagTimeliness == null) {
        break missingId;
      }

      id = R.id.tv_bookable;
      TextView tvBookable = ViewBindings.findChildViewById(rootView, id);
      if (tvBookable == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_store_list_distance;
      TextView tvItemActivityStoreListDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityStoreListDistance == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_store_list_divider;
      View tvItemActivityStoreListDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityStoreListDivider == null) {
        break missingId;
      }

      id = R.id.tv_order_store_name;
      TextView tvOrderStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStoreName == null) {
        break missingId;
      }

      id = R.id.tv_order_unit;
      TextView tvOrderUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderUnit == null) {
        break missingId;
      }

      id = R.id.tv_score_unit;
      IconFontTextView tvScoreUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreUnit == null) {
        break missingId;
      }

      id = R.id.tv_shop_business_status;
      TextView tvShopBusinessStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvShopBusinessStatus == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_praise_rate;
      TextView tvVehiclePraiseRate = ViewBindings.findChildViewById(rootView, id);
      if (tvVehiclePraiseRate == null) {
        break missingId;
      }

      // Casting to FrameLayout assumes the bound root has this type. Any other root whose
      // descendants all match throws ClassCastException here, after all 25 lookups have already
      // run.
      return new ItemTabStoreListNewBinding((FrameLayout) rootView, alwaysVisit, arrowRight,
          ivItemActivityStoreListHeadPic, ivItemActivityStoreListSuspendPic, listShopPromotions,
          llItemStoreListRoot, llShopTags, llShopTotalOrders, llTagServerContainer,
          orderStoreListOval, rlHeadImage, rlShopPromotions, shopTotalEvaluationScore,
          shopTotalOrderNumber, springFestivalNoClosing, storeDetailListAddress, tagTimeliness,
          tvBookable, tvItemActivityStoreListDistance, tvItemActivityStoreListDivider,
          tvOrderStoreName, tvOrderUnit, tvScoreUnit, tvShopBusinessStatus, tvVehiclePraiseRate);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view rather than a number. When several views are missing, only the first one in lookup
    // order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding with a null field is ever created, so a mismatched layout
    // shows up at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
