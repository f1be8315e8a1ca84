/*
 * Connects IoTTirePressureSetOptionTemperatureFM to its layout. The constructor looks up each
 * required view in source and assigns it to the matching fragment field. For the back, front and
 * rear rows it also installs a DebouncingOnClickListener that forwards to onWidgetClick. Those
 * three views are kept here so unbind can remove their listeners. unbind clears the fragment's
 * fields and may run only once per binding.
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

public class IoTTirePressureSetOptionTemperatureFM_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets this to null, which marks the binding as cleared.
     */
    public IoTTirePressureSetOptionTemperatureFM target;

    /**
     * These clickable views are held only so unbind can detach their click listeners.
     */
    public View tvBackView;
    public View rlFontTemperatureView;
    public View rlBehindTemperatureView;

    @UiThread
    public IoTTirePressureSetOptionTemperatureFM_ViewBinding(
            IoTTirePressureSetOptionTemperatureFM target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.vHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'vHead'", RelativeLayout.class);
        View view;
        // One view serves both the tvBack field and the click binding, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onWidgetClick'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", IconFontTextView.class);
        tvBackView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before passing a click on to
        // onWidgetClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.vMore = Utils.findRequiredViewAsType(source, R.id.v_more, "field 'vMore'", IconFontTextView.class);
        view = Utils.findRequiredView(source, R.id.rl_font_temperature, "field 'rlFontTemperature' and method 'onWidgetClick'");
        target.rlFontTemperature = Utils.castView(view, R.id.rl_font_temperature, "field 'rlFontTemperature'", RelativeLayout.class);
        rlFontTemperatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_behind_temperature, "field 'rlBehindTemperature' and method 'onWidgetClick'");
        target.rlBehindTemperature = Utils.castView(view, R.id.rl_behind_temperature, "field 'rlBehindTemperature'", RelativeLayout.class);
        rlBehindTemperatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        target.tvFrontTemp = Utils.findRequiredViewAsType(source, R.id.tv_front_temp, "field 'tvFrontTemp'", TextView.class);
        target.tvBehindTemp = Utils.findRequiredViewAsType(source, R.id.tv_behind_temp, "field 'tvBehindTemp'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IoTTirePressureSetOptionTemperatureFM target = this.target;
        // A second call finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later call fails at the check above.
        this.target = null;

        target.vHead = null;
        target.tvBack = null;
        target.tvTitleName = null;
        target.vMore = null;
        target.rlFontTemperature = null;
        target.rlBehindTemperature = null;
        target.tvFrontTemp = null;
        target.tvBehindTemp = null;

        // Each listener holds the fragment passed to the constructor, so detaching it drops the
        // view's reference to the fragment.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        rlFontTemperatureView.setOnClickListener(null);
        rlFontTemperatureView = null;
        rlBehindTemperatureView.setOnClickListener(null);
        rlBehindTemperatureView = null;
    }
}
