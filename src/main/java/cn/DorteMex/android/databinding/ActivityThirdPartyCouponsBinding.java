/*
 * Gives typed access to activity_third_party_coupons: a LinearLayout root with nine views found by
 * id. These are two LinearLayouts, a SmartRefreshLayout, a RelativeLayout, an XRecyclerView, two
 * IconFontTextViews and two TextViews. inflate builds the tree and hands the root to bind, which
 * checks the ids in field order and stops at the first one missing. So when several views are
 * absent, the NullPointerException names only the first of them. Only bind calls the private
 * constructor, so an instance always holds all nine views.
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

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds no state beyond the view references; each inflate call yields a new tree and a new
 * binding.
 */
public final class ActivityThirdPartyCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSortBar;

  @NonNull
  public final LinearLayout llThirdCouponEmpty;

  /**
   * Typed as SmartRefreshLayout from com.scwang.smartrefresh.layout, so the layout must declare
   * that class here or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlIntegralSort;

  /**
   * The list is a XRecyclerView, so the layout must declare that class and not a plain
   * RecyclerView, or the cast in bind throws.
   */
  @NonNull
  public final XRecyclerView rvThirdCoupon;

  @NonNull
  public final IconFontTextView tvIntegralAsc;

  @NonNull
  public final IconFontTextView tvIntegralDesc;

  @NonNull
  public final TextView tvIntegralSort;

  @NonNull
  public final TextView tvThirdCouponRecommend;

  /**
   * Private, so bind's checks cannot be bypassed and no field is ever null.
   */
  private ActivityThirdPartyCouponsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSortBar, @NonNull LinearLayout llThirdCouponEmpty,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlIntegralSort,
      @NonNull XRecyclerView rvThirdCoupon, @NonNull IconFontTextView tvIntegralAsc,
      @NonNull IconFontTextView tvIntegralDesc, @NonNull TextView tvIntegralSort,
      @NonNull TextView tvThirdCouponRecommend) {
    this.rootView = rootView;
    this.llSortBar = llSortBar;
    this.llThirdCouponEmpty = llThirdCouponEmpty;
    this.refreshLayout = refreshLayout;
    this.rlIntegralSort = rlIntegralSort;
    this.rvThirdCoupon = rvThirdCoupon;
    this.tvIntegralAsc = tvIntegralAsc;
    this.tvIntegralDesc = tvIntegralDesc;
    this.tvIntegralSort = tvIntegralSort;
    this.tvThirdCouponRecommend = tvThirdCouponRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type rather than the View the interface declares.
    return rootView;
  }

  @NonNull
  public static ActivityThirdPartyCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and gets no layout params, so its layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPartyCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's root rather than parent,
    // while parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_third_party_coupons, parent, false);
    // parent must be non-null when attachToParent is true. The root is attached before bind, so a
    // bind failure leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPartyCouponsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup; a break exits with id set to the failing view, while
    // the return inside the block skips the error path.
    missingId: {
      // findChildViewById searches only below rootView, returns null if rootView is not a
      // ViewGroup, and returns the first match among the children when an id occurs more than
      // once.
      id = R.id.ll_sort_bar;
      LinearLayout llSortBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSortBar == null) {
        break missingId;
      }

      id = R.id.ll_third_coupon_empty;
      LinearLayout llThirdCouponEmpty =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llThirdCouponEmpty == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout =
          (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_integral_sort;
      RelativeLayout rlIntegralSort = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlIntegralSort == null) {
        break missingId;
      }

      id = R.id.rv_third_coupon;
      XRecyclerView rvThirdCoupon = (XRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvThirdCoupon == null) {
        break missingId;
      }

      id = R.id.tv_integral_asc;
      // Both sort arrows use the com.core.android.widget.iconfont IconFontTextView, not the
      // cn.DorteMex.view.textview one.
      IconFontTextView tvIntegralAsc =
          (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralAsc == null) {
        break missingId;
      }

      id = R.id.tv_integral_desc;
      IconFontTextView tvIntegralDesc =
          (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralDesc == null) {
        break missingId;
      }

      // tv_integral_sort is a plain TextView, unlike the two arrows above it.
      id = R.id.tv_integral_sort;
      TextView tvIntegralSort = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralSort == null) {
        break missingId;
      }

      id = R.id.tv_third_coupon_recommend;
      TextView tvThirdCouponRecommend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThirdCouponRecommend == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout throws ClassCastException if the layout's root is
      // another type.
      return new ActivityThirdPartyCouponsBinding((LinearLayout) rootView, llSortBar,
          llThirdCouponEmpty, refreshLayout, rlIntegralSort, rvThirdCoupon, tvIntegralAsc,
          tvIntegralDesc, tvIntegralSort, tvThirdCouponRecommend);
    }
    // Example: with every view present except tv_integral_desc, the lookups for tv_integral_sort
    // and tv_third_coupon_recommend never run, and the message names tv_integral_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
