/*
 * Maps the item_modular_seckill_3x3 layout onto typed fields under a RelativeLayout root. These
 * are a shapeable product image, two design text views, a price text view and a bold text view for
 * tv_tag_1. inflate builds the views and passes the root to bind, which searches for the five
 * children in a fixed order. The first absent child makes bind throw, so a returned instance
 * always has every field set. getRoot gives back the same root, to be attached to a parent or used
 * as a list item.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignPriceTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemModularSeckill3x3Binding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShapeableImageView ivSeckillProduct;

    /**
     * Typed as the design text view, unlike tvSeckillProductPrice and tvTag1, which use other text
     * view classes.
     */
    @NonNull
    public final THDesignTextView tvQi;

    @NonNull
    public final THDesignPriceTextView tvSeckillProductPrice;

    @NonNull
    public final THDesignTextView tvSeckillTitle;

    @NonNull
    public final TuhuBoldTextView tvTag1;

    /**
     * The two THDesignTextView arguments are tvQi and then tvSeckillTitle. Keep this order in step
     * with the call in bind, since a swap still compiles.
     */
    private ItemModularSeckill3x3Binding(@NonNull RelativeLayout relativeLayout, @NonNull ShapeableImageView shapeableImageView, @NonNull THDesignTextView tHDesignTextView, @NonNull THDesignPriceTextView tHDesignPriceTextView, @NonNull THDesignTextView tHDesignTextView2, @NonNull TuhuBoldTextView tuhuBoldTextView) {
        this.rootView = relativeLayout;
        this.ivSeckillProduct = shapeableImageView;
        this.tvQi = tHDesignTextView;
        this.tvSeckillProductPrice = tHDesignPriceTextView;
        this.tvSeckillTitle = tHDesignTextView2;
        this.tvTag1 = tuhuBoldTextView;
    }

    @NonNull
    public static ItemModularSeckill3x3Binding bind(@NonNull View view) {
        // i holds the id of the current lookup. If the image and tv_qi are found but
        // tv_seckill_product_price is missing, i is left at that id, the remaining two are never
        // searched, and the exception names it.
        int i = R.id.iv_seckill_product;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.iv_seckill_product);
        if (shapeableImageView != null) {
            i = R.id.tv_qi;
            THDesignTextView tHDesignTextView = (THDesignTextView) ViewBindings.findChildViewById(view, R.id.tv_qi);
            if (tHDesignTextView != null) {
                i = R.id.tv_seckill_product_price;
                // Cast to the price text view class; a different view type under this id would
                // make the cast throw ClassCastException.
                THDesignPriceTextView tHDesignPriceTextView = (THDesignPriceTextView) ViewBindings.findChildViewById(view, R.id.tv_seckill_product_price);
                if (tHDesignPriceTextView != null) {
                    i = R.id.tv_seckill_title;
                    THDesignTextView tHDesignTextView2 = (THDesignTextView) ViewBindings.findChildViewById(view, R.id.tv_seckill_title);
                    if (tHDesignTextView2 != null) {
                        i = R.id.tv_tag_1;
                        // tv_tag_1 is expected to be the bold text view class here, and the cast
                        // fails for any other view type under this id.
                        TuhuBoldTextView tuhuBoldTextView = (TuhuBoldTextView) ViewBindings.findChildViewById(view, R.id.tv_tag_1);
                        if (tuhuBoldTextView != null) {
                            // The root is cast rather than looked up, so the layout's outer
                            // element must be a RelativeLayout.
                            return new ItemModularSeckill3x3Binding((RelativeLayout) view, shapeableImageView, tHDesignTextView, tHDesignPriceTextView, tHDesignTextView2, tuhuBoldTextView);
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null; the message carries the resource name of i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemModularSeckill3x3Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing a null parent means the root's layout_ attributes produce no layout params until
        // it is added to a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemModularSeckill3x3Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating without attaching returns the item root itself for bind; addView attaches it
        // afterwards when requested.
        View viewInflate = layoutInflater.inflate(R.layout.item_modular_seckill_3x3, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
