/*
 * Maps the item_modular_flash_sale_ver2 layout onto typed fields: a square product image, three
 * layout containers and four design text views, all under a RelativeLayout root. inflate creates
 * the views from the layout and hands the root to bind, which searches for eight children one id
 * at a time. The search stops at the first absent child and throws, so either every field is set
 * or no instance exists. The resulting object is read-only: it only exposes the found views and,
 * through getRoot, the root to place in a list or parent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.imageview.SquareImageView;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemModularFlashSaleVer2Binding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SquareImageView ivSeckillProduct;

    /**
     * The containers keep their concrete layout types, so callers can use layout-specific methods
     * on them without casting.
     */
    @NonNull
    public final RelativeLayout layoutSeckillProductPrice;

    @NonNull
    public final LinearLayout llSeckillProductDiscount;

    @NonNull
    public final RelativeLayout rlSeckillProductDiscount;

    @NonNull
    public final THDesignTextView tvSeckillProductDiscount;

    @NonNull
    public final THDesignTextView tvSeckillProductPrice;

    @NonNull
    public final THDesignTextView tvSeckillTagFire;

    @NonNull
    public final THDesignTextView tvSeckillTitle;

    /**
     * The parameter order must match the call in bind. After the image come the price layout, the
     * discount LinearLayout and the discount RelativeLayout, then the text views for discount,
     * price, fire tag and title. Swapping two arguments of the same type would compile but bind
     * the wrong views.
     */
    private ItemModularFlashSaleVer2Binding(@NonNull RelativeLayout relativeLayout, @NonNull SquareImageView squareImageView, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout3, @NonNull THDesignTextView tHDesignTextView, @NonNull THDesignTextView tHDesignTextView2, @NonNull THDesignTextView tHDesignTextView3, @NonNull THDesignTextView tHDesignTextView4) {
        this.rootView = relativeLayout;
        this.ivSeckillProduct = squareImageView;
        this.layoutSeckillProductPrice = relativeLayout2;
        this.llSeckillProductDiscount = linearLayout;
        this.rlSeckillProductDiscount = relativeLayout3;
        this.tvSeckillProductDiscount = tHDesignTextView;
        this.tvSeckillProductPrice = tHDesignTextView2;
        this.tvSeckillTagFire = tHDesignTextView3;
        this.tvSeckillTitle = tHDesignTextView4;
    }

    @NonNull
    public static ItemModularFlashSaleVer2Binding bind(@NonNull View view) {
        // i tracks the id of the lookup in progress. If the first six children exist but
        // tv_seckill_tag_fire does not, i is left at R.id.tv_seckill_tag_fire, tv_seckill_title is
        // never searched, and the exception reports tv_seckill_tag_fire.
        int i = R.id.iv_seckill_product;
        SquareImageView squareImageView = (SquareImageView) ViewBindings.findChildViewById(view, R.id.iv_seckill_product);
        if (squareImageView != null) {
            i = R.id.layout_seckill_product_price;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layout_seckill_product_price);
            if (relativeLayout != null) {
                i = R.id.ll_seckill_product_discount;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_seckill_product_discount);
                if (linearLayout != null) {
                    i = R.id.rl_seckill_product_discount;
                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_seckill_product_discount);
                    if (relativeLayout2 != null) {
                        i = R.id.tv_seckill_product_discount;
                        // findChildViewById returns a plain View, so this cast throws
                        // ClassCastException if the layout holds a different view type under this
                        // id.
                        THDesignTextView tHDesignTextView = (THDesignTextView) ViewBindings.findChildViewById(view, R.id.tv_seckill_product_discount);
                        if (tHDesignTextView != null) {
                            i = R.id.tv_seckill_product_price;
                            THDesignTextView tHDesignTextView2 = (THDesignTextView) ViewBindings.findChildViewById(view, R.id.tv_seckill_product_price);
                            if (tHDesignTextView2 != null) {
                                i = R.id.tv_seckill_tag_fire;
                                THDesignTextView tHDesignTextView3 = (THDesignTextView) ViewBindings.findChildViewById(view, R.id.tv_seckill_tag_fire);
                                if (tHDesignTextView3 != null) {
                                    i = R.id.tv_seckill_title;
                                    THDesignTextView tHDesignTextView4 = (THDesignTextView) ViewBindings.findChildViewById(view, R.id.tv_seckill_title);
                                    if (tHDesignTextView4 != null) {
                                        // This is the only path that returns; the root itself must
                                        // be a RelativeLayout for this cast to succeed.
                                        return new ItemModularFlashSaleVer2Binding((RelativeLayout) view, squareImageView, relativeLayout, linearLayout, relativeLayout2, tHDesignTextView, tHDesignTextView2, tHDesignTextView3, tHDesignTextView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A missing child surfaces as a NullPointerException naming the resource, rather than as
        // null fields later on.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemModularFlashSaleVer2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout_ attributes yield no layout params until the view is
        // added to some container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemModularFlashSaleVer2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating without attaching makes inflate return the item root, which bind needs;
        // attaching to the parent is done separately with addView.
        View viewInflate = layoutInflater.inflate(R.layout.item_modular_flash_sale_ver2, viewGroup, false);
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
