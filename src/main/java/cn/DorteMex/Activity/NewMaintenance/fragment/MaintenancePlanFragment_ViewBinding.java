/*
 * Binds a fragment's plan-selection layout to its view fields and sends clicks on five of those
 * views to the fragment's single onClick(View) handler. The constructor runs the base binding
 * first. It then looks up each required view by id and assigns it to the fragment's field. It also
 * keeps its own reference to every clickable view, so that unbind() can detach the listeners
 * later. unbind() may be called only once: it clears the fragment's fields and listeners, drops
 * its reference to the fragment, and then passes on to the base binding's unbind().
 */
package cn.DorteMex.Activity.NewMaintenance.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class MaintenancePlanFragment_ViewBinding extends BaseMaintenanceFragment_ViewBinding {

    /**
     * Set in the constructor and nulled by unbind(). A null value here marks the binding as
     * already cleared, so a second unbind() throws.
     */
    private MaintenancePlanFragment fragment;

    /**
     * The clickable views are held here, apart from the fragment's fields, because unbind() nulls
     * the fragment's fields first and still needs these references to remove each listener.
     */
    private View llBasePlanView;
    private View llRecommendPlanView;
    private View llDepthPlanView;
    private View tvInputDistanceView;
    private View tvManualView;

    @UiThread
    public MaintenancePlanFragment_ViewBinding(final MaintenancePlanFragment fragment,
                                               View source) {
        // The base binding runs first, so its views are bound before this subclass looks up its
        // own. If a required view is missing, the lookup throws, and the description string names
        // the field and method in the exception message.
        super(fragment, source);
        this.fragment = fragment;
        View view;
        view = Utils.findRequiredView(source, R.id.ll_base_plan, "field 'llBasePlan' and method 'onClick'");
        fragment.llBasePlan = Utils.castView(view, R.id.ll_base_plan, "field 'llBasePlan'", LinearLayout.class);
        llBasePlanView = view;
        // Each clickable view gets its own debouncing listener, which drops rapid repeat clicks.
        // All of them forward to the same fragment.onClick, so the handler can tell which view was
        // tapped only from the View argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.tvBasePlan = Utils.findRequiredViewAsType(source, R.id.tv_base_plan, "field 'tvBasePlan'", TextView.class);
        fragment.tvBasePlanPrice = Utils.findRequiredViewAsType(source, R.id.tv_base_plan_price, "field 'tvBasePlanPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_recommend_plan, "field 'llRecommendPlan' and method 'onClick'");
        fragment.llRecommendPlan = Utils.castView(view, R.id.ll_recommend_plan, "field 'llRecommendPlan'", LinearLayout.class);
        llRecommendPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.tvRecommendPlan = Utils.findRequiredViewAsType(source, R.id.tv_recommend_plan, "field 'tvRecommendPlan'", TextView.class);
        fragment.tvRecommendPlanPrice = Utils.findRequiredViewAsType(source, R.id.tv_recommend_plan_price, "field 'tvRecommendPlanPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_depth_plan, "field 'llDepthPlan' and method 'onClick'");
        fragment.llDepthPlan = Utils.castView(view, R.id.ll_depth_plan, "field 'llDepthPlan'", LinearLayout.class);
        llDepthPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.tvDepthPlan = Utils.findRequiredViewAsType(source, R.id.tv_depth_plan, "field 'tvDepthPlan'", TextView.class);
        fragment.tvDepthPlanPrice = Utils.findRequiredViewAsType(source, R.id.tv_depth_plan_price, "field 'tvDepthPlanPrice'", TextView.class);
        fragment.llEditDistanceView = Utils.findRequiredViewAsType(source, R.id.ll_edit_distance_view, "field 'llEditDistanceView'", LinearLayout.class);
        fragment.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_input_distance, "field 'tvInputDistance' and method 'onClick'");
        fragment.tvInputDistance = Utils.castView(view, R.id.tv_input_distance, "field 'tvInputDistance'", TextView.class);
        tvInputDistanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        // The maintenance-manual view is looked up only to attach the listener. No fragment field
        // receives it, so unbind() reaches it only through tvManualView.
        view = Utils.findRequiredView(source, R.id.tv_maintenance_manual, "method 'onClick'");
        tvManualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MaintenancePlanFragment fragment = this.fragment;
        // A null fragment means unbind() has already run, so a second call fails at once instead
        // of touching views that are already detached.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the reference before anything else lets the null check above catch any
            // later call.
            this.fragment = null;
            fragment.llBasePlan = null;
            fragment.tvBasePlan = null;
            fragment.tvBasePlanPrice = null;
            fragment.llRecommendPlan = null;
            fragment.tvRecommendPlan = null;
            fragment.tvRecommendPlanPrice = null;
            fragment.llDepthPlan = null;
            fragment.tvDepthPlan = null;
            fragment.tvDepthPlanPrice = null;
            fragment.llEditDistanceView = null;
            fragment.tvCarName = null;
            fragment.tvInputDistance = null;
            // Removing the listeners stops the views from holding the anonymous listeners, which
            // capture the fragment.
            this.llBasePlanView.setOnClickListener(null);
            this.llBasePlanView = null;
            this.llRecommendPlanView.setOnClickListener(null);
            this.llRecommendPlanView = null;
            this.llDepthPlanView.setOnClickListener(null);
            this.llDepthPlanView = null;
            this.tvInputDistanceView.setOnClickListener(null);
            this.tvInputDistanceView = null;
            this.tvManualView.setOnClickListener(null);
            this.tvManualView = null;
            // The base unbind runs last, the reverse of the constructor, where it ran first.
            super.unbind();
        }
    }
}
