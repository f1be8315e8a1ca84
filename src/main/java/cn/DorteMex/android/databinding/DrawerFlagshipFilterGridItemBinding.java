/*
 * Binds a grid item layout whose FrameLayout root holds two TextViews, found by the ids
 * drawer_grid_item and drawer_grid_item_all. Both must be present, or bind throws with the first
 * absent id. inflate creates the layout and then binds it.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class DrawerFlagshipFilterGridItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView drawerGridItem;

    @NonNull
    public final TextView drawerGridItemAll;

    private DrawerFlagshipFilterGridItemBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = frameLayout;
        this.drawerGridItem = textView;
        this.drawerGridItemAll = textView2;
    }

    @NonNull
    public static DrawerFlagshipFilterGridItemBinding bind(@NonNull View view) {
        // i starts at the first id and moves to the second only after the first view is found, so
        // the error always names the view that was missing.
        int i = R.id.drawer_grid_item;
        TextView textView = (TextView) view.findViewById(R.id.drawer_grid_item);
        if (textView != null) {
            i = R.id.drawer_grid_item_all;
            TextView textView2 = (TextView) view.findViewById(R.id.drawer_grid_item_all);
            if (textView2 != null) {
                // The root must be a FrameLayout, or this cast throws ClassCastException.
                return new DrawerFlagshipFilterGridItemBinding((FrameLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DrawerFlagshipFilterGridItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DrawerFlagshipFilterGridItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies only layout params; when attachToParent is true, viewGroup must be
        // non-null before addView.
        View inflate = layoutInflater.inflate(R.layout.drawer_flagship_filter_grid_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
