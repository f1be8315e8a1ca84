/*
 * Gives typed access to the nineteen required children of a layout rooted in a RelativeLayout.
 * inflate builds the view tree and hands it to bind, and bind may also be called on a tree that
 * already exists. bind looks up each child once, in a fixed order, and either returns an instance
 * with every field set or throws before any instance exists, so callers never see a partly filled
 * binding. The children mix nested layouts, plain and icon-font text views, a RecyclerView and a
 * custom medium text view type.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * The fields are public and final, so callers read the views directly but cannot swap them for
 * other views; the views themselves stay mutable.
 */
public final class ExplainInfoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TuhuMediumTextView deliveryFeePrice;

  @NonNull
  public final IconFontTextView explainCustomerService;

  @NonNull
  public final RelativeLayout explainCustomerView;

  @NonNull
  public final RelativeLayout explainDeliveryFeeView;

  @NonNull
  public final LinearLayout explainFootCustomerView;

  /**
   * explainInfoView is a LinearLayout child looked up by id and is not the root; rootView is the
   * RelativeLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout explainInfoView;

  @NonNull
  public final IconFontTextView explainIphone;

  @NonNull
  public final RelativeLayout explainIphoneView;

  @NonNull
  public final RelativeLayout explainMoneyView;

  @NonNull
  public final RelativeLayout explainPromotionView;

  /**
   * Only the reference is held; this binding sets no adapter or layout manager on the
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView explainRecyclerView;

  @NonNull
  public final TuhuMediumTextView explainSumMoney;

  @NonNull
  public final RelativeLayout explainTotalPriceView;

  @NonNull
  public final IconFontTextView iconPriceExpland;

  @NonNull
  public final TextView iphoneName;

  @NonNull
  public final LinearLayout lytPriceExpland;

  @NonNull
  public final TextView money;

  @NonNull
  public final TuhuMediumTextView promotionPrice;

  @NonNull
  public final TuhuMediumTextView totalPrice;

  /**
   * The constructor takes twenty positional parameters with repeated types: seven RelativeLayouts
   * counting rootView, three LinearLayouts, four medium text views, three icon-font text views and
   * two TextViews. A swap between same-typed arguments still compiles, so the order must match
   * both the field list and the call in bind.
   */
  private ExplainInfoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TuhuMediumTextView deliveryFeePrice,
      @NonNull IconFontTextView explainCustomerService,
      @NonNull RelativeLayout explainCustomerView,
      @NonNull RelativeLayout explainDeliveryFeeView,
      @NonNull LinearLayout explainFootCustomerView, @NonNull LinearLayout explainInfoView,
      @NonNull IconFontTextView explainIphone, @NonNull RelativeLayout explainIphoneView,
      @NonNull RelativeLayout explainMoneyView, @NonNull RelativeLayout explainPromotionView,
      @NonNull RecyclerView explainRecyclerView, @NonNull TuhuMediumTextView explainSumMoney,
      @NonNull RelativeLayout explainTotalPriceView, @NonNull IconFontTextView iconPriceExpland,
      @NonNull TextView iphoneName, @NonNull LinearLayout lytPriceExpland, @NonNull TextView money,
      @NonNull TuhuMediumTextView promotionPrice, @NonNull TuhuMediumTextView totalPrice) {
    this.rootView = rootView;
    this.deliveryFeePrice = deliveryFeePrice;
    this.explainCustomerService = explainCustomerService;
    this.explainCustomerView = explainCustomerView;
    this.explainDeliveryFeeView = explainDeliveryFeeView;
    this.explainFootCustomerView = explainFootCustomerView;
    this.explainInfoView = explainInfoView;
    this.explainIphone = explainIphone;
    this.explainIphoneView = explainIphoneView;
    this.explainMoneyView = explainMoneyView;
    this.explainPromotionView = explainPromotionView;
    this.explainRecyclerView = explainRecyclerView;
    this.explainSumMoney = explainSumMoney;
    this.explainTotalPriceView = explainTotalPriceView;
    this.iconPriceExpland = iconPriceExpland;
    this.iphoneName = iphoneName;
    this.lytPriceExpland = lytPriceExpland;
    this.money = money;
    this.promotionPrice = promotionPrice;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; with true it would return the
    // parent, and the RelativeLayout cast in bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.explain_info_view, parent, false);
    // Attaching is done by hand here, so parent must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // All nineteen lookups share one labeled block. Each lookup first stores its id, and a null
    // result breaks straight to the throw, so id always holds the view that failed.
    missingId: {
      id = R.id.delivery_fee_price;
      TuhuMediumTextView deliveryFeePrice = rootView.findViewById(R.id.delivery_fee_price);
      if (deliveryFeePrice == null) {
        break missingId;
      }

      id = R.id.explain_customer_service;
      IconFontTextView explainCustomerService = rootView.findViewById(R.id.explain_customer_service);
      if (explainCustomerService == null) {
        break missingId;
      }

      id = R.id.explain_customer_view;
      RelativeLayout explainCustomerView = rootView.findViewById(R.id.explain_customer_view);
      if (explainCustomerView == null) {
        break missingId;
      }

      // This id is written in mixed case and must match the layout's id exactly for the lookup to
      // succeed.
      id = R.id.explain_deliveryFee_view;
      RelativeLayout explainDeliveryFeeView = rootView.findViewById(R.id.explain_deliveryFee_view);
      if (explainDeliveryFeeView == null) {
        break missingId;
      }

      id = R.id.explain_foot_customer_view;
      LinearLayout explainFootCustomerView = rootView.findViewById(R.id.explain_foot_customer_view);
      if (explainFootCustomerView == null) {
        break missingId;
      }

      id = R.id.explain_info_view;
      LinearLayout explainInfoView = rootView.findViewById(R.id.explain_info_view);
      if (explainInfoView == null) {
        break missingId;
      }

      id = R.id.explain_iphone;
      IconFontTextView explainIphone = rootView.findViewById(R.id.explain_iphone);
      if (explainIphone == null) {
        break missingId;
      }

      id = R.id.explain_iphone_view;
      RelativeLayout explainIphoneView = rootView.findViewById(R.id.explain_iphone_view);
      if (explainIphoneView == null) {
        break missingId;
      }

      id = R.id.explain_money_view;
      RelativeLayout explainMoneyView = rootView.findViewById(R.id.explain_money_view);
      if (explainMoneyView == null) {
        break missingId;
      }

      id = R.id.explain_promotion_view;
      RelativeLayout explainPromotionView = rootView.findViewById(R.id.explain_promotion_view);
      if (explainPromotionView == null) {
        break missingId;
      }

      // Only the first absent view in check order is reported. For example, with
      // explain_recyclerView and total_price both absent, the message names explain_recyclerView,
      // and total_price is reported only once explain_recyclerView is present.
      id = R.id.explain_recyclerView;
      RecyclerView explainRecyclerView = rootView.findViewById(R.id.explain_recyclerView);
      if (explainRecyclerView == null) {
        break missingId;
      }

      id = R.id.explain_sum_money;
      TuhuMediumTextView explainSumMoney = rootView.findViewById(R.id.explain_sum_money);
      if (explainSumMoney == null) {
        break missingId;
      }

      id = R.id.explain_total_price_view;
      RelativeLayout explainTotalPriceView = rootView.findViewById(R.id.explain_total_price_view);
      if (explainTotalPriceView == null) {
        break missingId;
      }

      id = R.id.icon_price_expland;
      IconFontTextView iconPriceExpland = rootView.findViewById(R.id.icon_price_expland);
      if (iconPriceExpland == null) {
        break missingId;
      }

      id = R.id.iphone_name;
      TextView iphoneName = rootView.findViewById(R.id.iphone_name);
      if (iphoneName == null) {
        break missingId;
      }

      id = R.id.lyt_price_expland;
      LinearLayout lytPriceExpland = rootView.findViewById(R.id.lyt_price_expland);
      if (lytPriceExpland == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = rootView.findViewById(R.id.money);
      if (money == null) {
        break missingId;
      }

      id = R.id.promotion_price;
      TuhuMediumTextView promotionPrice = rootView.findViewById(R.id.promotion_price);
      if (promotionPrice == null) {
        break missingId;
      }

      id = R.id.total_price;
      TuhuMediumTextView totalPrice = rootView.findViewById(R.id.total_price);
      if (totalPrice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, and the arguments must follow
      // the constructor's positional order.
      return new ExplainInfoViewBinding((RelativeLayout) rootView, deliveryFeePrice,
          explainCustomerService, explainCustomerView, explainDeliveryFeeView,
          explainFootCustomerView, explainInfoView, explainIphone, explainIphoneView,
          explainMoneyView, explainPromotionView, explainRecyclerView, explainSumMoney,
          explainTotalPriceView, iconPriceExpland, iphoneName, lytPriceExpland, money,
          promotionPrice, totalPrice);
    }
    // The message ends with the resource name in package:type/entry form, for example the package
    // name followed by :id/money when the money view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
