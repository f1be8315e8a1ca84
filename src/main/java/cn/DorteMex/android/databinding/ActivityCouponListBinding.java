/*
 * Binds the coupon list layout: it inflates the layout, finds the grid and refresh layout children
 * by ID, and keeps typed references to them plus the root. Both inflate overloads end in bind,
 * which either returns a complete binding or throws if a required child is absent, so callers
 * never see a partly filled one.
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
import cn.DorteMex.view.GridViewWithHeaderAndFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityCouponListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final LinearLayout activityCouponList;

  @NonNull
  public final GridViewWithHeaderAndFooter gridCouponList;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  private ActivityCouponListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityCouponList,
      @NonNull GridViewWithHeaderAndFooter gridCouponList,
      @NonNull SmartRefreshLayout layoutRefresh) {
    this.rootView = rootView;
    this.activityCouponList = activityCouponList;
    this.gridCouponList = gridCouponList;
    this.layoutRefresh = layoutRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; attaching is done by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must be a LinearLayout, or this cast throws ClassCastException before any ID
      // check.
      LinearLayout activityCouponList = (LinearLayout) rootView;

      id = R.id.gridCouponList;
      GridViewWithHeaderAndFooter gridCouponList = ViewBindings.findChildViewById(rootView, id);
      if (gridCouponList == null) {
        break missingId;
      }

      id = R.id.layoutRefresh;
      SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      return new ActivityCouponListBinding((LinearLayout) rootView, activityCouponList,
          gridCouponList, layoutRefresh);
    }
    // id still holds the last ID tried, so the message names the first missing child, e.g.
    // gridCouponList when the grid is absent even if layoutRefresh is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
