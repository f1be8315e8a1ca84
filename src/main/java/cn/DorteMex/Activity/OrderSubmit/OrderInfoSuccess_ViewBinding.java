/*
 * Binds OrderInfoSuccess's views and click handlers to a layout, in the form ButterKnife uses for
 * its binding classes. The constructor looks up the header and banner layouts and stores them in
 * the activity's public fields. It then attaches a debouncing click listener to the Return,
 * open-settings and close-settings views, each forwarding to the activity's onClick, which tells
 * them apart by view id. unbind reverses all of this and can run only once.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortemex.kf.R;

public class OrderInfoSuccess_ViewBinding implements Unbinder {
  private OrderInfoSuccess target;

  private View returnView;

  private View settingsOpenView;

  private View settingsCloseView;

  @UiThread
  public OrderInfoSuccess_ViewBinding(OrderInfoSuccess target) {
    // Convenience form that searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoSuccess_ViewBinding(final OrderInfoSuccess target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing view or a view of the wrong type makes ButterKnife throw instead
    // of leaving the field null.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
    target.order_settings_parent = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.order_settings_parent, "field 'order_settings_parent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.order_button_Return, "method 'onClick'");
    returnView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after the
    // current one, so a quick double tap on Return does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.order_settings_open, "method 'onClick'");
    settingsOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.order_settings_close, "method 'onClick'");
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
    OrderInfoSuccess target = this.target;
    // A second unbind fails, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.order_settings_parent = null;

    // Detaching the listeners drops their references to the activity along with the view fields.
    returnView.setOnClickListener(null);
    returnView = null;
    settingsOpenView.setOnClickListener(null);
    settingsOpenView = null;
    settingsCloseView.setOnClickListener(null);
    settingsCloseView = null;
  }
}
