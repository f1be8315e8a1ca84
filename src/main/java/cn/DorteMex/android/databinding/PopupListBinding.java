/*
 * Binds the popup_list layout, a FrameLayout root containing one ListViewWidth with id lv_pp.
 * inflate always passes the inflated root to bind, which either builds the binding or throws
 * naming lv_pp.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.forum.tools.ListViewWidth;
import cn.DorteMex.android.R;

public final class PopupListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ListViewWidth lvPp;

    private PopupListBinding(@NonNull FrameLayout rootView, @NonNull ListViewWidth lvPp) {
        this.rootView = rootView;
        this.lvPp = lvPp;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupListBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, id can only hold R.id.lv_pp when the exception is built. The view
        // must be a ListViewWidth or a subclass, or ClassCastException is thrown instead.
        id = R.id.lv_pp;
        ListViewWidth lvPp = rootView.findViewById(R.id.lv_pp);
        if (lvPp != null) {
            // The root cast to FrameLayout comes after the lookup, so a root of the wrong type
            // fails here.
            return new PopupListBinding((FrameLayout) rootView, lvPp);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
