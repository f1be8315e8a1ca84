/*
 * Wraps the listitem_bbs_gold_position layout, whose LinearLayout root contains a RecyclerView, in
 * a holder exposing the root and the list. inflate creates the view tree and calls bind, which
 * needs only one lookup.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortemex.thcrashreporter.R;

/**
 * Uses R from the cn.dortemex.thcrashreporter package for the view id but cn.DorteMex.android.R for the
 * layout, so both classes must define matching ids.
 */
public final class ListitemBbsGoldPositionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound to the root itself, so this is the same object as rootView rather than a separate
     * child.
     */
    @NonNull
    public final LinearLayout layoutRecyclerView;

    @NonNull
    public final RecyclerView recyclerView;

    private ListitemBbsGoldPositionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRecyclerView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.layoutRecyclerView = layoutRecyclerView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ListitemBbsGoldPositionBinding bind(@NonNull View rootView) {
        // The root is cast before the lookup, so a root of another type throws ClassCastException
        // even when the RecyclerView is present.
        LinearLayout linearLayout = (LinearLayout) rootView;
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            return new ListitemBbsGoldPositionBinding(linearLayout, linearLayout, recyclerView);
        }
        // With a single required child there is no tracking variable, and the failure message
        // always names recyclerView.
        String resourceName = rootView.getResources().getResourceName(R.id.recyclerView);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ListitemBbsGoldPositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemBbsGoldPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Only this call takes its id from cn.DorteMex.android.R. The parent, when non-null,
        // supplies layout params, and attaching is left to the next step, where attachToParent
        // true needs a non-null parent.
        View viewInflate = inflater.inflate(cn.DorteMex.android.R.layout.listitem_bbs_gold_position, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
