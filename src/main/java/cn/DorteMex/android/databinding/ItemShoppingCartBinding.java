/*
 * Holds references to every view of one shopping-cart row: a RelativeLayout root and twenty-eight
 * children, each typed as the layout must provide it. Callers get an instance only through inflate
 * or bind, and inflate always ends in bind. bind looks up the children one by one in a fixed order
 * and passes them to the private constructor only when all were found. The first absent id aborts
 * binding with a NullPointerException that carries the resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollListView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemShoppingCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cartItemAddNumTv;

  @NonNull
  public final CheckBox cartItemCheckCb;

  @NonNull
  public final LinearLayout cartItemCheckLl;

  @NonNull
  public final RelativeLayout cartItemContentInfoRl;

  @NonNull
  public final TextView cartItemEditStateNumTv;

  @NonNull
  public final RelativeLayout cartItemEditStateRl;

  @NonNull
  public final LinearLayout cartItemEditStateSkuLl;

  @NonNull
  public final TextView cartItemEditStateSkuTv;

  @NonNull
  public final TextView cartItemFailure;

  /**
   * Typed FrameLayout rather than RelativeLayout, so the view under cart_item_lose_effect_clear_rl
   * must be a FrameLayout or a subclass for bind to succeed.
   */
  @NonNull
  public final FrameLayout cartItemLoseEffectClearRl;

  @NonNull
  public final TextView cartItemLoseEffectClearTv;

  @NonNull
  public final ImageView cartItemLoseEffectImg;

  /**
   * A ScrollListView from the app's widget package; bind accepts only that class or a subclass
   * under this id.
   */
  @NonNull
  public final ScrollListView cartItemOtherInfoLv;

  @NonNull
  public final TextView cartItemPlus;

  @NonNull
  public final TuhuMediumTextView cartItemPriceTv;

  @NonNull
  public final ShapeableImageView cartItemProductImg;

  @NonNull
  public final TextView cartItemReduce;

  @NonNull
  public final TuhuBoldTextView cartItemTitleTv;

  @NonNull
  public final ImageView imgPriceTopArrow;

  @NonNull
  public final LinearLayout llCartItemNotEditState;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final RelativeLayout rlPriceTopDesc;

  @NonNull
  public final TextView tvCartCanBuyTips;

  @NonNull
  public final TextView tvCartEditCanBuyTips;

  @NonNull
  public final TuhuMediumTextView tvItemPrice;

  @NonNull
  public final TextView tvPriceTopDesc;

  @NonNull
  public final TextView tvTag;

  /**
   * Declared as a plain View, so any widget type under v_failure binds without a cast failure.
   */
  @NonNull
  public final View vFailure;

  /**
   * Takes all twenty-eight children in the same order as the field declarations and the lookups in
   * bind. Many arguments share a type, such as TextView or LinearLayout, so swapping two of the
   * same type still compiles and binds the wrong views to the fields.
   */
  private ItemShoppingCartBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cartItemAddNumTv, @NonNull CheckBox cartItemCheckCb,
      @NonNull LinearLayout cartItemCheckLl, @NonNull RelativeLayout cartItemContentInfoRl,
      @NonNull TextView cartItemEditStateNumTv, @NonNull RelativeLayout cartItemEditStateRl,
      @NonNull LinearLayout cartItemEditStateSkuLl, @NonNull TextView cartItemEditStateSkuTv,
      @NonNull TextView cartItemFailure, @NonNull FrameLayout cartItemLoseEffectClearRl,
      @NonNull TextView cartItemLoseEffectClearTv, @NonNull ImageView cartItemLoseEffectImg,
      @NonNull ScrollListView cartItemOtherInfoLv, @NonNull TextView cartItemPlus,
      @NonNull TuhuMediumTextView cartItemPriceTv, @NonNull ShapeableImageView cartItemProductImg,
      @NonNull TextView cartItemReduce, @NonNull TuhuBoldTextView cartItemTitleTv,
      @NonNull ImageView imgPriceTopArrow, @NonNull LinearLayout llCartItemNotEditState,
      @NonNull LinearLayout llNum, @NonNull RelativeLayout rlPriceTopDesc,
      @NonNull TextView tvCartCanBuyTips, @NonNull TextView tvCartEditCanBuyTips,
      @NonNull TuhuMediumTextView tvItemPrice, @NonNull TextView tvPriceTopDesc,
      @NonNull TextView tvTag, @NonNull View vFailure) {
    this.rootView = rootView;
    this.cartItemAddNumTv = cartItemAddNumTv;
    this.cartItemCheckCb = cartItemCheckCb;
    this.cartItemCheckLl = cartItemCheckLl;
    this.cartItemContentInfoRl = cartItemContentInfoRl;
    this.cartItemEditStateNumTv = cartItemEditStateNumTv;
    this.cartItemEditStateRl = cartItemEditStateRl;
    this.cartItemEditStateSkuLl = cartItemEditStateSkuLl;
    this.cartItemEditStateSkuTv = cartItemEditStateSkuTv;
    this.cartItemFailure = cartItemFailure;
    this.cartItemLoseEffectClearRl = cartItemLoseEffectClearRl;
    this.cartItemLoseEffectClearTv = cartItemLoseEffectClearTv;
    this.cartItemLoseEffectImg = cartItemLoseEffectImg;
    this.cartItemOtherInfoLv = cartItemOtherInfoLv;
    this.cartItemPlus = cartItemPlus;
    this.cartItemPriceTv = cartItemPriceTv;
    this.cartItemProductImg = cartItemProductImg;
    this.cartItemReduce = cartItemReduce;
    this.cartItemTitleTv = cartItemTitleTv;
    this.imgPriceTopArrow = imgPriceTopArrow;
    this.llCartItemNotEditState = llCartItemNotEditState;
    this.llNum = llNum;
    this.rlPriceTopDesc = rlPriceTopDesc;
    this.tvCartCanBuyTips = tvCartCanBuyTips;
    this.tvCartEditCanBuyTips = tvCartEditCanBuyTips;
    this.tvItemPrice = tvItemPrice;
    this.tvPriceTopDesc = tvPriceTopDesc;
    this.tvTag = tvTag;
    this.vFailure = vFailure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    // The root ends up with no parent and no container layout params, which suits a caller that
    // adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the inflated root; attachment is done separately, so
    // the view is added at most once.
    View root = inflater.inflate(R.layout.item_shopping_cart, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws while the row is already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ItemShoppingCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to one error path. id always holds the last
    // id tried, so the exception names exactly the first missing view in lookup order. For
    // example, if both tv_tag and v_failure are absent, only tv_tag is reported, because the
    // search stops there.
    missingId: {
      id = R.id.cart_item_add_num_tv;
      // findViewById is generic, so the cast to each local's type happens at the assignment. A
      // view of the wrong class under an id throws ClassCastException instead of taking the null
      // path.
      TextView cartItemAddNumTv = rootView.findViewById(id);
      if (cartItemAddNumTv == null) {
        break missingId;
      }

      id = R.id.cart_item_check_cb;
      CheckBox cartItemCheckCb = rootView.findViewById(id);
      if (cartItemCheckCb == null) {
        break missingId;
      }

      id = R.id.cart_item_check_ll;
      LinearLayout cartItemCheckLl = rootView.findViewById(id);
      if (cartItemCheckLl == null) {
        break missingId;
      }

      id = R.id.cart_item_content_info_rl;
      RelativeLayout cartItemContentInfoRl = rootView.findViewById(id);
      if (cartItemContentInfoRl == null) {
        break missingId;
      }

      id = R.id.cart_item_edit_state_num_tv;
      TextView cartItemEditStateNumTv = rootView.findViewById(id);
      if (cartItemEditStateNumTv == null) {
        break missingId;
      }

      id = R.id.cart_item_edit_state_rl;
      RelativeLayout cartItemEditStateRl = rootView.findViewById(id);
      if (cartItemEditStateRl == null) {
        break missingId;
      }

      id = R.id.cart_item_edit_state_sku_ll;
      LinearLayout cartItemEditStateSkuLl = rootView.findViewById(id);
      if (cartItemEditStateSkuLl == null) {
        break missingId;
      }

      id = R.id.cart_item_edit_state_sku_tv;
      TextView cartItemEditStateSkuTv = rootView.findViewById(id);
      if (cartItemEditStateSkuTv == null) {
        break missingId;
      }

      id = R.id.cart_item_failure;
      TextView cartItemFailure = rootView.findViewById(id);
      if (cartItemFailure == null) {
        break missingId;
      }

      id = R.id.cart_item_lose_effect_clear_rl;
      FrameLayout cartItemLoseEffectClearRl = rootView.findViewById(id);
      if (cartItemLoseEffectClearRl == null) {
        break missingId;
      }

      id = R.id.cart_item_lose_effect_clear_tv;
      TextView cartItemLoseEffectClearTv = rootView.findViewById(id);
      if (cartItemLoseEffectClearTv == null) {
        break missingId;
      }

      id = R.id.cart_item_lose_effect_img;
      ImageView cartItemLoseEffectImg = rootView.findViewById(id);
      if (cartItemLoseEffectImg == null) {
        break missingId;
      }

      id = R.id.cart_item_other_info_lv;
      // findViewById searches the root and all its descendants, so this list may sit at any depth
      // in the row, but it must be a ScrollListView or a subclass.
      ScrollListView cartItemOtherInfoLv = rootView.findViewById(id);
      if (cartItemOtherInfoLv == null) {
        break missingId;
      }

      id = R.id.cart_item_plus;
      TextView cartItemPlus = rootView.findViewById(id);
      if (cartItemPlus == null) {
        break missingId;
      }

      id = R.id.cart_item_price_tv;
      TuhuMediumTextView cartItemPriceTv = rootView.findViewById(id);
      if (cartItemPriceTv == null) {
        break missingId;
      }

      id = R.id.cart_item_product_img;
      // The view under cart_item_product_img must be a Material ShapeableImageView or a subclass.
      ShapeableImageView cartItemProductImg = rootView.findViewById(id);
      if (cartItemProductImg == null) {
        break missingId;
      }

      id = R.id.cart_item_reduce;
      TextView cartItemReduce = rootView.findViewById(id);
      if (cartItemReduce == null) {
        break missingId;
      }

      id = R.id.cart_item_title_tv;
      TuhuBoldTextView cartItemTitleTv = rootView.findViewById(id);
      if (cartItemTitleTv == null) {
        break missingId;
      }

      id = R.id.img_price_top_arrow;
      ImageView imgPriceTopArrow = rootView.findViewById(id);
      if (imgPriceTopArrow == null) {
        break missingId;
      }

      id = R.id.ll_cart_item_not_edit_state;
      LinearLayout llCartItemNotEditState = rootView.findViewById(id);
      if (llCartItemNotEditState == null) {
        break missingId;
      }

      id = R.id.ll_num;
      LinearLayout llNum = rootView.findViewById(id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.rl_price_top_desc;
      RelativeLayout rlPriceTopDesc = rootView.findViewById(id);
      if (rlPriceTopDesc == null) {
        break missingId;
      }

      id = R.id.tv_cart_can_buy_tips;
      TextView tvCartCanBuyTips = rootView.findViewById(id);
      if (tvCartCanBuyTips == null) {
        break missingId;
      }

      id = R.id.tv_cart_edit_can_buy_tips;
      TextView tvCartEditCanBuyTips = rootView.findViewById(id);
      if (tvCartEditCanBuyTips == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TuhuMediumTextView tvItemPrice = rootView.findViewById(id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_top_desc;
      TextView tvPriceTopDesc = rootView.findViewById(id);
      if (tvPriceTopDesc == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.v_failure;
      // A plain View lookup needs no narrowing cast, so only absence can fail here.
      View vFailure = rootView.findViewById(id);
      if (vFailure == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed; a root of another type
      // throws ClassCastException even when every child was found.
      return new ItemShoppingCartBinding((RelativeLayout) rootView, cartItemAddNumTv,
          cartItemCheckCb, cartItemCheckLl, cartItemContentInfoRl, cartItemEditStateNumTv,
          cartItemEditStateRl, cartItemEditStateSkuLl, cartItemEditStateSkuTv, cartItemFailure,
          cartItemLoseEffectClearRl, cartItemLoseEffectClearTv, cartItemLoseEffectImg,
          cartItemOtherInfoLv, cartItemPlus, cartItemPriceTv, cartItemProductImg, cartItemReduce,
          cartItemTitleTv, imgPriceTopArrow, llCartItemNotEditState, llNum, rlPriceTopDesc,
          tvCartCanBuyTips, tvCartEditCanBuyTips, tvItemPrice, tvPriceTopDesc, tvTag, vFailure);
    }
    // getResourceName turns the int id into its package:type/entry form. For example, a tv_tag
    // failure yields a name ending in id/tv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch this NullPointerException get a message that already names the missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
