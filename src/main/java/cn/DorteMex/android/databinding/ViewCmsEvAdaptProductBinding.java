/*
 * Binds the view_cms_ev_adapt_product layout, a LinearLayout root holding an image, a price text
 * and a title text. The one-argument inflate and the full inflate both end in bind. bind checks
 * ivProduct, then tvProductPrice, then tvProductTitle, and stops at the first one that is missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;

public final class ViewCmsEvAdaptProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivProduct;

    @NonNull
    public final LinearLayout llEvAdaptProduct;

    @NonNull
    public final THDesignTextView tvProductPrice;

    @NonNull
    public final THDesignTextView tvProductTitle;

    private ViewCmsEvAdaptProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProduct,
            @NonNull LinearLayout llEvAdaptProduct, @NonNull THDesignTextView tvProductPrice,
            @NonNull THDesignTextView tvProductTitle) {
        this.rootView = rootView;
        this.ivProduct = ivProduct;
        this.llEvAdaptProduct = llEvAdaptProduct;
        this.tvProductPrice = tvProductPrice;
        this.tvProductTitle = tvProductTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCmsEvAdaptProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCmsEvAdaptProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is taken from cn.DorteMex.android.R while most ids come from cn.dortemex.kf.R; both
        // must match the inflated layout.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.view_cms_ev_adapt_product, parent, false);
        // A true attachToParent requires a parent. With false, the caller decides where the
        // returned root goes, while any given parent still shapes its layout params.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCmsEvAdaptProductBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block, and id then holds the missing view's id for the
        // message below.
        missingId: {
            id = R.id.iv_product;
            ImageView ivProduct = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivProduct == null) {
                break missingId;
            }

            // The root is cast, not searched for, so llEvAdaptProduct and getRoot return the same
            // LinearLayout; a root of another type fails here with ClassCastException.
            LinearLayout llEvAdaptProduct = (LinearLayout) rootView;

            id = R.id.tv_product_price;
            THDesignTextView tvProductPrice = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProductPrice == null) {
                break missingId;
            }

            // This id comes from cn.DorteMex.android.R, unlike the other ids in this method.
            id = cn.DorteMex.android.R.id.tv_product_title;
            THDesignTextView tvProductTitle = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProductTitle == null) {
                break missingId;
            }

            // All three child lookups succeeded, so every field of the new binding is non-null.
            return new ViewCmsEvAdaptProductBinding((LinearLayout) rootView, ivProduct, llEvAdaptProduct, tvProductPrice, tvProductTitle
            );
        }
        // For example, if tvProductPrice is absent, ivProduct has already passed and the message
        // names the price view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
