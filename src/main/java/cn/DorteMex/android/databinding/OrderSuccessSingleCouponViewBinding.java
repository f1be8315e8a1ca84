/*
 * Binds the three child views of the order_success_single_coupon_view layout, whose root is a
 * LinearLayout. Inflation with or without a parent leads to bind. bind looks up each child by id,
 * stops at the first one missing and throws, naming it.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class OrderSuccessSingleCouponViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to LinearLayout after all three lookups
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToUse;

  @NonNull
  public final THDesignTextView tvCouponName;

  @NonNull
  public final THDesignTextView tvCouponPrice;

  private OrderSuccessSingleCouponViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivToUse, @NonNull THDesignTextView tvCouponName,
      @NonNull THDesignTextView tvCouponPrice) {
    this.rootView = rootView;
    this.ivToUse = ivToUse;
    this.tvCouponName = tvCouponName;
    this.tvCouponPrice = tvCouponPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSuccessSingleCouponViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSuccessSingleCouponViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is left to the check below so the
    // returned view is the layout's own root.
    View root = inflater.inflate(R.layout.order_success_single_coupon_view, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSuccessSingleCouponViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Lookups run in field order. If iv_to_use is found but tv_coupon_name is not, the exception
      // names tv_coupon_name.
      id = R.id.iv_to_use;
      ImageView ivToUse = rootView.findViewById(id);
      if (ivToUse == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      THDesignTextView tvCouponName = rootView.findViewById(id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      THDesignTextView tvCouponPrice = rootView.findViewById(id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      // A root of another class fails here with ClassCastException rather than the missing-view
      // exception.
      return new OrderSuccessSingleCouponViewBinding((LinearLayout) rootView, ivToUse, tvCouponName,
          tvCouponPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
