/*
 * Binds the ranking text view of GoodsInfoMaintenanceRankingHolder from a source view and clears
 * it again on unbind. The constructor is meant for the UI thread, and unbind may run only once,
 * because it drops the target and a second call throws IllegalStateException.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class GoodsInfoMaintenanceRankingHolder_ViewBinding implements Unbinder {
  private GoodsInfoMaintenanceRankingHolder target;

  @UiThread
  public GoodsInfoMaintenanceRankingHolder_ViewBinding(GoodsInfoMaintenanceRankingHolder target,
      View source) {
    this.target = target;

    target.tvMaintenanceRank = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_rank, "field 'tvMaintenanceRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsInfoMaintenanceRankingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMaintenanceRank = null;
  }
}
