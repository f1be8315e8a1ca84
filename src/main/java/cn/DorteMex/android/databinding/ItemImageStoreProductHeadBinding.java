/*
 * Inflates or wraps the product-head item layout and exposes its root RelativeLayout and two
 * required children as final fields. Callers either use inflate, which builds the view tree and
 * passes its root to bind, or call bind on a tree they already have; both paths end in the private
 * constructor. bind checks the children in a fixed order and throws on the first one that is
 * absent, so a returned binding never holds a null field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemImageStoreProductHeadBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the incoming view to RelativeLayout, so a root of any other
     * type fails with ClassCastException once both children are found.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivItemImageStoreBeautyShadow;

    @NonNull
    public final ShadowLayout layoutShadow;

    private ItemImageStoreProductHeadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivItemImageStoreBeautyShadow, @NonNull ShadowLayout layoutShadow) {
        this.rootView = rootView;
        this.ivItemImageStoreBeautyShadow = ivItemImageStoreBeautyShadow;
        this.layoutShadow = layoutShadow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageStoreProductHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no parent layout params and stays detached until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageStoreProductHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand keeps root as the layout's own top view, which
        // is what bind expects; passing true would make inflate return the parent instead.
        View root = inflater.inflate(R.layout.item_image_store_product_head, parent, false);
        if (attachToParent) {
            // A caller that passes true must also pass a non-null parent, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageStoreProductHeadBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing id is reported by name.
        int id;
        // Each failed lookup breaks out while id still holds the id being searched for, so the
        // code after the block names exactly that view. For example, if the image is found but
        // layout_shadow is not, id equals R.id.layout_shadow when the block exits.
        missingId:
        {
            id = R.id.iv_item_image_store_beauty_shadow;
            ImageView ivItemImageStoreBeautyShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivItemImageStoreBeautyShadow == null) {
                break missingId;
            }

            id = R.id.layout_shadow;
            ShadowLayout layoutShadow = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutShadow == null) {
                break missingId;
            }

            return new ItemImageStoreProductHeadBinding((RelativeLayout) rootView,
                    ivItemImageStoreBeautyShadow, layoutShadow);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
