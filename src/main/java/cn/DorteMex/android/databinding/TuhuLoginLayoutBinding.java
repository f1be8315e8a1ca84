/*
 * Binds tuhu_login_layout, a RelativeLayout root with one FrameLayout child, fragment_container.
 * bind looks up that child and wraps both views. The inflate overloads inflate the layout and pass
 * the root to bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class TuhuLoginLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as FrameLayout, so a view of another class under fragment_container makes the cast in
     * bind throw ClassCastException.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    private TuhuLoginLayoutBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout) {
        this.rootView = relativeLayout;
        this.fragmentContainer = frameLayout;
    }

    @NonNull
    public static TuhuLoginLayoutBinding bind(@NonNull View view) {
        // With a single lookup no running id variable is needed.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fragment_container);
        if (frameLayout != null) {
            return new TuhuLoginLayoutBinding((RelativeLayout) view, frameLayout);
        }
        // The message names fragment_container directly, since it is the only required view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fragment_container)));
    }

    @NonNull
    public static TuhuLoginLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TuhuLoginLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated unattached; a true z requires a non-null viewGroup because addView is called on
        // it.
        View inflate = layoutInflater.inflate(R.layout.tuhu_login_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
