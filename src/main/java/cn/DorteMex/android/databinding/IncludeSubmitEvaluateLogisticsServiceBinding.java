/*
 * Binds the include_submit_evaluate_logistics_service layout to typed view references. The inflate
 * overloads build the view tree and pass its root to bind, which finds each required child by id
 * and hands everything to the private constructor. The root LinearLayout is reachable both through
 * getRoot and through evaluateLogisticsService, because the same object fills both fields. If any
 * child is absent, bind throws instead of returning, so a binding that exists has every field set.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeSubmitEvaluateLogisticsServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout evaluateLogisticsService;

    @NonNull
    public final RatingBar rbLogisticsSpeed;

    @NonNull
    public final RatingBar rbPackage;

    @NonNull
    public final RatingBar rbServiceAttitude;

    @NonNull
    public final TextView txLogisticsSpeed;

    @NonNull
    public final TextView txPackage;

    @NonNull
    public final TextView txServiceAttitude;

    /**
     * Private, so instances come only from bind; every reference is final and fixed for the
     * binding's life.
     */
    private IncludeSubmitEvaluateLogisticsServiceBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout evaluateLogisticsService, @NonNull RatingBar rbLogisticsSpeed,
            @NonNull RatingBar rbPackage, @NonNull RatingBar rbServiceAttitude,
            @NonNull TextView txLogisticsSpeed, @NonNull TextView txPackage,
            @NonNull TextView txServiceAttitude) {
        this.rootView = rootView;
        this.evaluateLogisticsService = evaluateLogisticsService;
        this.rbLogisticsSpeed = rbLogisticsSpeed;
        this.rbPackage = rbPackage;
        this.rbServiceAttitude = rbServiceAttitude;
        this.txLogisticsSpeed = txLogisticsSpeed;
        this.txPackage = txPackage;
        this.txServiceAttitude = txServiceAttitude;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeSubmitEvaluateLogisticsServiceBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root that is not a LinearLayout fails here with
        // ClassCastException rather than the missing-view error.
        LinearLayout evaluateLogisticsService = (LinearLayout) rootView;
        int id;
        // Each step stores its id before searching. When a break leaves the block, id therefore
        // holds the first id not found; the later lookups are skipped and only that one is
        // reported.
        missingId: {
            id = R.id.rb_logistics_speed;
            RatingBar rbLogisticsSpeed = (RatingBar) ViewBindings.findChildViewById(rootView, id);
            if (rbLogisticsSpeed == null) {
                break missingId;
            }
            id = R.id.rb_package;
            RatingBar rbPackage = (RatingBar) ViewBindings.findChildViewById(rootView, id);
            if (rbPackage == null) {
                break missingId;
            }
            id = R.id.rb_service_attitude;
            RatingBar rbServiceAttitude = (RatingBar) ViewBindings.findChildViewById(rootView, id);
            if (rbServiceAttitude == null) {
                break missingId;
            }
            id = R.id.tx_logistics_speed;
            TextView txLogisticsSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txLogisticsSpeed == null) {
                break missingId;
            }
            id = R.id.tx_package;
            TextView txPackage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txPackage == null) {
                break missingId;
            }
            id = R.id.tx_service_attitude;
            TextView txServiceAttitude = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txServiceAttitude == null) {
                break missingId;
            }
            // The root goes in twice, once as the value of getRoot and once as
            // evaluateLogisticsService.
            return new IncludeSubmitEvaluateLogisticsServiceBinding(evaluateLogisticsService, evaluateLogisticsService, rbLogisticsSpeed, rbPackage, rbServiceAttitude, txLogisticsSpeed, txPackage, txServiceAttitude);
        }
        // This is reached only through a break. It reports the resource name, for example
        // "cn.DorteMex.android:id/rb_package", rather than the raw integer id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static IncludeSubmitEvaluateLogisticsServiceBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeSubmitEvaluateLogisticsServiceBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. parent only supplies layout parameters, and attaching
        // by hand keeps the inflated root, not the parent, as the view that bind receives.
        View root = inflater.inflate(R.layout.include_submit_evaluate_logistics_service, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
