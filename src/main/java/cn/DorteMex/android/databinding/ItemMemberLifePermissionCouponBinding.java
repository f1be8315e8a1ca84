/*
 * Binds the coupon row layout item_member_life_permission_coupon. inflate builds it, and bind
 * finds the coupon name and description text views plus a DinTextView for the discount, storing
 * them with the RelativeLayout root. bind returns only when all three are found; otherwise it
 * throws a NullPointerException naming the missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.DinTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMemberLifePermissionCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final DinTextView tvDiscount;

  private ItemMemberLifePermissionCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCouponName, @NonNull TextView tvDescription,
      @NonNull DinTextView tvDiscount) {
    this.rootView = rootView;
    this.tvCouponName = tvCouponName;
    this.tvDescription = tvDescription;
    this.tvDiscount = tvDiscount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberLifePermissionCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberLifePermissionCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the row root itself is returned. Attaching happens
    // through addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_member_life_permission_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberLifePermissionCouponBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so a break leaves it naming the view that was not found.
    int id;
    // Lookups run name, description, discount. If both tv_description and tv_discount are absent,
    // the error names tv_description.
    missingId: {
      id = R.id.tv_coupon_name;
      TextView tvCouponName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      // A view with this id that is not a DinTextView throws ClassCastException here rather than
      // reaching the null check.
      DinTextView tvDiscount = (DinTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemMemberLifePermissionCouponBinding((RelativeLayout) rootView, tvCouponName,
          tvDescription, tvDiscount);
    }
    // Reached only through a break. It converts the id to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
