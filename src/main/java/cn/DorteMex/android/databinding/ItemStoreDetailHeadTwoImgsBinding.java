/*
 * Binds the item_store_detail_head_two_imgs layout, whose root is itself the single ImageView, so
 * bind does no child lookup.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ItemStoreDetailHeadTwoImgsBinding implements ViewBinding {

    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView ivItemImageStoreDetailHead;

    private ItemStoreDetailHeadTwoImgsBinding(@NonNull ImageView rootView,
            @NonNull ImageView ivItemImageStoreDetailHead) {
        this.rootView = rootView;
        this.ivItemImageStoreDetailHead = ivItemImageStoreDetailHead;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStoreDetailHeadTwoImgsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStoreDetailHeadTwoImgsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the ImageView root that bind casts. With
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.item_store_detail_head_two_imgs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStoreDetailHeadTwoImgsBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so a null root is rejected here
        // with a message naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The only field is the root itself, so ivItemImageStoreDetailHead and getRoot() return
        // the same object, and a root that is not an ImageView throws ClassCastException.
        ImageView ivItemImageStoreDetailHead = (ImageView) rootView;

        return new ItemStoreDetailHeadTwoImgsBinding((ImageView) rootView,
                ivItemImageStoreDetailHead);
    }
}
