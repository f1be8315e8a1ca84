/*
 * Connects the Bluetooth search fragment's layout to its view fields and sends clicks on back, the
 * device entry and "search again" to the fragment's onWidgetClick through debounced listeners. The
 * constructor finds each required view under the source root and stores it on the target. It also
 * keeps its own reference to each clickable view, so unbind can later detach the listeners.
 * Construction and unbind pair one-to-one: unbind nulls the target's fields and listeners, and a
 * second call throws instead of clearing again.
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

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import butterknife.internal.Utils;

public class IoTTirePressureSearchBluetoothFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. Unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  public IoTTirePressureSearchBluetoothFragment target;

  /**
   * A second reference to the back view, separate from target.tvBack, so unbind can still remove
   * its listener after the target's fields are nulled.
   */
  public View tvBackView;

  public View tvBluetoothDeviceView;

  public View tvSearchAgainView;

  @UiThread
  public IoTTirePressureSearchBluetoothFragment_ViewBinding(
      final IoTTirePressureSearchBluetoothFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time, with the quoted field description, instead of leaving a
    // field null when the id is absent from source.
    target.vHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'vHead'", RelativeLayout.class);
    // tv_back, ll_error come from cn.dortemex.kf.R while the rest use cn.DorteMex.android.R; keep each id
    // in the package that defines it.
    view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.tv_back, "field 'tvBack' and method 'onWidgetClick'");
    target.tvBack = Utils.castView(view, cn.dortemex.kf.R.id.tv_back, "field 'tvBack'", IconFontTextView.class);
    tvBackView = view;
    // The debouncing listener drops rapid repeat taps and passes the view that was actually
    // clicked, so one onWidgetClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    target.tvTitleName =
        Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.vMore =
        Utils.findRequiredViewAsType(source, R.id.v_more, "field 'vMore'", IconFontTextView.class);
    target.llSearchBluetooth = Utils.findRequiredView(source, R.id.ll_search_bluetooth, "field 'llSearchBluetooth'");
    // Same pattern as the back button: look the view up once, cast it for the field, keep the raw
    // View for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_bluetooth_device, "field 'tvBluetoothDevice' and method 'onWidgetClick'");
    target.tvBluetoothDevice = Utils.castView(view, R.id.tv_bluetooth_device, "field 'tvBluetoothDevice'", TextView.class);
    tvBluetoothDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    target.llSearching = Utils.findRequiredView(source, R.id.ll_searching, "field 'llSearching'");
    target.rlSearchResult = Utils.findRequiredView(source, R.id.rl_search_result, "field 'rlSearchResult'");
    target.llError = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.ll_error, "field 'llError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_again, "field 'tvSearchAgain' and method 'onWidgetClick'");
    // Stored as the plain View with no castView step, so whatever view type carries this id is
    // accepted.
    target.tvSearchAgain = view;
    tvSearchAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IoTTirePressureSearchBluetoothFragment target = this.target;
    // A second unbind, or an unbind after a failed clear, ends here and never touches the fragment
    // twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first marks the binding as cleared before any field or listener work
    // happens.
    this.target = null;

    target.vHead = null;
    target.tvBack = null;
    target.tvTitleName = null;
    target.vMore = null;
    target.llSearchBluetooth = null;
    target.tvBluetoothDevice = null;
    target.llSearching = null;
    target.rlSearchResult = null;
    target.llError = null;
    target.tvSearchAgain = null;

    // Each anonymous listener captures the final target, so removing the listeners is what stops
    // the views from keeping the fragment reachable.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvBluetoothDeviceView.setOnClickListener(null);
    tvBluetoothDeviceView = null;
    tvSearchAgainView.setOnClickListener(null);
    tvSearchAgainView = null;
  }
}
