/*
 * Binds a layout whose only exposed view is its root LinearLayout, available through getRoot and
 * again as llCarStatusNoCar; bind needs no child lookups.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class LayoutIncludeCarStatusNoCarBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llCarStatusNoCar;

    private LayoutIncludeCarStatusNoCarBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout llCarStatusNoCar) {
        this.rootView = rootView;
        this.llCarStatusNoCar = llCarStatusNoCar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIncludeCarStatusNoCarBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check bind would yield a binding with
        // null fields despite the NonNull annotations.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the supplied root is not a LinearLayout.
        LinearLayout llCarStatusNoCar = (LinearLayout) rootView;

        return new LayoutIncludeCarStatusNoCarBinding((LinearLayout) rootView, llCarStatusNoCar);
    }

    @NonNull
    public static LayoutIncludeCarStatusNoCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutIncludeCarStatusNoCarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent's layout params still apply; attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_include_car_status_no_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
