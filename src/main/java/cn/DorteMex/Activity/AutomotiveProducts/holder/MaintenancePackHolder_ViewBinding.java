/*
 * Binds a MaintenancePackHolder to the views of its item layout: the constructor looks up each
 * view by id and stores it in the holder's fields, then sends clicks on the self-choose text view
 * to holder.onViewClicked. unbind() reverses this by clearing the fields and the listener. It may
 * run only once, after the constructor.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class MaintenancePackHolder_ViewBinding implements Unbinder {
  private MaintenancePackHolder target;

  /**
   * Kept only so that unbind() can detach the click listener, which holds a reference to the
   * holder.
   */
  private View clickableView;

  @UiThread
  public MaintenancePackHolder_ViewBinding(final MaintenancePackHolder holder, View view) {
    this.target = holder;

    holder.llMaintenancePackage = Utils.findRequiredViewAsType(view, R.id.ll_maintenance_package, "field 'llMaintenancePackage'", LinearLayout.class);
    holder.tvAdapterMaintenanceHint = Utils.findRequiredViewAsType(view, R.id.tv_adapter_maintenance_hint, "field 'tvAdapterMaintenanceHint'", TextView.class);
    holder.llMaintenancePackageNone = Utils.findRequiredViewAsType(view, R.id.ll_maintenance_package_none, "field 'llMaintenancePackageNone'", LinearLayout.class);
    // The view is fetched untyped first so that the same instance can be cast into the field and
    // also given the listener. The message names both the field and the method for the error
    // raised when the id is missing.
    View chooseView = Utils.findRequiredView(view, R.id.tv_choose_maintenance_self, "field 'tvChooseMaintenanceSelf' and method 'onViewClicked'");
    holder.tvChooseMaintenanceSelf = Utils.castView(chooseView, R.id.tv_choose_maintenance_self, "field 'tvChooseMaintenanceSelf'", TextView.class);
    clickableView = chooseView;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    chooseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        holder.onViewClicked(v);
      }
    });
    holder.rvProduct = Utils.findRequiredViewAsType(view, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenancePackHolder target = this.target;
    // A second call throws instead of doing nothing, because the fields and clickableView were
    // already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMaintenancePackage = null;
    target.tvAdapterMaintenanceHint = null;
    target.llMaintenancePackageNone = null;
    target.tvChooseMaintenanceSelf = null;
    target.rvProduct = null;

    // The listener is detached before the reference is dropped, so the view no longer points back
    // at the holder.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
