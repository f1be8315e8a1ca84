/*
 * Wires the views of IoTTirePressureOpenBluetoothFragment into its fields and sends clicks on the
 * back, open-Bluetooth and next views to onWidgetClick. The constructor looks up each required
 * view in the source view and assigns it to the matching field on the target. It also keeps its
 * own references to the three clickable views. unbind reverses all of this and may succeed only
 * once.
 */
package cn.DorteMex.Activity.tuhuIoT.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;

import com.core.android.widget.base.THDesignView;
import com.core.android.widget.iconfont.IconFontTextView;

import butterknife.internal.Utils;

public class IoTTirePressureOpenBluetoothFragment_ViewBinding implements Unbinder {
  public IoTTirePressureOpenBluetoothFragment target;

  /**
   * These view references are kept apart from the target's fields so that unbind can still detach
   * the listeners after it has nulled those fields.
   */
  public View tvBackView;

  public View vOpenBluetoothView;

  public View thvNextView;

  @UiThread
  public IoTTirePressureOpenBluetoothFragment_ViewBinding(
      final IoTTirePressureOpenBluetoothFragment target, View source) {
    this.target = target;

    View view;
    // A required view that is missing from the layout, or has the wrong type, raises an error; the
    // description string names the field in that error.
    target.vHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'vHead'",
        RelativeLayout.class);
    view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.tv_back, "field 'tvBack' and method 'onWidgetClick'");
    target.tvBack = Utils.castView(view, cn.dortemex.kf.R.id.tv_back, "field 'tvBack'",
        IconFontTextView.class);
    tvBackView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap calls onWidgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.vMore = Utils.findRequiredViewAsType(source, R.id.v_more, "field 'vMore'",
        IconFontTextView.class);
    view = Utils.findRequiredView(source, R.id.v_open_bluetooth, "field 'vOpenBluetooth' and method 'onWidgetClick'");
    // vOpenBluetooth is declared as a plain View, so no cast is needed here.
    target.vOpenBluetooth = view;
    vOpenBluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.iftvSetBluetooth = Utils.findRequiredViewAsType(source, R.id.iftv_set_bluetooth, "field 'iftvSetBluetooth'", IconFontTextView.class);
    view = Utils.findRequiredView(source, R.id.thv_next, "field 'thvNext' and method 'onWidgetClick'");
    target.thvNext = Utils.castView(view, R.id.thv_next, "field 'thvNext'", THDesignView.class);
    thvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IoTTirePressureOpenBluetoothFragment target = this.target;
    // target is null only after an earlier unbind, so a second call fails here before it can touch
    // any view.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.vHead = null;
    target.tvBack = null;
    target.tvTitleName = null;
    target.tvTips = null;
    target.vMore = null;
    target.vOpenBluetooth = null;
    target.iftvSetBluetooth = null;
    target.thvNext = null;

    // Removing the listeners stops the views from keeping the anonymous classes alive, since those
    // classes capture the fragment.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    vOpenBluetoothView.setOnClickListener(null);
    vOpenBluetoothView = null;
    thvNextView.setOnClickListener(null);
    thvNextView = null;
  }
}
