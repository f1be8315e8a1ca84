/*
 * Binds member_only_coupon_list_end_tip, whose root LinearLayout is also exposed as llEndTip; the
 * binding has no child lookups, so bind only checks for null and casts.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class MemberOnlyCouponListEndTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEndTip;

  private MemberOnlyCouponListEndTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEndTip) {
    this.rootView = rootView;
    this.llEndTip = llEndTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberOnlyCouponListEndTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberOnlyCouponListEndTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params during inflation; the root is added to it
    // afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.member_only_coupon_list_end_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberOnlyCouponListEndTipBinding bind(@NonNull View rootView) {
    // The sole null guard: a cast of null would otherwise succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-LinearLayout root throws ClassCastException.
    LinearLayout llEndTip = (LinearLayout) rootView;

    return new MemberOnlyCouponListEndTipBinding((LinearLayout) rootView, llEndTip);
  }
}
