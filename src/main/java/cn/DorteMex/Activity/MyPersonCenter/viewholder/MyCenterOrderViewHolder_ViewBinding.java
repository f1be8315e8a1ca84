/*
 * Connects MyCenterOrderViewHolder to its item view. The constructor looks up each needed view by
 * id, assigns it to the holder's fields and attaches debouncing click listeners that all forward
 * to the holder's single onClick, which dispatches on the view id. References to the clickable
 * views are kept so that unbind can detach their listeners and null every field. The holder's
 * fields are usable only after this constructor runs, and unbind may run only once.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.MyPersonCenter.view.OrderLogisticsBanner;
import cn.dortemex.thcrashreporter.R;

public class MyCenterOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind clears this; a null value marks the binding as released.
   */
  private MyCenterOrderViewHolder target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener.
   */
  private View viewMoreOrder;

  private View viewUnpaid;

  private View viewConfirmWait;

  private View viewInstallWait;

  private View viewEvaluateWait;

  private View viewSalesReturn;

  private View viewTireInsurance;

  @UiThread
  public MyCenterOrderViewHolder_ViewBinding(final MyCenterOrderViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted description when the id
    // is missing from the layout or the view has another type, so a layout mismatch fails at bind
    // time rather than later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlTireInsurance = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_tire_insurance, "field 'mRlTireInsurance'", RelativeLayout.class);
    // The insurance text is both a field and a click target, so it is found once, cast, and given
    // a listener.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.tv_tire_insurance, "field 'mTvTireInsurance' and method 'onClick'");
    target.mTvTireInsurance = Utils.castView(view, cn.DorteMex.android.R.id.tv_tire_insurance, "field 'mTvTireInsurance'", TextView.class);
    viewTireInsurance = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // a posted re-enable runs, so a fast double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgEvaluateWaitShaiDan = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.mImgEvaluateWaitShaiDan, "field 'mImgEvaluateWaitShaiDan'", ImageView.class);
    target.mTvUnpaidOrderNumber = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_activity_my_center_unpaid_count, "field 'mTvUnpaidOrderNumber'", TextView.class);
    target.mTvConfirmWaitOrderNumber = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_activity_my_center_confirm_wait, "field 'mTvConfirmWaitOrderNumber'", TextView.class);
    target.mTvInstallWaitOrderNumber = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_activity_my_center_install_wait, "field 'mTvInstallWaitOrderNumber'", TextView.class);
    target.mTvEvaluateWaitOrderNumber = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_activity_my_center_evaluate_wait, "field 'mTvEvaluateWaitOrderNumber'", TextView.class);
    target.mLogisticsBanner = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.banner_order_logistics, "field 'mLogisticsBanner'", OrderLogisticsBanner.class);
    target.mFlLogisticsOne = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.fl_banner_logistics_one, "field 'mFlLogisticsOne'", FrameLayout.class);
    // The remaining order entries have no field; they are looked up only to attach listeners that
    // route to onClick.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.ll_activity_my_center_more_order, "method 'onClick'");
    viewMoreOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_activity_my_center_unpaid, "method 'onClick'");
    viewUnpaid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_activity_my_center_confirm_wait, "method 'onClick'");
    viewConfirmWait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_activity_my_center_install_wait, "method 'onClick'");
    viewInstallWait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_activity_my_center_evaluate_wait, "method 'onClick'");
    viewEvaluateWait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_activity_my_center_sales_return, "method 'onClick'");
    viewSalesReturn = view;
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
    // Reading and then clearing target first makes a second call throw instead of touching views
    // that are already released.
    MyCenterOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlTireInsurance = null;
    target.mTvTireInsurance = null;
    target.mImgEvaluateWaitShaiDan = null;
    target.mTvUnpaidOrderNumber = null;
    target.mTvConfirmWaitOrderNumber = null;
    target.mTvInstallWaitOrderNumber = null;
    target.mTvEvaluateWaitOrderNumber = null;
    target.mLogisticsBanner = null;
    target.mFlLogisticsOne = null;

    // Listeners are removed so the views no longer hold references back to the holder.
    viewTireInsurance.setOnClickListener(null);
    viewTireInsurance = null;
    viewMoreOrder.setOnClickListener(null);
    viewMoreOrder = null;
    viewUnpaid.setOnClickListener(null);
    viewUnpaid = null;
    viewConfirmWait.setOnClickListener(null);
    viewConfirmWait = null;
    viewInstallWait.setOnClickListener(null);
    viewInstallWait = null;
    viewEvaluateWait.setOnClickListener(null);
    viewEvaluateWait = null;
    viewSalesReturn.setOnClickListener(null);
    viewSalesReturn = null;
  }
}
