/*
 * Fills the view fields of a BaseMaintenanceFragment from a layout and sends clicks on eight of
 * those views to the fragment's single onClick method, then undoes both in unbind. The constructor
 * looks up each view by resource id inside the given source view and assigns it to the fragment.
 * For a clickable view it also keeps the view in a private field and installs a debouncing
 * listener. unbind may be called at most once: it drops the fragment reference, nulls every
 * fragment field it set, then removes each listener through the private fields.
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

import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceBottomNoticeView;
import cn.DorteMex.view.PullRefreshLayout;
import cn.DorteMex.widget.PromotionImageView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.dortemex.android.maintenance.R;

public class BaseMaintenanceFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind
     * call is detected and rejected.
     */
    private BaseMaintenanceFragment target;

    /**
     * Clickable views are kept here, apart from the fragment's fields, so unbind can remove their
     * listeners. The back, edit-distance and go-pay views have no fragment field, so these are
     * their only references.
     */
    private View titleView;
    private View rightTextView;
    private View rightImageView;
    private View activityImageView;
    private View kefuView;
    private View backView;
    private View editDistanceView;
    private View goPayView;

    /**
     * Annotated to run on the main thread. Each lookup throws if the id is missing from source or
     * the view has the wrong type; the string names the field and method for that error message. A
     * throw partway leaves the earlier fragment fields already assigned. On success, 21 fragment
     * fields are set and 8 listeners are installed.
     */
    @UiThread
    public BaseMaintenanceFragment_ViewBinding(final BaseMaintenanceFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found, cast into the fragment field, stored for
        // unbind, then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        titleView = view;
        // All eight listeners forward to the same target.onClick, so that method has to tell the
        // sources apart by the view it receives. The debouncing base class drops a click that
        // arrives before the previous debounced click has been handled on the main thread.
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
        // Views bound only as fields get no listener and so no private copy;
        // findRequiredViewAsType does the lookup and the cast in one call.
        target.tvForecast = Utils.findRequiredViewAsType(source, R.id.tv_forecast, "field 'tvForecast'", TextView.class);
        target.tvEditHint = Utils.findRequiredViewAsType(source, R.id.tv_edit_hint, "field 'tvEditHint'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tvDistanceUnit'", TextView.class);
        target.ivEditHint = Utils.findRequiredViewAsType(source, R.id.iv_edit_hint, "field 'ivEditHint'", IconFontTextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_layout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
        target.maintenanceRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_maintenance, "field 'maintenanceRecyclerView'", RecyclerView.class);
        target.llFailure = Utils.findRequiredViewAsType(source, R.id.ll_failure, "field 'llFailure'", LinearLayout.class);
        target.bottomNoticeView = Utils.findRequiredViewAsType(source, R.id.bottom_notice_view, "field 'bottomNoticeView'", MaintenanceBottomNoticeView.class);
        view = Utils.findRequiredView(source, R.id.iv_activity, "field 'ivActivity' and method 'onClick'");
        target.ivActivity = Utils.castView(view, R.id.iv_activity, "field 'ivActivity'", PromotionImageView.class);
        activityImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_kefu, "field 'llKeFu' and method 'onClick'");
        target.llKeFu = Utils.castView(view, R.id.ll_kefu, "field 'llKeFu'", LinearLayout.class);
        kefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvInstallationHint = Utils.findRequiredViewAsType(source, R.id.tv_installation_hint, "field 'tvInstallationHint'", TextView.class);
        target.tvDisCountInstallationHint = Utils.findRequiredViewAsType(source, R.id.tv_discount_installation_hint, "field 'tvDisCountInstallationHint'", TextView.class);
        target.tvDiscountHint = Utils.findRequiredViewAsType(source, R.id.tv_discount_hint, "field 'tvDiscountHint'", TextView.class);
        // Bound for its click only: no fragment field is assigned, so backView is what unbind uses
        // to detach it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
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
        view = Utils.findRequiredView(source, R.id.tv_go_pay, "method 'onClick'");
        goPayView = view;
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
        BaseMaintenanceFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first; this is what makes any later call fail the check above.
        this.target = null;

        // Nulling these stops the fragment from keeping the bound view hierarchy reachable once
        // unbound. The fragment must not read them after this point.
        target.tvTitle = null;
        target.tvRightText = null;
        target.ivRightImg = null;
        target.tvForecast = null;
        target.tvEditHint = null;
        target.tvDistance = null;
        target.tvDistanceUnit = null;
        target.ivEditHint = null;
        target.appBarLayout = null;
        target.pullRefreshLayout = null;
        target.maintenanceRecyclerView = null;
        target.llFailure = null;
        target.bottomNoticeView = null;
        target.ivActivity = null;
        target.llPay = null;
        target.llKeFu = null;
        target.tvTotal = null;
        target.tvTotalPrice = null;
        target.tvInstallationHint = null;
        target.tvDisCountInstallationHint = null;
        target.tvDiscountHint = null;

        // After a successful constructor each of these fields is non-null, so no null checks are
        // needed. Removing the listener also drops its captured reference to the fragment.
        titleView.setOnClickListener(null);
        titleView = null;
        rightTextView.setOnClickListener(null);
        rightTextView = null;
        rightImageView.setOnClickListener(null);
        rightImageView = null;
        activityImageView.setOnClickListener(null);
        activityImageView = null;
        kefuView.setOnClickListener(null);
        kefuView = null;
        backView.setOnClickListener(null);
        backView = null;
        editDistanceView.setOnClickListener(null);
        editDistanceView = null;
        goPayView.setOnClickListener(null);
        goPayView = null;
    }
}
