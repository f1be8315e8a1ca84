/*
 * Binds a product card layout, holding its required child views in final fields so a caller can
 * fill image, price and tag content without lookups. The inflate overloads inflate the layout and
 * pass its root to bind, which resolves ids drawn from two R classes in a fixed order and
 * constructs the object only after all six lookups succeed. The root view is held twice, as
 * rootView and as productRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.view.imageview.SquareImageView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the product card layout. R here is cn.dortemex.kf.R, so the layout and the price ids are
 * qualified with cn.DorteMex.android.R explicitly, and swapping the qualifiers would point at other
 * ids.
 */
public final class ViewCmsRealBargainProductBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SquareImageView ivProduct;

    @NonNull
    public final ImageView ivProductPriceTag;

    @NonNull
    public final LinearLayout llPrice;

    /**
     * Same object as rootView; bind assigns both from one cast of the root, so it is never a
     * separate child view.
     */
    @NonNull
    public final ConstraintLayout productRoot;

    @NonNull
    public final THDesignTextView tvProdcutTagFire;

    @NonNull
    public final THDesignTextView tvProdcutTagFlash;

    @NonNull
    public final THDesignTextView tvProductPrice;

    private ViewCmsRealBargainProductBinding(@NonNull ConstraintLayout rootView, @NonNull SquareImageView ivProduct,
            @NonNull ImageView ivProductPriceTag, @NonNull LinearLayout llPrice,
            @NonNull ConstraintLayout productRoot, @NonNull THDesignTextView tvProdcutTagFire,
            @NonNull THDesignTextView tvProdcutTagFlash, @NonNull THDesignTextView tvProductPrice) {
        this.rootView = rootView;
        this.ivProduct = ivProduct;
        this.ivProductPriceTag = ivProductPriceTag;
        this.llPrice = llPrice;
        this.productRoot = productRoot;
        this.tvProdcutTagFire = tvProdcutTagFire;
        this.tvProdcutTagFlash = tvProdcutTagFlash;
        this.tvProductPrice = tvProductPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCmsRealBargainProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCmsRealBargainProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the return value as the card root rather than the parent;
        // attachToParent true needs a non-null parent for the addView call below.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.view_cms_real_bargain_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id holds the value last tried, so on a break the message reports that view, whichever R
     * class its id came from; the order of lookups decides which missing view is reported when
     * several are absent.
     */
    @NonNull
    public static ViewCmsRealBargainProductBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_product;
            SquareImageView ivProduct = (SquareImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivProduct == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.iv_product_price_tag;
            ImageView ivProductPriceTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivProductPriceTag == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.ll_price;
            LinearLayout llPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPrice == null) {
                break missingId;
            }

            // No break follows this cast, so it never changes which id is reported; a root that is
            // not a ConstraintLayout fails here with ClassCastException after the image and price
            // lookups have succeeded.
            ConstraintLayout productRoot = (ConstraintLayout) rootView;

            // The id keeps the prodcut spelling of its resource name, and the lookup matches only
            // if the layout uses that same name.
            id = R.id.tv_prodcut_tag_fire;
            THDesignTextView tvProdcutTagFire = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProdcutTagFire == null) {
                break missingId;
            }

            id = R.id.tv_prodcut_tag_flash;
            THDesignTextView tvProdcutTagFlash = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProdcutTagFlash == null) {
                break missingId;
            }

            id = R.id.tv_product_price;
            THDesignTextView tvProductPrice = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProductPrice == null) {
                break missingId;
            }

            return new ViewCmsRealBargainProductBinding((ConstraintLayout) rootView, ivProduct, ivProductPriceTag,
                    llPrice, productRoot, tvProdcutTagFire, tvProdcutTagFlash, tvProductPrice);
        }
        // Reached only by a break, so the message names the first missing id in lookup order; for
        // example, ll_price when both image views were found but the price container was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
