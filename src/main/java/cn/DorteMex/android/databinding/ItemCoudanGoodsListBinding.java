/*
 * Wraps one inflated list item layout, whose root is a RelativeLayout, and keeps a final reference
 * to each named child so callers can reach them without searching again. Both inflate overloads
 * end in bind, and bind can also be called on a view inflated elsewhere. bind finds the children
 * in a fixed order, and for the two included sub layouts it wraps the found view in that sub
 * layout's own binding class before moving on. The first child that cannot be found stops binding
 * with a NullPointerException naming its resource, so a half-filled instance is never created.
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

import cn.DorteMex.android.R;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCoudanGoodsListBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the very view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TuhuBoldTextView goodsName;

  @NonNull
  public final ImageView imgPsoriasis;

  @NonNull
  public final ImageView ivCouDanCart;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final ShapeableImageView ivUgc;

  @NonNull
  public final CardView layoutProductImg;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final LinearLayout llProductInfo;

  /**
   * Holds the binding that bind built from the include's root view with ItemRankTagBinding.bind,
   * not the view itself.
   */
  @NonNull
  public final ItemRankTagBinding llRank;

  @NonNull
  public final LinearLayout llUgc;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  /**
   * Like llRank, a nested binding, built from the view found under new_car_detail_price.
   */
  @NonNull
  public final IncludeNewCarDetailTitlePriceBinding newCarDetailPrice;

  @NonNull
  public final RelativeLayout rlGoods;

  @NonNull
  public final LinearLayout searchResultAttributeLl;

  @NonNull
  public final LabelLayout tabRightToPrice;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvTitleTag1;

  @NonNull
  public final TextView tvUgc;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores them.
   */
  private ItemCoudanGoodsListBinding(@NonNull RelativeLayout rootView,
      @NonNull TuhuBoldTextView goodsName, @NonNull ImageView imgPsoriasis,
      @NonNull ImageView ivCouDanCart, @NonNull ImageView ivGoods, @NonNull ShapeableImageView ivUgc,
      @NonNull CardView layoutProductImg, @NonNull View line, @NonNull LinearLayout llLive,
      @NonNull LinearLayout llProductInfo, @NonNull ItemRankTagBinding llRank,
      @NonNull LinearLayout llUgc, @NonNull LottieAnimationView lottieAnimView,
      @NonNull IncludeNewCarDetailTitlePriceBinding newCarDetailPrice,
      @NonNull RelativeLayout rlGoods, @NonNull LinearLayout searchResultAttributeLl,
      @NonNull LabelLayout tabRightToPrice, @NonNull TextView tvComment,
      @NonNull TextView tvTitleTag1, @NonNull TextView tvUgc) {
    this.rootView = rootView;
    this.goodsName = goodsName;
    this.imgPsoriasis = imgPsoriasis;
    this.ivCouDanCart = ivCouDanCart;
    this.ivGoods = ivGoods;
    this.ivUgc = ivUgc;
    this.layoutProductImg = layoutProductImg;
    this.line = line;
    this.llLive = llLive;
    this.llProductInfo = llProductInfo;
    this.llRank = llRank;
    this.llUgc = llUgc;
    this.lottieAnimView = lottieAnimView;
    this.newCarDetailPrice = newCarDetailPrice;
    this.rlGoods = rlGoods;
    this.searchResultAttributeLl = searchResultAttributeLl;
    this.tabRightToPrice = tabRightToPrice;
    this.tvComment = tvComment;
    this.tvTitleTag1 = tvTitleTag1;
    this.tvUgc = tvUgc;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so no container generates layout params for the
   * root.
   */
  @NonNull
  public static ItemCoudanGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent because parent.addView is called on it directly.
   */
  @NonNull
  public static ItemCoudanGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent still supplies layout params but the
    // call returns the item root rather than the parent, which is what bind needs; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.item_coudan_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only the descendants of rootView, never rootView itself. Each typed
   * assignment below casts the found view, so a view of the wrong class fails with
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static ItemCoudanGoodsListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Any break leaves this block early, skipping the return and reaching the throw with id still
    // set to the failed lookup. Example: if iv_goods is absent, the first three lookups succeed,
    // id equals R.id.iv_goods at the break, and the message ends in id/iv_goods.
    missingId: {
      id = R.id.goods_name;
      TuhuBoldTextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.img_psoriasis;
      ImageView imgPsoriasis = ViewBindings.findChildViewById(rootView, id);
      if (imgPsoriasis == null) {
        break missingId;
      }

      id = R.id.iv_cou_dan_cart;
      ImageView ivCouDanCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCouDanCart == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      ImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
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

      // This ID is taken from a different R class than the neighbouring lookups; the search and
      // error reporting behave the same.
      id = cn.dortemex.kf.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_live;
      LinearLayout llLive = ViewBindings.findChildViewById(rootView, id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.ll_product_info;
      LinearLayout llProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.ll_rank;
      // Found as a plain View because it is an include root; the typed binding is built from it
      // right after the null check, before the next lookup runs.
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

      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.new_car_detail_price;
      View newCarDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (newCarDetailPrice == null) {
        break missingId;
      }
      // Same pattern as llRank: wrap the include root only once it is known to exist.
      IncludeNewCarDetailTitlePriceBinding binding_newCarDetailPrice = IncludeNewCarDetailTitlePriceBinding.bind(newCarDetailPrice);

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

      id = R.id.tab_right_to_price;
      LabelLayout tabRightToPrice = ViewBindings.findChildViewById(rootView, id);
      if (tabRightToPrice == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_title_tag_1;
      TextView tvTitleTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTag1 == null) {
        break missingId;
      }

      id = R.id.tv_ugc;
      TextView tvUgc = ViewBindings.findChildViewById(rootView, id);
      if (tvUgc == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast to RelativeLayout throws
      // ClassCastException if the layout root is another type.
      return new ItemCoudanGoodsListBinding((RelativeLayout) rootView, goodsName, imgPsoriasis,
          ivCouDanCart, ivGoods, ivUgc, layoutProductImg, line, llLive, llProductInfo,
          binding_llRank, llUgc, lottieAnimView, binding_newCarDetailPrice, rlGoods,
          searchResultAttributeLl, tabRightToPrice, tvComment, tvTitleTag1, tvUgc);
    }
    // getResourceName turns the numeric ID into package:type/name form, so the message names the
    // missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
