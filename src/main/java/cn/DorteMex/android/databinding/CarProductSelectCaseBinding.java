/*
 * Inflates the car_product_select_case resource and binds its LinearLayout root, a nested
 * LinearLayout and a title text view into final fields. Both inflate overloads pass through bind,
 * which requires both children and throws with the resource name of the first one not found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarProductSelectCaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llAllSelectCase;

    @NonNull
    public final TextView tvSelectCaseTitle;

    private CarProductSelectCaseBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llAllSelectCase,
            @NonNull TextView tvSelectCaseTitle) {
        this.rootView = rootView;
        this.llAllSelectCase = llAllSelectCase;
        this.tvSelectCaseTitle = tvSelectCaseTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarProductSelectCaseBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent leaves the layout root's layout_* attributes unapplied until it is added
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarProductSelectCaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to addView so the inflate call returns this layout's root, not the
        // parent.
        View root = inflater.inflate(R.layout.car_product_select_case, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarProductSelectCaseBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its ID for the error message.
        int id;
        missingId: {
            id = R.id.ll_all_select_case;
            // llAllSelectCase is a descendant found by ID, not the root, so its absence fails the
            // bind even though the root is a LinearLayout.
            LinearLayout llAllSelectCase = ViewBindings.findChildViewById(rootView, id);
            if (llAllSelectCase == null) {
                break missingId;
            }

            id = R.id.tv_select_case_title;
            TextView tvSelectCaseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectCaseTitle == null) {
                break missingId;
            }

            // The cast happens after both lookups, so a root of another type passes them and then
            // throws ClassCastException.
            return new CarProductSelectCaseBinding((LinearLayout) rootView, llAllSelectCase,
                    tvSelectCaseTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
