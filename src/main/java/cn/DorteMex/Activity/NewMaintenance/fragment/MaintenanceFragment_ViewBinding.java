/*
 * Extends the base fragment binding: the superclass binds its views first, then eight more views
 * of a MaintenanceFragment are stored in its fields and debounced click listeners are put on three
 * views, each forwarding to target.onClick. Those three views are kept in fields so unbind can
 * detach their listeners. Unbind clears this class's fields and listeners, then calls super.unbind
 * for the inherited bindings, and a repeated unbind throws IllegalStateException.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceHorizontalNavigationView;
import cn.DorteMex.view.PullRefreshLayout;

import com.dortemex.android.maintenance.R;

public class MaintenanceFragment_ViewBinding extends BaseMaintenanceFragment_ViewBinding {
  /**
   * Same object passed to super; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private MaintenanceFragment target2;

  private View llNotifyView;
  private View notifyDeleteView;
  private View hintDeleteView;

  @UiThread
  public MaintenanceFragment_ViewBinding(final MaintenanceFragment target, View source) {
    // Runs before any line below, so the inherited view fields are already bound when these are
    // set.
    super(target, source);

    this.target2 = target;

    target.llEditDistanceHint = Utils.findRequiredViewAsType(source, R.id.ll_edit_distance_hint, "field 'llEditDistanceHint'", LinearLayout.class);
    target.llLastDistance = Utils.findRequiredViewAsType(source, R.id.ll_last_distance, "field 'llLastDistance'", LinearLayout.class);
    target.tvLastDistance = Utils.findRequiredViewAsType(source, R.id.tv_last_distance, "field 'tvLastDistance'", TextView.class);
    target.llNavigation = Utils.findRequiredViewAsType(source, R.id.ll_navigation, "field 'llNavigation'", LinearLayout.class);
    // ll_notify is both a field and a click source, so it is found as a plain View, cast for the
    // field, and the plain view kept for unbinding.
    View notifyLayout = Utils.findRequiredView(source, R.id.ll_notify, "field 'llNotify' and method 'onClick'");
    target.llNotify = Utils.castView(notifyLayout, R.id.ll_notify, "field 'llNotify'", LinearLayout.class);
    this.llNotifyView = notifyLayout;
    // The debouncing listener ignores rapid repeated clicks and calls doClick for accepted ones;
    // target is final so this anonymous class can capture it.
    notifyLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNotifyText = Utils.findRequiredViewAsType(source,  R.id.tv_notify_text, "field 'tvNotifyText'", TextView.class);
    target.maintenanceHorizontalNavigationView = Utils.findRequiredViewAsType(source, R.id.maintenance_horizontal_navigation, "field 'maintenanceHorizontalNavigationView'", MaintenanceHorizontalNavigationView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    View deleteView;
    // The two delete icons are bound only for clicks, not into fields; the one local variable is
    // reused for both lookups.
    deleteView = Utils.findRequiredView(source, R.id.iv_notify_delete, "method 'onClick'");
    this.notifyDeleteView = deleteView;
    this.notifyDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    deleteView = Utils.findRequiredView(source, R.id.iv_hint_delete, "method 'onClick'");
    this.hintDeleteView = deleteView;
    this.hintDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MaintenanceFragment target = this.target2;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target2 = null;

    target.llEditDistanceHint = null;
    target.llLastDistance = null;
    target.tvLastDistance = null;
    target.llNavigation = null;
    target.llNotify = null;
    target.tvNotifyText = null;
    target.maintenanceHorizontalNavigationView = null;
    target.pullRefreshLayout = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which each
    // hold the fragment.
    llNotifyView.setOnClickListener(null);
    llNotifyView = null;

    notifyDeleteView.setOnClickListener(null);
    notifyDeleteView = null;

    hintDeleteView.setOnClickListener(null);
    hintDeleteView = null;

    // Clears the bindings the superclass made in its constructor, after this class's own.
    super.unbind();
  }
}
