/*
 * Binds a tab item whose LinearLayout root holds one CheckedTextView. bind looks up that single
 * child by id, casts the root to LinearLayout, and exposes the root twice: through getRoot and as
 * llItemOrderStoreDetailCommentRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAddOnTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckedTextView ctvAddonItem;

    /**
     * Refers to the same view as rootView; bind fills it from a cast of the root, not from a
     * lookup.
     */
    @NonNull
    public final LinearLayout llItemOrderStoreDetailCommentRoot;

    private ItemAddOnTabBinding(@NonNull LinearLayout rootView,
            @NonNull CheckedTextView ctvAddonItem,
            @NonNull LinearLayout llItemOrderStoreDetailCommentRoot) {
        this.rootView = rootView;
        this.ctvAddonItem = ctvAddonItem;
        this.llItemOrderStoreDetailCommentRoot = llItemOrderStoreDetailCommentRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddOnTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddOnTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because the attach is done by addView below
        // rather than by the inflater.
        View root = inflater.inflate(R.layout.item_add_on_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddOnTabBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.ctv_addon_item;
            CheckedTextView ctvAddonItem = ViewBindings.findChildViewById(rootView, id);
            if (ctvAddonItem == null) {
                break missingId;
            }

            // With only one lookup, reaching here means ctv_addon_item was found. A root of
            // another type fails with ClassCastException, not the missing-view error.
            LinearLayout llItemOrderStoreDetailCommentRoot = (LinearLayout) rootView;

            return new ItemAddOnTabBinding((LinearLayout) rootView, ctvAddonItem,
                    llItemOrderStoreDetailCommentRoot);
        }
        // id can only be ctv_addon_item here, since that is the sole lookup that breaks out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
