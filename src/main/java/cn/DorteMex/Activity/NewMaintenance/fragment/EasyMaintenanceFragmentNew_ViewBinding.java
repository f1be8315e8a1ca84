/*
 * Fills the view fields of an EasyMaintenanceFragmentNew from a layout and sends clicks on ten
 * views to the fragment's single onClick method, then undoes both in unbind. The constructor
 * resolves each view by resource id inside source, assigns the ones the fragment declares, and for
 * clickable views also keeps a private reference and installs a debouncing listener. unbind must
 * follow a successful construction and may run only once: it drops the fragment reference, nulls
 * the 19 fragment fields, then removes the ten listeners through the private fields.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.widget.PromotionImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.dortemex.android.maintenance.R;

public class EasyMaintenanceFragmentNew_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private EasyMaintenanceFragmentNew target;

    /**
     * Each clickable view is held here so unbind can detach its listener. Four of them (back,
     * notify delete, hint delete, edit distance) have no fragment field, so these are their only
     * references.
     */
    private View titleView;
    private View rightTextView;
    private View rightImageView;
    private View notifyView;
    private View goOptionalProcessView;
    private View kfView;
    private View backView;
    private View notifyDeleteView;
    private View hintDeleteView;
    private View editDistanceView;

    /**
     * Runs on the main thread. A required-view lookup throws if an id is absent or the view's type
     * does not match; the string names the field or method for that error. A failure midway leaves
     * the fragment fields assigned so far in place, and no binding object is produced to clear
     * them.
     */
    @UiThread
    public EasyMaintenanceFragmentNew_ViewBinding(final EasyMaintenanceFragmentNew target, View source) {
        this.target = target;

        // Reused across the clickable views: each block reassigns it before casting, storing and
        // attaching a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        titleView = view;
        // Every listener calls the same target.onClick, so that method has to branch on the view
        // it is given. The debouncing base class ignores a click that arrives before the previous
        // debounced click has been processed on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onClick'");
        target.tvRightText = Utils.castView(view, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
        rightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImg' and method 'onClick'");
        target.ivRightImg = Utils.castView(view, R.id.iv_right_image, "field 'ivRightImg'", ImageView.class);
        rightImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views: each is looked up and type-checked in one call and gets no listener.
        target.tvForecast = Utils.findRequiredViewAsType(source, R.id.tv_forecast, "field 'tvForecast'", TextView.class);
        target.tvEditHint = Utils.findRequiredViewAsType(source, R.id.tv_edit_hint, "field 'tvEditHint'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tvDistanceUnit'", TextView.class);
        // The edit-distance hint container is bound only as a field; clicks are taken by
        // ll_edit_distance, which is bound further down with a listener and no field.
        target.llEditDistanceHint = Utils.findRequiredViewAsType(source, R.id.ll_edit_distance_hint, "field 'llEditDistanceHint'", LinearLayout.class);
        target.llLastDistance = Utils.findRequiredViewAsType(source, R.id.ll_last_distance, "field 'llLastDistance'", LinearLayout.class);
        target.tvLastDistance = Utils.findRequiredViewAsType(source, R.id.tv_last_distance, "field 'tvLastDistance'", TextView.class);
        target.llNavigation = Utils.findRequiredViewAsType(source, R.id.ll_navigation, "field 'llNavigation'", LinearLayout.class);
        // The notification container is both a fragment field and a click source, so it appears in
        // both halves of unbind.
        view = Utils.findRequiredView(source, R.id.ll_notify, "field 'llNotify' and method 'onClick'");
        target.llNotify = Utils.castView(view, R.id.ll_notify, "field 'llNotify'", LinearLayout.class);
        notifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvNotifyText = Utils.findRequiredViewAsType(source, R.id.tv_notify_text, "field 'tvNotifyText'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
        target.maintenanceRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_maintenance, "field 'maintenanceRecyclerView'", RecyclerView.class);
        target.llFailure = Utils.findRequiredViewAsType(source, R.id.ll_failure, "field 'llFailure'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_go_optional_process, "field 'tvGoOptionalProcess' and method 'onClick'");
        target.tvGoOptionalProcess = Utils.castView(view, R.id.tv_go_optional_process, "field 'tvGoOptionalProcess'", TextView.class);
        goOptionalProcessView = view;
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
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two delete icons have no fragment field; each click still reaches target.onClick,
        // which has to recognise them by view.
        view = Utils.findRequiredView(source, R.id.iv_notify_delete, "method 'onClick'");
        notifyDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_hint_delete, "method 'onClick'");
        hintDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit_distance, "method 'onClick'");
        editDistanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EasyMaintenanceFragmentNew target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so any repeated call is caught by the null check above.
        this.target = null;

        // Releases the fragment's hold on the bound views; after this the fragment must not touch
        // these fields.
        target.tvTitle = null;
        target.tvRightText = null;
        target.ivRightImg = null;
        target.tvForecast = null;
        target.tvEditHint = null;
        target.tvDistance = null;
        target.tvDistanceUnit = null;
        target.llEditDistanceHint = null;
        target.llLastDistance = null;
        target.tvLastDistance = null;
        target.llNavigation = null;
        target.llNotify = null;
        target.tvNotifyText = null;
        target.appBarLayout = null;
        target.pullRefreshLayout = null;
        target.maintenanceRecyclerView = null;
        target.llFailure = null;
        target.tvGoOptionalProcess = null;
        target.pivKf = null;

        // Non-null after a successful constructor, so they are detached without checks. Clearing
        // each listener also removes its captured reference to the fragment.
        titleView.setOnClickListener(null);
        titleView = null;
        rightTextView.setOnClickListener(null);
        rightTextView = null;
        rightImageView.setOnClickListener(null);
        rightImageView = null;
        notifyView.setOnClickListener(null);
        notifyView = null;
        goOptionalProcessView.setOnClickListener(null);
        goOptionalProcessView = null;
        kfView.setOnClickListener(null);
        kfView = null;
        backView.setOnClickListener(null);
        backView = null;
        notifyDeleteView.setOnClickListener(null);
        notifyDeleteView = null;
        hintDeleteView.setOnClickListener(null);
        hintDeleteView = null;
        editDistanceView.setOnClickListener(null);
        editDistanceView = null;
    }
}
