/*
 * Fills five view fields of an EasyMaintenanceFragmentV4 from a layout and sends clicks on two of
 * them to the fragment's onClick, then clears both in unbind. The constructor looks up views by id
 * inside source, throwing if any is missing or mistyped. unbind runs once: it nulls the fragment
 * reference and fields, then detaches the two listeners.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.widget.PromotionImageView;

import com.dortemex.android.maintenance.R;

public class EasyMaintenanceFragmentV4_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a second unbind call sees null and throws.
     */
    private EasyMaintenanceFragmentV4 target;

    /**
     * Kept apart from the fragment's own fields so unbind can remove their listeners.
     */
    private View goOptionalProcessView;
    private View kfView;

    /**
     * Must run on the main thread. The first three views are display-only, while the
     * optional-process text and the promotion image also forward their clicks.
     */
    @UiThread
    public EasyMaintenanceFragmentV4_ViewBinding(final EasyMaintenanceFragmentV4 target, View source) {
        this.target = target;

        View view;
        target.flEasyMaintenance = Utils.findRequiredViewAsType(source, R.id.fl_easy_maintenance, "field 'flEasyMaintenance'", FrameLayout.class);
        target.maintenanceRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_maintenance, "field 'maintenanceRecyclerView'", RecyclerView.class);
        target.llFailure = Utils.findRequiredViewAsType(source, R.id.ll_failure, "field 'llFailure'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_go_optional_process, "field 'tvGoOptionalProcess' and method 'onClick'");
        target.tvGoOptionalProcess = Utils.castView(view, R.id.tv_go_optional_process, "field 'tvGoOptionalProcess'", TextView.class);
        goOptionalProcessView = view;
        // Both listeners call the same target.onClick, which has to distinguish them by the view
        // passed in; the debouncing base class drops a click that arrives before the prior one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.piv_kf, "field 'pivKf' and method 'onClick'");
        target.pivKf = Utils.castView(view, R.id.piv_kf, "field 'pivKf'", PromotionImageView.class);
        kfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Subclasses that override this must call it. Because target is nulled before the fields are
     * cleared, any second call throws instead of repeating the work.
     */
    @Override
    @CallSuper
    public void unbind() {
        EasyMaintenanceFragmentV4 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.flEasyMaintenance = null;
        target.maintenanceRecyclerView = null;
        target.llFailure = null;
        target.tvGoOptionalProcess = null;
        target.pivKf = null;

        // Set in the constructor and never null before this point, so no checks are needed;
        // removing each listener also drops its reference to the fragment.
        goOptionalProcessView.setOnClickListener(null);
        goOptionalProcessView = null;
        kfView.setOnClickListener(null);
        kfView = null;
    }
}
