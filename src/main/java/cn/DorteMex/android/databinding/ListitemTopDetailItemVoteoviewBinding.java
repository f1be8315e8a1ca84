/*
 * Binds listitem_top_detail_item_voteoview, whose layout is a single RecyclerView with no children
 * to look up. bind casts the root and stores it twice, as rootView for getRoot and as recycler, so
 * both fields name the same object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ListitemTopDetailItemVoteoviewBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recycler;

    private ListitemTopDetailItemVoteoviewBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemTopDetailItemVoteoviewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemTopDetailItemVoteoviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listitem_top_detail_item_voteoview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemTopDetailItemVoteoviewBinding bind(@NonNull View rootView) {
        // Explicit null guard, needed because there is no child lookup here that would fail
        // otherwise; the message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException at this cast.
        RecyclerView view = (RecyclerView) rootView;

        return new ListitemTopDetailItemVoteoviewBinding((RecyclerView) rootView, view);
    }
}
