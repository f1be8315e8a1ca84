/*
 * Binds the main tire-pressure activity's header views and the four per-wheel groups of pressure
 * and temperature views to fields on the activity, looking each one up by id under a source view.
 * The back and more header views also get debouncing click listeners that both call the activity's
 * onClick. The one-argument constructor searches the window's decor view; the two-argument
 * constructor does the lookups. unbind reverses the work: it clears the target, nulls every bound
 * field and detaches both listeners, so a second call throws.
 */
package cn.DorteMex.Activity.tuhuIoT.tjj.act;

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

public class IoTTirePressureMainTJJAct_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. It is set to null on unbind, which is how a
     * repeated unbind is detected.
     */
    public IoTTirePressureMainTJJAct target;

    /**
     * Kept only so unbind can remove the back listener after target.tvBack has already been
     * nulled; it is the same object as that field.
     */
    public View backView;

    public View moreView;

    @UiThread
    public IoTTirePressureMainTJJAct_ViewBinding(IoTTirePressureMainTJJAct target) {
        // Uses the whole window as the search root, so the activity's content view must already be
        // set when this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IoTTirePressureMainTJJAct_ViewBinding(final IoTTirePressureMainTJJAct target, View source) {
        this.target = target;

        View view;
        // A findRequired lookup throws if the id is absent or the view has the wrong type; the
        // quoted description goes into that error message.
        target.vHead = Utils.findRequiredViewAsType(source, R.id.v_head, "field 'vHead'", RelativeLayout.class);
        // Fetched untyped first so the same View can be cast into the typed field and also kept in
        // backView for attaching and later removing the listener.
        view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.tv_back, "field 'tvBack' and method 'onClick'");
        target.tvBack = Utils.castView(view, cn.dortemex.kf.R.id.tv_back, "field 'tvBack'", IconFontTextView.class);
        backView = view;
        // A DebouncingOnClickListener drops clicks that arrive in quick succession, so a double
        // tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                // Both header listeners call the same target.onClick, so that method has to branch
                // on clickView's id.
                target.onClick(clickView);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.v_more, "field 'vMore' and method 'onClick'");
        target.vMore = Utils.castView(view, R.id.v_more, "field 'vMore'", IconFontTextView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
        // Each wheel, in the order front left, front right, behind left, behind right, gets five
        // views: the pressure value as a DinTextView, then its temperature, unit, temperature c
        // and temperature icon views as TextViews.
        target.tvPressureFL = Utils.findRequiredViewAsType(source, R.id.tv_pressure_front_left, "field 'tvPressureFL'", DinTextView.class);
        target.tvPressureTemperatureFL = Utils.findRequiredViewAsType(source, R.id.tv_pressure_temperature_front_left, "field 'tvPressureTemperatureFL'", TextView.class);
        target.tvPressureUnitFL = Utils.findRequiredViewAsType(source, R.id.tv_pressure_unit_front_left, "field 'tvPressureUnitFL'", TextView.class);
        target.tvPressureTemperatureCFL = Utils.findRequiredViewAsType(source, R.id.tv_pressure_temperature_c_front_left, "field 'tvPressureTemperatureCFL'", TextView.class);
        target.icFontTemperatureFL = Utils.findRequiredViewAsType(source, R.id.ic_font_temperature_front_left, "field 'icFontTemperatureFL'", TextView.class);
        target.tvPressureFR = Utils.findRequiredViewAsType(source, R.id.tv_pressure_front_right, "field 'tvPressureFR'", DinTextView.class);
        target.tvPressureTemperatureFR = Utils.findRequiredViewAsType(source, R.id.tv_pressure_temperature_front_right, "field 'tvPressureTemperatureFR'", TextView.class);
        target.tvPressureUnitFR = Utils.findRequiredViewAsType(source, R.id.tv_pressure_unit_front_right, "field 'tvPressureUnitFR'", TextView.class);
        target.tvPressureTemperatureCFR = Utils.findRequiredViewAsType(source, R.id.tv_pressure_temperature_c_front_right, "field 'tvPressureTemperatureCFR'", TextView.class);
        target.icFontTemperatureFR = Utils.findRequiredViewAsType(source, R.id.ic_font_temperature_front_right, "field 'icFontTemperatureFR'", TextView.class);
        target.tvPressureBL = Utils.findRequiredViewAsType(source, R.id.tv_pressure_behind_left, "field 'tvPressureBL'", DinTextView.class);
        target.tvPressureTemperatureBL = Utils.findRequiredViewAsType(source, R.id.tv_pressure_temperature_behind_left, "field 'tvPressureTemperatureBL'", TextView.class);
        target.tvPressureUnitBL = Utils.findRequiredViewAsType(source, R.id.tv_pressure_unit_behind_left, "field 'tvPressureUnitBL'", TextView.class);
        target.tvPressureTemperatureCBL = Utils.findRequiredViewAsType(source, R.id.tv_pressure_temperature_c_behind_left, "field 'tvPressureTemperatureCBL'", TextView.class);
        target.icFontTemperatureBL = Utils.findRequiredViewAsType(source, R.id.ic_font_temperature_behind_left, "field 'icFontTemperatureBL'", TextView.class);
        target.tvPressureBR = Utils.findRequiredViewAsType(source, R.id.tv_pressure_behind_right, "field 'tvPressureBR'", DinTextView.class);
        target.tvPressureTemperatureBR = Utils.findRequiredViewAsType(source, R.id.tv_pressure_temperature_behind_right, "field 'tvPressureTemperatureBR'", TextView.class);
        target.tvPressureUnitBR = Utils.findRequiredViewAsType(source, R.id.tv_pressure_unit_behind_right, "field 'tvPressureUnitBR'", TextView.class);
        target.tvPressureTemperatureCBR = Utils.findRequiredViewAsType(source, R.id.tv_pressure_temperature_c_behind_right, "field 'tvPressureTemperatureCBR'", TextView.class);
        target.icFontTemperatureBR = Utils.findRequiredViewAsType(source, R.id.ic_font_temperature_behind_right, "field 'icFontTemperatureBR'", TextView.class);
        // The four wheel container views are bound as plain Views with no type check, so any view
        // type in the layout is accepted.
        target.vFL = Utils.findRequiredView(source, R.id.v_fount_left, "field 'vFL'");
        target.vFR = Utils.findRequiredView(source, R.id.v_fount_right, "field 'vFR'");
        target.vBL = Utils.findRequiredView(source, R.id.v_behind_left, "field 'vBL'");
        target.vBR = Utils.findRequiredView(source, R.id.v_behind_right, "field 'vBR'");
    }

    @Override
    @CallSuper
    public void unbind() {
        IoTTirePressureMainTJJAct target = this.target;
        // The guard comes before anything is nulled, so a second unbind fails without touching
        // fields or listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block, any activity code that runs later must expect these fields to be null.
        target.vHead = null;
        target.tvBack = null;
        target.tvTitleName = null;
        target.vMore = null;
        target.tvErrorInfo = null;
        target.tvPressureFL = null;
        target.tvPressureTemperatureFL = null;
        target.tvPressureUnitFL = null;
        target.tvPressureTemperatureCFL = null;
        target.icFontTemperatureFL = null;
        target.tvPressureFR = null;
        target.tvPressureTemperatureFR = null;
        target.tvPressureUnitFR = null;
        target.tvPressureTemperatureCFR = null;
        target.icFontTemperatureFR = null;
        target.tvPressureBL = null;
        target.tvPressureTemperatureBL = null;
        target.tvPressureUnitBL = null;
        target.tvPressureTemperatureCBL = null;
        target.icFontTemperatureBL = null;
        target.tvPressureBR = null;
        target.tvPressureTemperatureBR = null;
        target.tvPressureUnitBR = null;
        target.tvPressureTemperatureCBR = null;
        target.icFontTemperatureBR = null;
        target.vFL = null;
        target.vFR = null;
        target.vBL = null;
        target.vBR = null;

        // Listeners are removed through the saved references because target.tvBack and
        // target.vMore are already null at this point.
        backView.setOnClickListener(null);
        backView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
