/*
 * Binds the ten views of the order_confirm_scene_bottom_price layout to typed fields so callers
 * can use them without repeated id lookups. A binding is made either by inflate, which adds the
 * layout's views into a caller-supplied parent and then binds that parent, or by calling bind on
 * an existing view tree. bind looks up each required id under the given root in a fixed order. It
 * builds the binding only when all ten views are found, and otherwise throws on the first one that
 * is absent. After construction the object only holds references and does no further lookups.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.OrderSubmit.widget.RandomMediumTextView;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class OrderConfirmSceneBottomPriceBinding implements ViewBinding {
  /**
   * Root given to bind; a binding made through inflate stores the caller's parent here, not a new
   * view, so getRoot returns a view the caller already owned.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TuhuMediumTextView orderConfirmBottomCouponPrice;

  @NonNull
  public final TextView orderConfirmBottomCouponPricesContent;

  @NonNull
  public final TextView orderConfirmBottomDetailTitle;

  @NonNull
  public final THDesignButtonView orderConfirmBottomOrderBuy;

  @NonNull
  public final TuhuMediumTextView orderConfirmBottomTotalCouponPrice;

  @NonNull
  public final RandomMediumTextView orderConfirmBottomTotalPrice;

  @NonNull
  public final RandomMediumTextView orderConfirmBottomTotalPriceSmall;

  @NonNull
  public final TuhuMediumTextView orderConfirmBottomTotalPriceSymbol;

  @NonNull
  public final TuhuBoldTextView orderConfirmBottomTotalTitle;

  @NonNull
  public final RelativeLayout orderConfirmPricesParent;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself stores references and checks nothing.
   */
  private OrderConfirmSceneBottomPriceBinding(@NonNull View rootView,
      @NonNull TuhuMediumTextView orderConfirmBottomCouponPrice,
      @NonNull TextView orderConfirmBottomCouponPricesContent,
      @NonNull TextView orderConfirmBottomDetailTitle,
      @NonNull THDesignButtonView orderConfirmBottomOrderBuy,
      @NonNull TuhuMediumTextView orderConfirmBottomTotalCouponPrice,
      @NonNull RandomMediumTextView orderConfirmBottomTotalPrice,
      @NonNull RandomMediumTextView orderConfirmBottomTotalPriceSmall,
      @NonNull TuhuMediumTextView orderConfirmBottomTotalPriceSymbol,
      @NonNull TuhuBoldTextView orderConfirmBottomTotalTitle,
      @NonNull RelativeLayout orderConfirmPricesParent) {
    this.rootView = rootView;
    this.orderConfirmBottomCouponPrice = orderConfirmBottomCouponPrice;
    this.orderConfirmBottomCouponPricesContent = orderConfirmBottomCouponPricesContent;
    this.orderConfirmBottomDetailTitle = orderConfirmBottomDetailTitle;
    this.orderConfirmBottomOrderBuy = orderConfirmBottomOrderBuy;
    this.orderConfirmBottomTotalCouponPrice = orderConfirmBottomTotalCouponPrice;
    this.orderConfirmBottomTotalPrice = orderConfirmBottomTotalPrice;
    this.orderConfirmBottomTotalPriceSmall = orderConfirmBottomTotalPriceSmall;
    this.orderConfirmBottomTotalPriceSymbol = orderConfirmBottomTotalPriceSymbol;
    this.orderConfirmBottomTotalTitle = orderConfirmBottomTotalTitle;
    this.orderConfirmPricesParent = orderConfirmPricesParent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmSceneBottomPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This variant has no parentless mode, because the views must be attached somewhere before
    // bind can find them, so a null parent fails here with the message "parent" before any
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the inflated content to parent and
    // returns parent, which is why the return value is ignored and parent itself is bound next.
    inflater.inflate(R.layout.order_confirm_scene_bottom_price, parent);
    // Lookups then run across everything under parent, not only the views just added.
    return bind(parent);
  }

  @NonNull
  public static OrderConfirmSceneBottomPriceBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it still holds the id that failed, for the
    // error message after the block.
    int id;
    // Every successful path returns from inside this labeled block, so reaching the code after it
    // means some lookup returned null. The label and the later String can share the name missingId
    // because labels have their own namespace.
    missingId: {
      id = R.id.order_confirm_bottom_coupon_price;
      // The generic return type is taken from the assignment target, so a view that has this id
      // but an incompatible class causes a ClassCastException rather than a null.
      TuhuMediumTextView orderConfirmBottomCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomCouponPrice == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_coupon_prices_content;
      TextView orderConfirmBottomCouponPricesContent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomCouponPricesContent == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_detail_title;
      TextView orderConfirmBottomDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomDetailTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_order_buy;
      THDesignButtonView orderConfirmBottomOrderBuy = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomOrderBuy == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_total_coupon_price;
      TuhuMediumTextView orderConfirmBottomTotalCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomTotalCouponPrice == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_total_price;
      RandomMediumTextView orderConfirmBottomTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomTotalPrice == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_total_price_small;
      RandomMediumTextView orderConfirmBottomTotalPriceSmall = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomTotalPriceSmall == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_total_price_symbol;
      TuhuMediumTextView orderConfirmBottomTotalPriceSymbol = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomTotalPriceSymbol == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_total_title;
      TuhuBoldTextView orderConfirmBottomTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomTotalTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_prices_parent;
      RelativeLayout orderConfirmPricesParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmPricesParent == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, which is what the @NonNull fields
      // rely on.
      return new OrderConfirmSceneBottomPriceBinding(rootView, orderConfirmBottomCouponPrice,
          orderConfirmBottomCouponPricesContent, orderConfirmBottomDetailTitle,
          orderConfirmBottomOrderBuy, orderConfirmBottomTotalCouponPrice,
          orderConfirmBottomTotalPrice, orderConfirmBottomTotalPriceSmall,
          orderConfirmBottomTotalPriceSymbol, orderConfirmBottomTotalTitle,
          orderConfirmPricesParent);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the layout id that was missing instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. For example, if both
    // order_confirm_bottom_detail_title and order_confirm_prices_parent are absent, the message
    // names the detail title and the later id is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
