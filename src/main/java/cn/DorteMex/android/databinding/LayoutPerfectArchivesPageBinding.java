/*
 * Wraps the inflated layout_perfect_archives_page hierarchy, a LinearLayout root holding a
 * RecyclerView and a CustomStatusBarView. Both inflate overloads end in bind, which looks the two
 * views up by R.id in order and throws naming the first one that is missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 完善档案页面 Binding.
 *
 * */
public final class LayoutPerfectArchivesPageBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CustomStatusBarView viewStatusBar;

    /**
     * Private; bind is the only caller, and it has already resolved both views.
     */
    private LayoutPerfectArchivesPageBinding(@NonNull LinearLayout rootView,
                                             @NonNull RecyclerView recyclerView,
                                             @NonNull CustomStatusBarView viewStatusBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.viewStatusBar = viewStatusBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPerfectArchivesPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPerfectArchivesPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets the layout's root, not parent; parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.layout_perfect_archives_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPerfectArchivesPageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // recyclerView is checked first, so if both views are missing, the error names
            // recyclerView.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.view_status_bar;
                CustomStatusBarView viewStatusBar = ViewBindings.findChildViewById(rootView, id);
                if (viewStatusBar != null) {
                    // The root is cast to LinearLayout only after both lookups succeed; a root of
                    // any other class fails here with ClassCastException.
                    return new LayoutPerfectArchivesPageBinding((LinearLayout) rootView, recyclerView,
                            viewStatusBar);
                }
            }
        }
        // Maps the failed id to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
