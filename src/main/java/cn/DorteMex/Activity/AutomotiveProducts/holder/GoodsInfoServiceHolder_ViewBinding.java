/*
 * Attaches GoodsInfoServiceHolder's three views from source and routes clicks on the tab_layout
 * view to the holder's onClick. unbind reverses this exactly once and throws if called again.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.view.FlowLayout;
import cn.dortemex.kf.R;

public class GoodsInfoServiceHolder_ViewBinding implements Unbinder {
  private GoodsInfoServiceHolder target;

  private View viewServiceParent;

  @UiThread
  public GoodsInfoServiceHolder_ViewBinding(final GoodsInfoServiceHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_layout, "field 'service_parent_view' and method 'onClick'");
    // The field accepts a plain View, so no cast is needed here.
    target.service_parent_view = view;
    viewServiceParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two ids are taken from the android R class, while tab_layout comes from the kf R class
    // imported above.
    target.service_tab_fl = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.fl_service_tags, "field 'service_tab_fl'", FlowLayout.class);
    target.service_enter_next_iv = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_service_next_inter, "field 'service_enter_next_iv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsInfoServiceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.service_parent_view = null;
    target.service_tab_fl = null;
    target.service_enter_next_iv = null;

    // Removing the listener drops its captured reference to the holder.
    viewServiceParent.setOnClickListener(null);
    viewServiceParent = null;
  }
}
