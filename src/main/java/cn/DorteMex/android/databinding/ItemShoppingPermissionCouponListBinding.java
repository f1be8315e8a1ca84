/*
 * Binds the item_shopping_permission_coupon_list layout, whose LinearLayout root contains a nested
 * LinearLayout, a RelativeLayout, an image and five text labels. Both inflate methods create the
 * root and pass it to bind. bind resolves all eight children in field order and builds the binding
 * only when every one is present. The fields are final and set once, so they always refer to the
 * views found at bind time.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShoppingPermissionCouponListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGetAll;

  /**
   * A LinearLayout child separate from the root; the root itself is reached only through getRoot.
   */
  @NonNull
  public final LinearLayout layoutMoney;

  @NonNull
  public final RelativeLayout rlCoupon;

  @NonNull
  public final TextView tvCouponDiscount;

  @NonNull
  public final TextView tvCouponLimit;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPay;

  @NonNull
  public final TextView tvRmb;

  private ItemShoppingPermissionCouponListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgGetAll, @NonNull LinearLayout layoutMoney,
      @NonNull RelativeLayout rlCoupon, @NonNull TextView tvCouponDiscount,
      @NonNull TextView tvCouponLimit, @NonNull TextView tvProductName,
      @NonNull TextView tvProductPay, @NonNull TextView tvRmb) {
    this.rootView = rootView;
    this.imgGetAll = imgGetAll;
    this.layoutMoney = layoutMoney;
    this.rlCoupon = rlCoupon;
    this.tvCouponDiscount = tvCouponDiscount;
    this.tvCouponLimit = tvCouponLimit;
    this.tvProductName = tvProductName;
    this.tvProductPay = tvProductPay;
    this.tvRmb = tvRmb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingPermissionCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingPermissionCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated LinearLayout rather than the parent, so bind
    // searches the right subtree.
    View root = inflater.inflate(R.layout.item_shopping_permission_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingPermissionCouponListBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_get_all;
      // findChildViewById searches the root's descendants, so an id that matches only the root
      // counts as missing.
      ImageView imgGetAll = ViewBindings.findChildViewById(rootView, id);
      if (imgGetAll == null) {
        break missingId;
      }

      id = R.id.layout_money;
      LinearLayout layoutMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoney == null) {
        break missingId;
      }

      id = R.id.rl_coupon;
      RelativeLayout rlCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_discount;
      TextView tvCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_limit;
      TextView tvCouponLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLimit == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_pay;
      TextView tvProductPay = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPay == null) {
        break missingId;
      }

      id = R.id.tv_rmb;
      // tv_rmb is the last lookup, so it is reported only when all seven earlier children are
      // present.
      TextView tvRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvRmb == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, because several
      // neighbouring parameters share the TextView type and a swap would still compile.
      return new ItemShoppingPermissionCouponListBinding((LinearLayout) rootView, imgGetAll,
          layoutMoney, rlCoupon, tvCouponDiscount, tvCouponLimit, tvProductName, tvProductPay,
          tvRmb);
    }
    // Example: a layout lacking rl_coupon breaks after the layout_money lookup succeeds, and the
    // exception message ends with :id/rl_coupon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
