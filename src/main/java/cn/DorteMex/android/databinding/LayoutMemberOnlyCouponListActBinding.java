/*
 * Binds the member-only coupon list screen into one object of typed fields. The layout has a
 * RelativeLayout root holding a coupon list container, a back icon, a header and an empty-state
 * container. Both inflate overloads end in bind, which checks the four ids in order. It either
 * returns a fully populated instance or throws a NullPointerException naming the first id it could
 * not find. The back icon's type is the IconFontTextView from the imported textview package, which
 * is a different class from the one the map search binding uses.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class LayoutMemberOnlyCouponListActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout couponList;

  @NonNull
  public final IconFontTextView icBack;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llOnlyCouponEmpty;

  private LayoutMemberOnlyCouponListActBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout couponList, @NonNull IconFontTextView icBack, @NonNull LinearLayout llHead,
      @NonNull LinearLayout llOnlyCouponEmpty) {
    this.rootView = rootView;
    this.couponList = couponList;
    this.icBack = icBack;
    this.llHead = llHead;
    this.llOnlyCouponEmpty = llOnlyCouponEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberOnlyCouponListActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberOnlyCouponListActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when asked, so a null parent is allowed only while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.layout_member_only_coupon_list_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberOnlyCouponListActBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    // The check order is coupon_list, ic_back, ll_head, ll_only_coupon_empty; for a layout lacking
    // both ic_back and ll_head, the message names ic_back.
    missingId: {
      id = R.id.coupon_list;
      LinearLayout couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.ic_back;
      // The generic lookup result is cast to this field's IconFontTextView type, so a view of
      // another class under ic_back fails with a ClassCastException.
      IconFontTextView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_only_coupon_empty;
      LinearLayout llOnlyCouponEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llOnlyCouponEmpty == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new LayoutMemberOnlyCouponListActBinding((RelativeLayout) rootView, couponList, icBack,
          llHead, llOnlyCouponEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
