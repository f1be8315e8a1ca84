/*
 * Holds typed references to twenty-five children of the search_goods_guide_a_item layout under a
 * LinearLayout root. One of them, new_car_detail_price, is wrapped in its own nested binding
 * instead of being kept as a view. Both inflate overloads build the layout and pass it to bind.
 * bind looks each id up in a fixed order, binds the included layout in the middle of that order,
 * and then either builds the binding or throws an exception naming the first id it could not find.
 * All fields are final and set only once, in the constructor.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class SearchGoodsGuideAItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout flGodCouponTag;

  @NonNull
  public final TuhuMediumTextView goodsPrice;

  @NonNull
  public final LabelLayout guideTag;

  @NonNull
  public final ImageView imgPsoriasis;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final ImageView ivGoodsThree;

  @NonNull
  public final ImageView ivGoodsTwo;

  @NonNull
  public final LinearLayout llMarketPrice;

  @NonNull
  public final LinearLayout llOldCarDetailPrice;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llRank;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TuhuBoldTextView moneyKind;

  /**
   * Holds a nested binding rather than a view. Children of the included layout are reached through
   * this object, and its root is reached through its own getRoot.
   */
  @NonNull
  public final IncludeNewCarDetailTitlePriceBinding newCarDetailPrice;

  @NonNull
  public final LinearLayout searchResultAttributeLl;

  @NonNull
  public final LabelLayout tabRightToPrice;

  @NonNull
  public final BlackCardTextView tvBlackCardPrice;

  @NonNull
  public final TextView tvGodCouponTag;

  @NonNull
  public final TuhuBoldTextView tvGoodsTitle;

  @NonNull
  public final TuhuBoldTextView tvGuidecategory;

  @NonNull
  public final TuhuRegularTextView tvMarketPrice;

  @NonNull
  public final TuhuRegularTextView tvMarketPriceIcon;

  @NonNull
  public final TuhuMediumTextView tvRankingTag;

  /**
   * Arguments are positional and must follow the field order. Seven parameters are LinearLayout
   * and five are ImageView, so two of them swapped would still compile and end up in the wrong
   * fields.
   */
  private SearchGoodsGuideAItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull FrameLayout flGodCouponTag,
      @NonNull TuhuMediumTextView goodsPrice, @NonNull LabelLayout guideTag,
      @NonNull ImageView imgPsoriasis, @NonNull ImageView ivBanner, @NonNull ImageView ivGoods,
      @NonNull ImageView ivGoodsThree, @NonNull ImageView ivGoodsTwo,
      @NonNull LinearLayout llMarketPrice, @NonNull LinearLayout llOldCarDetailPrice,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llRank, @NonNull LinearLayout llTitle,
      @NonNull TuhuBoldTextView moneyKind,
      @NonNull IncludeNewCarDetailTitlePriceBinding newCarDetailPrice,
      @NonNull LinearLayout searchResultAttributeLl, @NonNull LabelLayout tabRightToPrice,
      @NonNull BlackCardTextView tvBlackCardPrice, @NonNull TextView tvGodCouponTag,
      @NonNull TuhuBoldTextView tvGoodsTitle, @NonNull TuhuBoldTextView tvGuidecategory,
      @NonNull TuhuRegularTextView tvMarketPrice, @NonNull TuhuRegularTextView tvMarketPriceIcon,
      @NonNull TuhuMediumTextView tvRankingTag) {
    this.rootView = rootView;
    this.container = container;
    this.flGodCouponTag = flGodCouponTag;
    this.goodsPrice = goodsPrice;
    this.guideTag = guideTag;
    this.imgPsoriasis = imgPsoriasis;
    this.ivBanner = ivBanner;
    this.ivGoods = ivGoods;
    this.ivGoodsThree = ivGoodsThree;
    this.ivGoodsTwo = ivGoodsTwo;
    this.llMarketPrice = llMarketPrice;
    this.llOldCarDetailPrice = llOldCarDetailPrice;
    this.llPrice = llPrice;
    this.llRank = llRank;
    this.llTitle = llTitle;
    this.moneyKind = moneyKind;
    this.newCarDetailPrice = newCarDetailPrice;
    this.searchResultAttributeLl = searchResultAttributeLl;
    this.tabRightToPrice = tabRightToPrice;
    this.tvBlackCardPrice = tvBlackCardPrice;
    this.tvGodCouponTag = tvGodCouponTag;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvGuidecategory = tvGuidecategory;
    this.tvMarketPrice = tvMarketPrice;
    this.tvMarketPriceIcon = tvMarketPriceIcon;
    this.tvRankingTag = tvRankingTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Twenty-five ids are checked, from container through tv_ranking_tag. The first null ends the
   * search, so with several views absent only the earliest in this order appears in the message.
   */
  @NonNull
  public static SearchGoodsGuideAItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_god_coupon_tag;
      FrameLayout flGodCouponTag = rootView.findViewById(id);
      if (flGodCouponTag == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TuhuMediumTextView goodsPrice = rootView.findViewById(id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.guide_tag;
      // guideTag and tabRightToPrice are both LabelLayout. They are told apart only by id, not by
      // type.
      LabelLayout guideTag = rootView.findViewById(id);
      if (guideTag == null) {
        break missingId;
      }

      id = R.id.img_psoriasis;
      ImageView imgPsoriasis = rootView.findViewById(id);
      if (imgPsoriasis == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      ImageView ivGoods = rootView.findViewById(id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.iv_goods_three;
      ImageView ivGoodsThree = rootView.findViewById(id);
      if (ivGoodsThree == null) {
        break missingId;
      }

      id = R.id.iv_goods_two;
      ImageView ivGoodsTwo = rootView.findViewById(id);
      if (ivGoodsTwo == null) {
        break missingId;
      }

      id = R.id.ll_market_price;
      LinearLayout llMarketPrice = rootView.findViewById(id);
      if (llMarketPrice == null) {
        break missingId;
      }

      id = R.id.ll_old_car_detail_price;
      LinearLayout llOldCarDetailPrice = rootView.findViewById(id);
      if (llOldCarDetailPrice == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_rank;
      LinearLayout llRank = rootView.findViewById(id);
      if (llRank == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.money_kind;
      TuhuBoldTextView moneyKind = rootView.findViewById(id);
      if (moneyKind == null) {
        break missingId;
      }

      id = R.id.new_car_detail_price;
      // The include root is fetched as a plain View. Its own type and children are checked by the
      // nested bind call below, not here.
      View newCarDetailPrice = rootView.findViewById(id);
      if (newCarDetailPrice == null) {
        break missingId;
      }
      // The nested bind runs before the remaining outer lookups, and whatever it throws is not
      // caught here. For example, with a view missing inside the include and tv_ranking_tag also
      // missing, the failure comes from the nested binding, and tv_ranking_tag is never searched.
      IncludeNewCarDetailTitlePriceBinding binding_newCarDetailPrice = IncludeNewCarDetailTitlePriceBinding.bind(newCarDetailPrice);

      id = R.id.search_result_attribute_ll;
      LinearLayout searchResultAttributeLl = rootView.findViewById(id);
      if (searchResultAttributeLl == null) {
        break missingId;
      }

      id = R.id.tab_right_to_price;
      LabelLayout tabRightToPrice = rootView.findViewById(id);
      if (tabRightToPrice == null) {
        break missingId;
      }

      id = R.id.tv_black_card_price;
      BlackCardTextView tvBlackCardPrice = rootView.findViewById(id);
      if (tvBlackCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_god_coupon_tag;
      TextView tvGodCouponTag = rootView.findViewById(id);
      if (tvGodCouponTag == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TuhuBoldTextView tvGoodsTitle = rootView.findViewById(id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_guidecategory;
      TuhuBoldTextView tvGuidecategory = rootView.findViewById(id);
      if (tvGuidecategory == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      TuhuRegularTextView tvMarketPrice = rootView.findViewById(id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_market_price_icon;
      TuhuRegularTextView tvMarketPriceIcon = rootView.findViewById(id);
      if (tvMarketPriceIcon == null) {
        break missingId;
      }

      id = R.id.tv_ranking_tag;
      TuhuMediumTextView tvRankingTag = rootView.findViewById(id);
      if (tvRankingTag == null) {
        break missingId;
      }

      // The nested binding object, not the raw include view, is passed for newCarDetailPrice. The
      // cast needs the root given to bind to be a LinearLayout.
      return new SearchGoodsGuideAItemBinding((LinearLayout) rootView, container, flGodCouponTag,
          goodsPrice, guideTag, imgPsoriasis, ivBanner, ivGoods, ivGoodsThree, ivGoodsTwo,
          llMarketPrice, llOldCarDetailPrice, llPrice, llRank, llTitle, moneyKind,
          binding_newCarDetailPrice, searchResultAttributeLl, tabRightToPrice, tvBlackCardPrice,
          tvGodCouponTag, tvGoodsTitle, tvGuidecategory, tvMarketPrice, tvMarketPriceIcon,
          tvRankingTag);
    }
    // For example, if tv_god_coupon_tag is absent, id holds R.id.tv_god_coupon_tag at the break.
    // The message ends with that name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchGoodsGuideAItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the caller receives a detached root without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGoodsGuideAItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a non-null parent here only supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.search_goods_guide_a_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException
      // before bind is called.
      parent.addView(root);
    }
    return bind(root);
  }
}
