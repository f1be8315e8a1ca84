/*
 * Wraps an inflated coupon item layout and resolves its container and three text views once, so
 * callers reach them through final fields instead of repeated lookups. Either inflate overload
 * inflates the layout and hands the root to bind. bind does every lookup and builds the instance
 * through the private constructor. bind can also be called directly on a view inflated elsewhere.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemOrderSuccessCouponItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout couponContainer;

  @NonNull
  public final THDesignTextView tvCouponName;

  @NonNull
  public final THDesignTextView tvCouponValue;

  @NonNull
  public final THDesignTextView tvToUse;

  /**
   * Private, so bind is the only way to obtain an instance, and by then every field has already
   * been checked for null.
   */
  private ItemOrderSuccessCouponItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout couponContainer, @NonNull THDesignTextView tvCouponName,
      @NonNull THDesignTextView tvCouponValue, @NonNull THDesignTextView tvToUse) {
    this.rootView = rootView;
    this.couponContainer = couponContainer;
    this.tvCouponName = tvCouponName;
    this.tvCouponValue = tvCouponValue;
    this.tvToUse = tvToUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderSuccessCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderSuccessCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. Attaching is
    // always left false here and is done by the next step when requested.
    View root = inflater.inflate(R.layout.item_order_success_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderSuccessCouponItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null one breaks out of this block, skipping the
    // return. For example, if tv_coupon_name is absent, id still holds it when the throw below
    // runs, and tv_coupon_value is never searched.
    missingId: {
      id = R.id.coupon_container;
      LinearLayout couponContainer = rootView.findViewById(id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      THDesignTextView tvCouponName = rootView.findViewById(id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_value;
      THDesignTextView tvCouponValue = rootView.findViewById(id);
      if (tvCouponValue == null) {
        break missingId;
      }

      id = R.id.tv_to_use;
      THDesignTextView tvToUse = rootView.findViewById(id);
      if (tvToUse == null) {
        break missingId;
      }

      // The inflated root must itself be a LinearLayout; otherwise this cast throws
      // ClassCastException after all lookups have succeeded.
      return new ItemOrderSuccessCouponItemBinding((LinearLayout) rootView, couponContainer,
          tvCouponName, tvCouponValue, tvToUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
