/*
 * Connects a TireRecyclerPressure screen's fields to its layout views: the constructors look up
 * five views by id and assign them, and unbind clears them again. The single-argument constructor
 * searches the screen's whole window through its decor view. Binding must come before any use of
 * those fields, and unbind can succeed only once.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.DorteMex.android.R;

import butterknife.internal.Utils;

public class TireRecyclerPressure_ViewBinding implements Unbinder {
    public TireRecyclerPressure target;

    @UiThread
    public TireRecyclerPressure_ViewBinding(TireRecyclerPressure target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TireRecyclerPressure_ViewBinding(TireRecyclerPressure target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so the layout and the field types must match.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_activity_order_head_pressure, "field 'mRecyclerView'", RecyclerView.class);
        target.frameLayout_empty = Utils.findRequiredViewAsType(source, R.id.tire_pressure_empty, "field 'frameLayout_empty'", FrameLayout.class);
        target.relative_wrap = Utils.findRequiredViewAsType(source, R.id.tire_pressure_wrap, "field 'relative_wrap'", RelativeLayout.class);
        target.relative_head_Back = Utils.findRequiredViewAsType(source, R.id.tire_head_button, "field 'relative_head_Back'", RelativeLayout.class);
        target.button_submit = Utils.findRequiredViewAsType(source, R.id.tire_order_pressure_submit, "field 'button_submit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TireRecyclerPressure target = this.target;
        // A second unbind throws; target is cleared before the fields so the binding keeps no
        // reference to the screen.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.frameLayout_empty = null;
        target.relative_wrap = null;
        target.relative_head_Back = null;
        target.button_submit = null;
    }
}
