/*
 * Connects OrderInfoSonPageUI to its layout in the ButterKnife way. The constructor looks up four
 * required views by id into the page's fields and adds click listeners on the two settings buttons
 * that forward to onClick. unbind reverses all of this and works only once.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderInfoSonPageUI_ViewBinding implements Unbinder {
  private OrderInfoSonPageUI target;

  /**
   * The two button views are kept so unbind can remove their listeners.
   */
  private View settingsOpenView;

  private View settingsCloseView;

  @UiThread
  public OrderInfoSonPageUI_ViewBinding(final OrderInfoSonPageUI target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the given description when the id is missing or the view
    // has another type, so the layout must contain all four views.
    target.recyclerView = Utils.findRequiredViewAsType(source,
        R.id.order_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source,
        R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.order_settings_parent = Utils.findRequiredViewAsType(source,
        R.id.order_settings_parent, "field 'order_settings_parent'", RelativeLayout.class);
    target.toTopView = Utils.findRequiredViewAsType(source,
        R.id.order_top, "field 'toTopView'", ImageView.class);
    view = Utils.findRequiredView(source,
        R.id.order_settings_open, "method 'onClick'");
    settingsOpenView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source,
        R.id.order_settings_close, "method 'onClick'");
    settingsCloseView = view;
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
    OrderInfoSonPageUI target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.order_settings_parent = null;
    target.toTopView = null;

    settingsOpenView.setOnClickListener(null);
    settingsOpenView = null;
    settingsCloseView.setOnClickListener(null);
    settingsCloseView = null;
  }
}
