/*
 * Binds the munal_table_column layout, a LinearLayout root with an untyped view and a text view,
 * to final fields. inflate inflates it, and bind looks up left_fx and then the platform text1 id
 * before constructing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class MunalTableColumnBinding implements ViewBinding {

    /**
     * A plain View, so bind applies no cast to it.
     */
    @NonNull
    public final View leftFx;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text1;

    private MunalTableColumnBinding(@NonNull LinearLayout linearLayout, @NonNull View view, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.leftFx = view;
        this.text1 = textView;
    }

    @NonNull
    public static MunalTableColumnBinding bind(@NonNull View rootView) {
        int i = R.id.left_fx;
        View findViewById = rootView.findViewById(i);
        if (findViewById != null) {
            // The text view uses the platform id android.R.id.text1, not an app id, so a failure
            // here is reported with the android package name.
            i = android.R.id.text1;
            TextView textView = (TextView) rootView.findViewById(i);
            if (textView != null) {
                // Both children were found; the root must also be a LinearLayout or the cast
                // throws ClassCastException.
                return new MunalTableColumnBinding((LinearLayout) rootView, findViewById, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static MunalTableColumnBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MunalTableColumnBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so bind gets the inflated root. The parent, if any, only
        // supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.munal_table_column, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
