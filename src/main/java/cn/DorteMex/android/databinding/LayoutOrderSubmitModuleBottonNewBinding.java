/*
 * Binds the order submit bottom bar layout to typed references for its eleven child views and its
 * RelativeLayout root. Callers either use one of the two inflate overloads, which both end in
 * bind, or call bind directly on a view that is already inflated. bind resolves every child by id
 * before the private constructor runs, and that constructor is reached only from bind. A built
 * instance therefore never holds a null reference.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Implements ViewBinding, so generic code can get the root through getRoot without knowing this
 * layout's concrete type.
 */
public final class LayoutOrderSubmitModuleBottonNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the incoming view to RelativeLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TuhuBoldTextView btnOrderBuy;

  @NonNull
  public final LinearLayout lytConfirmPrice;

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
   * Only stores references. Every null check has already happened in bind before this runs.
   */
  private LayoutOrderSubmitModuleBottonNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TuhuBoldTextView btnOrderBuy, @NonNull LinearLayout lytConfirmPrice,
      @NonNull TextView orderConfirmBottomCouponPricesContent,
      @NonNull RelativeLayout orderConfirmBottomCouponPricesWrap,
      @NonNull RelativeLayout orderConfirmBottomDetailParent,
      @NonNull TuhuBoldTextView orderConfirmBottomDetailTitle,
      @NonNull IconFontTextView orderConfirmBottomIconParent,
      @NonNull LinearLayout orderConfirmBottomPriceParent,
      @NonNull TextView orderConfirmBottomTotalCouponPrice,
      @NonNull PriceTextView orderConfirmBottomTotalPrice,
      @NonNull LinearLayout orderConfirmBottomTotalPriceParent) {
    this.rootView = rootView;
    this.btnOrderBuy = btnOrderBuy;
    this.lytConfirmPrice = lytConfirmPrice;
    this.orderConfirmBottomCouponPricesContent = orderConfirmBottomCouponPricesContent;
    this.orderConfirmBottomCouponPricesWrap = orderConfirmBottomCouponPricesWrap;
    this.orderConfirmBottomDetailParent = orderConfirmBottomDetailParent;
    this.orderConfirmBottomDetailTitle = orderConfirmBottomDetailTitle;
    this.orderConfirmBottomIconParent = orderConfirmBottomIconParent;
    this.orderConfirmBottomPriceParent = orderConfirmBottomPriceParent;
    this.orderConfirmBottomTotalCouponPrice = orderConfirmBottomTotalCouponPrice;
    this.orderConfirmBottomTotalPrice = orderConfirmBottomTotalPrice;
    this.orderConfirmBottomTotalPriceParent = orderConfirmBottomTotalPriceParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was passed to bind, which is the same object inflate created.
    return rootView;
  }

  @NonNull
  public static LayoutOrderSubmitModuleBottonNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    // The caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSubmitModuleBottonNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but false for attaching, so the inflater can build layout params from parent
    // without adding the view. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.layout_order_submit_module_botton_new, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish here, so an inflated layout lacking a required id fails with the
    // same exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSubmitModuleBottonNewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, and id still holds
    // the id just tried. For example, if btn_order_buy is found but lyt_confirm_price is not,
    // control leaves the block with id set to R.id.lyt_confirm_price.
    missingId: {
      id = R.id.btn_order_buy;
      TuhuBoldTextView btnOrderBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderBuy == null) {
        break missingId;
      }

      id = R.id.lyt_confirm_price;
      LinearLayout lytConfirmPrice = ViewBindings.findChildViewById(rootView, id);
      if (lytConfirmPrice == null) {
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

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new LayoutOrderSubmitModuleBottonNewBinding((RelativeLayout) rootView, btnOrderBuy,
          lytConfirmPrice, orderConfirmBottomCouponPricesContent,
          orderConfirmBottomCouponPricesWrap, orderConfirmBottomDetailParent,
          orderConfirmBottomDetailTitle, orderConfirmBottomIconParent,
          orderConfirmBottomPriceParent, orderConfirmBottomTotalCouponPrice,
          orderConfirmBottomTotalPrice, orderConfirmBottomTotalPriceParent);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, which
    // in the example above ends in id/lyt_confirm_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
