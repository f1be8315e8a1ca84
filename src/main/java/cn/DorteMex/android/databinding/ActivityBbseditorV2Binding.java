/*
 * Wraps the BBS editor screen's layout, whose root is a single FrameLayout used as the fragment
 * container. Both inflate overloads feed bind, which casts the root without any child lookups.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import java.util.Objects;

public final class ActivityBbseditorV2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public static ActivityBbseditorV2Binding bind(@NonNull View rootView) {
        // A null root fails at once with a NullPointerException carrying the message "rootView".
        Objects.requireNonNull(rootView, "rootView");
        // The container is the root view itself rather than a child, so getRoot() and
        // fragmentContainer are the same object.
        FrameLayout fragmentContainer = (FrameLayout) rootView;

        return new ActivityBbseditorV2Binding((FrameLayout) rootView, fragmentContainer);
    }

    @NonNull
    public static ActivityBbseditorV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBbseditorV2Binding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bbseditor_v2, parent, false);
        // Attaching needs a non-null parent, because parent.addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ActivityBbseditorV2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
