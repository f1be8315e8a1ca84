/*
 * Binds the layout_search_bbs_list_empty_view layout, whose LinearLayout root is exposed both by
 * getRoot and by the llActivityStoreEmptyView field. inflate builds the tree and calls bind. bind
 * needs only the image child to be found by id, and throws a NullPointerException naming that id
 * if it is absent.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class LayoutSearchBbsListEmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     *  空列表图
     */
    @NonNull
    public final ImageView image;

    /**
     * This field is the same object as rootView. bind assigns the root here instead of searching
     * by id, so this field cannot be the one reported as missing.
     */
    @NonNull
    public final LinearLayout llActivityStoreEmptyView;

    private LayoutSearchBbsListEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull LinearLayout llActivityStoreEmptyView) {
        this.rootView = rootView;
        this.image = image;
        this.llActivityStoreEmptyView = llActivityStoreEmptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchBbsListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchBbsListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the inflated root rather than the parent. If
        // attachToParent is true, parent must be non-null for the addView call below.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_search_bbs_list_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchBbsListEmptyViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The image lookup is the only step that can break out to the throw below.
        missingId: {
            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            // This cast, like the one in the return, throws ClassCastException if the root is not
            // a LinearLayout.
            LinearLayout llActivityStoreEmptyView = (LinearLayout) rootView;

            return new LayoutSearchBbsListEmptyViewBinding((LinearLayout) rootView, image,
                    llActivityStoreEmptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
