/*
 * Binds a form-row layout rooted in a LinearLayout with a title, an input field and a get-code
 * text view. bind() looks up the three views in order and builds the holder only when all of them
 * exist. The inflate() overloads inflate the layout detached, attach it to the parent if asked,
 * and then bind the layout root.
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

public final class ViewHolderViolationPayCostCodeBinding implements ViewBinding {
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextView tvGetCode;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final LinearLayout rootView;

    private ViewHolderViolationPayCostCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent, @NonNull TextView tvGetCode, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.tvGetCode = tvGetCode;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewHolderViolationPayCostCodeBinding bind(@NonNull View rootView) {
        // The lookup order is et_content, tv_get_code, tv_title. id always names the view being
        // searched, so the error reports the first one that is absent.
        int id = R.id.et_content;
        // A view with this ID that is not an EditText fails here with ClassCastException rather
        // than the missing-view error.
        EditText etContent = (EditText) rootView.findViewById(R.id.et_content);
        if (etContent != null) {
            id = R.id.tv_get_code;
            TextView tvGetCode = (TextView) rootView.findViewById(R.id.tv_get_code);
            if (tvGetCode != null) {
                // If the title view is absent, the error message names a resource in the
                // cn.dortemex.thcrashreporter package.
                id = cn.dortemex.thcrashreporter.R.id.tv_title;
                TextView tvTitle = (TextView) rootView.findViewById(cn.dortemex.thcrashreporter.R.id.tv_title);
                if (tvTitle != null) {
                    // The LinearLayout cast runs last, after all three views are found.
                    return new ViewHolderViolationPayCostCodeBinding((LinearLayout) rootView, etContent, tvGetCode, tvTitle);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewHolderViolationPayCostCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHolderViolationPayCostCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.view_holder_violation_pay_cost_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
