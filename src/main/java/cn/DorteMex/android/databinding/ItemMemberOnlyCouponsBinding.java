/*
 * Turns the item_member_only_coupons layout into a holder with a RelativeLayout root and sixteen
 * final child references. These cover the coupon title, value, condition, description and expiry
 * date, the progress bar pieces, the expand button and the buy text. inflate creates the tree and
 * hands its root to bind. bind resolves the sixteen ids one by one in field order and builds the
 * holder only when every lookup succeeds; otherwise it throws for the first id it could not find.
 * The holder keeps no other state, so its fields always point into the tree it was bound from.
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

public final class ItemMemberOnlyCouponsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so the layout may use any view class for bg_shadow, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View bgShadow;

  @NonNull
  public final TextView couponClickBuy;

  @NonNull
  public final TextView couponCondition;

  @NonNull
  public final TextView couponDes;

  @NonNull
  public final RelativeLayout couponProgress;

  /**
   * Also a plain View: bind checks only that some view with coupon_progress_child exists, not its
   * class.
   */
  @NonNull
  public final View couponProgressChild;

  @NonNull
  public final TextView couponProgressValue;

  @NonNull
  public final TuhuBoldTextView couponTitle;

  @NonNull
  public final PriceTextView couponValue;

  @NonNull
  public final TuhuBoldTextView couponValueText;

  @NonNull
  public final RelativeLayout expandButton;

  @NonNull
  public final IconFontTextView expandButtonText;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final LinearLayout iconCoupon;

  @NonNull
  public final TextView membersExclusive;

  @NonNull
  public final RelativeLayout membersOnlyCouponDesLayout;

  /**
   * Arguments arrive in the same order bind looks them up. The constructor is private, so holders
   * are made only through bind.
   */
  private ItemMemberOnlyCouponsBinding(@NonNull RelativeLayout rootView, @NonNull View bgShadow,
      @NonNull TextView couponClickBuy, @NonNull TextView couponCondition,
      @NonNull TextView couponDes, @NonNull RelativeLayout couponProgress,
      @NonNull View couponProgressChild, @NonNull TextView couponProgressValue,
      @NonNull TuhuBoldTextView couponTitle, @NonNull PriceTextView couponValue,
      @NonNull TuhuBoldTextView couponValueText, @NonNull RelativeLayout expandButton,
      @NonNull IconFontTextView expandButtonText, @NonNull TextView expirationDate,
      @NonNull LinearLayout iconCoupon, @NonNull TextView membersExclusive,
      @NonNull RelativeLayout membersOnlyCouponDesLayout) {
    this.rootView = rootView;
    this.bgShadow = bgShadow;
    this.couponClickBuy = couponClickBuy;
    this.couponCondition = couponCondition;
    this.couponDes = couponDes;
    this.couponProgress = couponProgress;
    this.couponProgressChild = couponProgressChild;
    this.couponProgressValue = couponProgressValue;
    this.couponTitle = couponTitle;
    this.couponValue = couponValue;
    this.couponValueText = couponValueText;
    this.expandButton = expandButton;
    this.expandButtonText = expandButtonText;
    this.expirationDate = expirationDate;
    this.iconCoupon = iconCoupon;
    this.membersExclusive = membersExclusive;
    this.membersOnlyCouponDesLayout = membersOnlyCouponDesLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberOnlyCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater gives the root no layout params; they come from whichever parent
    // later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberOnlyCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params. attachToParent true adds the root below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_member_only_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberOnlyCouponsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each findChildViewById searches the root's descendants for the id, and a null breaks out
    // immediately, so of several missing ids only the first in this order is reported. For
    // example, if both expand_button and icon_coupon are absent, id still holds R.id.expand_button
    // when the block exits, and the exception names expand_button.
    missingId: {
      id = R.id.bg_shadow;
      View bgShadow = ViewBindings.findChildViewById(rootView, id);
      if (bgShadow == null) {
        break missingId;
      }

      id = R.id.coupon_click_buy;
      // Typed locals cast the found view to their declared class. A view of the wrong class under
      // a right id therefore throws ClassCastException instead of the missing-id
      // NullPointerException.
      TextView couponClickBuy = ViewBindings.findChildViewById(rootView, id);
      if (couponClickBuy == null) {
        break missingId;
      }

      id = R.id.coupon_condition;
      TextView couponCondition = ViewBindings.findChildViewById(rootView, id);
      if (couponCondition == null) {
        break missingId;
      }

      id = R.id.coupon_des;
      TextView couponDes = ViewBindings.findChildViewById(rootView, id);
      if (couponDes == null) {
        break missingId;
      }

      id = R.id.coupon_progress;
      RelativeLayout couponProgress = ViewBindings.findChildViewById(rootView, id);
      if (couponProgress == null) {
        break missingId;
      }

      id = R.id.coupon_progress_child;
      View couponProgressChild = ViewBindings.findChildViewById(rootView, id);
      if (couponProgressChild == null) {
        break missingId;
      }

      id = R.id.coupon_progress_value;
      TextView couponProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (couponProgressValue == null) {
        break missingId;
      }

      id = R.id.coupon_title;
      TuhuBoldTextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.coupon_value;
      PriceTextView couponValue = ViewBindings.findChildViewById(rootView, id);
      if (couponValue == null) {
        break missingId;
      }

      id = R.id.coupon_value_text;
      TuhuBoldTextView couponValueText = ViewBindings.findChildViewById(rootView, id);
      if (couponValueText == null) {
        break missingId;
      }

      id = R.id.expand_button;
      RelativeLayout expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.expand_button_text;
      IconFontTextView expandButtonText = ViewBindings.findChildViewById(rootView, id);
      if (expandButtonText == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.icon_coupon;
      LinearLayout iconCoupon = ViewBindings.findChildViewById(rootView, id);
      if (iconCoupon == null) {
        break missingId;
      }

      id = R.id.members_exclusive;
      TextView membersExclusive = ViewBindings.findChildViewById(rootView, id);
      if (membersExclusive == null) {
        break missingId;
      }

      id = R.id.members_only_coupon_des_layout;
      RelativeLayout membersOnlyCouponDesLayout = ViewBindings.findChildViewById(rootView, id);
      if (membersOnlyCouponDesLayout == null) {
        break missingId;
      }

      // All sixteen views were found; the root must be a RelativeLayout for this cast to succeed.
      return new ItemMemberOnlyCouponsBinding((RelativeLayout) rootView, bgShadow, couponClickBuy,
          couponCondition, couponDes, couponProgress, couponProgressChild, couponProgressValue,
          couponTitle, couponValue, couponValueText, expandButton, expandButtonText, expirationDate,
          iconCoupon, membersExclusive, membersOnlyCouponDesLayout);
    }
    // Here id is the one whose lookup failed. getResourceName turns it into package:id/entry form,
    // so for the case above the name ends in id/expand_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
