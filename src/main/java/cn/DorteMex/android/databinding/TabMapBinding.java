/*
 * Binds the tab_map layout: a RelativeLayout root with a tab indicator view and a title TextView.
 * The root also serves as rlShopAlbum, so bind needs only two lookups. The inflate overloads
 * create the layout and pass its root to bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class TabMapBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView; bind passes the root for both constructor parameters.
     */
    @NonNull
    public final RelativeLayout rlShopAlbum;

    /**
     * Typed only as View, so bind does not cast it and accepts any view class under tab_indicator.
     */
    @NonNull
    public final View tabIndicator;

    @NonNull
    public final TextView tabTitle;

    private TabMapBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull View view, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.rlShopAlbum = relativeLayout2;
        this.tabIndicator = view;
        this.tabTitle = textView;
    }

    @NonNull
    public static TabMapBinding bind(@NonNull View view) {
        // This cast runs before any lookup, so a root that is not a RelativeLayout fails here with
        // ClassCastException before the missing-view check.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        int id = R.id.tab_indicator;
        View findViewById = ViewBindings.findChildViewById(view, id);
        if (findViewById != null) {
            id = R.id.tab_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new TabMapBinding(relativeLayout, relativeLayout, findViewById, textView);
            }
        }
        // id holds the ID of whichever of tab_indicator or tab_title was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TabMapBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TabMapBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // viewGroup only supplies layout params here. A true z requires a non-null viewGroup for
        // addView.
        View inflate = layoutInflater.inflate(R.layout.tab_map, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The same instance as rlShopAlbum.
        return this.rootView;
    }
}
