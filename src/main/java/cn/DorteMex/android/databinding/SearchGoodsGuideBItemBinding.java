/*
 * Binds one inflated item layout to typed references of its named child views, so callers reach
 * each view through a field instead of repeated lookups. Callers either use an inflate overload,
 * which builds the tree from the layout resource and passes its root to bind, or call bind on a
 * tree they already hold. bind looks up every id in a fixed order and wraps the two included
 * sub-layouts in their own bindings. It calls the private constructor only after that, and an
 * absent view ends the search with an exception naming it. The instance holds nothing but these
 * final references into one tree.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Every field is final and set once, and each points into the one tree given to bind, so each
 * newly inflated item needs its own binding.
 */
public final class SearchGoodsGuideBItemBinding implements ViewBinding {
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
  public final LinearLayout guideTagLayout;

  @NonNull
  public final ImageView imgPsoriasis;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivGoods;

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
   * A nested binding rather than a view: bind finds the included layout's top view by id and lets
   * that binding resolve the children inside it.
   */
  @NonNull
  public final IncludeNewCarDetailTitlePriceBinding newCarDetailPrice;

  @NonNull
  public final IncludeSearchGoodsGuideCommentBinding rlGoodsGuideComment;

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
   * Private so instances come only from bind, after every argument was found. The argument order
   * in bind must match this list, since neighbours share types and a swapped pair would still
   * compile.
   */
  private SearchGoodsGuideBItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull FrameLayout flGodCouponTag,
      @NonNull TuhuMediumTextView goodsPrice, @NonNull LabelLayout guideTag,
      @NonNull LinearLayout guideTagLayout, @NonNull ImageView imgPsoriasis,
      @NonNull ImageView ivBanner, @NonNull ImageView ivGoods,
      @NonNull LinearLayout llMarketPrice, @NonNull LinearLayout llOldCarDetailPrice,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llRank,
      @NonNull LinearLayout llTitle, @NonNull TuhuBoldTextView moneyKind,
      @NonNull IncludeNewCarDetailTitlePriceBinding newCarDetailPrice,
      @NonNull IncludeSearchGoodsGuideCommentBinding rlGoodsGuideComment,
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
    this.guideTagLayout = guideTagLayout;
    this.imgPsoriasis = imgPsoriasis;
    this.ivBanner = ivBanner;
    this.ivGoods = ivGoods;
    this.llMarketPrice = llMarketPrice;
    this.llOldCarDetailPrice = llOldCarDetailPrice;
    this.llPrice = llPrice;
    this.llRank = llRank;
    this.llTitle = llTitle;
    this.moneyKind = moneyKind;
    this.newCarDetailPrice = newCarDetailPrice;
    this.rlGoodsGuideComment = rlGoodsGuideComment;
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
    // Returns the very view that was passed to bind, typed as LinearLayout because bind casts it.
    return rootView;
  }

  @NonNull
  public static SearchGoodsGuideBItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGoodsGuideBItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than the
    // parent; the parent still serves to build the root's layout params.
    View root = inflater.inflate(R.layout.search_goods_guide_b_item, parent, false);
    // Attaching happens by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all views are present. The search stops at the first absent one,
   * so only one missing id is reported even when several are gone.
   */
  @NonNull
  public static SearchGoodsGuideBItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block with its id set.
    int id;
    // The labeled block acts as a forward jump: success returns from inside it, so the code after
    // it runs only after a break.
    missingId: {
      // The container lookup comes first in this layout, so a tree lacking it fails before any
      // other id is tried.
      id = R.id.container;
      LinearLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_god_coupon_tag;
      FrameLayout flGodCouponTag = rootView.findViewById(R.id.fl_god_coupon_tag);
      if (flGodCouponTag == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TuhuMediumTextView goodsPrice = rootView.findViewById(R.id.goods_price);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.guide_tag;
      LabelLayout guideTag = rootView.findViewById(R.id.guide_tag);
      if (guideTag == null) {
        break missingId;
      }

      id = R.id.guide_tag_layout;
      LinearLayout guideTagLayout = rootView.findViewById(R.id.guide_tag_layout);
      if (guideTagLayout == null) {
        break missingId;
      }

      id = R.id.img_psoriasis;
      ImageView imgPsoriasis = rootView.findViewById(R.id.img_psoriasis);
      if (imgPsoriasis == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(R.id.iv_banner);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      ImageView ivGoods = rootView.findViewById(R.id.iv_goods);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ll_market_price;
      LinearLayout llMarketPrice = rootView.findViewById(R.id.ll_market_price);
      if (llMarketPrice == null) {
        break missingId;
      }

      id = R.id.ll_old_car_detail_price;
      LinearLayout llOldCarDetailPrice = rootView.findViewById(R.id.ll_old_car_detail_price);
      if (llOldCarDetailPrice == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = rootView.findViewById(R.id.ll_price);
      if (llPrice == null) {
        break missingId;
      }

      // Worked case: if ll_rank is absent, id holds R.id.ll_rank at this break, ll_title and every
      // later id are never tried, and the message names ll_rank.
      id = R.id.ll_rank;
      LinearLayout llRank = rootView.findViewById(R.id.ll_rank);
      if (llRank == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.money_kind;
      TuhuBoldTextView moneyKind = rootView.findViewById(R.id.money_kind);
      if (moneyKind == null) {
        break missingId;
      }

      id = R.id.new_car_detail_price;
      // Kept as a plain View because only its presence is checked here; the included binding's
      // bind may still throw for a view missing inside the include.
      View newCarDetailPrice = rootView.findViewById(R.id.new_car_detail_price);
      if (newCarDetailPrice == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so any failure inside the
      // include surfaces before the lookups that follow.
      IncludeNewCarDetailTitlePriceBinding binding_newCarDetailPrice = IncludeNewCarDetailTitlePriceBinding.bind(newCarDetailPrice);

      id = R.id.rl_goods_guide_comment;
      View rlGoodsGuideComment = rootView.findViewById(R.id.rl_goods_guide_comment);
      if (rlGoodsGuideComment == null) {
        break missingId;
      }
      IncludeSearchGoodsGuideCommentBinding binding_rlGoodsGuideComment = IncludeSearchGoodsGuideCommentBinding.bind(rlGoodsGuideComment);

      id = R.id.search_result_attribute_ll;
      LinearLayout searchResultAttributeLl = rootView.findViewById(R.id.search_result_attribute_ll);
      if (searchResultAttributeLl == null) {
        break missingId;
      }

      id = R.id.tab_right_to_price;
      LabelLayout tabRightToPrice = rootView.findViewById(R.id.tab_right_to_price);
      if (tabRightToPrice == null) {
        break missingId;
      }

      id = R.id.tv_black_card_price;
      BlackCardTextView tvBlackCardPrice = rootView.findViewById(R.id.tv_black_card_price);
      if (tvBlackCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_god_coupon_tag;
      TextView tvGodCouponTag = rootView.findViewById(R.id.tv_god_coupon_tag);
      if (tvGodCouponTag == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TuhuBoldTextView tvGoodsTitle = rootView.findViewById(R.id.tv_goods_title);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_guidecategory;
      TuhuBoldTextView tvGuidecategory = rootView.findViewById(R.id.tv_guidecategory);
      if (tvGuidecategory == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      TuhuRegularTextView tvMarketPrice = rootView.findViewById(R.id.tv_market_price);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_market_price_icon;
      TuhuRegularTextView tvMarketPriceIcon = rootView.findViewById(R.id.tv_market_price_icon);
      if (tvMarketPriceIcon == null) {
        break missingId;
      }

      id = R.id.tv_ranking_tag;
      TuhuMediumTextView tvRankingTag = rootView.findViewById(R.id.tv_ranking_tag);
      if (tvRankingTag == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; a root of another type raises
      // ClassCastException here, after all lookups have passed.
      return new SearchGoodsGuideBItemBinding((LinearLayout) rootView, container, flGodCouponTag,
          goodsPrice, guideTag, guideTagLayout, imgPsoriasis, ivBanner, ivGoods, llMarketPrice,
          llOldCarDetailPrice, llPrice, llRank, llTitle, moneyKind, binding_newCarDetailPrice,
          binding_rlGoodsGuideComment, searchResultAttributeLl, tabRightToPrice, tvBlackCardPrice,
          tvGodCouponTag, tvGoodsTitle, tvGuidecategory, tvMarketPrice, tvMarketPriceIcon,
          tvRankingTag);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, so the
    // message shows which id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound item.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
