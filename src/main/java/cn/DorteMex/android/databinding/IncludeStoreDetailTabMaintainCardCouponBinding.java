/*
 * Binds the maintenance card-coupon layout of a store-detail tab and holds final references to its
 * LinearLayout root and seven children: a button, an info container, a price text view, and four
 * text views for the title, two tags and a use rule. inflate produces the view tree and forwards
 * its root to bind, and bind can also be called on a root inflated elsewhere. Every child is
 * required: bind searches for them in a fixed order and throws a NullPointerException naming the
 * first one it cannot find, so a returned binding has every field set.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignPriceTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class IncludeStoreDetailTabMaintainCardCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignButtonView btnToUseCoupon;

  @NonNull
  public final LinearLayout couponInfoContainer;

  @NonNull
  public final THDesignPriceTextView tvCardCouponPrice;

  @NonNull
  public final THDesignTextView tvCardCouponTitle;

  @NonNull
  public final THDesignTextView tvCardTagFirst;

  @NonNull
  public final THDesignTextView tvCardTagSecond;

  @NonNull
  public final THDesignTextView tvCardUseRule;

  private IncludeStoreDetailTabMaintainCardCouponBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignButtonView btnToUseCoupon, @NonNull LinearLayout couponInfoContainer,
      @NonNull THDesignPriceTextView tvCardCouponPrice,
      @NonNull THDesignTextView tvCardCouponTitle, @NonNull THDesignTextView tvCardTagFirst,
      @NonNull THDesignTextView tvCardTagSecond, @NonNull THDesignTextView tvCardUseRule) {
    this.rootView = rootView;
    this.btnToUseCoupon = btnToUseCoupon;
    this.couponInfoContainer = couponInfoContainer;
    this.tvCardCouponPrice = tvCardCouponPrice;
    this.tvCardCouponTitle = tvCardCouponTitle;
    this.tvCardTagFirst = tvCardTagFirst;
    this.tvCardTagSecond = tvCardTagSecond;
    this.tvCardUseRule = tvCardUseRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStoreDetailTabMaintainCardCouponBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStoreDetailTabMaintainCardCouponBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that attachToParent alone decides whether
    // addView runs; parent, if passed, still informs the root's layout parameters.
    View root = inflater.inflate(R.layout.include_store_detail_tab_maintain_card_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStoreDetailTabMaintainCardCouponBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // names that lookup. For example, if only tv_card_tag_second were missing, the first five
    // lookups pass and the message reports the resource name of tv_card_tag_second.
    missingId: {
      id = R.id.btn_to_use_coupon;
      THDesignButtonView btnToUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnToUseCoupon == null) {
        break missingId;
      }

      id = R.id.coupon_info_container;
      LinearLayout couponInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponInfoContainer == null) {
        break missingId;
      }

      id = R.id.tv_card_coupon_price;
      THDesignPriceTextView tvCardCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_card_coupon_title;
      THDesignTextView tvCardCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_tag_first;
      THDesignTextView tvCardTagFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTagFirst == null) {
        break missingId;
      }

      id = R.id.tv_card_tag_second;
      THDesignTextView tvCardTagSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTagSecond == null) {
        break missingId;
      }

      id = R.id.tv_card_use_rule;
      THDesignTextView tvCardUseRule = ViewBindings.findChildViewById(rootView, id);
      if (tvCardUseRule == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, consistent with the return type
      // of getRoot.
      return new IncludeStoreDetailTabMaintainCardCouponBinding((LinearLayout) rootView,
          btnToUseCoupon, couponInfoContainer, tvCardCouponPrice, tvCardCouponTitle, tvCardTagFirst,
          tvCardTagSecond, tvCardUseRule);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, so
    // the error identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
