/*
 * Turns the item_member_center_member_only_coupon layout into a holder whose root is a
 * ShadowLayout. Its six final fields reference the coupon name, price, grade and buy texts and the
 * two containers layoutA and layoutB. inflate builds the view tree and passes its root to bind.
 * bind resolves the children in declaration order and either returns a complete holder or throws
 * for the first id not found.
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

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.PriceTextView;

public final class ItemMemberCenterMemberOnlyCouponBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView couponClickBuy;

  @NonNull
  public final LinearLayout layoutA;

  @NonNull
  public final RelativeLayout layoutB;

  @NonNull
  public final TextView memberCouponName;

  @NonNull
  public final PriceTextView memberCouponPrice;

  @NonNull
  public final TextView membersExclusiveGrade;

  private ItemMemberCenterMemberOnlyCouponBinding(@NonNull ShadowLayout rootView,
      @NonNull TextView couponClickBuy, @NonNull LinearLayout layoutA,
      @NonNull RelativeLayout layoutB, @NonNull TextView memberCouponName,
      @NonNull PriceTextView memberCouponPrice, @NonNull TextView membersExclusiveGrade) {
    this.rootView = rootView;
    this.couponClickBuy = couponClickBuy;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.memberCouponName = memberCouponName;
    this.memberCouponPrice = memberCouponPrice;
    this.membersExclusiveGrade = membersExclusiveGrade;
  }

  /**
   * Returns the ShadowLayout type rather than View, so callers can use its own methods without a
   * cast.
   */
  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberCenterMemberOnlyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberCenterMemberOnlyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent without
    // attaching it. When attachToParent is true the root is added below, and the parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_member_center_member_only_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberCenterMemberOnlyCouponBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null result, so the exception names only that id. If layout_b is
    // absent, id holds R.id.layout_b and later ids such as member_coupon_name are never searched.
    missingId: {
      id = R.id.coupon_click_buy;
      TextView couponClickBuy = ViewBindings.findChildViewById(rootView, id);
      if (couponClickBuy == null) {
        break missingId;
      }

      id = R.id.layout_a;
      LinearLayout layoutA = ViewBindings.findChildViewById(rootView, id);
      if (layoutA == null) {
        break missingId;
      }

      id = R.id.layout_b;
      RelativeLayout layoutB = ViewBindings.findChildViewById(rootView, id);
      if (layoutB == null) {
        break missingId;
      }

      id = R.id.member_coupon_name;
      TextView memberCouponName = ViewBindings.findChildViewById(rootView, id);
      if (memberCouponName == null) {
        break missingId;
      }

      id = R.id.member_coupon_price;
      PriceTextView memberCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (memberCouponPrice == null) {
        break missingId;
      }

      id = R.id.members_exclusive_grade;
      TextView membersExclusiveGrade = ViewBindings.findChildViewById(rootView, id);
      if (membersExclusiveGrade == null) {
        break missingId;
      }

      // Only reached with all six children found. The cast requires the layout's root to be a
      // ShadowLayout, otherwise it throws ClassCastException.
      return new ItemMemberCenterMemberOnlyCouponBinding((ShadowLayout) rootView, couponClickBuy,
          layoutA, layoutB, memberCouponName, memberCouponPrice, membersExclusiveGrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the missing id in package:id/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
