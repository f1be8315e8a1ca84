/*
 * Binds the views of the tire-pressure settings fragment's layout into that fragment's fields, and
 * sends clicks from six of them to its one onWidgetClick handler. The constructor finds each view
 * by resource id under the given root view and casts it to the field's declared type. For each
 * clickable view it also keeps its own reference, so the listener can be removed later. unbind
 * undoes all of this once: it drops the fragment reference, nulls every bound field and detaches
 * every listener, so it must come after construction and can run only one time.
 */
package cn.DorteMex.Activity.tuhuIoT.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public class IoTTirePressureSettingFM_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here is what marks the bindings as
   * already released.
   */
  private IoTTirePressureSettingFM target;

  /**
   * Each viewXxx field holds the same view as the matching fragment field, kept here so unbind can
   * still detach its listener after the fragment's field has been nulled.
   */
  private View viewTvBack;

  private View viewRlVoiceSet;

  private View viewRlTirePressureSetting;

  private View viewRlTireTemperatureSetting;

  private View viewRlTireExchangeMatching;

  private View viewRlBrightnessSet;

  @UiThread
  public IoTTirePressureSettingFM_ViewBinding(final IoTTirePressureSettingFM target, View source) {
    this.target = target;

    View view;
    target.vHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'vHead'", RelativeLayout.class);
    // Clickable views are first found untyped, so that one reference can be cast into the fragment
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onWidgetClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", IconFontTextView.class);
    viewTvBack = view;
    // Every listener passes the clicked view to onWidgetClick, so one handler on the fragment
    // serves all six controls and must tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.vMore = Utils.findRequiredViewAsType(source, R.id.v_more, "field 'vMore'", IconFontTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tire_pressure_setting, "field 'rlTirePressureSetting' and method 'onWidgetClick'");
    target.rlTirePressureSetting = Utils.castView(view, R.id.rl_tire_pressure_setting, "field 'rlTirePressureSetting'", RelativeLayout.class);
    viewRlTirePressureSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tire_temperature_setting, "field 'rlTireTemperatureSetting' and method 'onWidgetClick'");
    target.rlTireTemperatureSetting = Utils.castView(view, R.id.rl_tire_temperature_setting, "field 'rlTireTemperatureSetting'", RelativeLayout.class);
    viewRlTireTemperatureSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tire_exchange_matching, "field 'rlTireExchangeMatching' and method 'onWidgetClick'");
    target.rlTireExchangeMatching = Utils.castView(view, R.id.rl_tire_exchange_matching, "field 'rlTireExchangeMatching'", RelativeLayout.class);
    viewRlTireExchangeMatching = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // llDisplaySetup, tvVoice and tvBrightness are only bound as fields and get no listener.
    target.llDisplaySetup = Utils.findRequiredViewAsType(source, R.id.ll_display_setup, "field 'llDisplaySetup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_brightness_set, "field 'rlBrightnessSet' and method 'onWidgetClick'");
    target.rlBrightnessSet = Utils.castView(view, R.id.rl_brightness_set, "field 'rlBrightnessSet'", RelativeLayout.class);
    viewRlBrightnessSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice_set, "field 'rlVoiceSet' and method 'onWidgetClick'");
    target.rlVoiceSet = Utils.castView(view, R.id.rl_voice_set, "field 'rlVoiceSet'", RelativeLayout.class);
    viewRlVoiceSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    target.tvBrightness = Utils.findRequiredViewAsType(source, R.id.tv_brightness, "field 'tvBrightness'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IoTTirePressureSettingFM target = this.target;
    // A second call stops here with an exception instead of reaching the already-nulled listener
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHead = null;
    target.tvBack = null;
    target.tvTitleName = null;
    target.vMore = null;
    target.rlTirePressureSetting = null;
    target.rlTireTemperatureSetting = null;
    target.rlTireExchangeMatching = null;
    target.llDisplaySetup = null;
    target.rlBrightnessSet = null;
    target.rlVoiceSet = null;
    target.tvVoice = null;
    target.tvBrightness = null;

    // Listeners are removed through the views stored in this object, because the fragment's own
    // fields were nulled just above.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewRlTirePressureSetting.setOnClickListener(null);
    viewRlTirePressureSetting = null;
    viewRlTireTemperatureSetting.setOnClickListener(null);
    viewRlTireTemperatureSetting = null;
    viewRlTireExchangeMatching.setOnClickListener(null);
    viewRlTireExchangeMatching = null;
    viewRlBrightnessSet.setOnClickListener(null);
    viewRlBrightnessSet = null;
    viewRlVoiceSet.setOnClickListener(null);
    viewRlVoiceSet = null;
  }
}
