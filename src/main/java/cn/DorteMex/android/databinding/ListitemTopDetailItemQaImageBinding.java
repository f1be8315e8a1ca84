/*
 * Binds a list-item layout whose root view is itself a RecyclerView, so no child lookup is needed
 * and the binding is a typed handle on that one view.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

public final class ListitemTopDetailItemQaImageBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvQaImage;

    private ListitemTopDetailItemQaImageBinding(@NonNull RecyclerView rootView,
                                                @NonNull RecyclerView rvQaImage) {
        this.rootView = rootView;
        this.rvQaImage = rvQaImage;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemTopDetailItemQaImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemTopDetailItemQaImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the item take the parent's layout
        // params; addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.listitem_top_detail_item_qa_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemTopDetailItemQaImageBinding bind(@NonNull View rootView) {
        // A null root fails here with a message naming the argument, before the cast below is
        // reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rvQaImage and the root are the same object; the cast throws ClassCastException if the
        // layout root is not a RecyclerView.
        RecyclerView rvQaImage = (RecyclerView) rootView;

        return new ListitemTopDetailItemQaImageBinding((RecyclerView) rootView, rvQaImage);
    }
}
