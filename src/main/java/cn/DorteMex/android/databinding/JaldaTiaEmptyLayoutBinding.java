/*
 * Wraps the inflated empty-state layout so callers reach its LinearLayout root and the required
 * child through typed fields instead of repeated lookups. Both inflate overloads end in bind,
 * which does the only lookup and the only failure check, so any instance holds views that were
 * actually found.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

/**
 * Holds the views of love_car_empty_layout: a LinearLayout root and the required child
 * layoutJaldaTiaEmpty.
 */
public final class JaldaTiaEmptyLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutJaldaTiaEmpty;

    private JaldaTiaEmptyLayoutBinding(@NonNull LinearLayout rootView,
                                      @NonNull LinearLayout layoutJaldaTiaEmpty) {
        this.rootView = rootView;
        this.layoutJaldaTiaEmpty = layoutJaldaTiaEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JaldaTiaEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JaldaTiaEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attaching is
        // done by the explicit addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.love_car_empty_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JaldaTiaEmptyLayoutBinding bind(@NonNull View rootView) {
        LinearLayout layoutJaldaTiaEmpty = rootView.findViewById(R.id.layout_love_car_empty);
        if (layoutJaldaTiaEmpty == null) {
            String missingId = rootView.getResources().getResourceName(R.id.layout_love_car_empty);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new JaldaTiaEmptyLayoutBinding((LinearLayout) rootView, layoutJaldaTiaEmpty);
    }
}
