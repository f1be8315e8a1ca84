/*
 * Turns the order_confirm_chepin_group layout, whose root is a RelativeLayout, into typed fields
 * for thirteen views found inside that root. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up each required id in turn and throws at the first one it cannot
 * find. Only bind calls the private constructor, so every instance that exists holds all thirteen
 * views plus the root.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class OrderConfirmChepinGroupBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TuhuBoldTextView btnOrderBuy;

  @NonNull
  public final NoticeLayoutTextView noticeText;

  @NonNull
  public final TextView orderConfirmBottomCouponPricesContent;

  @NonNull
  public final RelativeLayout orderConfirmBottomCouponPricesWrap;

  @NonNull
  public final RelativeLayout orderConfirmBottomDetailParent;

  @NonNull
  public final TuhuBoldTextView orderConfirmBottomDetailTitle;

  @NonNull
  public final IconFontTextView orderConfirmBottomIconParent;

  @NonNull
  public final LinearLayout orderConfirmBottomPriceParent;

  @NonNull
  public final TextView orderConfirmBottomTotalCouponPrice;

  @NonNull
  public final PriceTextView orderConfirmBottomTotalPrice;

  @NonNull
  public final LinearLayout orderConfirmBottomTotalPriceParent;

  /**
   * Only the view is bound here; no adapter or layout manager is set, so a caller has to supply
   * both before the list shows any items.
   */
  @NonNull
  public final RecyclerView recyclerViewChepin;

  @NonNull
  public final RelativeLayout rlytPrice;

  private OrderConfirmChepinGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull TuhuBoldTextView btnOrderBuy, @NonNull NoticeLayoutTextView noticeText,
      @NonNull TextView orderConfirmBottomCouponPricesContent,
      @NonNull RelativeLayout orderConfirmBottomCouponPricesWrap,
      @NonNull RelativeLayout orderConfirmBottomDetailParent,
      @NonNull TuhuBoldTextView orderConfirmBottomDetailTitle,
      @NonNull IconFontTextView orderConfirmBottomIconParent,
      @NonNull LinearLayout orderConfirmBottomPriceParent,
      @NonNull TextView orderConfirmBottomTotalCouponPrice,
      @NonNull PriceTextView orderConfirmBottomTotalPrice,
      @NonNull LinearLayout orderConfirmBottomTotalPriceParent,
      @NonNull RecyclerView recyclerViewChepin, @NonNull RelativeLayout rlytPrice) {
    this.rootView = rootView;
    this.btnOrderBuy = btnOrderBuy;
    this.noticeText = noticeText;
    this.orderConfirmBottomCouponPricesContent = orderConfirmBottomCouponPricesContent;
    this.orderConfirmBottomCouponPricesWrap = orderConfirmBottomCouponPricesWrap;
    this.orderConfirmBottomDetailParent = orderConfirmBottomDetailParent;
    this.orderConfirmBottomDetailTitle = orderConfirmBottomDetailTitle;
    this.orderConfirmBottomIconParent = orderConfirmBottomIconParent;
    this.orderConfirmBottomPriceParent = orderConfirmBottomPriceParent;
    this.orderConfirmBottomTotalCouponPrice = orderConfirmBottomTotalCouponPrice;
    this.orderConfirmBottomTotalPrice = orderConfirmBottomTotalPrice;
    this.orderConfirmBottomTotalPriceParent = orderConfirmBottomTotalPriceParent;
    this.recyclerViewChepin = recyclerViewChepin;
    this.rlytPrice = rlytPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_ attributes have no parent to build layout params
   * from, and the view is left unattached for the caller to place.
   */
  @NonNull
  public static OrderConfirmChepinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so parent only supplies the root's
   * layout params and the returned view is the layout's own root; addView then attaches it. With
   * attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static OrderConfirmChepinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_confirm_chepin_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, since the success path casts it. Views are searched for
   * inside rootView, so rootView's own id is never matched.
   */
  @NonNull
  public static OrderConfirmChepinGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure below can name the missing view.
    int id;
    // Any failed lookup breaks past the return to the shared throw below. Because the checks run
    // in this order, only the first missing view is reported: with notice_text and rlyt_price both
    // absent, the message names notice_text.
    missingId: {
      id = R.id.btn_order_buy;
      TuhuBoldTextView btnOrderBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderBuy == null) {
        break missingId;
      }

      id = R.id.notice_text;
      NoticeLayoutTextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_coupon_prices_content;
      TextView orderConfirmBottomCouponPricesContent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomCouponPricesContent == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_coupon_prices_wrap;
      RelativeLayout orderConfirmBottomCouponPricesWrap = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomCouponPricesWrap == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_detail_parent;
      RelativeLayout orderConfirmBottomDetailParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomDetailParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_detail_title;
      TuhuBoldTextView orderConfirmBottomDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomDetailTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_icon_parent;
      IconFontTextView orderConfirmBottomIconParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomIconParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_price_parent;
      LinearLayout orderConfirmBottomPriceParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomPriceParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_total_coupon_price;
      TextView orderConfirmBottomTotalCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomTotalCouponPrice == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_total_price;
      PriceTextView orderConfirmBottomTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomTotalPrice == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_total_price_parent;
      LinearLayout orderConfirmBottomTotalPriceParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomTotalPriceParent == null) {
        break missingId;
      }

      id = R.id.recyclerView_chepin;
      RecyclerView recyclerViewChepin = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChepin == null) {
        break missingId;
      }

      id = R.id.rlyt_price;
      RelativeLayout rlytPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlytPrice == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups succeeded; a root that is not a RelativeLayout fails
      // here with ClassCastException instead of the missing-view error.
      return new OrderConfirmChepinGroupBinding((RelativeLayout) rootView, btnOrderBuy, noticeText,
          orderConfirmBottomCouponPricesContent, orderConfirmBottomCouponPricesWrap,
          orderConfirmBottomDetailParent, orderConfirmBottomDetailTitle,
          orderConfirmBottomIconParent, orderConfirmBottomPriceParent,
          orderConfirmBottomTotalCouponPrice, orderConfirmBottomTotalPrice,
          orderConfirmBottomTotalPriceParent, recyclerViewChepin, rlytPrice);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // package:type/entry form and throws Resources.NotFoundException if the id does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
