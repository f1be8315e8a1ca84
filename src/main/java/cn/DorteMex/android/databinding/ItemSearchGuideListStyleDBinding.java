/*
 * Collects the views of one inflated list item layout: text views, images, a CardView around the
 * product picture, a LabelLayout, a plain bottom view, and two nested ItemRankTagBinding objects
 * for included sub-layouts. The inflate overloads inflate the layout and call bind. bind looks
 * each view up in a fixed order and wraps the two included roots in their own bindings as they are
 * found. It then either builds the instance through the private constructor or throws, naming the
 * first missing id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ItemSearchGuideListStyleDBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuBoldTextView goodsName;

  @NonNull
  public final ImageView imgPsoriasis;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final CardView layoutProductImg;

  /**
   * Holds a nested binding rather than a view. The included layout's own views are reached through
   * it, and its root is the view found under ll_engine_oil_tag.
   */
  @NonNull
  public final ItemRankTagBinding llEngineOilTag;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final ItemRankTagBinding llRank;

  @NonNull
  public final LinearLayout searchResultAttributeLl;

  @NonNull
  public final LabelLayout tabTopOfPrice;

  @NonNull
  public final TextView tvTitleTag1;

  @NonNull
  public final TextView tvTitleTag2;

  /**
   * Typed as plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View vBottom;

  private ItemSearchGuideListStyleDBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuBoldTextView goodsName, @NonNull ImageView imgPsoriasis,
      @NonNull ImageView ivBanner, @NonNull ImageView ivGoods, @NonNull CardView layoutProductImg,
      @NonNull ItemRankTagBinding llEngineOilTag, @NonNull LinearLayout llProductInfo,
      @NonNull ItemRankTagBinding llRank, @NonNull LinearLayout searchResultAttributeLl,
      @NonNull LabelLayout tabTopOfPrice, @NonNull TextView tvTitleTag1,
      @NonNull TextView tvTitleTag2, @NonNull View vBottom) {
    this.rootView = rootView;
    this.goodsName = goodsName;
    this.imgPsoriasis = imgPsoriasis;
    this.ivBanner = ivBanner;
    this.ivGoods = ivGoods;
    this.layoutProductImg = layoutProductImg;
    this.llEngineOilTag = llEngineOilTag;
    this.llProductInfo = llProductInfo;
    this.llRank = llRank;
    this.searchResultAttributeLl = searchResultAttributeLl;
    this.tabTopOfPrice = tabTopOfPrice;
    this.tvTitleTag1 = tvTitleTag1;
    this.tvTitleTag2 = tvTitleTag2;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchGuideListStyleDBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container-specific layout parameters until a
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchGuideListStyleDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, so parent only supplies layout parameters and the binding
    // wraps the inflated root.
    View root = inflater.inflate(R.layout.item_search_guide_list_style_d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGuideListStyleDBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.goods_name;
      TuhuBoldTextView goodsName = rootView.findViewById(id);
      if (goodsName == null) {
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

      id = R.id.layout_product_img;
      CardView layoutProductImg = rootView.findViewById(id);
      if (layoutProductImg == null) {
        break missingId;
      }

      id = R.id.ll_engine_oil_tag;
      // Found as a plain View because it is the root of an included layout; the nested binding
      // built below does the typed lookups inside it.
      View llEngineOilTag = rootView.findViewById(id);
      if (llEngineOilTag == null) {
        break missingId;
      }
      // The nested bind runs immediately, before later ids are searched. Any exception it throws
      // propagates from here, ahead of the checks for ll_product_info and the views after it, and
      // bypasses the missing-id message below.
      ItemRankTagBinding binding_llEngineOilTag = ItemRankTagBinding.bind(llEngineOilTag);

      id = R.id.ll_product_info;
      LinearLayout llProductInfo = rootView.findViewById(id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.ll_rank;
      View llRank = rootView.findViewById(id);
      if (llRank == null) {
        break missingId;
      }
      // A second, independent binding of the same type, over a different included root found by
      // ll_rank.
      ItemRankTagBinding binding_llRank = ItemRankTagBinding.bind(llRank);

      id = R.id.search_result_attribute_ll;
      LinearLayout searchResultAttributeLl = rootView.findViewById(id);
      if (searchResultAttributeLl == null) {
        break missingId;
      }

      id = R.id.tab_top_of_price;
      LabelLayout tabTopOfPrice = rootView.findViewById(id);
      if (tabTopOfPrice == null) {
        break missingId;
      }

      id = R.id.tv_title_tag_1;
      TextView tvTitleTag1 = rootView.findViewById(id);
      if (tvTitleTag1 == null) {
        break missingId;
      }

      id = R.id.tv_title_tag_2;
      TextView tvTitleTag2 = rootView.findViewById(id);
      if (tvTitleTag2 == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all thirteen references resolved.
      id = R.id.v_bottom;
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      // Passes the nested bindings rather than the raw included views, so llEngineOilTag and
      // llRank hold ItemRankTagBinding objects. The cast requires the layout's root to be a
      // LinearLayout.
      return new ItemSearchGuideListStyleDBinding((LinearLayout) rootView, goodsName, imgPsoriasis,
          ivBanner, ivGoods, layoutProductImg, binding_llEngineOilTag, llProductInfo, binding_llRank,
          searchResultAttributeLl, tabTopOfPrice, tvTitleTag1, tvTitleTag2, vBottom);
    }
    // Reached only through a break. id still holds whichever lookup came back null, so the message
    // names that one view, for example tab_top_of_price when it is the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
