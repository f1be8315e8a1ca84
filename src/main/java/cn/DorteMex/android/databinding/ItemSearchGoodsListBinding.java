/*
 * Gives typed access to every named view of the search goods list item layout, so callers look
 * each view up once. Both inflate overloads create the view tree and pass its root to bind. bind
 * finds each required id in a fixed order and wraps three included sub-layouts in their own
 * binding objects. It builds the instance only when every view exists; otherwise it throws for the
 * first id it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances come only from bind, through the private constructor, so every public field refers to
 * a view that existed at bind time.
 */
public final class ItemSearchGoodsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TuhuBoldTextView goodsName;

  @NonNull
  public final ImageView imgPsoriasis;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final ImageView ivStockOut;

  @NonNull
  public final ShapeableImageView ivUgc;

  @NonNull
  public final CardView layoutProductImg;

  /**
   * llEngineOilTag and llRank use the same ItemRankTagBinding type. They are separate instances,
   * each bound to its own included view.
   */
  @NonNull
  public final ItemRankTagBinding llEngineOilTag;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final ItemRankTagBinding llRank;

  @NonNull
  public final LinearLayout llUgc;

  @NonNull
  public final RelativeLayout rlGoods;

  @NonNull
  public final LinearLayout searchResultAttributeLl;

  @NonNull
  public final LabelLayout tabTopOfPrice;

  @NonNull
  public final TextView tvNoResultTitle;

  @NonNull
  public final TextView tvTitleTag1;

  @NonNull
  public final TextView tvTitleTag2;

  @NonNull
  public final TuhuBoldTextView tvUgc;

  @NonNull
  public final SearchGoodsListFoldItemBinding vExpand;

  /**
   * This constructor only stores references, because bind has already done all the null checks
   * before calling it.
   */
  private ItemSearchGoodsListBinding(@NonNull RelativeLayout rootView,
      @NonNull TuhuBoldTextView goodsName, @NonNull ImageView imgPsoriasis,
      @NonNull ImageView ivGoods, @NonNull ImageView ivStockOut, @NonNull ShapeableImageView ivUgc,
      @NonNull CardView layoutProductImg, @NonNull ItemRankTagBinding llEngineOilTag,
      @NonNull LinearLayout llProductInfo, @NonNull ItemRankTagBinding llRank,
      @NonNull LinearLayout llUgc, @NonNull RelativeLayout rlGoods,
      @NonNull LinearLayout searchResultAttributeLl, @NonNull LabelLayout tabTopOfPrice,
      @NonNull TextView tvNoResultTitle, @NonNull TextView tvTitleTag1, @NonNull TextView tvTitleTag2,
      @NonNull TuhuBoldTextView tvUgc, @NonNull SearchGoodsListFoldItemBinding vExpand) {
    this.rootView = rootView;
    this.goodsName = goodsName;
    this.imgPsoriasis = imgPsoriasis;
    this.ivGoods = ivGoods;
    this.ivStockOut = ivStockOut;
    this.ivUgc = ivUgc;
    this.layoutProductImg = layoutProductImg;
    this.llEngineOilTag = llEngineOilTag;
    this.llProductInfo = llProductInfo;
    this.llRank = llRank;
    this.llUgc = llUgc;
    this.rlGoods = rlGoods;
    this.searchResultAttributeLl = searchResultAttributeLl;
    this.tabTopOfPrice = tabTopOfPrice;
    this.tvNoResultTitle = tvNoResultTitle;
    this.tvTitleTag1 = tvTitleTag1;
    this.tvTitleTag2 = tvTitleTag2;
    this.tvUgc = tvUgc;
    this.vExpand = vExpand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater creates no layout params from the root's layout_ attributes,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true, inflate would return parent rather than the new
    // item root, and bind would search the wrong tree. parent is still passed so the root gets
    // layout params that match parent's type.
    View root = inflater.inflate(R.layout.item_search_goods_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGoodsListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves this block with id holding the
    // first absent view, and later lookups are never tried. For example, if goods_name is found
    // but img_psoriasis is not, id still holds R.id.img_psoriasis when control reaches the throw.
    missingId: {
      id = R.id.goods_name;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when the id is absent.
      TuhuBoldTextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.img_psoriasis;
      ImageView imgPsoriasis = ViewBindings.findChildViewById(rootView, id);
      if (imgPsoriasis == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      ImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.iv_stock_out;
      ImageView ivStockOut = ViewBindings.findChildViewById(rootView, id);
      if (ivStockOut == null) {
        break missingId;
      }

      id = R.id.iv_ugc;
      ShapeableImageView ivUgc = ViewBindings.findChildViewById(rootView, id);
      if (ivUgc == null) {
        break missingId;
      }

      id = R.id.layout_product_img;
      CardView layoutProductImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductImg == null) {
        break missingId;
      }

      id = R.id.ll_engine_oil_tag;
      // This is looked up as a plain View because it is the root of an included layout.
      // ItemRankTagBinding.bind then resolves the views inside it and can throw on its own before
      // any later id here is checked.
      View llEngineOilTag = ViewBindings.findChildViewById(rootView, id);
      if (llEngineOilTag == null) {
        break missingId;
      }
      ItemRankTagBinding binding_llEngineOilTag = ItemRankTagBinding.bind(llEngineOilTag);

      id = R.id.ll_product_info;
      LinearLayout llProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.ll_rank;
      View llRank = ViewBindings.findChildViewById(rootView, id);
      if (llRank == null) {
        break missingId;
      }
      ItemRankTagBinding binding_llRank = ItemRankTagBinding.bind(llRank);

      id = R.id.ll_ugc;
      LinearLayout llUgc = ViewBindings.findChildViewById(rootView, id);
      if (llUgc == null) {
        break missingId;
      }

      id = R.id.rl_goods;
      RelativeLayout rlGoods = ViewBindings.findChildViewById(rootView, id);
      if (rlGoods == null) {
        break missingId;
      }

      id = R.id.search_result_attribute_ll;
      LinearLayout searchResultAttributeLl = ViewBindings.findChildViewById(rootView, id);
      if (searchResultAttributeLl == null) {
        break missingId;
      }

      id = R.id.tab_top_of_price;
      LabelLayout tabTopOfPrice = ViewBindings.findChildViewById(rootView, id);
      if (tabTopOfPrice == null) {
        break missingId;
      }

      id = R.id.tv_no_result_title;
      TextView tvNoResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_tag_1;
      TextView tvTitleTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTag1 == null) {
        break missingId;
      }

      id = R.id.tv_title_tag_2;
      TextView tvTitleTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTag2 == null) {
        break missingId;
      }

      id = R.id.tv_ugc;
      TuhuBoldTextView tvUgc = ViewBindings.findChildViewById(rootView, id);
      if (tvUgc == null) {
        break missingId;
      }

      id = R.id.v_expand;
      View vExpand = ViewBindings.findChildViewById(rootView, id);
      if (vExpand == null) {
        break missingId;
      }
      // The included fold layout is bound the same way, so a view missing inside it also fails
      // here.
      SearchGoodsListFoldItemBinding binding_vExpand = SearchGoodsListFoldItemBinding.bind(vExpand);

      // The cast requires the layout's root to be a RelativeLayout; any other root fails with
      // ClassCastException instead of the missing-view error.
      return new ItemSearchGoodsListBinding((RelativeLayout) rootView, goodsName, imgPsoriasis,
          ivGoods, ivStockOut, ivUgc, layoutProductImg, binding_llEngineOilTag, llProductInfo,
          binding_llRank, llUgc, rlGoods, searchResultAttributeLl, tabTopOfPrice, tvNoResultTitle,
          tvTitleTag1, tvTitleTag2, tvUgc, binding_vExpand);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
