/*
 * Attaches three views from an inflated layout to an EasyMaintenanceFragmentV5 and later detaches
 * them. The constructor looks up each view by id in the source view and writes it into the
 * fragment's field. unbind nulls those fields and the stored target, so it must run once, after
 * construction.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortemex.android.maintenance.R;

/**
 * 一键保养 Fragment 视图控件绑定
 */
public class EasyMaintenanceFragmentV5_ViewBinding implements Unbinder {

    @Override
    @CallSuper
    public void unbind() {
        EasyMaintenanceFragmentV5 target = this.target;
        // A second unbind finds the target already cleared and fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flEasyMaintenance = null;
        target.maintenanceRecyclerView = null;
        target.llFailure = null;
    }

    private EasyMaintenanceFragmentV5 target;

    @UiThread
    public EasyMaintenanceFragmentV5_ViewBinding(EasyMaintenanceFragmentV5 target,
                                                 View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source or the view has another
        // type, so a layout without it fails at bind time.
        target.flEasyMaintenance =
                Utils.findRequiredViewAsType(source, R.id.fl_easy_maintenance, "field 'flEasyMaintenance'", FrameLayout.class);
        target.maintenanceRecyclerView =
                Utils.findRequiredViewAsType(source, R.id.rl_maintenance, "field 'maintenanceRecyclerView'", RecyclerView.class);
        target.llFailure =
                Utils.findRequiredViewAsType(source, R.id.ll_failure, "field 'llFailure'", LinearLayout.class);
    }
}
