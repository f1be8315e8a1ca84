/*
 * Connects the BAR settings fragment's header, pressure rows and safe-range labels to its fields.
 * It sends clicks on back and the three pressure rows to onWidgetClick through debounced
 * listeners. For each clickable view the binding keeps its own reference, which unbind uses to
 * remove the listener after nulling the target's fields. A second unbind throws.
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

import com.core.android.widget.iconfont.IconFontTextView;

import butterknife.internal.Utils;

public class IoTTirePressureSetOptionBARFM_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings have already been released.
   */
  public IoTTirePressureSetOptionBARFM target;

  /**
   * One field per clicked view, holding the uncast View so its listener can be removed later.
   */
  public View tvBackView;

  public View rlBarPsiView;

  public View rlFontBarPsiView;

  public View rlBehindBarPsiView;

  @UiThread
  public IoTTirePressureSetOptionBARFM_ViewBinding(
      final IoTTirePressureSetOptionBARFM target, View source) {
    this.target = target;

    View view;
    target.vHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'vHead'", RelativeLayout.class);
    // The back id comes from the cn.dortemex.kf resources, while the other ids use
    // cn.DorteMex.android.R.
    view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.tv_back, "field 'tvBack' and method 'onWidgetClick'");
    target.tvBack = Utils.castView(view, cn.dortemex.kf.R.id.tv_back, "field 'tvBack'", IconFontTextView.class);
    tvBackView = view;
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
    // rl_bar_psi gets a listener like the front and rear rows, even though onWidgetClick has no
    // case for its id.
    view = Utils.findRequiredView(source, R.id.rl_bar_psi, "field 'rlBarPsi' and method 'onWidgetClick'");
    target.rlBarPsi = Utils.castView(view, R.id.rl_bar_psi, "field 'rlBarPsi'", RelativeLayout.class);
    rlBarPsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_font_bar_psi, "field 'rlFontBarPsi' and method 'onWidgetClick'");
    target.rlFontBarPsi = Utils.castView(view, R.id.rl_font_bar_psi, "field 'rlFontBarPsi'", RelativeLayout.class);
    rlFontBarPsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    // The rear row works like the front one. onWidgetClick tells them apart only by view id,
    // because all four listeners call the same method.
    view = Utils.findRequiredView(source, R.id.rl_behind_bar_psi, "field 'rlBehindBarPsi' and method 'onWidgetClick'");
    target.rlBehindBarPsi = Utils.castView(view, R.id.rl_behind_bar_psi, "field 'rlBehindBarPsi'", RelativeLayout.class);
    rlBehindBarPsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWidgetClick(clickedView);
      }
    });
    // These four text views only display values. They are looked up and cast in one step with no
    // listener, so unbind just nulls them.
    target.tvBehindPressure = Utils.findRequiredViewAsType(source, R.id.tv_behind_pressure, "field 'tvBehindPressure'", TextView.class);
    target.tvFrontPressure = Utils.findRequiredViewAsType(source, R.id.tv_front_pressure, "field 'tvFrontPressure'", TextView.class);
    target.tvTireBarSafeBehind = Utils.findRequiredViewAsType(source, R.id.tv_tire_bar_safe_behind, "field 'tvTireBarSafeBehind'", TextView.class);
    target.tvTireBarSafeFront = Utils.findRequiredViewAsType(source, R.id.tv_tire_bar_safe_front, "field 'tvTireBarSafeFront'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IoTTirePressureSetOptionBARFM target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before any field is cleared, so a repeated call fails fast at the check above.
    this.target = null;

    target.vHead = null;
    target.tvBack = null;
    target.tvTitleName = null;
    target.vMore = null;
    target.rlBarPsi = null;
    target.rlFontBarPsi = null;
    target.rlBehindBarPsi = null;
    target.tvBehindPressure = null;
    target.tvFrontPressure = null;
    target.tvTireBarSafeBehind = null;
    target.tvTireBarSafeFront = null;

    // The anonymous listeners capture the fragment, so they are detached here along with the
    // stored view references.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rlBarPsiView.setOnClickListener(null);
    rlBarPsiView = null;
    rlFontBarPsiView.setOnClickListener(null);
    rlFontBarPsiView = null;
    rlBehindBarPsiView.setOnClickListener(null);
    rlBehindBarPsiView = null;
  }
}
