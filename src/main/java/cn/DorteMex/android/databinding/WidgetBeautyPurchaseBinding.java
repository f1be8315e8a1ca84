/*
 * Connects the views of the widget_beauty_purchase layout to typed final fields: twenty-six views
 * found beneath the root, plus the root itself under a second name. Both inflate overloads inflate
 * the layout and pass its root to bind, and bind also accepts a root that is already inflated.
 * bind looks up each child id in a fixed order and stops at the first one that is missing,
 * throwing with that id's resource name, so a partly filled binding is never returned. The root
 * must be a RelativeLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so the references stay tied to the view
 * tree this binding was built from; a fresh inflate needs a new binding.
 */
public final class WidgetBeautyPurchaseBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; it is the same object as
   * widgeBeautyPurchasBg.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout beautyAnnualCardLayout;

  @NonNull
  public final RecyclerView beautyBanner;

  @NonNull
  public final TuhuBoldTextView beautyBtnOrderBuy;

  @NonNull
  public final ScrollView beautyBuyDetailLayout;

  @NonNull
  public final TextView beautyPurchaseAdress;

  @NonNull
  public final TextView beautyPurchaseDistance;

  @NonNull
  public final TuhuBoldTextView beautyPurchaseShopname;

  @NonNull
  public final PriceTextView beautyTxTotal;

  @NonNull
  public final LinearLayout buyLayout;

  @NonNull
  public final LinearLayout buyLayoutWithAnnualCard;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final TextView dayLimit;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final TextView huodong;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutHasAnnualCard;

  @NonNull
  public final RelativeLayout layoutPriceWithAnnualCard;

  @NonNull
  public final RelativeLayout layoutPriceWithoutAnnualCard;

  @NonNull
  public final TextView leftTotal;

  @NonNull
  public final TuhuBoldTextView name;

  /**
   * Both price variants, with and without the annual card, are required views; bind throws if
   * either id is absent, even when only one variant is shown.
   */
  @NonNull
  public final TuhuMediumTextView singlePriceWithAnnualCard;

  @NonNull
  public final TuhuMediumTextView singlePriceWithoutAnnualCard;

  @NonNull
  public final TextView soldCount;

  @NonNull
  public final TextView textlimit;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView txTotalOriginalPrice;

  /**
   * Not looked up by id: bind fills it by casting the root, so it always refers to the same object
   * as rootView.
   */
  @NonNull
  public final RelativeLayout widgeBeautyPurchasBg;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. The argument
   * order must match the order bind passes them, because several parameters share a type and a
   * swap would still compile.
   */
  private WidgetBeautyPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout beautyAnnualCardLayout, @NonNull RecyclerView beautyBanner,
      @NonNull TuhuBoldTextView beautyBtnOrderBuy, @NonNull ScrollView beautyBuyDetailLayout,
      @NonNull TextView beautyPurchaseAdress, @NonNull TextView beautyPurchaseDistance,
      @NonNull TuhuBoldTextView beautyPurchaseShopname, @NonNull PriceTextView beautyTxTotal,
      @NonNull LinearLayout buyLayout, @NonNull LinearLayout buyLayoutWithAnnualCard,
      @NonNull LinearLayout couponLayout, @NonNull TextView dayLimit,
      @NonNull LinearLayout distanceLayout, @NonNull TextView huodong,
      @NonNull RelativeLayout layoutBottom, @NonNull RelativeLayout layoutHasAnnualCard,
      @NonNull RelativeLayout layoutPriceWithAnnualCard,
      @NonNull RelativeLayout layoutPriceWithoutAnnualCard, @NonNull TextView leftTotal,
      @NonNull TuhuBoldTextView name, @NonNull TuhuMediumTextView singlePriceWithAnnualCard,
      @NonNull TuhuMediumTextView singlePriceWithoutAnnualCard, @NonNull TextView soldCount,
      @NonNull TextView textlimit, @NonNull LinearLayout titleLayout,
      @NonNull TextView txTotalOriginalPrice, @NonNull RelativeLayout widgeBeautyPurchasBg) {
    this.rootView = rootView;
    this.beautyAnnualCardLayout = beautyAnnualCardLayout;
    this.beautyBanner = beautyBanner;
    this.beautyBtnOrderBuy = beautyBtnOrderBuy;
    this.beautyBuyDetailLayout = beautyBuyDetailLayout;
    this.beautyPurchaseAdress = beautyPurchaseAdress;
    this.beautyPurchaseDistance = beautyPurchaseDistance;
    this.beautyPurchaseShopname = beautyPurchaseShopname;
    this.beautyTxTotal = beautyTxTotal;
    this.buyLayout = buyLayout;
    this.buyLayoutWithAnnualCard = buyLayoutWithAnnualCard;
    this.couponLayout = couponLayout;
    this.dayLimit = dayLimit;
    this.distanceLayout = distanceLayout;
    this.huodong = huodong;
    this.layoutBottom = layoutBottom;
    this.layoutHasAnnualCard = layoutHasAnnualCard;
    this.layoutPriceWithAnnualCard = layoutPriceWithAnnualCard;
    this.layoutPriceWithoutAnnualCard = layoutPriceWithoutAnnualCard;
    this.leftTotal = leftTotal;
    this.name = name;
    this.singlePriceWithAnnualCard = singlePriceWithAnnualCard;
    this.singlePriceWithoutAnnualCard = singlePriceWithoutAnnualCard;
    this.soldCount = soldCount;
    this.textlimit = textlimit;
    this.titleLayout = titleLayout;
    this.txTotalOriginalPrice = txTotalOriginalPrice;
    this.widgeBeautyPurchasBg = widgeBeautyPurchasBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, typed narrowly so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static WidgetBeautyPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the root comes back standalone with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBeautyPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because inflate would otherwise
    // return the parent rather than this layout's root. Passing parent still lets the inflater
    // create layout params that match it.
    View root = inflater.inflate(R.layout.widget_beauty_purchase, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent. With the one-argument overload, attachToParent is
      // always false, so it never reaches here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBeautyPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break lands after this block with id set to the lookup that returned null; falling
    // through the block is impossible, since it ends in a return.
    missingId: {
      // Lookups run in the order written, and the first missing id ends the search. If both
      // beauty_banner and coupon_layout are absent, only beauty_banner is reported, because it is
      // checked second.
      id = R.id.beauty_annual_card_layout;
      RelativeLayout beautyAnnualCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (beautyAnnualCardLayout == null) {
        break missingId;
      }

      id = R.id.beauty_banner;
      RecyclerView beautyBanner = ViewBindings.findChildViewById(rootView, id);
      if (beautyBanner == null) {
        break missingId;
      }

      id = R.id.beauty_btn_order_buy;
      TuhuBoldTextView beautyBtnOrderBuy = ViewBindings.findChildViewById(rootView, id);
      if (beautyBtnOrderBuy == null) {
        break missingId;
      }

      id = R.id.beauty_buy_detail_layout;
      ScrollView beautyBuyDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (beautyBuyDetailLayout == null) {
        break missingId;
      }

      id = R.id.beauty_purchase_adress;
      TextView beautyPurchaseAdress = ViewBindings.findChildViewById(rootView, id);
      if (beautyPurchaseAdress == null) {
        break missingId;
      }

      id = R.id.beauty_purchase_distance;
      TextView beautyPurchaseDistance = ViewBindings.findChildViewById(rootView, id);
      if (beautyPurchaseDistance == null) {
        break missingId;
      }

      id = R.id.beauty_purchase_shopname;
      TuhuBoldTextView beautyPurchaseShopname = ViewBindings.findChildViewById(rootView, id);
      if (beautyPurchaseShopname == null) {
        break missingId;
      }

      id = R.id.beauty_tx_total;
      PriceTextView beautyTxTotal = ViewBindings.findChildViewById(rootView, id);
      if (beautyTxTotal == null) {
        break missingId;
      }

      id = R.id.buy_layout;
      LinearLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.id.buy_layout_with_annual_card;
      LinearLayout buyLayoutWithAnnualCard = ViewBindings.findChildViewById(rootView, id);
      // The with-annual-card buy layout and the plain buy_layout are looked up separately; both
      // must exist for the binding to succeed.
      if (buyLayoutWithAnnualCard == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      // This R.id name is camelCase, unlike most ids here, because R.id fields mirror the layout's
      // id strings exactly; renaming the id in the layout stops this line from compiling.
      id = R.id.dayLimit;
      TextView dayLimit = ViewBindings.findChildViewById(rootView, id);
      if (dayLimit == null) {
        break missingId;
      }

      id = R.id.distance_layout;
      LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.huodong;
      TextView huodong = ViewBindings.findChildViewById(rootView, id);
      if (huodong == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_has_annual_card;
      RelativeLayout layoutHasAnnualCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutHasAnnualCard == null) {
        break missingId;
      }

      id = R.id.layout_price_with_annual_card;
      RelativeLayout layoutPriceWithAnnualCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceWithAnnualCard == null) {
        break missingId;
      }

      id = R.id.layout_price_without_annual_card;
      RelativeLayout layoutPriceWithoutAnnualCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceWithoutAnnualCard == null) {
        break missingId;
      }

      id = R.id.left_total;
      TextView leftTotal = ViewBindings.findChildViewById(rootView, id);
      if (leftTotal == null) {
        break missingId;
      }

      // The R.id field is plain name, so its view is bound to a field named name that sits beside
      // the other views.
      id = R.id.name;
      TuhuBoldTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.single_price_with_annual_card;
      TuhuMediumTextView singlePriceWithAnnualCard = ViewBindings.findChildViewById(rootView, id);
      if (singlePriceWithAnnualCard == null) {
        break missingId;
      }

      id = R.id.single_price_without_annual_card;
      TuhuMediumTextView singlePriceWithoutAnnualCard = ViewBindings.findChildViewById(rootView, id);
      if (singlePriceWithoutAnnualCard == null) {
        break missingId;
      }

      // Another camelCase id; like dayLimit, it must match the layout's id string exactly.
      id = R.id.soldCount;
      TextView soldCount = ViewBindings.findChildViewById(rootView, id);
      if (soldCount == null) {
        break missingId;
      }

      id = R.id.textlimit;
      TextView textlimit = ViewBindings.findChildViewById(rootView, id);
      if (textlimit == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tx_total_original_price;
      TextView txTotalOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txTotalOriginalPrice == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root itself fills this field. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout widgeBeautyPurchasBg = (RelativeLayout) rootView;

      // Reached only after all twenty-six child lookups succeed. The root appears twice in the
      // arguments, once as rootView and once as widgeBeautyPurchasBg.
      return new WidgetBeautyPurchaseBinding((RelativeLayout) rootView, beautyAnnualCardLayout,
          beautyBanner, beautyBtnOrderBuy, beautyBuyDetailLayout, beautyPurchaseAdress,
          beautyPurchaseDistance, beautyPurchaseShopname, beautyTxTotal, buyLayout,
          buyLayoutWithAnnualCard, couponLayout, dayLimit, distanceLayout, huodong, layoutBottom,
          layoutHasAnnualCard, layoutPriceWithAnnualCard, layoutPriceWithoutAnnualCard, leftTotal,
          name, singlePriceWithAnnualCard, singlePriceWithoutAnnualCard, soldCount, textlimit,
          titleLayout, txTotalOriginalPrice, widgeBeautyPurchasBg);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null; getResourceName gives its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers get either a complete binding or an
    // exception naming the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
