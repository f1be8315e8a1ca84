/*
 * Wires a StoreDetailRefundViewHolder's rootView field to its layout: the constructor finds the
 * required LinearLayout in the source view and stores it, and unbind later clears that field and
 * drops its own target reference.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class StoreDetailRefundViewHolder_ViewBinding implements Unbinder {
  private StoreDetailRefundViewHolder target;

  @UiThread
  public StoreDetailRefundViewHolder_ViewBinding(StoreDetailRefundViewHolder target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.return_goods_anytime, "field 'rootView'",
        LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailRefundViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
  }
}
