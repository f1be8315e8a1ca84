/*
 * Binds R.layout.car_pym_activity, whose root is itself the FrameLayout exposed as content, so
 * bind needs no child lookup.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class CarPymActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout content;

    private CarPymActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarPymActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CarPymActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.car_pym_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No findViewById is used here. The root is cast and stored in both rootView and content, so
     * getRoot() and content refer to the same object.
     */
    @NonNull
    public static CarPymActivityBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java. Without this check, a binding with null fields would be
        // returned instead of failing at once.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout frameLayout = (FrameLayout) rootView;
        return new CarPymActivityBinding((FrameLayout) rootView, frameLayout);
    }
}
