/*
 * Binds the item_shopping_car layout, whose root is a LinearLayout, to thirty-seven public view
 * fields, so an item can be filled without repeated lookups. Both inflate overloads create the
 * view tree and pass it to bind. bind checks all thirty-seven ids one after another and calls the
 * private constructor only when every one was found. The first missing id ends the checks and is
 * reported by resource name in a NullPointerException, so no partly filled binding is ever
 * returned. Fields are final and set once, and the class keeps no other state.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.home.view.ArialTextView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.ScrollListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each instance belongs to one inflated item root. Its fields are references into that tree, so
 * changes made through them show directly in the views under getRoot.
 */
public final class ItemShoppingCarBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carItemActivityContainerLl;

  @NonNull
  public final LinearLayout carItemActivityEditLl;

  @NonNull
  public final LinearLayout carItemDiscountTipLl;

  @NonNull
  public final TextView carItemDiscountTipTv;

  @NonNull
  public final LabelLayout carItemLabel;

  @NonNull
  public final TextView cartItemAddNumTv;

  /**
   * Typed as View rather than a subclass because bind fetches it without a cast, as it also does
   * for cartItemBorderView below.
   */
  @NonNull
  public final View cartItemBorderLineView;

  @NonNull
  public final View cartItemBorderView;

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
  public final TextView cartItemIconTv;

  @NonNull
  public final RelativeLayout cartItemLoseEffectClearRl;

  @NonNull
  public final TextView cartItemLoseEffectClearTv;

  @NonNull
  public final ImageView cartItemLoseEffectCoverImg;

  @NonNull
  public final ImageView cartItemLoseEffectImg;

  @NonNull
  public final RelativeLayout cartItemNotEditStateRl;

  /**
   * Typed as ScrollListView, so callers can use that class's own members without casting.
   */
  @NonNull
  public final ScrollListView cartItemOtherInfoLv;

  @NonNull
  public final Button cartItemPlusBtn;

  @NonNull
  public final ArialTextView cartItemPriceTv;

  @NonNull
  public final ImageView cartItemProductImg;

  @NonNull
  public final RelativeLayout cartItemPromotionRl;

  @NonNull
  public final TextView cartItemPromotionTv;

  @NonNull
  public final Button cartItemReduceBtn;

  @NonNull
  public final TextView cartItemRmbTv;

  @NonNull
  public final TextView cartItemTitleTv;

  @NonNull
  public final IconFontTextView iconToPromotion;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final RelativeLayout moveToPromotion;

  @NonNull
  public final TextView promotionRouter;

  @NonNull
  public final LinearLayout riLa;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final RelativeLayout shopingCarNumSelect;

  /**
   * Private, so the only way to create an instance is bind. Many parameters share a type, such as
   * the several LinearLayout, RelativeLayout and TextView ones. The argument order in bind must
   * therefore match this list exactly, because a swapped pair would still compile but put views in
   * the wrong fields.
   */
  private ItemShoppingCarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carItemActivityContainerLl,
      @NonNull LinearLayout carItemActivityEditLl, @NonNull LinearLayout carItemDiscountTipLl,
      @NonNull TextView carItemDiscountTipTv, @NonNull LabelLayout carItemLabel,
      @NonNull TextView cartItemAddNumTv, @NonNull View cartItemBorderLineView,
      @NonNull View cartItemBorderView, @NonNull CheckBox cartItemCheckCb,
      @NonNull LinearLayout cartItemCheckLl, @NonNull RelativeLayout cartItemContentInfoRl,
      @NonNull TextView cartItemEditStateNumTv, @NonNull RelativeLayout cartItemEditStateRl,
      @NonNull LinearLayout cartItemEditStateSkuLl, @NonNull TextView cartItemEditStateSkuTv,
      @NonNull TextView cartItemIconTv, @NonNull RelativeLayout cartItemLoseEffectClearRl,
      @NonNull TextView cartItemLoseEffectClearTv, @NonNull ImageView cartItemLoseEffectCoverImg,
      @NonNull ImageView cartItemLoseEffectImg, @NonNull RelativeLayout cartItemNotEditStateRl,
      @NonNull ScrollListView cartItemOtherInfoLv, @NonNull Button cartItemPlusBtn,
      @NonNull ArialTextView cartItemPriceTv, @NonNull ImageView cartItemProductImg,
      @NonNull RelativeLayout cartItemPromotionRl, @NonNull TextView cartItemPromotionTv,
      @NonNull Button cartItemReduceBtn, @NonNull TextView cartItemRmbTv,
      @NonNull TextView cartItemTitleTv, @NonNull IconFontTextView iconToPromotion,
      @NonNull LinearLayout llPrice, @NonNull RelativeLayout moveToPromotion,
      @NonNull TextView promotionRouter, @NonNull LinearLayout riLa, @NonNull RelativeLayout rlImg,
      @NonNull RelativeLayout shopingCarNumSelect) {
    // Plain copies in parameter order, with no null check repeated here, because bind has already
    // stopped on any null.
    this.rootView = rootView;
    this.carItemActivityContainerLl = carItemActivityContainerLl;
    this.carItemActivityEditLl = carItemActivityEditLl;
    this.carItemDiscountTipLl = carItemDiscountTipLl;
    this.carItemDiscountTipTv = carItemDiscountTipTv;
    this.carItemLabel = carItemLabel;
    this.cartItemAddNumTv = cartItemAddNumTv;
    this.cartItemBorderLineView = cartItemBorderLineView;
    this.cartItemBorderView = cartItemBorderView;
    this.cartItemCheckCb = cartItemCheckCb;
    this.cartItemCheckLl = cartItemCheckLl;
    this.cartItemContentInfoRl = cartItemContentInfoRl;
    this.cartItemEditStateNumTv = cartItemEditStateNumTv;
    this.cartItemEditStateRl = cartItemEditStateRl;
    this.cartItemEditStateSkuLl = cartItemEditStateSkuLl;
    this.cartItemEditStateSkuTv = cartItemEditStateSkuTv;
    this.cartItemIconTv = cartItemIconTv;
    this.cartItemLoseEffectClearRl = cartItemLoseEffectClearRl;
    this.cartItemLoseEffectClearTv = cartItemLoseEffectClearTv;
    this.cartItemLoseEffectCoverImg = cartItemLoseEffectCoverImg;
    this.cartItemLoseEffectImg = cartItemLoseEffectImg;
    this.cartItemNotEditStateRl = cartItemNotEditStateRl;
    this.cartItemOtherInfoLv = cartItemOtherInfoLv;
    this.cartItemPlusBtn = cartItemPlusBtn;
    this.cartItemPriceTv = cartItemPriceTv;
    this.cartItemProductImg = cartItemProductImg;
    this.cartItemPromotionRl = cartItemPromotionRl;
    this.cartItemPromotionTv = cartItemPromotionTv;
    this.cartItemReduceBtn = cartItemReduceBtn;
    this.cartItemRmbTv = cartItemRmbTv;
    this.cartItemTitleTv = cartItemTitleTv;
    this.iconToPromotion = iconToPromotion;
    this.llPrice = llPrice;
    this.moveToPromotion = moveToPromotion;
    this.promotionRouter = promotionRouter;
    this.riLa = riLa;
    this.rlImg = rlImg;
    this.shopingCarNumSelect = shopingCarNumSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the ViewBinding return type, so callers get a LinearLayout with no cast.
    return rootView;
  }

  @NonNull
  public static ItemShoppingCarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflater creates no parent layout params for the root, and the
    // root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false even when attaching, because with true the inflater would
    // return parent instead of the new root. parent still supplies the root's layout params, and
    // the root is added by hand below.
    View root = inflater.inflate(R.layout.item_shopping_car, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    // bind runs after the add. So when attachToParent is true and an id is missing, the exception
    // is thrown with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemShoppingCarBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported.
    int id;
    // Each check assigns id before searching, so a break skips every later lookup. For example, if
    // the first five views are found and cart_item_add_num_tv is not, the block exits with id =
    // R.id.cart_item_add_num_tv and the remaining thirty-one ids are never searched.
    missingId: {
      // Lookups run in alphabetical order of the id names, not in layout order. So when several
      // views are missing, the one reported is the alphabetically first.
      id = R.id.car_item_activity_container_ll;
      // findChildViewById searches the tree under rootView. If it finds a view with this id but of
      // another class, the cast throws ClassCastException instead of reaching the null check.
      LinearLayout carItemActivityContainerLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (carItemActivityContainerLl == null) {
        break missingId;
      }

      id = R.id.car_item_activity_edit_ll;
      LinearLayout carItemActivityEditLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (carItemActivityEditLl == null) {
        break missingId;
      }

      id = R.id.car_item_discount_tip_ll;
      LinearLayout carItemDiscountTipLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (carItemDiscountTipLl == null) {
        break missingId;
      }

      id = R.id.car_item_discount_tip_tv;
      TextView carItemDiscountTipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carItemDiscountTipTv == null) {
        break missingId;
      }

      id = R.id.car_item_label;
      // Cast to LabelLayout, so a layout that declares a view of an unrelated class under
      // car_item_label fails here.
      LabelLayout carItemLabel = (LabelLayout) ViewBindings.findChildViewById(rootView, id);
      if (carItemLabel == null) {
        break missingId;
      }

      id = R.id.cart_item_add_num_tv;
      TextView cartItemAddNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemAddNumTv == null) {
        break missingId;
      }

      id = R.id.cart_item_border_line_view;
      // There is no cast on this lookup or the next, so a view of any class with these ids passes.
      View cartItemBorderLineView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemBorderLineView == null) {
        break missingId;
      }

      id = R.id.cart_item_border_view;
      View cartItemBorderView = ViewBindings.findChildViewById(rootView, id);
      if (cartItemBorderView == null) {
        break missingId;
      }

      id = R.id.cart_item_check_cb;
      // Must be a CheckBox or a subclass in the layout, or the cast fails before the null check.
      CheckBox cartItemCheckCb = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cartItemCheckCb == null) {
        break missingId;
      }

      id = R.id.cart_item_check_ll;
      LinearLayout cartItemCheckLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cartItemCheckLl == null) {
        break missingId;
      }

      id = R.id.cart_item_content_info_rl;
      RelativeLayout cartItemContentInfoRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cartItemContentInfoRl == null) {
        break missingId;
      }

      id = R.id.cart_item_edit_state_num_tv;
      TextView cartItemEditStateNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemEditStateNumTv == null) {
        break missingId;
      }

      id = R.id.cart_item_edit_state_rl;
      RelativeLayout cartItemEditStateRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cartItemEditStateRl == null) {
        break missingId;
      }

      id = R.id.cart_item_edit_state_sku_ll;
      LinearLayout cartItemEditStateSkuLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cartItemEditStateSkuLl == null) {
        break missingId;
      }

      id = R.id.cart_item_edit_state_sku_tv;
      TextView cartItemEditStateSkuTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemEditStateSkuTv == null) {
        break missingId;
      }

      id = R.id.cart_item_icon_tv;
      TextView cartItemIconTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemIconTv == null) {
        break missingId;
      }

      id = R.id.cart_item_lose_effect_clear_rl;
      RelativeLayout cartItemLoseEffectClearRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cartItemLoseEffectClearRl == null) {
        break missingId;
      }

      id = R.id.cart_item_lose_effect_clear_tv;
      TextView cartItemLoseEffectClearTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemLoseEffectClearTv == null) {
        break missingId;
      }

      id = R.id.cart_item_lose_effect_cover_img;
      ImageView cartItemLoseEffectCoverImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemLoseEffectCoverImg == null) {
        break missingId;
      }

      id = R.id.cart_item_lose_effect_img;
      ImageView cartItemLoseEffectImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemLoseEffectImg == null) {
        break missingId;
      }

      id = R.id.cart_item_not_edit_state_rl;
      RelativeLayout cartItemNotEditStateRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cartItemNotEditStateRl == null) {
        break missingId;
      }

      id = R.id.cart_item_other_info_lv;
      // Cast to ScrollListView. As with the other custom types here, the view declared under this
      // id must be that class or a subclass of it.
      ScrollListView cartItemOtherInfoLv = (ScrollListView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemOtherInfoLv == null) {
        break missingId;
      }

      id = R.id.cart_item_plus_btn;
      // Both cart_item_plus_btn and, later, cart_item_reduce_btn are cast to Button. Replacing
      // either in the layout with a view that is not a Button makes bind throw.
      Button cartItemPlusBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cartItemPlusBtn == null) {
        break missingId;
      }

      id = R.id.cart_item_price_tv;
      // Cast to ArialTextView rather than plain TextView, so the layout must declare that class or
      // a subclass under this id.
      ArialTextView cartItemPriceTv = (ArialTextView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemPriceTv == null) {
        break missingId;
      }

      id = R.id.cart_item_product_img;
      ImageView cartItemProductImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemProductImg == null) {
        break missingId;
      }

      id = R.id.cart_item_promotion_rl;
      RelativeLayout cartItemPromotionRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cartItemPromotionRl == null) {
        break missingId;
      }

      id = R.id.cart_item_promotion_tv;
      TextView cartItemPromotionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemPromotionTv == null) {
        break missingId;
      }

      id = R.id.cart_item_reduce_btn;
      Button cartItemReduceBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cartItemReduceBtn == null) {
        break missingId;
      }

      id = R.id.cart_item_rmb_tv;
      TextView cartItemRmbTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemRmbTv == null) {
        break missingId;
      }

      id = R.id.cart_item_title_tv;
      TextView cartItemTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemTitleTv == null) {
        break missingId;
      }

      id = R.id.icon_to_promotion;
      // Cast to IconFontTextView. Because the lookup order puts it after every cart_item_ id, it
      // is reported as missing only when all earlier views were found.
      IconFontTextView iconToPromotion = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (iconToPromotion == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.move_to_promotion;
      RelativeLayout moveToPromotion = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (moveToPromotion == null) {
        break missingId;
      }

      id = R.id.promotion_router;
      TextView promotionRouter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promotionRouter == null) {
        break missingId;
      }

      id = R.id.ri_la;
      LinearLayout riLa = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (riLa == null) {
        break missingId;
      }

      id = R.id.rl_img;
      RelativeLayout rlImg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      // Last of the thirty-seven checks. Passing it is the only route to the constructor call
      // below.
      id = R.id.shoping_car_num_select;
      RelativeLayout shopingCarNumSelect = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopingCarNumSelect == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException even though
      // all thirty-seven lookups passed. The arguments follow the constructor's parameter order.
      return new ItemShoppingCarBinding((LinearLayout) rootView, carItemActivityContainerLl,
          carItemActivityEditLl, carItemDiscountTipLl, carItemDiscountTipTv, carItemLabel,
          cartItemAddNumTv, cartItemBorderLineView, cartItemBorderView, cartItemCheckCb,
          cartItemCheckLl, cartItemContentInfoRl, cartItemEditStateNumTv, cartItemEditStateRl,
          cartItemEditStateSkuLl, cartItemEditStateSkuTv, cartItemIconTv,
          cartItemLoseEffectClearRl, cartItemLoseEffectClearTv, cartItemLoseEffectCoverImg,
          cartItemLoseEffectImg, cartItemNotEditStateRl, cartItemOtherInfoLv, cartItemPlusBtn,
          cartItemPriceTv, cartItemProductImg, cartItemPromotionRl, cartItemPromotionTv,
          cartItemReduceBtn, cartItemRmbTv, cartItemTitleTv, iconToPromotion, llPrice,
          moveToPromotion, promotionRouter, riLa, rlImg, shopingCarNumSelect);
    }
    // Reached only by a break from the block. getResourceName turns the int id into a name such as
    // package:id/cart_item_add_num_tv, so the message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, so callers see which id
    // the inflated layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
