/*
 * Wraps an inflated item_map_store_list tree, exposing its RelativeLayout root and twenty-three
 * named views through final fields. The two inflate overloads lead to bind, which looks up
 * twenty-two children by id in a fixed order and passes them, with the root, to the private
 * constructor. One field, llItemStoreListRoot, is the root itself rather than a child, so it is
 * never looked up and never appears in the missing-view error. Any absent child ends bind with a
 * NullPointerException naming the first id that was not found.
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
 * All fields are final and set only by the private constructor, so a binding's view references
 * stay fixed for its lifetime.
 */
public final class ItemMapStoreListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView arrowRight;

  @NonNull
  public final ImageView ivItemActivityStoreListHeadPic;

  @NonNull
  public final ImageView ivItemActivityStoreListSuspendPic;

  @NonNull
  public final LinearLayout listShopPromotions;

  /**
   * The same object as rootView, so this field and getRoot() are interchangeable.
   */
  @NonNull
  public final RelativeLayout llItemStoreListRoot;

  /**
   * Declared as FlowLayout, so the view under this id must be a FlowLayout or subclass; otherwise
   * its lookup in bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final FlowLayout llShopTags;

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
   * Typed as plain View, so any view class under this id is accepted.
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
  public final TextView tvVehiclePraiseRate;

  /**
   * Stores references without checks; bind passes the same object as both rootView and
   * llItemStoreListRoot.
   */
  private ItemMapStoreListBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView arrowRight, @NonNull ImageView ivItemActivityStoreListHeadPic,
      @NonNull ImageView ivItemActivityStoreListSuspendPic, @NonNull LinearLayout listShopPromotions,
      @NonNull RelativeLayout llItemStoreListRoot, @NonNull FlowLayout llShopTags,
      @NonNull LinearLayout llShopTotalOrders, @NonNull LinearLayout llTagServerContainer,
      @NonNull RelativeLayout rlHeadImage, @NonNull RelativeLayout rlShopPromotions,
      @NonNull TextView shopTotalEvaluationScore, @NonNull TextView shopTotalOrderNumber,
      @NonNull ImageView springFestivalNoClosing, @NonNull FrameLayout storeViewExtra,
      @NonNull TextView tagTimeliness, @NonNull TextView tvBookable,
      @NonNull TextView tvItemActivityStoreListDistance, @NonNull View tvItemActivityStoreListDivider,
      @NonNull TextView tvOrderUnit, @NonNull IconFontTextView tvScoreUnit,
      @NonNull TextView tvShopBusinessStatus, @NonNull TextView tvStoreName,
      @NonNull TextView tvVehiclePraiseRate) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.ivItemActivityStoreListHeadPic = ivItemActivityStoreListHeadPic;
    this.ivItemActivityStoreListSuspendPic = ivItemActivityStoreListSuspendPic;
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
    this.tvVehiclePraiseRate = tvVehiclePraiseRate;
  }

  /**
   * Returns the RelativeLayout root on every call, so callers can add it to a container without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ItemMapStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root itself; attaching, when
    // requested, is done separately just below.
    View root = inflater.inflate(R.layout.item_map_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapStoreListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // On any break, id keeps the value whose lookup returned null, and lookups run in declaration
    // order; for example, if arrowRight is present but the head picture is absent, the message
    // names the second id, and none after it are tried.
    missingId: {
      id = 2131296612;
      IconFontTextView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = 2131298805;
      ImageView ivItemActivityStoreListHeadPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemActivityStoreListHeadPic == null) {
        break missingId;
      }

      id = 2131298806;
      ImageView ivItemActivityStoreListSuspendPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemActivityStoreListSuspendPic == null) {
        break missingId;
      }

      id = 2131299295;
      LinearLayout listShopPromotions = ViewBindings.findChildViewById(rootView, id);
      if (listShopPromotions == null) {
        break missingId;
      }

      // Taken from rootView directly because findChildViewById searches only descendants and would
      // not match the root. The cast happens here, after the first four lookups, so a root that is
      // not a RelativeLayout fails with ClassCastException even if later children are missing.
      RelativeLayout llItemStoreListRoot = (RelativeLayout) rootView;

      id = 2131299848;
      FlowLayout llShopTags = ViewBindings.findChildViewById(rootView, id);
      if (llShopTags == null) {
        break missingId;
      }

      // Only this id, rl_head_image and tv_store_name are read from R classes; the other lookups
      // use fixed integers, which resolve only while the resource table keeps those numbers.
      id = R.id.ll_shop_total_orders;
      LinearLayout llShopTotalOrders = ViewBindings.findChildViewById(rootView, id);
      if (llShopTotalOrders == null) {
        break missingId;
      }

      id = 2131299894;
      LinearLayout llTagServerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTagServerContainer == null) {
        break missingId;
      }

      id = R.id.rl_head_image;
      RelativeLayout rlHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadImage == null) {
        break missingId;
      }

      id = 2131301220;
      RelativeLayout rlShopPromotions = ViewBindings.findChildViewById(rootView, id);
      if (rlShopPromotions == null) {
        break missingId;
      }

      id = 2131301563;
      TextView shopTotalEvaluationScore = ViewBindings.findChildViewById(rootView, id);
      if (shopTotalEvaluationScore == null) {
        break missingId;
      }

      id = 2131301564;
      TextView shopTotalOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (shopTotalOrderNumber == null) {
        break missingId;
      }

      id = 2131301697;
      ImageView springFestivalNoClosing = ViewBindings.findChildViewById(rootView, id);
      if (springFestivalNoClosing == null) {
        break missingId;
      }

      id = 2131301740;
      FrameLayout storeViewExtra = ViewBindings.findChildViewById(rootView, id);
      if (storeViewExtra == null) {
        break missingId;
      }

      id = 2131301876;
      TextView tagTimeliness = ViewBindings.findChildViewById(rootView, id);
      if (tagTimeliness == null) {
        break missingId;
      }

      id = 2131302395;
      TextView tvBookable = ViewBindings.findChildViewById(rootView, id);
      if (tvBookable == null) {
        break missingId;
      }

      id = 2131302905;
      TextView tvItemActivityStoreListDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityStoreListDistance == null) {
        break missingId;
      }

      // Only needs to exist; since the local is a View, any widget carrying this id passes.
      id = 2131302906;
      View tvItemActivityStoreListDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityStoreListDivider == null) {
        break missingId;
      }

      id = 2131303148;
      TextView tvOrderUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderUnit == null) {
        break missingId;
      }

      id = 2131303361;
      IconFontTextView tvScoreUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreUnit == null) {
        break missingId;
      }

      id = 2131303424;
      TextView tvShopBusinessStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvShopBusinessStatus == null) {
        break missingId;
      }

      // Resolved through cn.DorteMex.android.tire.R, but the lookup is still limited to this
      // item's own tree, so the view must appear inside item_map_store_list.
      id = cn.DorteMex.android.tire.R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = 2131303676;
      TextView tvVehiclePraiseRate = ViewBindings.findChildViewById(rootView, id);
      if (tvVehiclePraiseRate == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as llItemStoreListRoot; all twenty-two
      // looked-up children are non-null by this point.
      return new ItemMapStoreListBinding((RelativeLayout) rootView, arrowRight,
          ivItemActivityStoreListHeadPic, ivItemActivityStoreListSuspendPic, listShopPromotions,
          llItemStoreListRoot, llShopTags, llShopTotalOrders, llTagServerContainer, rlHeadImage,
          rlShopPromotions, shopTotalEvaluationScore, shopTotalOrderNumber, springFestivalNoClosing,
          storeViewExtra, tagTimeliness, tvBookable, tvItemActivityStoreListDistance,
          tvItemActivityStoreListDivider, tvOrderUnit, tvScoreUnit, tvShopBusinessStatus,
          tvStoreName, tvVehiclePraiseRate);
    }
    // id holds the failed lookup, never the root's id, and getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
