/*
 * Binds a form-row layout rooted in a LinearLayout with a title and an input field. bind() finds
 * both views under the root in order and throws an error naming the first one missing. The
 * inflate() overloads create the layout detached, attach it to the parent if asked, and bind the
 * layout root.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ViewHolderViolationPayCostEditBinding implements ViewBinding {
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final LinearLayout rootView;

    private ViewHolderViolationPayCostEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewHolderViolationPayCostEditBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. So with et_content present and the title missing,
        // the error names the cn.dortemex.thcrashreporter tv_title resource.
        int id = R.id.et_content;
        EditText etContent = (EditText) rootView.findViewById(R.id.et_content);
        if (etContent != null) {
            id = cn.dortemex.thcrashreporter.R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(cn.dortemex.thcrashreporter.R.id.tv_title);
            if (tvTitle != null) {
                // The root is cast to LinearLayout only once both views are found, and any other
                // root type throws ClassCastException.
                return new ViewHolderViolationPayCostEditBinding((LinearLayout) rootView, etContent, tvTitle);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewHolderViolationPayCostEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no parent layout parameters and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHolderViolationPayCostEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root. A non-null parent supplies
        // layout parameters and receives the root below when attachToParent is true.
        View root = inflater.inflate(R.layout.view_holder_violation_pay_cost_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
