/*
 * Holds typed references to the views of the beauty_item_detail_b layout so callers do not repeat
 * id lookups. Both inflate overloads build the layout and pass its root to bind. bind resolves ten
 * child views by id and returns a binding only when every one is found; otherwise it throws with
 * the resource name of the first absent id. The root must be a TransparentRelativeLayout and is
 * exposed both by getRoot and by the group-buy root field, and every field is final and set once
 * by the private constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.stores.product.widget.TransparentRelativeLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 *  美容详情页拼团Item
 */
public final class BeautyItemDetailBBinding implements ViewBinding {
  @NonNull
  private final TransparentRelativeLayout rootView;

  @NonNull
  public final TuhuBoldTextView beatuyDetailBuyB;

  @NonNull
  public final TuhuBoldTextView beatuyDetailNameB;

  @NonNull
  public final RelativeLayout beatuyDetailNameBLayout;

  @NonNull
  public final TextView beatuyDetailNumB;

  @NonNull
  public final TextView beatuyDetailNumRemaining;

  @NonNull
  public final PriceTextView beatuyDetailPriceB;

  @NonNull
  public final TextView beatuyDetailPriceTagB;

  @NonNull
  public final RelativeLayout beautyDetailLayout;

  @NonNull
  public final TextView beautyProductActivityTag;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by looking up a child.
   */
  @NonNull
  public final TransparentRelativeLayout flItemActivityStoreDetailGroupBuyRootB;

  @NonNull
  public final ImageView ivItemActivityBeautyDetailSoldOutB;

  /**
   * Only bind calls this, after every required view has been found, so no argument here is null.
   */
  private BeautyItemDetailBBinding(@NonNull TransparentRelativeLayout rootView,
      @NonNull TuhuBoldTextView beatuyDetailBuyB, @NonNull TuhuBoldTextView beatuyDetailNameB,
      @NonNull RelativeLayout beatuyDetailNameBLayout, @NonNull TextView beatuyDetailNumB,
      @NonNull TextView beatuyDetailNumRemaining, @NonNull PriceTextView beatuyDetailPriceB,
      @NonNull TextView beatuyDetailPriceTagB, @NonNull RelativeLayout beautyDetailLayout,
      @NonNull TextView beautyProductActivityTag,
      @NonNull TransparentRelativeLayout flItemActivityStoreDetailGroupBuyRootB,
      @NonNull ImageView ivItemActivityBeautyDetailSoldOutB) {
    this.rootView = rootView;
    this.beatuyDetailBuyB = beatuyDetailBuyB;
    this.beatuyDetailNameB = beatuyDetailNameB;
    this.beatuyDetailNameBLayout = beatuyDetailNameBLayout;
    this.beatuyDetailNumB = beatuyDetailNumB;
    this.beatuyDetailNumRemaining = beatuyDetailNumRemaining;
    this.beatuyDetailPriceB = beatuyDetailPriceB;
    this.beatuyDetailPriceTagB = beatuyDetailPriceTagB;
    this.beautyDetailLayout = beautyDetailLayout;
    this.beautyProductActivityTag = beautyProductActivityTag;
    this.flItemActivityStoreDetailGroupBuyRootB = flItemActivityStoreDetailGroupBuyRootB;
    this.ivItemActivityBeautyDetailSoldOutB = ivItemActivityBeautyDetailSoldOutB;
  }

  @Override
  @NonNull
  public TransparentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyItemDetailBBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyItemDetailBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that container, but attaching
    // is left to the step below.
    View root = inflater.inflate(R.layout.beauty_item_detail_b, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyItemDetailBBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The id is assigned before each lookup so that, when a break leaves the block, it still
      // names the view that was not found.
      id = R.id.beatuy_detail_buy_b;
      TuhuBoldTextView beatuyDetailBuyB = ViewBindings.findChildViewById(rootView, id);
      if (beatuyDetailBuyB == null) {
        break missingId;
      }

      id = R.id.beatuy_detail_name_b;
      TuhuBoldTextView beatuyDetailNameB = ViewBindings.findChildViewById(rootView, id);
      if (beatuyDetailNameB == null) {
        break missingId;
      }

      id = R.id.beatuy_detail_name_b_layout;
      RelativeLayout beatuyDetailNameBLayout = ViewBindings.findChildViewById(rootView, id);
      if (beatuyDetailNameBLayout == null) {
        break missingId;
      }

      id = R.id.beatuy_detail_num_b;
      TextView beatuyDetailNumB = ViewBindings.findChildViewById(rootView, id);
      if (beatuyDetailNumB == null) {
        break missingId;
      }

      id = R.id.beatuy_detail_num_remaining;
      TextView beatuyDetailNumRemaining = ViewBindings.findChildViewById(rootView, id);
      if (beatuyDetailNumRemaining == null) {
        break missingId;
      }

      id = R.id.beatuy_detail_price_b;
      PriceTextView beatuyDetailPriceB = ViewBindings.findChildViewById(rootView, id);
      if (beatuyDetailPriceB == null) {
        break missingId;
      }

      id = R.id.beatuy_detail_price_tag_b;
      TextView beatuyDetailPriceTagB = ViewBindings.findChildViewById(rootView, id);
      if (beatuyDetailPriceTagB == null) {
        break missingId;
      }

      id = R.id.beauty_detail_layout;
      RelativeLayout beautyDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (beautyDetailLayout == null) {
        break missingId;
      }

      id = R.id.beauty_product_activity_tag;
      TextView beautyProductActivityTag = ViewBindings.findChildViewById(rootView, id);
      if (beautyProductActivityTag == null) {
        break missingId;
      }

      // A cast, not a lookup: a root of any other type throws ClassCastException here before the
      // remaining check runs.
      TransparentRelativeLayout flItemActivityStoreDetailGroupBuyRootB = (TransparentRelativeLayout) rootView;

      id = R.id.iv_item_activity_beauty_detail_sold_out_b;
      ImageView ivItemActivityBeautyDetailSoldOutB = ViewBindings.findChildViewById(rootView, id);
      if (ivItemActivityBeautyDetailSoldOutB == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, and the root is cast a second time for the
      // rootView field.
      return new BeautyItemDetailBBinding((TransparentRelativeLayout) rootView, beatuyDetailBuyB,
          beatuyDetailNameB, beatuyDetailNameBLayout, beatuyDetailNumB, beatuyDetailNumRemaining,
          beatuyDetailPriceB, beatuyDetailPriceTagB, beautyDetailLayout, beautyProductActivityTag,
          flItemActivityStoreDetailGroupBuyRootB, ivItemActivityBeautyDetailSoldOutB);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, if the
    // price view is absent, the message ends in id/beatuy_detail_price_b.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
