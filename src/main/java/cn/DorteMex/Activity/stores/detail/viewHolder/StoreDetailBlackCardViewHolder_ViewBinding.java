/*
 * Fills the black card holder's four view fields from the item view by resource id, and clears
 * them on unbind. findRequiredViewAsType checks that each view exists and has the expected type,
 * while ll_more is only checked for presence; both calls throw when a required view is missing.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;

import butterknife.internal.Utils;

public class StoreDetailBlackCardViewHolder_ViewBinding implements Unbinder {
  public StoreDetailBlackCardViewHolder target;

  @UiThread
  public StoreDetailBlackCardViewHolder_ViewBinding(StoreDetailBlackCardViewHolder target,
      View source) {
    this.target = target;

    target.fl_card = Utils.findRequiredViewAsType(source, R.id.fl_card, "field 'fl_card'", FlowLayout.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.tv_more_icon = Utils.findRequiredViewAsType(source, R.id.tv_more_icon, "field 'tv_more_icon'", TextView.class);
    target.ll_more = Utils.findRequiredView(source, R.id.ll_more, "field 'll_more'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailBlackCardViewHolder target = this.target;
    // unbind may run only once: target is nulled before the fields are cleared, so a repeat call
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_card = null;
    target.tv_more = null;
    target.tv_more_icon = null;
    target.ll_more = null;
  }
}
