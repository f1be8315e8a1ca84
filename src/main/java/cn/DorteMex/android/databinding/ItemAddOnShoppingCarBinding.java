/*
 * Binds a product-row layout: a RelativeLayout root with two images, a price LinearLayout, a
 * LabelLayout and five text views. inflate builds the tree and passes it to bind, which resolves
 * the nine children in field order and returns a binding only if every one exists. Two of the ids
 * come from a second R class, so the binding depends on ids declared in two resource sets. A
 * missing view from either set raises the same NullPointerException, naming its resource.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.widget.TuhuMediumTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAddOnShoppingCarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAddShoppingCar;

    @NonNull
    public final ImageView ivProduct;

    @NonNull
    public final LinearLayout llPrice;

    @NonNull
    public final LabelLayout tabRightToPrice;

    @NonNull
    public final TextView tvProduct;

    @NonNull
    public final TuhuMediumTextView tvProductPrice;

    @NonNull
    public final TuhuMediumTextView tvProductPriceTip;

    @NonNull
    public final TuhuMediumTextView tvRmb;

    @NonNull
    public final TuhuMediumTextView tvRmbTip;

    private ItemAddOnShoppingCarBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivAddShoppingCar, @NonNull ImageView ivProduct,
            @NonNull LinearLayout llPrice, @NonNull LabelLayout tabRightToPrice,
            @NonNull TextView tvProduct, @NonNull TuhuMediumTextView tvProductPrice,
            @NonNull TuhuMediumTextView tvProductPriceTip, @NonNull TuhuMediumTextView tvRmb,
            @NonNull TuhuMediumTextView tvRmbTip) {
        this.rootView = rootView;
        this.ivAddShoppingCar = ivAddShoppingCar;
        this.ivProduct = ivProduct;
        this.llPrice = llPrice;
        this.tabRightToPrice = tabRightToPrice;
        this.tvProduct = tvProduct;
        this.tvProductPrice = tvProductPrice;
        this.tvProductPriceTip = tvProductPriceTip;
        this.tvRmb = tvRmb;
        this.tvRmbTip = tvRmbTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddOnShoppingCarBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddOnShoppingCarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps inflation and the optional addView separate; with
        // attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_add_on_shopping_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddOnShoppingCarBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            // Lookups stop at the first null, so when several views are absent only the earliest
            // in this order, starting with iv_add_shopping_car, is reported.
            id = R.id.iv_add_shopping_car;
            ImageView ivAddShoppingCar = ViewBindings.findChildViewById(rootView, id);
            if (ivAddShoppingCar == null) {
                break missingId;
            }

            // This id and the product price id come from the cn.dortemex.kf R class, not the app R, so
            // renaming them in that module breaks this lookup.
            id = cn.dortemex.kf.R.id.iv_product;
            ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
            if (ivProduct == null) {
                break missingId;
            }

            id = R.id.ll_price;
            LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
            if (llPrice == null) {
                break missingId;
            }

            id = R.id.tab_right_to_price;
            LabelLayout tabRightToPrice = ViewBindings.findChildViewById(rootView, id);
            if (tabRightToPrice == null) {
                break missingId;
            }

            id = R.id.tv_product;
            TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
            if (tvProduct == null) {
                break missingId;
            }

            id = cn.dortemex.kf.R.id.tv_product_price;
            // The price view is resolved through the cn.dortemex.kf R class like the product image.
            TuhuMediumTextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvProductPrice == null) {
                break missingId;
            }

            id = R.id.tv_product_price_tip;
            TuhuMediumTextView tvProductPriceTip = ViewBindings.findChildViewById(rootView, id);
            if (tvProductPriceTip == null) {
                break missingId;
            }

            id = R.id.tv_rmb;
            TuhuMediumTextView tvRmb = ViewBindings.findChildViewById(rootView, id);
            if (tvRmb == null) {
                break missingId;
            }

            id = R.id.tv_rmb_tip;
            TuhuMediumTextView tvRmbTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRmbTip == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; the cast runs only after all nine lookups
            // succeed, so a wrong root type surfaces as ClassCastException instead of the
            // missing-view error.
            return new ItemAddOnShoppingCarBinding((RelativeLayout) rootView, ivAddShoppingCar,
                    ivProduct, llPrice, tabRightToPrice, tvProduct, tvProductPrice, tvProductPriceTip,
                    tvRmb, tvRmbTip);
        }
        // getResourceName gives a package:type/entry string, for example one ending in
        // id/tv_rmb_tip when only the last lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
