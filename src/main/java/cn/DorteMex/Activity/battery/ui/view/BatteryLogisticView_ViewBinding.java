/*
 * Wires the logistics row's views into their fields and routes row taps to the target's onclick
 * method; unbind undoes both. The single-argument constructor searches the target view itself for
 * the views.
 */
package cn.DorteMex.Activity.battery.ui.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class BatteryLogisticView_ViewBinding implements Unbinder {
  private BatteryLogisticView target;

  /**
   * Kept so that unbind can still detach the click listener after the target reference has been
   * dropped.
   */
  private View orderInProgressView;

  @UiThread
  public BatteryLogisticView_ViewBinding(BatteryLogisticView target) {
    this(target, target);
  }

  @UiThread
  public BatteryLogisticView_ViewBinding(final BatteryLogisticView target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the inflated layout lacks this id, it fails at once and reports the
    // quoted field and method.
    view = Utils.findRequiredView(source, R.id.layout_cell_order_in_progress, "field 'layoutCellOrderInProgress' and method 'onclick'");
    target.layoutCellOrderInProgress = Utils.castView(view, R.id.layout_cell_order_in_progress, "field 'layoutCellOrderInProgress'", RelativeLayout.class);
    orderInProgressView = view;
    // The debouncing listener filters out rapid repeat taps before it forwards a tap to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // This id comes from a different resource class than the row's id, yet it must still be
    // present in the same inflated layout.
    target.tvLeftDesc = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.tv_left_desc, "field 'tvLeftDesc'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BatteryLogisticView target = this.target;
    // Only the first unbind succeeds; a second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCellOrderInProgress = null;
    target.tvLeftDesc = null;

    orderInProgressView.setOnClickListener(null);
    orderInProgressView = null;
  }
}
