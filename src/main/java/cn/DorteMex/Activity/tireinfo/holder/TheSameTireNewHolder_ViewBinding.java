/*
 * Connects TheSameTireNewHolder's three view fields to views found by id under the source view,
 * and clears them again on unbind.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class TheSameTireNewHolder_ViewBinding implements Unbinder {
  private TheSameTireNewHolder target;

  @UiThread
  public TheSameTireNewHolder_ViewBinding(TheSameTireNewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the inflated layout
    // must contain all three views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fragment_tire_info_host, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlCarHostHint = Utils.findRequiredViewAsType(source, R.id.rl_fragment_tire_info_car_host_hint, "field 'mRlCarHostHint'", RelativeLayout.class);
    target.mLlCarHost = Utils.findRequiredViewAsType(source, R.id.ll_fragment_tire_info_car_host, "field 'mLlCarHost'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheSameTireNewHolder target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRlCarHostHint = null;
    target.mLlCarHost = null;
  }
}
