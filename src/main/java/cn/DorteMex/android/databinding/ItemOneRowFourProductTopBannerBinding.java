/*
 * Binds the item_one_row_four_product_top_banner layout: a ConstraintLayout root, also exposed as
 * clOneRowFourProductTopBanner, plus two required children, an AeView and an ImageView. inflate
 * builds the tree and passes it to bind, which resolves the children by id. When a child is
 * absent, bind throws a NullPointerException naming the first id it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.dortemex.splitview.AeView;

public final class ItemOneRowFourProductTopBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AeView aeOneRowFourProductTopBanner;

    /**
     * Refers to the root itself, so it is the same object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout clOneRowFourProductTopBanner;

    @NonNull
    public final ImageView ivOneRowFourProductTopBanner;

    private ItemOneRowFourProductTopBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AeView aeOneRowFourProductTopBanner,
            @NonNull ConstraintLayout clOneRowFourProductTopBanner,
            @NonNull ImageView ivOneRowFourProductTopBanner) {
        this.rootView = rootView;
        this.aeOneRowFourProductTopBanner = aeOneRowFourProductTopBanner;
        this.clOneRowFourProductTopBanner = clOneRowFourProductTopBanner;
        this.ivOneRowFourProductTopBanner = ivOneRowFourProductTopBanner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOneRowFourProductTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOneRowFourProductTopBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's root for bind; attaching,
        // when requested, is done by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_one_row_four_product_top_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOneRowFourProductTopBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The AeView is checked before the root cast, so if it is missing, the missing-id
            // error is reported even when the root has the wrong class.
            AeView aeOneRowFourProductTopBanner = ViewBindings.findChildViewById(rootView, R.id.ae_one_row_four_product_top_banner);
            if (aeOneRowFourProductTopBanner == null) {
                id = R.id.ae_one_row_four_product_top_banner;
                break missingId;
            }

            // The cast sits between the two lookups: with the AeView present and a root that is
            // not a ConstraintLayout, ClassCastException is thrown before
            // iv_one_row_four_product_top_banner is checked.
            ConstraintLayout clOneRowFourProductTopBanner = (ConstraintLayout) rootView;

            ImageView ivOneRowFourProductTopBanner = ViewBindings.findChildViewById(rootView, R.id.iv_one_row_four_product_top_banner);
            if (ivOneRowFourProductTopBanner == null) {
                id = R.id.iv_one_row_four_product_top_banner;
                break missingId;
            }

            return new ItemOneRowFourProductTopBannerBinding((ConstraintLayout) rootView, aeOneRowFourProductTopBanner, clOneRowFourProductTopBanner, ivOneRowFourProductTopBanner);
        }
        // getResourceName expands the recorded id into package:id/entry form, so the message names
        // which of the two children was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
