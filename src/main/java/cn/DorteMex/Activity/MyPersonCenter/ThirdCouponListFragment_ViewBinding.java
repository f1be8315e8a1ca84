/*
 * Connects ThirdCouponListFragment's @BindView fields to the views under a given root and clears
 * them again on unbind. The constructor looks up each id in source and casts it, failing when a
 * view is missing or has another type. unbind nulls the five fields and works only once; a second
 * call throws.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.XGGListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ThirdCouponListFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as already cleared.
   */
  private ThirdCouponListFragment target;

  @UiThread
  public ThirdCouponListFragment_ViewBinding(ThirdCouponListFragment target, View source) {
    this.target = target;

    target.layoutNullOutDate = Utils.findRequiredViewAsType(source, R.id.layoutNullOutDate, "field 'layoutNullOutDate'", RelativeLayout.class);
    target.imgNull = Utils.findRequiredViewAsType(source, R.id.imgNull, "field 'imgNull'", ImageView.class);
    target.textTipNull = Utils.findRequiredViewAsType(source, R.id.textTipNull, "field 'textTipNull'", TextView.class);
    target.couponList = Utils.findRequiredViewAsType(source, R.id.couponList, "field 'couponList'", XGGListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdCouponListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind hits the check above.
    this.target = null;

    target.layoutNullOutDate = null;
    target.imgNull = null;
    target.textTipNull = null;
    target.couponList = null;
    target.refreshLayout = null;
  }
}
