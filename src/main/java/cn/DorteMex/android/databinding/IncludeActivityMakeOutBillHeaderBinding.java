/*
 * Binds the include_activity_make_out_bill_header layout: a RelativeLayout root holding a
 * LinearLayout and a TextView, both found by id. The inflate methods create the layout and hand
 * its root to bind, and bind can also be called directly on an already-inflated root. If either
 * child is missing, bind throws before any binding object is created.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class IncludeActivityMakeOutBillHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout llActivityBillBack;
    @NonNull
    public final TextView tvMakeOutBillTitle;

    private IncludeActivityMakeOutBillHeaderBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llActivityBillBack, @NonNull TextView tvMakeOutBillTitle) {
        this.rootView = rootView;
        this.llActivityBillBack = llActivityBillBack;
        this.tvMakeOutBillTitle = tvMakeOutBillTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeActivityMakeOutBillHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, and addView is called instead when requested. This way
     * the returned root is the layout root in both cases. A true attachToParent with a null parent
     * fails at addView.
     */
    @NonNull
    public static IncludeActivityMakeOutBillHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_activity_make_out_bill_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds ll_activity_bill_back, then tv_make_out_bill_title. A null from either jumps past the
     * return to the error path, with id still set to the lookup that failed.
     */
    @NonNull
    public static IncludeActivityMakeOutBillHeaderBinding bind(@NonNull View rootView) {
        // Breaks out at the first missing child view so its id can be reported.
        int id;
        missingId: {
            id = R.id.ll_activity_bill_back;
            LinearLayout llActivityBillBack = ViewBindings.findChildViewById(rootView, id);
            if (llActivityBillBack == null) {
                break missingId;
            }
            id = R.id.tv_make_out_bill_title;
            TextView tvMakeOutBillTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMakeOutBillTitle == null) {
                break missingId;
            }
            // The root cast happens only here, after both children are found, so a
            // non-RelativeLayout root throws ClassCastException at this point.
            return new IncludeActivityMakeOutBillHeaderBinding((RelativeLayout) rootView, llActivityBillBack,
                    tvMakeOutBillTitle);
        }
        // Reports the missing view by resource name. For example, an absent title gives a message
        // ending in id/tv_make_out_bill_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
