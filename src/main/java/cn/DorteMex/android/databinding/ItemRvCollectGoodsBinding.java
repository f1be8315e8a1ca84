/*
 * Binds the item_rv_collect_goods layout, whose root is a SwipeMenuLayout, exposing 22 children
 * found by id plus the root itself as typed public fields. Both inflate methods build the tree and
 * pass it to bind, which checks each required child in a fixed order, casts the root partway
 * through that sequence, and either builds the binding through the private constructor or throws
 * naming the first child it could not find. Callers reach the root through getRoot or swipeLayout;
 * both give the same object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.SwipeMenuLayout;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRvCollectGoodsBinding implements ViewBinding {
  /**
   * Typed as SwipeMenuLayout rather than a plain View, so getRoot hands callers the swipe
   * container without a cast.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final TextView btnCancelCollect;

  @NonNull
  public final CheckBox cbCollect;

  @NonNull
  public final ImageView goodImg;

  @NonNull
  public final RelativeLayout goodItem;

  @NonNull
  public final TextView goodName;

  @NonNull
  public final TuhuMediumTextView goodPrice;

  @NonNull
  public final TuhuMediumTextView iconRmb;

  @NonNull
  public final ImageView imgProductBanner;

  @NonNull
  public final LabelLayout labelLayout;

  @NonNull
  public final LinearLayout llCollectItemCheckBox;

  @NonNull
  public final LinearLayout llMarketPrice;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final RelativeLayout llSwipeChild;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final RelativeLayout rlLoseEffectCover;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same object as rootView.
   */
  @NonNull
  public final SwipeMenuLayout swipeLayout;

  @NonNull
  public final BlackCardTextView tvBlackCardPrice;

  @NonNull
  public final TextView tvDepreciateNotification;

  @NonNull
  public final THDesignTextView tvEnterDetailCheckPrice;

  @NonNull
  public final TextView tvGodCouponTag;

  @NonNull
  public final TuhuRegularTextView tvMarketPrice;

  @NonNull
  public final TuhuRegularTextView tvMarketPriceIcon;

  @NonNull
  public final TextView tvTakePriceDes;

  /**
   * Private, so instances come only from bind; the parameters run in the same order as the fields.
   */
  private ItemRvCollectGoodsBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull TextView btnCancelCollect, @NonNull CheckBox cbCollect, @NonNull ImageView goodImg,
      @NonNull RelativeLayout goodItem, @NonNull TextView goodName,
      @NonNull TuhuMediumTextView goodPrice, @NonNull TuhuMediumTextView iconRmb,
      @NonNull ImageView imgProductBanner, @NonNull LabelLayout labelLayout,
      @NonNull LinearLayout llCollectItemCheckBox, @NonNull LinearLayout llMarketPrice,
      @NonNull LinearLayout llPrice, @NonNull RelativeLayout llSwipeChild,
      @NonNull RelativeLayout rlImage, @NonNull RelativeLayout rlLoseEffectCover,
      @NonNull SwipeMenuLayout swipeLayout, @NonNull BlackCardTextView tvBlackCardPrice,
      @NonNull TextView tvDepreciateNotification, @NonNull THDesignTextView tvEnterDetailCheckPrice,
      @NonNull TextView tvGodCouponTag, @NonNull TuhuRegularTextView tvMarketPrice,
      @NonNull TuhuRegularTextView tvMarketPriceIcon, @NonNull TextView tvTakePriceDes) {
    this.rootView = rootView;
    this.btnCancelCollect = btnCancelCollect;
    this.cbCollect = cbCollect;
    this.goodImg = goodImg;
    this.goodItem = goodItem;
    this.goodName = goodName;
    this.goodPrice = goodPrice;
    this.iconRmb = iconRmb;
    this.imgProductBanner = imgProductBanner;
    this.labelLayout = labelLayout;
    this.llCollectItemCheckBox = llCollectItemCheckBox;
    this.llMarketPrice = llMarketPrice;
    this.llPrice = llPrice;
    this.llSwipeChild = llSwipeChild;
    this.rlImage = rlImage;
    this.rlLoseEffectCover = rlLoseEffectCover;
    this.swipeLayout = swipeLayout;
    this.tvBlackCardPrice = tvBlackCardPrice;
    this.tvDepreciateNotification = tvDepreciateNotification;
    this.tvEnterDetailCheckPrice = tvEnterDetailCheckPrice;
    this.tvGodCouponTag = tvGodCouponTag;
    this.tvMarketPrice = tvMarketPrice;
    this.tvMarketPriceIcon = tvMarketPriceIcon;
    this.tvTakePriceDes = tvTakePriceDes;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvCollectGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvCollectGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_collect_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvCollectGoodsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // The 22 lookups run in the order below and stop at the first miss, so only that id is
      // reported even if later ones are missing too.
      id = R.id.btn_cancel_collect;
      TextView btnCancelCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelCollect == null) {
        break missingId;
      }

      id = R.id.cb_collect;
      // findChildViewById is generic, so the declared local type is enforced by a cast on
      // assignment; if cb_collect names a view that is not a CheckBox, a ClassCastException is
      // thrown instead of the missing-view error.
      CheckBox cbCollect = ViewBindings.findChildViewById(rootView, id);
      if (cbCollect == null) {
        break missingId;
      }

      id = R.id.good_img;
      ImageView goodImg = ViewBindings.findChildViewById(rootView, id);
      if (goodImg == null) {
        break missingId;
      }

      id = R.id.good_item;
      RelativeLayout goodItem = ViewBindings.findChildViewById(rootView, id);
      if (goodItem == null) {
        break missingId;
      }

      id = R.id.good_name;
      TextView goodName = ViewBindings.findChildViewById(rootView, id);
      if (goodName == null) {
        break missingId;
      }

      // good_price and icon_rmb both resolve to TuhuMediumTextView, and good_name shares TextView
      // with four other fields, so a wrong id among these would bind a view of matching type
      // without any error.
      id = R.id.good_price;
      TuhuMediumTextView goodPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodPrice == null) {
        break missingId;
      }

      id = R.id.icon_rmb;
      TuhuMediumTextView iconRmb = ViewBindings.findChildViewById(rootView, id);
      if (iconRmb == null) {
        break missingId;
      }

      id = R.id.img_product_banner;
      ImageView imgProductBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgProductBanner == null) {
        break missingId;
      }

      id = R.id.label_layout;
      LabelLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.ll_collect_item_check_box;
      LinearLayout llCollectItemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (llCollectItemCheckBox == null) {
        break missingId;
      }

      id = R.id.ll_market_price;
      LinearLayout llMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (llMarketPrice == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_swipe_child;
      RelativeLayout llSwipeChild = ViewBindings.findChildViewById(rootView, id);
      if (llSwipeChild == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.rl_lose_effect_cover;
      RelativeLayout rlLoseEffectCover = ViewBindings.findChildViewById(rootView, id);
      if (rlLoseEffectCover == null) {
        break missingId;
      }

      // The root is cast here, between the 15th and 16th lookups, so a root that is not a
      // SwipeMenuLayout throws ClassCastException only after the first 15 children are found; if
      // an earlier child is missing, the missing-view error comes first.
      SwipeMenuLayout swipeLayout = (SwipeMenuLayout) rootView;

      // Lookups resume after the cast; e.g. if tv_black_card_price, the 16th id, is absent, the 15
      // earlier lookups and the cast have already passed and the message names
      // tv_black_card_price.
      id = R.id.tv_black_card_price;
      BlackCardTextView tvBlackCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_depreciate_notification;
      TextView tvDepreciateNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvDepreciateNotification == null) {
        break missingId;
      }

      id = R.id.tv_enter_detail_check_price;
      THDesignTextView tvEnterDetailCheckPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterDetailCheckPrice == null) {
        break missingId;
      }

      id = R.id.tv_god_coupon_tag;
      TextView tvGodCouponTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGodCouponTag == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      // tvMarketPrice and tvMarketPriceIcon share a type, so only their distinct ids keep them
      // apart.
      TuhuRegularTextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_market_price_icon;
      TuhuRegularTextView tvMarketPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPriceIcon == null) {
        break missingId;
      }

      // Last check; once this passes every field has a non-null view and the binding is built.
      id = R.id.tv_take_price_des;
      TextView tvTakePriceDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePriceDes == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many share a type, such as
      // TextView, RelativeLayout and LinearLayout, so a swapped pair would compile and silently
      // assign the wrong views.
      return new ItemRvCollectGoodsBinding((SwipeMenuLayout) rootView, btnCancelCollect, cbCollect,
          goodImg, goodItem, goodName, goodPrice, iconRmb, imgProductBanner, labelLayout,
          llCollectItemCheckBox, llMarketPrice, llPrice, llSwipeChild, rlImage, rlLoseEffectCover,
          swipeLayout, tvBlackCardPrice, tvDepreciateNotification, tvEnterDetailCheckPrice,
          tvGodCouponTag, tvMarketPrice, tvMarketPriceIcon, tvTakePriceDes);
    }
    // Reached only through a break; id holds the first missing id, and getResourceName turns it
    // into a readable resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
