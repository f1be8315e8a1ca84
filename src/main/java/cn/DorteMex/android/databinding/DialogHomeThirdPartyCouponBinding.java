/*
 * Holds typed, final references to the views of the dialog_home_third_party_coupon layout, so
 * callers need no lookups of their own. Either inflate overload creates the layout and passes its
 * root to bind. bind finds seven child views by id in a fixed order and hands them, with the root,
 * to the private constructor. bind can also be called directly on a view inflated elsewhere. Any
 * missing view makes bind throw instead of returning a partial binding.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

public final class DialogHomeThirdPartyCouponBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts it to LinearLayout, so the layout's outermost element
   * must be one, and getRoot returns it with that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignButtonView btnThirdPartyCouponPrimary;

  @NonNull
  public final THDesignButtonView btnThirdPartyCouponSecondary;

  @NonNull
  public final FrameLayout flCouponIconContainer;

  @NonNull
  public final ImageView imgCoupon;

  @NonNull
  public final THDesignTextView tvThirdPartyCouponGoodsTitle;

  @NonNull
  public final THDesignTextView tvThirdPartyCouponSubTitle;

  @NonNull
  public final THDesignTextView tvThirdPartyCouponTitle;

  private DialogHomeThirdPartyCouponBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignButtonView btnThirdPartyCouponPrimary,
      @NonNull THDesignButtonView btnThirdPartyCouponSecondary,
      @NonNull FrameLayout flCouponIconContainer, @NonNull ImageView imgCoupon,
      @NonNull THDesignTextView tvThirdPartyCouponGoodsTitle,
      @NonNull THDesignTextView tvThirdPartyCouponSubTitle,
      @NonNull THDesignTextView tvThirdPartyCouponTitle) {
    this.rootView = rootView;
    this.btnThirdPartyCouponPrimary = btnThirdPartyCouponPrimary;
    this.btnThirdPartyCouponSecondary = btnThirdPartyCouponSecondary;
    this.flCouponIconContainer = flCouponIconContainer;
    this.imgCoupon = imgCoupon;
    this.tvThirdPartyCouponGoodsTitle = tvThirdPartyCouponGoodsTitle;
    this.tvThirdPartyCouponSubTitle = tvThirdPartyCouponSubTitle;
    this.tvThirdPartyCouponTitle = tvThirdPartyCouponTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeThirdPartyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached; the caller must add or show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeThirdPartyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. The parent still supplies
    // layout params for the root, attaching is done separately below, and inflate returns the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_home_third_party_coupon, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeThirdPartyCouponBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup tried, so after a failed lookup leaves the block
    // it names exactly the missing view.
    int id;
    // Each null result breaks out of this labeled block. Only when all seven lookups succeed does
    // the return inside it run, so the code after the block is reached only on failure.
    missingId: {
      id = R.id.btn_third_party_coupon_primary;
      // The lookup's result type is taken from this assignment. If the view carrying this id has
      // another type, the unchecked cast fails here with ClassCastException instead of yielding
      // null.
      THDesignButtonView btnThirdPartyCouponPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnThirdPartyCouponPrimary == null) {
        break missingId;
      }

      id = R.id.btn_third_party_coupon_secondary;
      THDesignButtonView btnThirdPartyCouponSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnThirdPartyCouponSecondary == null) {
        break missingId;
      }

      id = R.id.fl_coupon_icon_container;
      FrameLayout flCouponIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCouponIconContainer == null) {
        break missingId;
      }

      id = R.id.img_coupon;
      ImageView imgCoupon = ViewBindings.findChildViewById(rootView, id);
      if (imgCoupon == null) {
        break missingId;
      }

      id = R.id.tv_third_party_coupon_goods_title;
      THDesignTextView tvThirdPartyCouponGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPartyCouponGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_third_party_coupon_sub_title;
      THDesignTextView tvThirdPartyCouponSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPartyCouponSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_third_party_coupon_title;
      THDesignTextView tvThirdPartyCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPartyCouponTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException, and
      // only after all seven lookups have passed.
      return new DialogHomeThirdPartyCouponBinding((LinearLayout) rootView,
          btnThirdPartyCouponPrimary, btnThirdPartyCouponSecondary, flCouponIconContainer, imgCoupon,
          tvThirdPartyCouponGoodsTitle, tvThirdPartyCouponSubTitle, tvThirdPartyCouponTitle);
    }
    // Example: if img_coupon is absent but both buttons and the container were found, id is
    // R.id.img_coupon here and the message ends with that resource's full name. The three text
    // views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
