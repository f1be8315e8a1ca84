/*
 * Binds an OrderInfoView's view fields to views found under a root view, and routes clicks on two
 * of those views to the target's onClick. The constructor looks up each id and fails if a view is
 * missing or has the wrong type. unbind clears those fields and listeners once, and throws if it
 * is called again.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.MyPersonCenter.view.OrderLogisticsBanner;
import cn.dortemex.thcrashreporter.R;

public class OrderInfoView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private OrderInfoView target;

  /**
   * Kept so unbind can still detach the click listener after the target's field has been nulled.
   */
  private View tireInsuranceView;

  private View moreOrderView;

  @UiThread
  public OrderInfoView_ViewBinding(OrderInfoView target) {
    // Uses the target view itself as the root for every lookup.
    this(target, target);
  }

  @UiThread
  public OrderInfoView_ViewBinding(final OrderInfoView target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlTireInsurance = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_tire_insurance, "field 'mRlTireInsurance'", RelativeLayout.class);
    // Fetched as a plain View first because the same view feeds both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.tv_tire_insurance, "field 'mTvTireInsurance' and method 'onClick'");
    target.mTvTireInsurance = Utils.castView(view, cn.DorteMex.android.R.id.tv_tire_insurance, "field 'mTvTireInsurance'", TextView.class);
    tireInsuranceView = view;
    // The debouncing listener drops a second click arriving in quick succession, so onClick is not
    // run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlOrderCellListContainer = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_order_info_cell_list_container, "field 'mLlOrderCellListContainer'", LinearLayout.class);
    target.mLogisticsBanner = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.banner_order_logistics, "field 'mLogisticsBanner'", OrderLogisticsBanner.class);
    target.mFlLogisticsOne = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.fl_banner_logistics_one, "field 'mFlLogisticsOne'", FrameLayout.class);
    // Only its click is bound, and no target field holds it, so moreOrderView is the sole
    // reference to it.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.ll_activity_my_center_more_order, "method 'onClick'");
    moreOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoView target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlTireInsurance = null;
    target.mTvTireInsurance = null;
    target.mLlOrderCellListContainer = null;
    target.mLogisticsBanner = null;
    target.mFlLogisticsOne = null;

    // Removing the listeners stops the views from calling back into the released target.
    tireInsuranceView.setOnClickListener(null);
    tireInsuranceView = null;
    moreOrderView.setOnClickListener(null);
    moreOrderView = null;
  }
}
