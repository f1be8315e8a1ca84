/*
 * Wraps the view tree of R.layout.layout_order_detail_price in typed final fields. inflate builds
 * the tree, optionally attaches it, and passes the root to bind. bind resolves eleven child ids
 * against the root, then passes them with the root to the private constructor, or throws naming
 * the first id it could not find.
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

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutOrderDetailPriceBinding implements ViewBinding {

  /**
   * Private so the root is reached only through getRoot, while the children are public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuMediumTextView deliveryFeePrice;

  @NonNull
  public final RelativeLayout explainDeliveryFeeView;

  @NonNull
  public final RelativeLayout explainMoneyView;

  @NonNull
  public final RelativeLayout explainPromotionView;

  @NonNull
  public final TuhuMediumTextView explainSumMoney;

  @NonNull
  public final RelativeLayout explainTotalPriceView;

  /**
   * Typed as a library icon-font widget, so the layout must declare that class for this id or the
   * typed assignment in bind fails.
   */
  @NonNull
  public final IconFontTextView iconPriceExpland;

  @NonNull
  public final LinearLayout lytPriceExpland;

  @NonNull
  public final TextView money;

  @NonNull
  public final TuhuMediumTextView promotionPrice;

  @NonNull
  public final TuhuMediumTextView totalPrice;

  private LayoutOrderDetailPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuMediumTextView deliveryFeePrice,
      @NonNull RelativeLayout explainDeliveryFeeView,
      @NonNull RelativeLayout explainMoneyView,
      @NonNull RelativeLayout explainPromotionView,
      @NonNull TuhuMediumTextView explainSumMoney,
      @NonNull RelativeLayout explainTotalPriceView,
      @NonNull IconFontTextView iconPriceExpland,
      @NonNull LinearLayout lytPriceExpland,
      @NonNull TextView money,
      @NonNull TuhuMediumTextView promotionPrice,
      @NonNull TuhuMediumTextView totalPrice) {
    // Reached only from bind, after every argument has passed its null check.
    this.rootView = rootView;
    this.deliveryFeePrice = deliveryFeePrice;
    this.explainDeliveryFeeView = explainDeliveryFeeView;
    this.explainMoneyView = explainMoneyView;
    this.explainPromotionView = explainPromotionView;
    this.explainSumMoney = explainSumMoney;
    this.explainTotalPriceView = explainTotalPriceView;
    this.iconPriceExpland = iconPriceExpland;
    this.lytPriceExpland = lytPriceExpland;
    this.money = money;
    this.promotionPrice = promotionPrice;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach give a detached root whose layout params the caller's container
    // supplies.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a given parent shape the root's layout params,
    // while the returned view is the root itself.
    View root = inflater.inflate(R.layout.layout_order_detail_price, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; attaching happens before bind, so a failed
      // bind leaves the root already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailPriceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the first one missing.
    int id;
    // A break from any lookup skips the return and lands on the throw, so reaching the return
    // means all eleven views were found.
    missingId: {
      // Order matters for the error: with delivery_fee_price and total_price both absent, the
      // message names delivery_fee_price because it is checked first.
      id = R.id.delivery_fee_price;
      TuhuMediumTextView deliveryFeePrice = rootView.findViewById(R.id.delivery_fee_price);
      if (deliveryFeePrice == null) {
        break missingId;
      }

      id = R.id.explain_deliveryFee_view;
      RelativeLayout explainDeliveryFeeView = rootView.findViewById(R.id.explain_deliveryFee_view);
      if (explainDeliveryFeeView == null) {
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

      id = R.id.lyt_price_expland;
      LinearLayout lytPriceExpland = rootView.findViewById(R.id.lyt_price_expland);
      if (lytPriceExpland == null) {
        break missingId;
      }

      // Unlike the other text fields here, money is typed as a plain TextView, so any TextView
      // subclass under this id binds.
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

      // The cast requires the layout's top element to be a LinearLayout and runs only after every
      // lookup passes.
      return new LayoutOrderDetailPriceBinding((LinearLayout) rootView, deliveryFeePrice,
          explainDeliveryFeeView, explainMoneyView, explainPromotionView, explainSumMoney,
          explainTotalPriceView, iconPriceExpland, lytPriceExpland, money, promotionPrice,
          totalPrice);
    }
    // getResourceName turns the id of the failed lookup into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return true, so callers never see a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
