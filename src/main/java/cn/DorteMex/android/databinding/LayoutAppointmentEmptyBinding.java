/*
 * Binds the appointment empty layout, whose LinearLayout root is the only bound view. Because of
 * that, bind does no child lookups and can fail only on a null root or one that is not a
 * LinearLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class LayoutAppointmentEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout emptyView;

    private LayoutAppointmentEmptyBinding(@NonNull LinearLayout rootView,
                                          @NonNull LinearLayout emptyView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppointmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAppointmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; adding happens below and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_appointment_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppointmentEmptyBinding bind(@NonNull View rootView) {
        // Throws a NullPointerException with the message rootView, even though the parameter is
        // annotated non-null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // emptyView and rootView are the same object, so the binding exposes the root under both
        // names.
        LinearLayout emptyView = (LinearLayout) rootView;
        return new LayoutAppointmentEmptyBinding((LinearLayout) rootView, emptyView);
    }
}
