/*
 * Connects IoTTirePressureSettingOptionTJJFM to its inflated layout. The constructor looks up each
 * required view by id, casts it into the fragment's public field, and attaches debounced click
 * listeners that send four of the views to onWidgetClick. ButterKnife.bind finds this class by the
 * target's class name plus _ViewBinding and returns it as the fragment's Unbinder. unbind reverses
 * the work by nulling the fragment's view fields, detaching the listeners and dropping its own
 * references, and it may run only once.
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

public class IoTTirePressureSettingOptionTJJFM_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind treats null here as a second call.
     */
    public IoTTirePressureSettingOptionTJJFM target;

    @UiThread
    public IoTTirePressureSettingOptionTJJFM_ViewBinding(IoTTirePressureSettingOptionTJJFM target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout and the field types must match.
        target.vHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'vHead'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.tv_back, "field 'tvBack' and method 'onWidgetClick'");
        target.tvBack = Utils.castView(view, cn.dortemex.kf.R.id.tv_back, "field 'tvBack'", IconFontTextView.class);
        // Kept separately because unbind clears the target's field first but still needs the view
        // to remove its listener.
        tvBackView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
        // run onWidgetClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.vMore = Utils.findRequiredViewAsType(source, R.id.v_more, "field 'vMore'", IconFontTextView.class);
        target.llAllBar = Utils.findRequiredViewAsType(source, R.id.ll_all_bar, "field 'llAllBar'", LinearLayout.class);
        target.llAllTemperature = Utils.findRequiredViewAsType(source, R.id.ll_all_temperature, "field 'llAllTemperature'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_bar_up, "field 'rlBarUp' and method 'onWidgetClick'");
        target.rlBarUp = Utils.castView(view, R.id.rl_bar_up, "field 'rlBarUp'", RelativeLayout.class);
        rlBarUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.tvUpPressure = Utils.findRequiredViewAsType(source, R.id.tv_up_pressure, "field 'tvUpPressure'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_bar_low, "field 'rlBarLow' and method 'onWidgetClick'");
        target.rlBarLow = Utils.castView(view, R.id.rl_bar_low, "field 'rlBarLow'", RelativeLayout.class);
        rlBarLowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.tvLowPressure = Utils.findRequiredViewAsType(source, R.id.tv_low_pressure, "field 'tvLowPressure'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_temperature_threshold, "field 'rlTemperatureThreshold' and method 'onWidgetClick'");
        target.rlTemperatureThreshold = Utils.castView(view, R.id.rl_temperature_threshold, "field 'rlTemperatureThreshold'", RelativeLayout.class);
        rlTemperatureThresholdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.tvTemperatureThreshold = Utils.findRequiredViewAsType(source, R.id.tv_temperature_threshold, "field 'tvTemperatureThreshold'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        IoTTirePressureSettingOptionTJJFM target = this.target;
        // A second unbind throws; the fragment calls it once, in onDestroyView.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vHead = null;
        target.tvBack = null;
        target.tvTitleName = null;
        target.vMore = null;
        target.llAllBar = null;
        target.llAllTemperature = null;
        target.rlBarUp = null;
        target.tvUpPressure = null;
        target.rlBarLow = null;
        target.tvLowPressure = null;
        target.rlTemperatureThreshold = null;
        target.tvTemperatureThreshold = null;

        // Removing the listeners means the views no longer hold callbacks into the fragment.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        rlBarUpView.setOnClickListener(null);
        rlBarUpView = null;
        rlBarLowView.setOnClickListener(null);
        rlBarLowView = null;
        rlTemperatureThresholdView.setOnClickListener(null);
        rlTemperatureThresholdView = null;

    }

    /**
     * Views that carry click listeners, kept only so unbind can detach them.
     */
    public View tvBackView;
    public View rlBarUpView;
    public View rlBarLowView;
    public View rlTemperatureThresholdView;
}
