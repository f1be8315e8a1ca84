/*
 * Binds SmartDeviceBindActivity's header views and four device rows into its public fields. Clicks
 * on the back button and on each row go to the activity's shared onClick. vMore, the title and the
 * BUGOO label are bound as fields only, with no listener. unbind() clears every field, detaches
 * the five listeners and can succeed only once.
 */
package cn.DorteMex.Activity.tuhuIoT.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import butterknife.internal.Utils;

public class SmartDeviceBindActivity_ViewBinding implements Unbinder {
  public SmartDeviceBindActivity activity;

  /**
   * The clickable views are also kept here because unbind() nulls the activity's fields before it
   * detaches their listeners.
   */
  public View tvBackView;

  public View bugooView;

  public View tjjView;

  public View tt7View;

  public View tt7nView;

  @UiThread
  public SmartDeviceBindActivity_ViewBinding(SmartDeviceBindActivity activity) {
    // Looks up views under the decor view, so the content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SmartDeviceBindActivity_ViewBinding(final SmartDeviceBindActivity activity, View source) {
    this.activity = activity;

    // Bound as a plain View with no cast; like every required lookup here, it throws
    // IllegalStateException naming the field if the id is absent.
    activity.vHead = Utils.findRequiredView(source, R.id.v_head, "field 'vHead'");
    View view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.tv_back, "field 'tvBack' and method 'onClick'");
    activity.tvBack = Utils.castView(view, cn.dortemex.kf.R.id.tv_back, "field 'tvBack'", IconFontTextView.class);
    tvBackView = view;
    // All five listeners call the same onClick, which tells rows apart by view id; the debouncing
    // listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    activity.tvDeviceBugoo = Utils.findRequiredViewAsType(source, R.id.tv_device_bugoo, "field 'tvDeviceBugoo'", TextView.class);
    // vMore gets no listener here; the activity only hides it in initHead.
    activity.vMore = Utils.findRequiredViewAsType(source, R.id.v_more, "field 'vMore'", IconFontTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_iot_tire_pressure_bugoo, "field 'llIotTirePressureBugoo' and method 'onClick'");
    activity.llIotTirePressureBugoo = Utils.castView(view, R.id.ll_iot_tire_pressure_bugoo, "field 'llIotTirePressureBugoo'", LinearLayout.class);
    bugooView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_iot_tire_pressure_tjj, "field 'llIotTirePressureTjj' and method 'onClick'");
    activity.llIotTirePressureTjj = Utils.castView(view, R.id.ll_iot_tire_pressure_tjj, "field 'llIotTirePressureTjj'", LinearLayout.class);
    tjjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_iot_tire_pressure_tjj_tt7, "field 'llIotTirePressureTjjTT7' and method 'onClick'");
    activity.llIotTirePressureTjjTT7 = Utils.castView(view, R.id.ll_iot_tire_pressure_tjj_tt7, "field 'llIotTirePressureTjjTT7'", LinearLayout.class);
    tt7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_iot_tire_pressure_tjj_tt7n, "field 'llIotTirePressureTjjTT7N' and method 'onClick'");
    activity.llIotTirePressureTjjTT7N = Utils.castView(view, R.id.ll_iot_tire_pressure_tjj_tt7n, "field 'llIotTirePressureTjjTT7N'", LinearLayout.class);
    tt7nView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartDeviceBindActivity activity = this.activity;
    // Guards against a second unbind(): activity is nulled just below, so any later call throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.vHead = null;
    activity.tvBack = null;
    activity.tvTitleName = null;
    activity.tvDeviceBugoo = null;
    activity.vMore = null;
    activity.llIotTirePressureBugoo = null;
    activity.llIotTirePressureTjj = null;
    activity.llIotTirePressureTjjTT7 = null;
    activity.llIotTirePressureTjjTT7N = null;

    // Each listener captures the activity, so detaching them stops the views from holding it after
    // unbind.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    bugooView.setOnClickListener(null);
    bugooView = null;
    tjjView.setOnClickListener(null);
    tjjView = null;
    tt7View.setOnClickListener(null);
    tt7View = null;
    tt7nView.setOnClickListener(null);
    tt7nView = null;
  }
}
