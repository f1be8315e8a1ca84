/*
 * Binds IoTTirePressureMainBugooAct's header, its error text and four wheel groups (front-left,
 * front-right, behind-left and behind-right) by looking up each id under a source view and writing
 * the result into the activity's public fields. Each wheel group has pressure, temperature, unit
 * and icon views plus a container view. The back and more buttons both send clicks to the
 * activity's single onClick, which tells them apart by view id. unbind() reverses the binding: it
 * clears every field and both listeners, and it can succeed only once per instance.
 */
package cn.DorteMex.Activity.tuhuIoT.act;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.DinTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import butterknife.internal.Utils;

/**
 * The activity is held only between construction and unbind(); a null activity marks a binding
 * that has already been cleared.
 */
public class IoTTirePressureMainBugooAct_ViewBinding implements Unbinder {
  public IoTTirePressureMainBugooAct activity;

  /**
   * Kept apart from activity.tvBack because unbind() nulls the activity's fields before removing
   * listeners, and it still needs this view to detach its click listener.
   */
  public View tvBackView;

  public View vMoreView;

  @UiThread
  public IoTTirePressureMainBugooAct_ViewBinding(IoTTirePressureMainBugooAct activity) {
    // Binds against the window's decor view, so it must run after setContentView, or the required
    // lookups below throw for the missing ids.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public IoTTirePressureMainBugooAct_ViewBinding(final IoTTirePressureMainBugooAct activity,
      View source) {
    this.activity = activity;

    // Each findRequired call throws IllegalStateException naming the field when the id is absent
    // under source. The AsType variants also throw when the view is not of the given class, so a
    // layout missing any of these views fails here rather than later with a null field.
    activity.vHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'vHead'", RelativeLayout.class);
    // tv_back comes from cn.dortemex.kf.R rather than the app's own R, so it has to exist in that
    // package's layout ids.
    View view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.tv_back, "field 'tvBack' and method 'onClick'");
    activity.tvBack = Utils.castView(view, cn.dortemex.kf.R.id.tv_back, "field 'tvBack'", IconFontTextView.class);
    tvBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled on the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share this target, so onClick gets the clicked view and must switch on its
        // id.
        activity.onClick(p0);
      }
    });
    activity.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_more, "field 'vMore' and method 'onClick'");
    activity.vMore = Utils.castView(view, R.id.v_more, "field 'vMore'", IconFontTextView.class);
    vMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
    // The four wheel groups repeat the same five lookups; only the pressure view is cast to
    // DinTextView, so the layout must use that class for these four ids.
    activity.tvPressureFL = Utils.findRequiredViewAsType(source, R.id.tv_pressure_front_left, "field 'tvPressureFL'", DinTextView.class);
    activity.tvPressureTemperatureFL = Utils.findRequiredViewAsType(source, R.id.tv_pressure_temperature_front_left, "field 'tvPressureTemperatureFL'", TextView.class);
    activity.tvPressureUnitFL = Utils.findRequiredViewAsType(source, R.id.tv_pressure_unit_front_left, "field 'tvPressureUnitFL'", TextView.class);
    activity.tvPressureTemperatureCFL = Utils.findRequiredViewAsType(source, R.id.tv_pressure_temperature_c_front_left, "field 'tvPressureTemperatureCFL'", TextView.class);
    activity.icFontTemperatureFL = Utils.findRequiredViewAsType(source, R.id.ic_font_temperature_front_left, "field 'icFontTemperatureFL'", TextView.class);
    activity.tvPressureFR = Utils.findRequiredViewAsType(source, R.id.tv_pressure_front_right, "field 'tvPressureFR'", DinTextView.class);
    activity.tvPressureTemperatureFR = Utils.findRequiredViewAsType(source, R.id.tv_pressure_temperature_front_right, "field 'tvPressureTemperatureFR'", TextView.class);
    activity.tvPressureUnitFR = Utils.findRequiredViewAsType(source, R.id.tv_pressure_unit_front_right, "field 'tvPressureUnitFR'", TextView.class);
    activity.tvPressureTemperatureCFR = Utils.findRequiredViewAsType(source, R.id.tv_pressure_temperature_c_front_right, "field 'tvPressureTemperatureCFR'", TextView.class);
    activity.icFontTemperatureFR = Utils.findRequiredViewAsType(source, R.id.ic_font_temperature_front_right, "field 'icFontTemperatureFR'", TextView.class);
    activity.tvPressureBL = Utils.findRequiredViewAsType(source, R.id.tv_pressure_behind_left, "field 'tvPressureBL'", DinTextView.class);
    activity.tvPressureTemperatureBL = Utils.findRequiredViewAsType(source, R.id.tv_pressure_temperature_behind_left, "field 'tvPressureTemperatureBL'", TextView.class);
    activity.tvPressureUnitBL = Utils.findRequiredViewAsType(source, R.id.tv_pressure_unit_behind_left, "field 'tvPressureUnitBL'", TextView.class);
    activity.tvPressureTemperatureCBL = Utils.findRequiredViewAsType(source, R.id.tv_pressure_temperature_c_behind_left, "field 'tvPressureTemperatureCBL'", TextView.class);
    activity.icFontTemperatureBL = Utils.findRequiredViewAsType(source, R.id.ic_font_temperature_behind_left, "field 'icFontTemperatureBL'", TextView.class);
    activity.tvPressureBR = Utils.findRequiredViewAsType(source, R.id.tv_pressure_behind_right, "field 'tvPressureBR'", DinTextView.class);
    activity.tvPressureTemperatureBR = Utils.findRequiredViewAsType(source, R.id.tv_pressure_temperature_behind_right, "field 'tvPressureTemperatureBR'", TextView.class);
    activity.tvPressureUnitBR = Utils.findRequiredViewAsType(source, R.id.tv_pressure_unit_behind_right, "field 'tvPressureUnitBR'", TextView.class);
    activity.tvPressureTemperatureCBR = Utils.findRequiredViewAsType(source, R.id.tv_pressure_temperature_c_behind_right, "field 'tvPressureTemperatureCBR'", TextView.class);
    activity.icFontTemperatureBR = Utils.findRequiredViewAsType(source, R.id.ic_font_temperature_behind_right, "field 'icFontTemperatureBR'", TextView.class);
    // The wheel containers are bound as plain View with no cast, so any view type is accepted for
    // these ids.
    activity.vFL = Utils.findRequiredView(source, R.id.v_fount_left, "field 'vFL'");
    activity.vFR = Utils.findRequiredView(source, R.id.v_fount_right, "field 'vFR'");
    activity.vBL = Utils.findRequiredView(source, R.id.v_behind_left, "field 'vBL'");
    activity.vBR = Utils.findRequiredView(source, R.id.v_behind_right, "field 'vBR'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IoTTirePressureMainBugooAct activity = this.activity;
    // A second unbind() finds activity already null and throws instead of doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that the guard above trips on any later call.
    this.activity = null;
    activity.vHead = null;
    activity.tvBack = null;
    activity.tvTitleName = null;
    activity.vMore = null;
    activity.tvErrorInfo = null;
    activity.tvPressureFL = null;
    activity.tvPressureTemperatureFL = null;
    activity.tvPressureUnitFL = null;
    activity.tvPressureTemperatureCFL = null;
    activity.icFontTemperatureFL = null;
    activity.tvPressureFR = null;
    activity.tvPressureTemperatureFR = null;
    activity.tvPressureUnitFR = null;
    activity.tvPressureTemperatureCFR = null;
    activity.icFontTemperatureFR = null;
    activity.tvPressureBL = null;
    activity.tvPressureTemperatureBL = null;
    activity.tvPressureUnitBL = null;
    activity.tvPressureTemperatureCBL = null;
    activity.icFontTemperatureBL = null;
    activity.tvPressureBR = null;
    activity.tvPressureTemperatureBR = null;
    activity.tvPressureUnitBR = null;
    activity.tvPressureTemperatureCBR = null;
    activity.icFontTemperatureBR = null;
    activity.vFL = null;
    activity.vFR = null;
    activity.vBL = null;
    activity.vBR = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from keeping
    // it reachable after unbind.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    vMoreView.setOnClickListener(null);
    vMoreView = null;
  }
}
