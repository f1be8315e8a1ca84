/*
 * Binds layout_order_submit_super_price_totla, exposing four text views on a RelativeLayout root.
 * Three of them are plain TextViews and one is a PriceTextView. inflate forwards to bind, which
 * checks the coupon pair first and then the total pair, and throws on the first id missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.PriceTextView;

public final class LayoutOrderSubmitSuperPriceTotlaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtCouponPrice;

  @NonNull
  public final TextView txtCouponPriceIcon;

  /**
   * The only field typed as PriceTextView. The other three accept any TextView.
   */
  @NonNull
  public final PriceTextView txtTotalPrice;

  @NonNull
  public final TextView txtTotalPriceIcon;

  private LayoutOrderSubmitSuperPriceTotlaBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtCouponPrice, @NonNull TextView txtCouponPriceIcon,
      @NonNull PriceTextView txtTotalPrice, @NonNull TextView txtTotalPriceIcon) {
    this.rootView = rootView;
    this.txtCouponPrice = txtCouponPrice;
    this.txtCouponPriceIcon = txtCouponPriceIcon;
    this.txtTotalPrice = txtTotalPrice;
    this.txtTotalPriceIcon = txtTotalPriceIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSubmitSuperPriceTotlaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSubmitSuperPriceTotlaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the layout root itself, and any attaching is
    // done by the addView below.
    View root = inflater.inflate(R.layout.layout_order_submit_super_price_totla, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSubmitSuperPriceTotlaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Four lookups, each followed by a null check. A break keeps id at the failing view for the
    // message.
    missingId: {
      id = R.id.txt_coupon_price;
      TextView txtCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponPrice == null) {
        break missingId;
      }

      id = R.id.txt_coupon_price_icon;
      TextView txtCouponPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponPriceIcon == null) {
        break missingId;
      }

      id = R.id.txt_total_price;
      // findChildViewById returns a generic type, so a view with this id that is not a
      // PriceTextView fails here with ClassCastException rather than at the null check.
      PriceTextView txtTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPrice == null) {
        break missingId;
      }

      id = R.id.txt_total_price_icon;
      TextView txtTotalPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPriceIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. By here all four children are known to be non-null.
      return new LayoutOrderSubmitSuperPriceTotlaBinding((RelativeLayout) rootView, txtCouponPrice,
          txtCouponPriceIcon, txtTotalPrice, txtTotalPriceIcon);
    }
    // Example: a layout missing only txt_total_price_icon passes three checks, so id holds that
    // icon id and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
