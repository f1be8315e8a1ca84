/*
 * Binds the views of the maintenance screen's layout to fields of EasyMaintenanceFragment and
 * wires their click handling, using ButterKnife's Unbinder contract. The constructor looks up each
 * view by resource id inside the given root view, casts it to the field's type and stores it on
 * the fragment. Eleven clickable views get a listener that forwards to the fragment's single
 * onClick(View), and each of these views is also kept in one of the view1 to view11 fields.
 * unbind() later clears the fragment's fields and detaches these listeners, and it may run only
 * once per binding instance.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceBottomNoticeView;
import cn.DorteMex.view.PullRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dortemex.android.maintenance.R;

public class EasyMaintenanceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it to null, so a second unbind() call
   * fails.
   */
  private EasyMaintenanceFragment target;

  /**
   * Must run on the main thread, and source must be the root that contains every id below; a
   * missing id or a view of the wrong class throws at once, so the layout and the fragment's field
   * types have to stay in step.
   */
  @UiThread
  public EasyMaintenanceFragment_ViewBinding(EasyMaintenanceFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view so that it can be cast, stored and given a
    // listener.
    View view;
    // The description string is used only for the error message when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is also kept here because the fragment field is cleared in unbind() before
    // listeners are removed, so unbind() needs its own reference to detach the listener.
    view1 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one's dispatch
    // has finished. Every listener here calls the same target.onClick, so the fragment has to tell
    // the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onClick'");
    target.tvRightText = Utils.castView(view, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImg' and method 'onClick'");
    target.ivRightImg = Utils.castView(view, R.id.iv_right_image, "field 'ivRightImg'", ImageView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one call, and no extra reference is kept
    // because unbind() has no listener to remove.
    target.tvForecast = Utils.findRequiredViewAsType(source, R.id.tv_forecast, "field 'tvForecast'", TextView.class);
    target.tvEditHint = Utils.findRequiredViewAsType(source, R.id.tv_edit_hint, "field 'tvEditHint'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tvDistanceUnit'", TextView.class);
    target.llEditDistanceHint = Utils.findRequiredViewAsType(source, R.id.ll_edit_distance_hint, "field 'llEditDistanceHint'", LinearLayout.class);
    target.llLastDistance = Utils.findRequiredViewAsType(source, R.id.ll_last_distance, "field 'llLastDistance'", LinearLayout.class);
    target.tvLastDistance = Utils.findRequiredViewAsType(source, R.id.tv_last_distance, "field 'tvLastDistance'", TextView.class);
    target.llNavigation = Utils.findRequiredViewAsType(source, R.id.ll_navigation, "field 'llNavigation'", LinearLayout.class);
    // The notice bar is both stored on the fragment and made clickable, so it follows the same
    // path as the title.
    view = Utils.findRequiredView(source, R.id.ll_notify, "field 'llNotify' and method 'onClick'");
    target.llNotify = Utils.castView(view, R.id.ll_notify, "field 'llNotify'", LinearLayout.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNotifyText = Utils.findRequiredViewAsType(source, R.id.tv_notify_text, "field 'tvNotifyText'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    target.maintenanceRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_maintenance, "field 'maintenanceRecyclerView'", RecyclerView.class);
    target.llFailure = Utils.findRequiredViewAsType(source, R.id.ll_failure, "field 'llFailure'", LinearLayout.class);
    // Clicking the optional-process text also goes through onClick, with view5 kept for later
    // detaching.
    view = Utils.findRequiredView(source, R.id.tv_go_optional_process, "field 'tvGoOptionalProcess' and method 'onClick'");
    target.tvGoOptionalProcess = Utils.castView(view, R.id.tv_go_optional_process, "field 'tvGoOptionalProcess'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomNoticeView = Utils.findRequiredViewAsType(source, R.id.bottom_notice_view, "field 'bottomNoticeView'", MaintenanceBottomNoticeView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    // The support entry row is bound both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.ll_kefu, "field 'llKeFu' and method 'onClick'");
    target.llKeFu = Utils.castView(view, R.id.ll_kefu, "field 'llKeFu'", LinearLayout.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalLinePrice = Utils.findRequiredViewAsType(source, R.id.tv_total_line_price, "field 'tvTotalLinePrice'", TextView.class);
    target.tvInstallationHint = Utils.findRequiredViewAsType(source, R.id.tv_installation_hint, "field 'tvInstallationHint'", TextView.class);
    target.tvDisCountInstallationHint = Utils.findRequiredViewAsType(source, R.id.tv_discount_installation_hint, "field 'tvDisCountInstallationHint'", TextView.class);
    target.tvDiscountHint = Utils.findRequiredViewAsType(source, R.id.tv_discount_hint, "field 'tvDiscountHint'", TextView.class);
    // The views from here to the end are clickable but have no field on the fragment. view7 to
    // view11 are the only references to them, so unbind() needs those fields to detach them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notify_delete, "method 'onClick'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hint_delete, "method 'onClick'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_distance, "method 'onClick'");
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pay button is the last click source; its listener is removed through view11.
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "method 'onClick'");
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fragment reachable for the clearing below after the field itself is
    // set to null.
    EasyMaintenanceFragment target = this.target;
    // A second unbind() on the same instance throws IllegalStateException instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the old view tree be collected while the fragment
    // instance lives on, for example after its view is destroyed.
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivRightImg = null;
    target.tvForecast = null;
    target.tvEditHint = null;
    target.tvDistance = null;
    target.tvDistanceUnit = null;
    target.llEditDistanceHint = null;
    target.llLastDistance = null;
    target.tvLastDistance = null;
    target.llNavigation = null;
    target.llNotify = null;
    target.tvNotifyText = null;
    target.appBarLayout = null;
    target.pullRefreshLayout = null;
    target.maintenanceRecyclerView = null;
    target.llFailure = null;
    target.tvGoOptionalProcess = null;
    target.bottomNoticeView = null;
    target.llPay = null;
    target.llKeFu = null;
    target.tvTotal = null;
    target.tvTotalPrice = null;
    target.tvTotalLinePrice = null;
    target.tvInstallationHint = null;
    target.tvDisCountInstallationHint = null;
    target.tvDiscountHint = null;

    // Each anonymous listener captured the fragment, so removing it breaks the path from a
    // surviving view back to the fragment. These calls expect the constructor to have finished,
    // because a null view1 here would throw NullPointerException.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
  }

  /**
   * Clickable views, assigned in the constructor in binding order and set back to null in unbind()
   * after their listeners are removed.
   */
  private View view1;
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;
  private View view8;
  private View view9;
  private View view10;
  private View view11;
}
