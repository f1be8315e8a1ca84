/*
 * Turns an inflated item layout into an object whose final fields point at its named child views,
 * so code filling the item works through fields rather than id lookups. An inflate overload builds
 * the view tree from its layout resource and passes the root to bind, and bind can also be called
 * on a tree that already exists. bind resolves the ids in a fixed order and wraps the two included
 * sub-layouts in their own bindings. It calls the private constructor only when all were found;
 * otherwise it throws with the missing id's name.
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
 * A new binding is needed for each inflated item, because every field is final and refers into the
 * single tree passed to bind.
 */
public final class SearchGoodsGuideCItemBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot, which returns it as a LinearLayout after the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Required like the others: a layout without iv_tag_level makes bind throw rather than leave
   * this null.
   */
  @NonNull
  public final ImageView ivTagLevel;

  @NonNull
  public final ImageView ivWangpai;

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
   * Holds the included layout's own binding, whose children are resolved by that binding's bind,
   * not by this class.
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
   * Only bind calls this, once every argument is known to be non-null. Many adjacent parameters
   * share a type, so the argument list in bind must keep exactly this order, or views land in the
   * wrong fields without a compile error.
   */
  private SearchGoodsGuideCItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flGodCouponTag, @NonNull TuhuMediumTextView goodsPrice,
      @NonNull LabelLayout guideTag, @NonNull LinearLayout guideTagLayout,
      @NonNull ImageView imgPsoriasis, @NonNull ImageView ivBanner, @NonNull ImageView ivGoods,
      @NonNull ImageView ivTagLevel, @NonNull ImageView ivWangpai,
      @NonNull LinearLayout llMarketPrice, @NonNull LinearLayout llOldCarDetailPrice,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llRank, @NonNull LinearLayout llTitle,
      @NonNull TuhuBoldTextView moneyKind, @NonNull IncludeNewCarDetailTitlePriceBinding newCarDetailPrice,
      @NonNull IncludeSearchGoodsGuideCommentBinding rlGoodsGuideComment,
      @NonNull LinearLayout searchResultAttributeLl, @NonNull LabelLayout tabRightToPrice,
      @NonNull BlackCardTextView tvBlackCardPrice, @NonNull TextView tvGodCouponTag,
      @NonNull TuhuBoldTextView tvGoodsTitle, @NonNull TuhuBoldTextView tvGuidecategory,
      @NonNull TuhuRegularTextView tvMarketPrice, @NonNull TuhuRegularTextView tvMarketPriceIcon,
      @NonNull TuhuMediumTextView tvRankingTag) {
    this.rootView = rootView;
    this.flGodCouponTag = flGodCouponTag;
    this.goodsPrice = goodsPrice;
    this.guideTag = guideTag;
    this.guideTagLayout = guideTagLayout;
    this.imgPsoriasis = imgPsoriasis;
    this.ivBanner = ivBanner;
    this.ivGoods = ivGoods;
    this.ivTagLevel = ivTagLevel;
    this.ivWangpai = ivWangpai;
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
    // Gives back the same root object bind received, with no lookup or copy.
    return rootView;
  }

  @NonNull
  public static SearchGoodsGuideCItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not built for any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGoodsGuideCItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater return this layout's root instead of the
    // parent, which bind needs; the parent still decides the type of layout params.
    View root = inflater.inflate(R.layout.search_goods_guide_c_item, parent, false);
    // A true flag adds the view to parent after inflation, so parent must not be null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first id not found in the tree and reports that one only; views later in the
   * order are not checked.
   */
  @NonNull
  public static SearchGoodsGuideCItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one leaves the block with its id set.
    int id;
    // Success returns from inside this labeled block, so falling out of it through a break is the
    // only way to reach the throw below.
    missingId: {
      // The lookup order starts at fl_god_coupon_tag here, since this layout's binding has no
      // container field.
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

      // The two image lookups for iv_tag_level and iv_wangpai sit between iv_goods and
      // ll_market_price, matching the field and parameter order.
      id = R.id.iv_tag_level;
      ImageView ivTagLevel = rootView.findViewById(R.id.iv_tag_level);
      if (ivTagLevel == null) {
        break missingId;
      }

      id = R.id.iv_wangpai;
      ImageView ivWangpai = rootView.findViewById(R.id.iv_wangpai);
      if (ivWangpai == null) {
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
      // Only checked for presence as a View; the typed children inside it are found by the
      // included binding.
      View newCarDetailPrice = rootView.findViewById(R.id.new_car_detail_price);
      if (newCarDetailPrice == null) {
        break missingId;
      }
      // Binding the include right away means an id missing inside it throws from that binding
      // before rl_goods_guide_comment and later ids are tried.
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
      // Worked case: if only tv_ranking_tag is absent, all earlier lookups succeed, id ends as
      // R.id.tv_ranking_tag, and the exception names it instead of returning.
      if (tvRankingTag == null) {
        break missingId;
      }

      // ClassCastException results here if the root passed to bind is not a LinearLayout, even
      // though every lookup succeeded.
      return new SearchGoodsGuideCItemBinding((LinearLayout) rootView, flGodCouponTag, goodsPrice,
          guideTag, guideTagLayout, imgPsoriasis, ivBanner, ivGoods, ivTagLevel, ivWangpai,
          llMarketPrice, llOldCarDetailPrice, llPrice, llRank, llTitle, moneyKind,
          binding_newCarDetailPrice, binding_rlGoodsGuideComment, searchResultAttributeLl,
          tabRightToPrice, tvBlackCardPrice, tvGodCouponTag, tvGoodsTitle, tvGuidecategory,
          tvMarketPrice, tvMarketPriceIcon, tvRankingTag);
    }
    // The numeric id is turned back into its resource name, of the form package:type/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception rather than a null return keeps callers from holding a binding with empty
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
