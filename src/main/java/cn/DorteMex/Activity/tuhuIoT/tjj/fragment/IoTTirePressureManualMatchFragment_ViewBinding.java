/*
 * Binds the manual-match fragment's header views, four wheel label views, four wheel indicator
 * views and the change indicator to the fragment's fields, looking each one up by id under the
 * given source view. The back view and all four label views get debouncing listeners that call the
 * fragment's onWidgetClick, which branches on the clicked id. Unlike the activity binding, only
 * the two-argument constructor exists, and the more view gets no listener. unbind nulls every
 * field, then detaches the five listeners using the saved view references.
 */
package cn.DorteMex.Activity.tuhuIoT.tjj.fragment;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import butterknife.internal.Utils;

public class IoTTirePressureManualMatchFragment_ViewBinding implements Unbinder {
    public IoTTirePressureManualMatchFragment target;

    /**
     * These five references exist only so unbind can detach the listeners after the typed fields
     * on the target are nulled.
     */
    public View backView;

    public View flView;

    public View frView;

    public View blView;

    public View brView;

    @UiThread
    public IoTTirePressureManualMatchFragment_ViewBinding(final IoTTirePressureManualMatchFragment target, View source) {
        this.target = target;

        View view;
        target.vHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'vHead'", RelativeLayout.class);
        // Fetched untyped so one View serves both as the cast field and as the listener holder
        // saved in backView.
        view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.tv_back, "field 'tvBack' and method 'onWidgetClick'");
        target.tvBack = Utils.castView(view, cn.dortemex.kf.R.id.tv_back, "field 'tvBack'", IconFontTextView.class);
        backView = view;
        // Debouncing drops rapid repeat taps, so a double tap cannot run setTireChangeUI twice in
        // a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onWidgetClick(clickView);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        // Bound without a listener, so taps on the more view reach nothing here.
        target.vMore = Utils.findRequiredViewAsType(source, R.id.v_more, "field 'vMore'", IconFontTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_fl, "field 'tvFL' and method 'onWidgetClick'");
        // The labels are cast to CheckedTextView because the fragment toggles them with
        // setChecked.
        target.tvFL = Utils.castView(view, R.id.tv_fl, "field 'tvFL'", CheckedTextView.class);
        flView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onWidgetClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fr, "field 'tvFR' and method 'onWidgetClick'");
        target.tvFR = Utils.castView(view, R.id.tv_fr, "field 'tvFR'", CheckedTextView.class);
        frView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onWidgetClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bl, "field 'tvBL' and method 'onWidgetClick'");
        target.tvBL = Utils.castView(view, R.id.tv_bl, "field 'tvBL'", CheckedTextView.class);
        blView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onWidgetClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_br, "field 'tvBR' and method 'onWidgetClick'");
        target.tvBR = Utils.castView(view, R.id.tv_br, "field 'tvBR'", CheckedTextView.class);
        brView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onWidgetClick(clickView);
            }
        });
        // The indicators are also CheckedTextView, since vTire entries are checked in step with
        // the labels.
        target.vFL = Utils.findRequiredViewAsType(source, R.id.v_fount_left, "field 'vFL'", CheckedTextView.class);
        target.vFR = Utils.findRequiredViewAsType(source, R.id.v_fount_right, "field 'vFR'", CheckedTextView.class);
        target.vBL = Utils.findRequiredViewAsType(source, R.id.v_behind_left, "field 'vBL'", CheckedTextView.class);
        target.vBR = Utils.findRequiredViewAsType(source, R.id.v_behind_right, "field 'vBR'", CheckedTextView.class);
        // Bound untyped, because the fragment only changes its visibility.
        target.iv_change = Utils.findRequiredView(source, R.id.iv_change, "field 'iv_change'");
    }

    @Override
    @CallSuper
    public void unbind() {
        IoTTirePressureManualMatchFragment target = this.target;
        // target is nulled right after this check, so a second unbind throws before touching
        // anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vHead = null;
        target.tvBack = null;
        target.tvTitleName = null;
        target.vMore = null;
        target.tvFL = null;
        target.tvFR = null;
        target.tvBL = null;
        target.tvBR = null;
        target.vFL = null;
        target.vFR = null;
        target.vBL = null;
        target.vBR = null;
        target.iv_change = null;

        // Removing each listener stops later taps from reaching the fragment once its views are
        // released.
        backView.setOnClickListener(null);
        backView = null;
        flView.setOnClickListener(null);
        flView = null;
        frView.setOnClickListener(null);
        frView = null;
        blView.setOnClickListener(null);
        blView = null;
        brView.setOnClickListener(null);
        brView = null;
    }
}
