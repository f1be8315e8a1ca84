/*
 * Binds the filter header layout, whose only required child is a RangeBar under a LinearLayout
 * root; inflate builds the layout, and bind checks that this child exists.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.search.widget.rangebar.RangeBar;
import cn.DorteMex.android.R;

public final class DrawerFlagshipFilterHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RangeBar rangebar;

    private DrawerFlagshipFilterHeaderBinding(@NonNull LinearLayout linearLayout, @NonNull RangeBar rangeBar) {
        this.rootView = linearLayout;
        this.rangebar = rangeBar;
    }

    @NonNull
    public static DrawerFlagshipFilterHeaderBinding bind(@NonNull View view) {
        // With a single lookup there is no id tracker; the throw below names R.id.rangebar
        // directly.
        RangeBar rangeBar = (RangeBar) view.findViewById(R.id.rangebar);
        if (rangeBar != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new DrawerFlagshipFilterHeaderBinding((LinearLayout) view, rangeBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rangebar)));
    }

    @NonNull
    public static DrawerFlagshipFilterHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DrawerFlagshipFilterHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent gives the new root its layout params only; attaching needs attachToParent
        // true and a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.drawer_flagship_filter_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
