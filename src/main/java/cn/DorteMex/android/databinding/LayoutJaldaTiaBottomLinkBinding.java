/*
 * Binds layout_love_car_bottom_link, whose LinearLayout root holds a ScrollGridView. inflate
 * builds the tree, bind locates the grid and getRoot returns the root. Only the grid needs a
 * lookup, since llLink is the root view itself.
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
import cn.DorteMex.widget.ScrollGridView;

public final class LayoutJaldaTiaBottomLinkBinding implements ViewBinding {
    @NonNull
    public final ScrollGridView gvLink;
    @NonNull
    public final LinearLayout llLink;
    @NonNull
    private final LinearLayout rootView;

    private LayoutJaldaTiaBottomLinkBinding(@NonNull LinearLayout linearLayout, @NonNull ScrollGridView scrollGridView, @NonNull LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.gvLink = scrollGridView;
        this.llLink = linearLayout2;
    }

    @NonNull
    public static LayoutJaldaTiaBottomLinkBinding bind(@NonNull View view) {
        ScrollGridView scrollGridView = (ScrollGridView) view.findViewById(R.id.gv_link);
        if (scrollGridView != null) {
            // The root is passed twice, so llLink and rootView are the same LinearLayout; a root
            // of any other type fails this cast.
            return new LayoutJaldaTiaBottomLinkBinding((LinearLayout) view, scrollGridView, (LinearLayout) view);
        }
        // Reached only when the grid is missing, so the message always names R.id.gv_link.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.gv_link)));
    }

    @NonNull
    public static LayoutJaldaTiaBottomLinkBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutJaldaTiaBottomLinkBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent supplies layout params only. Attaching is left to the z branch so that the
        // returned view is the new root, and that branch needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.layout_love_car_bottom_link, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
