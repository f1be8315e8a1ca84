/*
 * Binds the item_tab_store_list layout into one holder with a final field per view: twenty-four
 * children found by id plus the RelativeLayout root. The two inflate overloads inflate the layout
 * detached and then optionally add it to a parent. Both hand the layout's own root to bind. bind
 * resolves the children in a fixed order, takes the root itself by casting, and throws a
 * NullPointerException naming the first id it cannot find. A holder is built only when every
 * lookup succeeds.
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
import cn.DorteMex.view.TuHuFlowLayout;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemTabStoreListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView arrowRight;

  @NonNull
  public final ImageView ivItemActivityStoreListHeadPic;

  @NonNull
  public final ImageView ivItemActivityStoreListSuspendPic;

  @NonNull
  public final LinearLayout layoutSuspendBusiness;

  @NonNull
  public final LinearLayout listShopPromotions;

  /**
   * Holds the same object as rootView; it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout llItemStoreListRoot;

  @NonNull
  public final TuHuFlowLayout llShopTags;

  @NonNull
  public final LinearLayout llShopTotalOrders;

  @NonNull
  public final LinearLayout llTagServerContainer;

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
  public final FrameLayout storeViewExtra;

  @NonNull
  public final TextView tagTimeliness;

  @NonNull
  public final TextView tvBookable;

  @NonNull
  public final TextView tvItemActivityStoreListDistance;

  /**
   * Typed as plain View, so any view class carrying this id is accepted without a cast failure.
   */
  @NonNull
  public final View tvItemActivityStoreListDivider;

  @NonNull
  public final TextView tvOrderUnit;

  @NonNull
  public final IconFontTextView tvScoreUnit;

  @NonNull
  public final TextView tvShopBusinessStatus;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final THDesignTextView tvSuspendBusiness;

  @NonNull
  public final TextView tvVehiclePraiseRate;

  /**
   * Called only by bind, with the twenty-four looked-up views and the root passed twice, once as
   * rootView and once as llItemStoreListRoot.
   */
  private ItemTabStoreListBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView arrowRight, @NonNull ImageView ivItemActivityStoreListHeadPic,
      @NonNull ImageView ivItemActivityStoreListSuspendPic,
      @NonNull LinearLayout layoutSuspendBusiness, @NonNull LinearLayout listShopPromotions,
      @NonNull RelativeLayout llItemStoreListRoot, @NonNull TuHuFlowLayout llShopTags,
      @NonNull LinearLayout llShopTotalOrders, @NonNull LinearLayout llTagServerContainer,
      @NonNull RelativeLayout rlHeadImage, @NonNull RelativeLayout rlShopPromotions,
      @NonNull TextView shopTotalEvaluationScore, @NonNull TextView shopTotalOrderNumber,
      @NonNull ImageView springFestivalNoClosing, @NonNull FrameLayout storeViewExtra,
      @NonNull TextView tagTimeliness, @NonNull TextView tvBookable,
      @NonNull TextView tvItemActivityStoreListDistance,
      @NonNull View tvItemActivityStoreListDivider, @NonNull TextView tvOrderUnit,
      @NonNull IconFontTextView tvScoreUnit, @NonNull TextView tvShopBusinessStatus,
      @NonNull TextView tvStoreName, @NonNull THDesignTextView tvSuspendBusiness,
      @NonNull TextView tvVehiclePraiseRate) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.ivItemActivityStoreListHeadPic = ivItemActivityStoreListHeadPic;
    this.ivItemActivityStoreListSuspendPic = ivItemActivityStoreListSuspendPic;
    this.layoutSuspendBusiness = layoutSuspendBusiness;
    this.listShopPromotions = listShopPromotions;
    this.llItemStoreListRoot = llItemStoreListRoot;
    this.llShopTags = llShopTags;
    this.llShopTotalOrders = llShopTotalOrders;
    this.llTagServerContainer = llTagServerContainer;
    this.rlHeadImage = rlHeadImage;
    this.rlShopPromotions = rlShopPromotions;
    this.shopTotalEvaluationScore = shopTotalEvaluationScore;
    this.shopTotalOrderNumber = shopTotalOrderNumber;
    this.springFestivalNoClosing = springFestivalNoClosing;
    this.storeViewExtra = storeViewExtra;
    this.tagTimeliness = tagTimeliness;
    this.tvBookable = tvBookable;
    this.tvItemActivityStoreListDistance = tvItemActivityStoreListDistance;
    this.tvItemActivityStoreListDivider = tvItemActivityStoreListDivider;
    this.tvOrderUnit = tvOrderUnit;
    this.tvScoreUnit = tvScoreUnit;
    this.tvShopBusinessStatus = tvShopBusinessStatus;
    this.tvStoreName = tvStoreName;
    this.tvSuspendBusiness = tvSuspendBusiness;
    this.tvVehiclePraiseRate = tvVehiclePraiseRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attach off, so the root gets no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so inflate returns the layout's RelativeLayout root instead of the
    // parent, which bind needs; the parent only supplies LayoutParams, and attaching happens
    // below.
    View root = inflater.inflate(R.layout.item_tab_store_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabStoreListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out, so only the earliest missing id in this order
    // is reported. For example, if both arrow_right and tv_bookable are absent, the message names
    // arrow_right. A rootView that is not a ViewGroup makes every findChildViewById call return
    // null, so the failure names arrow_right.
    missingId: {
      id = R.id.arrow_right;
      // findChildViewById checks each direct child of rootView in order and returns the first
      // match from that child's subtree. With duplicate ids, the view under the earliest child
      // wins. The assignment casts the result, so a view of the wrong class with this id throws
      // ClassCastException rather than the missing-view exception.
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

      id = R.id.layout_suspend_business;
      LinearLayout layoutSuspendBusiness = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuspendBusiness == null) {
        break missingId;
      }

      id = R.id.list_shop_promotions;
      LinearLayout listShopPromotions = ViewBindings.findChildViewById(rootView, id);
      if (listShopPromotions == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, only views beneath it, so the root is
      // taken by casting. This cast runs before the remaining lookups: a root that is not a
      // RelativeLayout throws ClassCastException even when a later id is also missing.
      RelativeLayout llItemStoreListRoot = (RelativeLayout) rootView;

      id = R.id.ll_shop_tags;
      TuHuFlowLayout llShopTags = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.store_view_extra;
      FrameLayout storeViewExtra = ViewBindings.findChildViewById(rootView, id);
      if (storeViewExtra == null) {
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
      // Because the target type is View, this lookup can fail only by the id being absent, never
      // by a class mismatch.
      View tvItemActivityStoreListDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityStoreListDivider == null) {
        break missingId;
      }

      id = R.id.tv_order_unit;
      TextView tvOrderUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderUnit == null) {
        break missingId;
      }

      id = R.id.tv_score_unit;
      // Uses the cn.DorteMex.view.textview IconFontTextView, the same class as arrowRight.
      IconFontTextView tvScoreUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreUnit == null) {
        break missingId;
      }

      id = R.id.tv_shop_business_status;
      TextView tvShopBusinessStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvShopBusinessStatus == null) {
        break missingId;
      }

      // This id comes from the cn.DorteMex.android.tire R class, not this package's R, so the view
      // must carry that id for the lookup to find it.
      id = cn.DorteMex.android.tire.R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_suspend_business;
      THDesignTextView tvSuspendBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspendBusiness == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_praise_rate;
      TextView tvVehiclePraiseRate = ViewBindings.findChildViewById(rootView, id);
      if (tvVehiclePraiseRate == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, since the same cast already succeeded when
      // llItemStoreListRoot was taken.
      return new ItemTabStoreListBinding((RelativeLayout) rootView, arrowRight,
          ivItemActivityStoreListHeadPic, ivItemActivityStoreListSuspendPic,
          layoutSuspendBusiness, listShopPromotions, llItemStoreListRoot, llShopTags,
          llShopTotalOrders, llTagServerContainer, rlHeadImage, rlShopPromotions,
          shopTotalEvaluationScore, shopTotalOrderNumber, springFestivalNoClosing,
          storeViewExtra, tagTimeliness, tvBookable, tvItemActivityStoreListDistance,
          tvItemActivityStoreListDivider, tvOrderUnit, tvScoreUnit, tvShopBusinessStatus,
          tvStoreName, tvSuspendBusiness, tvVehiclePraiseRate);
    }
    // Reached only through a break, so id holds the first id that was not found; getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
