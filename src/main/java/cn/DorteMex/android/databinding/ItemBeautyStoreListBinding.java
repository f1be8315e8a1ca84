/*
 * Binds the item_beauty_store_list layout, a LinearLayout root with sixteen required child views.
 * inflate creates the tree from the layout and passes the root to bind. bind looks up each child
 * by id in a fixed order and, only when all sixteen are present, hands them to the private
 * constructor. Every field is final and set once there, so a binding always refers to the same
 * views it was built with.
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
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBeautyStoreListBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout; getRoot returns it so the caller can add it to a
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beautyMore;

  @NonNull
  public final LinearLayout beautyShopListCouponContainer;

  @NonNull
  public final TextView beautyTotalEvaluationScore;

  @NonNull
  public final TextView beautyTotalOrderNumber;

  @NonNull
  public final ImageView ivItemBeautyStoreListHeadPic;

  @NonNull
  public final ImageView ivItemBeautyStoreListSuspendPic;

  @NonNull
  public final RelativeLayout llBeautyTotalOrders;

  /**
   * Found by id below the root, so it is a separate view from rootView despite its name.
   */
  @NonNull
  public final LinearLayout llItemBeautyStoreListRoot;

  @NonNull
  public final LinearLayout lyBeatuyItemDetailContainer;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final TextView tvBeautyEvaluations;

  @NonNull
  public final TextView tvBeautyTotalOrders;

  @NonNull
  public final TextView tvItemBeautyStoreListAddress;

  @NonNull
  public final TextView tvItemBeautyStoreListDistance;

  /**
   * Typed as plain View, so a view of any class in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View tvItemBeautyStoreListDivider;

  /**
   * The layout's view with this id must be a TuhuBoldTextView or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TuhuBoldTextView tvItemBeautyStoreListName;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no argument is
   * null.
   */
  private ItemBeautyStoreListBinding(@NonNull LinearLayout rootView, @NonNull TextView beautyMore,
      @NonNull LinearLayout beautyShopListCouponContainer,
      @NonNull TextView beautyTotalEvaluationScore, @NonNull TextView beautyTotalOrderNumber,
      @NonNull ImageView ivItemBeautyStoreListHeadPic,
      @NonNull ImageView ivItemBeautyStoreListSuspendPic,
      @NonNull RelativeLayout llBeautyTotalOrders,
      @NonNull LinearLayout llItemBeautyStoreListRoot,
      @NonNull LinearLayout lyBeatuyItemDetailContainer, @NonNull RelativeLayout rlAddress,
      @NonNull TextView tvBeautyEvaluations, @NonNull TextView tvBeautyTotalOrders,
      @NonNull TextView tvItemBeautyStoreListAddress,
      @NonNull TextView tvItemBeautyStoreListDistance, @NonNull View tvItemBeautyStoreListDivider,
      @NonNull TuhuBoldTextView tvItemBeautyStoreListName) {
    this.rootView = rootView;
    this.beautyMore = beautyMore;
    this.beautyShopListCouponContainer = beautyShopListCouponContainer;
    this.beautyTotalEvaluationScore = beautyTotalEvaluationScore;
    this.beautyTotalOrderNumber = beautyTotalOrderNumber;
    this.ivItemBeautyStoreListHeadPic = ivItemBeautyStoreListHeadPic;
    this.ivItemBeautyStoreListSuspendPic = ivItemBeautyStoreListSuspendPic;
    this.llBeautyTotalOrders = llBeautyTotalOrders;
    this.llItemBeautyStoreListRoot = llItemBeautyStoreListRoot;
    this.lyBeatuyItemDetailContainer = lyBeatuyItemDetailContainer;
    this.rlAddress = rlAddress;
    this.tvBeautyEvaluations = tvBeautyEvaluations;
    this.tvBeautyTotalOrders = tvBeautyTotalOrders;
    this.tvItemBeautyStoreListAddress = tvItemBeautyStoreListAddress;
    this.tvItemBeautyStoreListDistance = tvItemBeautyStoreListDistance;
    this.tvItemBeautyStoreListDivider = tvItemBeautyStoreListDivider;
    this.tvItemBeautyStoreListName = tvItemBeautyStoreListName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not turned into layout
    // params; the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautyStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, if given, only provides layout params for
    // the root.
    View root = inflater.inflate(R.layout.item_beauty_store_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyStoreListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order; reordering them changes which id is reported when several
      // are missing.
      id = R.id.beauty_more;
      // findChildViewById returns the match cast to the declared type, so a view of another class
      // under this id throws ClassCastException here rather than reaching the missing-id path.
      TextView beautyMore = ViewBindings.findChildViewById(rootView, id);
      if (beautyMore == null) {
        break missingId;
      }

      id = R.id.beauty_shop_list_coupon_container;
      LinearLayout beautyShopListCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (beautyShopListCouponContainer == null) {
        break missingId;
      }

      id = R.id.beauty_total_evaluation_score;
      TextView beautyTotalEvaluationScore = ViewBindings.findChildViewById(rootView, id);
      if (beautyTotalEvaluationScore == null) {
        break missingId;
      }

      id = R.id.beauty_total_order_number;
      TextView beautyTotalOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (beautyTotalOrderNumber == null) {
        break missingId;
      }

      id = R.id.iv_item_beauty_store_list_head_pic;
      ImageView ivItemBeautyStoreListHeadPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBeautyStoreListHeadPic == null) {
        break missingId;
      }

      id = R.id.iv_item_beauty_store_list_suspend_pic;
      ImageView ivItemBeautyStoreListSuspendPic = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBeautyStoreListSuspendPic == null) {
        break missingId;
      }

      id = R.id.ll_beauty_total_orders;
      RelativeLayout llBeautyTotalOrders = ViewBindings.findChildViewById(rootView, id);
      if (llBeautyTotalOrders == null) {
        break missingId;
      }

      id = R.id.ll_item_beauty_store_list_root;
      LinearLayout llItemBeautyStoreListRoot = ViewBindings.findChildViewById(rootView, id);
      if (llItemBeautyStoreListRoot == null) {
        break missingId;
      }

      id = R.id.ly_beatuy_item_detail_container;
      LinearLayout lyBeatuyItemDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyBeatuyItemDetailContainer == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.tv_beauty_evaluations;
      TextView tvBeautyEvaluations = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyEvaluations == null) {
        break missingId;
      }

      id = R.id.tv_beauty_total_orders;
      TextView tvBeautyTotalOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyTotalOrders == null) {
        break missingId;
      }

      id = R.id.tv_item_beauty_store_list_address;
      TextView tvItemBeautyStoreListAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBeautyStoreListAddress == null) {
        break missingId;
      }

      id = R.id.tv_item_beauty_store_list_distance;
      TextView tvItemBeautyStoreListDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBeautyStoreListDistance == null) {
        break missingId;
      }

      id = R.id.tv_item_beauty_store_list_divider;
      View tvItemBeautyStoreListDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBeautyStoreListDivider == null) {
        break missingId;
      }

      id = R.id.tv_item_beauty_store_list_name;
      TuhuBoldTextView tvItemBeautyStoreListName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBeautyStoreListName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all sixteen lookups succeed; a root of another
      // type throws ClassCastException here.
      return new ItemBeautyStoreListBinding((LinearLayout) rootView, beautyMore,
          beautyShopListCouponContainer, beautyTotalEvaluationScore, beautyTotalOrderNumber,
          ivItemBeautyStoreListHeadPic, ivItemBeautyStoreListSuspendPic, llBeautyTotalOrders,
          llItemBeautyStoreListRoot, lyBeatuyItemDetailContainer, rlAddress, tvBeautyEvaluations,
          tvBeautyTotalOrders, tvItemBeautyStoreListAddress, tvItemBeautyStoreListDistance,
          tvItemBeautyStoreListDivider, tvItemBeautyStoreListName);
    }
    // Worked case: if both beauty_more and rl_address are absent, the first break fires at
    // beauty_more, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
