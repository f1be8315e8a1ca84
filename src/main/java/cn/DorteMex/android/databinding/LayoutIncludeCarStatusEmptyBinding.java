/*
 * Binds a layout that has no required children: its root LinearLayout is exposed both through
 * getRoot and as llEmpty, so bind only checks for null and casts.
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

import java.util.Objects;

public final class LayoutIncludeCarStatusEmptyBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llEmpty;

    private LayoutIncludeCarStatusEmptyBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout llEmpty) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIncludeCarStatusEmptyBinding bind(@NonNull View rootView) {
        // Rejects a null root with a NullPointerException whose message is rootView; without it, a
        // null would pass the cast below and build a binding holding null.
        Objects.requireNonNull(rootView, "rootView");

        LinearLayout llEmpty = (LinearLayout) rootView;

        return new LayoutIncludeCarStatusEmptyBinding((LinearLayout) rootView, llEmpty);
    }

    @NonNull
    public static LayoutIncludeCarStatusEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutIncludeCarStatusEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added afterwards when attachToParent is true, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_include_car_status_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
