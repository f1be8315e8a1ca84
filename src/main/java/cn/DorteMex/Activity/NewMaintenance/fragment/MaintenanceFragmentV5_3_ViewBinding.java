/*
 * Connects two RecyclerViews and two LinearLayouts in an inflated layout to a
 * MaintenanceFragmentV5_3's fields, and clears them again. The constructor stores the fragment and
 * fills each field by id from the source view. unbind takes the stored fragment, nulls it and then
 * each field, and may be called only once per binding.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortemex.android.maintenance.R;

/**
 * @Description 保养 Fragment 控件绑定
 */
public class MaintenanceFragmentV5_3_ViewBinding implements Unbinder {

    @Override
    @CallSuper
    public void unbind() {
        MaintenanceFragmentV5_3 target = this.target;
        // Because target is read into a local before this.target is nulled, the fields can still
        // be cleared afterwards, and any repeated call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvProject = null;
        target.mRvProduct = null;
        target.llFailure = null;
        target.llMaintenance = null;
    }

    private MaintenanceFragmentV5_3 target;

    @UiThread
    public MaintenanceFragmentV5_3_ViewBinding(MaintenanceFragmentV5_3 target,
            View source) {
        this.target = target;

        target.mRvProject =
                Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'mRvProject'", RecyclerView.class);
        target.mRvProduct =
                Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRvProduct'", RecyclerView.class);
        target.llFailure =
                Utils.findRequiredViewAsType(source, R.id.ll_failure, "field 'llFailure'", LinearLayout.class);
        target.llMaintenance =
                Utils.findRequiredViewAsType(source, R.id.ll_maintenance, "field 'llMaintenance'", LinearLayout.class);
    }
}
