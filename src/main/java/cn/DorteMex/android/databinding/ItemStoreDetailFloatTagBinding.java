/*
 * Binds the item_store_detail_float_tag layout, whose root is a RelativeLayout, to two image views
 * and two text views found below that root. Both inflate overloads funnel into bind, so the same
 * lookup and failure rules apply whether the tree is created here or passed in.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemStoreDetailFloatTagBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ic;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final TextView tagExtra;

    @NonNull
    public final TextView tagTitle;

    private ItemStoreDetailFloatTagBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ic,
            @NonNull ImageView ivTitle,
            @NonNull TextView tagExtra,
            @NonNull TextView tagTitle) {
        this.rootView = rootView;
        this.ic = ic;
        this.ivTitle = ivTitle;
        this.tagExtra = tagExtra;
        this.tagTitle = tagTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStoreDetailFloatTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStoreDetailFloatTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params. Attaching is deferred to
        // addView so that bind receives the inflated root, not the parent.
        View root = inflater.inflate(R.layout.item_store_detail_float_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStoreDetailFloatTagBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; on a miss, id holds the missing view's id.
        int id;
        missingId: {
            id = R.id.ic;
            ImageView ic = ViewBindings.findChildViewById(rootView, id);
            if (ic == null) {
                break missingId;
            }

            id = R.id.iv_title;
            // findChildViewById returns its result typed to the variable, so a view with this id
            // that is not an ImageView makes the assignment throw ClassCastException rather than
            // break to the missing-id path.
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.tag_extra;
            TextView tagExtra = ViewBindings.findChildViewById(rootView, id);
            if (tagExtra == null) {
                break missingId;
            }

            id = R.id.tag_title;
            TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
            if (tagTitle == null) {
                break missingId;
            }

            // All four lookups succeeded by this point, and the root must also be a RelativeLayout
            // or the cast throws.
            return new ItemStoreDetailFloatTagBinding((RelativeLayout) rootView, ic, ivTitle,
                    tagExtra, tagTitle);
        }
        // Example: a layout lacking tag_extra passes the first two lookups and fails here, with a
        // message naming tag_extra in package:id/tag_extra form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
