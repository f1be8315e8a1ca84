/*
 * Binds a product-row layout: a RelativeLayout root with a divider View, two images, two price
 * text views, a title and a LabelLayout. inflate builds the tree and hands it to bind. bind finds
 * the seven children by id in field order and builds the binding only when all are present;
 * otherwise it throws, naming the first missing resource.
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

import cn.DorteMex.android.R;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.widget.TuhuMediumTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAddToOrderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so bind accepts any view class under divide_line.
     */
    @NonNull
    public final View divideLine;

    @NonNull
    public final ImageView icAddGood;

    @NonNull
    public final TuhuMediumTextView iconRmb;

    @NonNull
    public final TuhuMediumTextView priceInt;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final TextView productTitle;

    @NonNull
    public final LabelLayout tabOfProduct;

    private ItemAddToOrderBinding(@NonNull RelativeLayout rootView, @NonNull View divideLine,
            @NonNull ImageView icAddGood, @NonNull TuhuMediumTextView iconRmb,
            @NonNull TuhuMediumTextView priceInt, @NonNull ImageView productImage,
            @NonNull TextView productTitle, @NonNull LabelLayout tabOfProduct) {
        this.rootView = rootView;
        this.divideLine = divideLine;
        this.icAddGood = icAddGood;
        this.iconRmb = iconRmb;
        this.priceInt = priceInt;
        this.productImage = productImage;
        this.productTitle = productTitle;
        this.tabOfProduct = tabOfProduct;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddToOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the row is created standalone, and the caller places getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddToOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below attaches only on request, and calling with
        // attachToParent true and a null parent throws at parent.addView.
        View root = inflater.inflate(R.layout.item_add_to_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddToOrderBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            // Every step sets id before its lookup; if divide_line and price_int are both absent,
            // the break on divide_line comes first and the message names it.
            id = R.id.divide_line;
            View divideLine = ViewBindings.findChildViewById(rootView, id);
            if (divideLine == null) {
                break missingId;
            }

            id = R.id.ic_add_good;
            ImageView icAddGood = ViewBindings.findChildViewById(rootView, id);
            if (icAddGood == null) {
                break missingId;
            }

            id = R.id.icon_rmb;
            TuhuMediumTextView iconRmb = ViewBindings.findChildViewById(rootView, id);
            if (iconRmb == null) {
                break missingId;
            }

            id = R.id.price_int;
            TuhuMediumTextView priceInt = ViewBindings.findChildViewById(rootView, id);
            if (priceInt == null) {
                break missingId;
            }

            id = R.id.product_image;
            ImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.product_title;
            TextView productTitle = ViewBindings.findChildViewById(rootView, id);
            if (productTitle == null) {
                break missingId;
            }

            id = R.id.tab_of_product;
            LabelLayout tabOfProduct = ViewBindings.findChildViewById(rootView, id);
            if (tabOfProduct == null) {
                break missingId;
            }

            // Reached only after seven non-null lookups; the cast then requires the root to be a
            // RelativeLayout.
            return new ItemAddToOrderBinding((RelativeLayout) rootView, divideLine, icAddGood,
                    iconRmb, priceInt, productImage, productTitle, tabOfProduct);
        }
        // getResourceName renders id as package:type/entry, for example one ending in
        // id/tab_of_product when only the last lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
