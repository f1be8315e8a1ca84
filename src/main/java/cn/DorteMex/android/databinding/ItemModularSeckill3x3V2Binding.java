/*
 * Maps the item_modular_seckill_3x3_v2 layout onto typed fields under a ConstraintLayout root.
 * These are a guideline, a background image, a shapeable product image, two design text views and
 * two price text views. inflate builds the views from the layout and hands the root to bind, which
 * looks up seven children in order. bind throws on the first one it cannot find, so an instance
 * exists only with all fields set. getRoot returns that ConstraintLayout, and the guideline field
 * is exposed with the visible views.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignPriceTextView;
import cn.DorteMex.weidget.THDesignTextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemModularSeckill3x3V2Binding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline is a ConstraintLayout helper that positions other views through constraints and
     * draws nothing itself; it still must exist in the layout for bind to succeed.
     */
    @NonNull
    public final Guideline g85;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ShapeableImageView ivSeckillProduct;

    @NonNull
    public final THDesignTextView tvQi;

    @NonNull
    public final THDesignPriceTextView tvSeckillOgPrice;

    @NonNull
    public final THDesignPriceTextView tvSeckillProductPrice;

    @NonNull
    public final THDesignTextView tvTag1;

    /**
     * Two price text views are passed in the order og price, then product price, and two design
     * text views as tvQi, then tvTag1. Same-typed arguments that are swapped would compile but
     * bind the wrong views.
     */
    private ItemModularSeckill3x3V2Binding(@NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline, @NonNull ImageView imageView, @NonNull ShapeableImageView shapeableImageView, @NonNull THDesignTextView tHDesignTextView, @NonNull THDesignPriceTextView tHDesignPriceTextView, @NonNull THDesignPriceTextView tHDesignPriceTextView2, @NonNull THDesignTextView tHDesignTextView2) {
        this.rootView = constraintLayout;
        this.g85 = guideline;
        this.ivBg = imageView;
        this.ivSeckillProduct = shapeableImageView;
        this.tvQi = tHDesignTextView;
        this.tvSeckillOgPrice = tHDesignPriceTextView;
        this.tvSeckillProductPrice = tHDesignPriceTextView2;
        this.tvTag1 = tHDesignTextView2;
    }

    @NonNull
    public static ItemModularSeckill3x3V2Binding bind(@NonNull View view) {
        // The guideline is searched first, so a layout without g_85 fails here before any visible
        // child is looked up. Likewise, if the first four are found but tv_seckill_og_price is
        // missing, i holds that id and the exception names it.
        int i = R.id.g_85;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.g_85);
        if (guideline != null) {
            i = R.id.iv_bg;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_bg);
            if (imageView != null) {
                i = R.id.iv_seckill_product;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.iv_seckill_product);
                if (shapeableImageView != null) {
                    i = R.id.tv_qi;
                    THDesignTextView tHDesignTextView = (THDesignTextView) ViewBindings.findChildViewById(view, R.id.tv_qi);
                    if (tHDesignTextView != null) {
                        i = R.id.tv_seckill_og_price;
                        // This cast and the next expect the price text view class; a plain text
                        // view under either id would throw ClassCastException.
                        THDesignPriceTextView tHDesignPriceTextView = (THDesignPriceTextView) ViewBindings.findChildViewById(view, R.id.tv_seckill_og_price);
                        if (tHDesignPriceTextView != null) {
                            i = R.id.tv_seckill_product_price;
                            THDesignPriceTextView tHDesignPriceTextView2 = (THDesignPriceTextView) ViewBindings.findChildViewById(view, R.id.tv_seckill_product_price);
                            if (tHDesignPriceTextView2 != null) {
                                i = R.id.tv_tag_1;
                                THDesignTextView tHDesignTextView2 = (THDesignTextView) ViewBindings.findChildViewById(view, R.id.tv_tag_1);
                                if (tHDesignTextView2 != null) {
                                    // Unlike the other item bindings here, the root must be a
                                    // ConstraintLayout, matching getRoot's return type.
                                    return new ItemModularSeckill3x3V2Binding((ConstraintLayout) view, guideline, imageView, shapeableImageView, tHDesignTextView, tHDesignPriceTextView, tHDesignPriceTextView2, tHDesignTextView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns i into a package:id/entry name, so the message shows which child
        // the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemModularSeckill3x3V2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent leaves the root without layout params from any container until it is added
        // somewhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemModularSeckill3x3V2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so inflate returns the ConstraintLayout root itself for bind; a
        // requested attach is done afterwards with addView.
        View viewInflate = layoutInflater.inflate(R.layout.item_modular_seckill_3x3_v2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // This is the same view that was given to bind, so adding it to a parent shows every bound
        // child.
        return this.rootView;
    }
}
