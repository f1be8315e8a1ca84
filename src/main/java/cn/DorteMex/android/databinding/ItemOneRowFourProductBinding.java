/*
 * Binds the item_one_row_four_product layout, whose ConstraintLayout root is exposed twice: as
 * rootView through getRoot and as the public clRoot field. inflate creates the tree from the
 * layout resource and forwards it to bind. bind casts the root first and then resolves seven child
 * views by id in a fixed order. The binding is constructed only when all seven are found;
 * otherwise a NullPointerException names the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemOneRowFourProductBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView. It is taken from the root directly, because a lookup by id
     * would not match it: findChildViewById only searches below the root.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final FrameLayout flProductImg;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final ImageView ivProductImg;

    @NonNull
    public final LinearLayout llProduct;

    @NonNull
    public final LinearLayout llProductInfo;

    @NonNull
    public final THDesignPriceLayoutView thPriceView;

    @NonNull
    public final THDesignTextView tvProductName;

    private ItemOneRowFourProductBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull FrameLayout flProductImg,
            @NonNull ImageView ivImg, @NonNull ImageView ivProductImg,
            @NonNull LinearLayout llProduct, @NonNull LinearLayout llProductInfo,
            @NonNull THDesignPriceLayoutView thPriceView, @NonNull THDesignTextView tvProductName) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.flProductImg = flProductImg;
        this.ivImg = ivImg;
        this.ivProductImg = ivProductImg;
        this.llProduct = llProduct;
        this.llProductInfo = llProductInfo;
        this.thPriceView = thPriceView;
        this.tvProductName = tvProductName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOneRowFourProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOneRowFourProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's root, which bind expects;
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_one_row_four_product, parent, false);
        // A true flag requires a non-null parent, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOneRowFourProductBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException even if child views are also missing.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            // Lookups run in this order, so if iv_img and tv_product_name are both absent, only
            // iv_img appears in the exception message.
            FrameLayout flProductImg = ViewBindings.findChildViewById(rootView, R.id.fl_product_img);
            if (flProductImg == null) {
                id = R.id.fl_product_img;
                break missingId;
            }

            ImageView ivImg = ViewBindings.findChildViewById(rootView, R.id.iv_img);
            if (ivImg == null) {
                id = R.id.iv_img;
                break missingId;
            }

            ImageView ivProductImg = ViewBindings.findChildViewById(rootView, R.id.iv_product_img);
            if (ivProductImg == null) {
                id = R.id.iv_product_img;
                break missingId;
            }

            LinearLayout llProduct = ViewBindings.findChildViewById(rootView, R.id.ll_product);
            if (llProduct == null) {
                id = R.id.ll_product;
                break missingId;
            }

            LinearLayout llProductInfo = ViewBindings.findChildViewById(rootView, R.id.ll_product_info);
            if (llProductInfo == null) {
                id = R.id.ll_product_info;
                break missingId;
            }

            // Assigned to its own view class, so a view with this id but of a different class
            // throws ClassCastException at this line rather than the missing-id error.
            THDesignPriceLayoutView thPriceView = ViewBindings.findChildViewById(rootView, R.id.th_price_view);
            if (thPriceView == null) {
                id = R.id.th_price_view;
                break missingId;
            }

            THDesignTextView tvProductName = ViewBindings.findChildViewById(rootView, R.id.tv_product_name);
            if (tvProductName == null) {
                id = R.id.tv_product_name;
                break missingId;
            }

            // rootView and clRoot receive the same cast root, so getRoot() and clRoot always refer
            // to one view.
            return new ItemOneRowFourProductBinding((ConstraintLayout) rootView, clRoot,
                    flProductImg, ivImg, ivProductImg, llProduct, llProductInfo, thPriceView,
                    tvProductName);
        }
        // The numeric id recorded before the break is turned into its full package:id/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
