/*
 * Inflates the item_image_store_detail_head layout and binds its single ImageView. The root is
 * cast to ConstraintLayout. bind throws if the image is absent, and both inflate overloads end in
 * bind.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;

public final class ItemImageStoreDetailHeadBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivItemImageStoreDetailHead;

    private ItemImageStoreDetailHeadBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView) {
        this.rootView = constraintLayout;
        this.ivItemImageStoreDetailHead = imageView;
    }

    @NonNull
    public static ItemImageStoreDetailHeadBinding bind(@NonNull View view) {
        // This is the only child lookup, so no id variable is needed to track which view is
        // missing.
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_item_image_store_detail_head);
        if (imageView != null) {
            // The root cast runs only after the image is found. A non-ConstraintLayout root then
            // fails with a ClassCastException.
            return new ItemImageStoreDetailHeadBinding((ConstraintLayout) view, imageView);
        }
        // The message reuses the image's ID constant directly, since no other lookup could have
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_item_image_store_detail_head)));
    }

    @NonNull
    public static ItemImageStoreDetailHeadBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemImageStoreDetailHeadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The attach flag is always false here. Attaching happens below only when attachToParent
        // is true, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_image_store_detail_head, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
