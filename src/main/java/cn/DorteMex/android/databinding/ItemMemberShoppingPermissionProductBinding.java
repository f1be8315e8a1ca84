/*
 * Inflates or wraps the item_member_shopping_permission_product layout and exposes its
 * LinearLayout root and seven child views as public final fields. The two inflate overloads build
 * the view tree and delegate to bind, which resolves every child by ID before calling the private
 * constructor, so no field is ever null. If any child is absent, bind throws a
 * NullPointerException naming the first missing ID in its lookup order. Each found view and the
 * root are cast to their field types, so a layout whose views have other classes fails with
 * ClassCastException instead.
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

import cn.DorteMex.android.R;
import cn.DorteMex.view.imageview.SquareImageView;
import cn.DorteMex.view.textview.DinTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMemberShoppingPermissionProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareImageView imgExchangeLottery;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final RelativeLayout rlTopContainer;

  @NonNull
  public final DinTextView tvCouponDiscount;

  @NonNull
  public final TextView tvCouponLimit;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPay;

  private ItemMemberShoppingPermissionProductBinding(@NonNull LinearLayout rootView,
      @NonNull SquareImageView imgExchangeLottery, @NonNull LinearLayout llCoupon,
      @NonNull RelativeLayout rlTopContainer, @NonNull DinTextView tvCouponDiscount,
      @NonNull TextView tvCouponLimit, @NonNull TextView tvProductName,
      @NonNull TextView tvProductPay) {
    this.rootView = rootView;
    this.imgExchangeLottery = imgExchangeLottery;
    this.llCoupon = llCoupon;
    this.rlTopContainer = rlTopContainer;
    this.tvCouponDiscount = tvCouponDiscount;
    this.tvCouponLimit = tvCouponLimit;
    this.tvProductName = tvProductName;
    this.tvProductPay = tvProductPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberShoppingPermissionProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes get no container to build params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberShoppingPermissionProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens below only when asked. Calling with
    // attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_member_shopping_permission_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberShoppingPermissionProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and the first null ends the block. If both
    // ll_coupon and tv_product_pay are absent, only ll_coupon is named in the exception.
    missingId: {
      id = R.id.img_exchange_lottery;
      // The cast means a view with this ID that is not a SquareImageView throws ClassCastException
      // here rather than the NullPointerException further down.
      SquareImageView imgExchangeLottery = (SquareImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgExchangeLottery == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.rl_top_container;
      RelativeLayout rlTopContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopContainer == null) {
        break missingId;
      }

      id = R.id.tv_coupon_discount;
      DinTextView tvCouponDiscount = (DinTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_limit;
      TextView tvCouponLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLimit == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_pay;
      TextView tvProductPay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductPay == null) {
        break missingId;
      }

      // The root is never looked up by ID; it is cast, so a root that is not a LinearLayout fails
      // here only after all seven children were found.
      return new ItemMemberShoppingPermissionProductBinding((LinearLayout) rootView,
          imgExchangeLottery, llCoupon, rlTopContainer, tvCouponDiscount, tvCouponLimit,
          tvProductName, tvProductPay);
    }
    // id still holds the ID whose lookup returned null, and getResourceName renders it as
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
