/*
 * Wires the tire pressure settings fragment to its layout: the constructor looks up each required
 * view in the given root, stores it on the fragment, and attaches a click handler to the back
 * button and the five setting rows, all of which forward to the fragment's single onWidgetClick.
 * The clickable views are also kept in this object's own fields so unbind can later detach their
 * listeners. Build one binding per inflated view and call unbind exactly once, since a second call
 * throws.
 */
package cn.DorteMex.Activity.tuhuIoT.tjj.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import butterknife.internal.Utils;

public class IoTTirePressureSettingTJJFM_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  public IoTTirePressureSettingTJJFM target;

  /**
   * Clickable views are held here, apart from the fragment's fields, because unbind nulls the
   * fragment's references before it clears these listeners.
   */
  public View tvBackView;

  public View rlTirePressureSettingView;

  public View rlTireTemperatureSettingView;

  public View rlTireExchangeMatchingView;

  public View rlBrightnessSetView;

  public View rlVoiceSetView;

  /**
   * Must run on the main thread; a missing id or a view of the wrong class throws during lookup,
   * and the quoted text names the field in that error.
   */
  @UiThread
  public IoTTirePressureSettingTJJFM_ViewBinding(final IoTTirePressureSettingTJJFM target,
      View source) {
    this.target = target;

    View view;
    // Ids come from two resource classes, cn.DorteMex.android.R and cn.dortemex.kf.R, so a renamed id must
    // be changed in the matching one.
    target.vHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'vHead'", RelativeLayout.class);
    // findRequiredView followed by castView, rather than findRequiredViewAsType, is used wherever
    // the raw view must also be kept for unbind and given a listener.
    view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.tv_back, "field 'tvBack' and method 'onWidgetClick'");
    target.tvBack = Utils.castView(view, cn.dortemex.kf.R.id.tv_back, "field 'tvBack'", IconFontTextView.class);
    tvBackView = view;
    // The debouncing listener ignores a tap that arrives while an earlier click from such a
    // listener is still pending, so a quick double tap reaches onWidgetClick once; each row passes
    // itself as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.vMore = Utils.findRequiredViewAsType(source, R.id.v_more, "field 'vMore'", IconFontTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tire_pressure_setting, "field 'rlTirePressureSetting' and method 'onWidgetClick'");
    target.rlTirePressureSetting = Utils.castView(view, R.id.rl_tire_pressure_setting, "field 'rlTirePressureSetting'", RelativeLayout.class);
    rlTirePressureSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tire_temperature_setting, "field 'rlTireTemperatureSetting' and method 'onWidgetClick'");
    target.rlTireTemperatureSetting = Utils.castView(view, R.id.rl_tire_temperature_setting, "field 'rlTireTemperatureSetting'", RelativeLayout.class);
    rlTireTemperatureSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tire_exchange_matching, "field 'rlTireExchangeMatching' and method 'onWidgetClick'");
    target.rlTireExchangeMatching = Utils.castView(view, R.id.rl_tire_exchange_matching, "field 'rlTireExchangeMatching'", RelativeLayout.class);
    rlTireExchangeMatchingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_brightness_set, "field 'rlBrightnessSet' and method 'onWidgetClick'");
    target.rlBrightnessSet = Utils.castView(view, R.id.rl_brightness_set, "field 'rlBrightnessSet'", RelativeLayout.class);
    rlBrightnessSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice_set, "field 'rlVoiceSet' and method 'onWidgetClick'");
    target.rlVoiceSet = Utils.castView(view, R.id.rl_voice_set, "field 'rlVoiceSet'", RelativeLayout.class);
    rlVoiceSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    // These last three views get no click binding, so they are stored only on the fragment and
    // need nothing in unbind beyond nulling.
    target.llDisplaySetup = Utils.findRequiredViewAsType(source, R.id.ll_display_setup, "field 'llDisplaySetup'", LinearLayout.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    target.tvTireExchangeMatching = Utils.findRequiredViewAsType(source, R.id.tv_tire_exchange_matching, "field 'tvTireExchangeMatching'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind fail fast
    // instead of nulling everything twice.
    IoTTirePressureSettingTJJFM target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.vHead = null;
    target.tvBack = null;
    target.tvTitleName = null;
    target.vMore = null;
    target.rlTirePressureSetting = null;
    target.rlTireTemperatureSetting = null;
    target.rlTireExchangeMatching = null;
    target.rlBrightnessSet = null;
    target.rlVoiceSet = null;
    target.llDisplaySetup = null;
    target.tvVoice = null;
    target.tvTireExchangeMatching = null;

    // Listeners are removed so the views, which may outlive this binding, stop referencing the
    // anonymous listeners and through them the fragment.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rlTirePressureSettingView.setOnClickListener(null);
    rlTirePressureSettingView = null;
    rlTireTemperatureSettingView.setOnClickListener(null);
    rlTireTemperatureSettingView = null;
    rlTireExchangeMatchingView.setOnClickListener(null);
    rlTireExchangeMatchingView = null;
    rlBrightnessSetView.setOnClickListener(null);
    rlBrightnessSetView = null;
    rlVoiceSetView.setOnClickListener(null);
    rlVoiceSetView = null;
  }
}
