/*
 * Gives typed access to the five named children of the item_modular_seckill layout, whose root is
 * a RelativeLayout. Both inflate overloads funnel into bind, which resolves the children in
 * declaration order and builds the object only if all five exist. Otherwise bind throws a
 * NullPointerException carrying the resource name of the first missing id. Apart from its class
 * name and the layout it inflates, the code matches the compress binding, so both layouts must
 * provide these ids with these view types.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.imageview.SquareImageView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemModularSeckillBinding implements ViewBinding {
    /**
     * This is exposed through getRoot as a RelativeLayout, and the cast in bind fixes that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The public fields are set only by the constructor and are non-null, since bind returns an
     * instance only after every lookup succeeds.
     */
    @NonNull
    public final SquareImageView ivSeckillProduct;

    @NonNull
    public final LinearLayout layoutSeckillProductPrice;

    @NonNull
    public final TuhuRegularTextView tvSeckillOriginalPrice;

    @NonNull
    public final TuhuMediumTextView tvSeckillProductPrice;

    @NonNull
    public final TextView tvSeckillProductTag;

    /**
     * The constructor is private, so instances come only from bind.
     */
    private ItemModularSeckillBinding(@NonNull RelativeLayout rootView,
            @NonNull SquareImageView ivSeckillProduct, @NonNull LinearLayout layoutSeckillProductPrice,
            @NonNull TuhuRegularTextView tvSeckillOriginalPrice,
            @NonNull TuhuMediumTextView tvSeckillProductPrice, @NonNull TextView tvSeckillProductTag) {
        this.rootView = rootView;
        this.ivSeckillProduct = ivSeckillProduct;
        this.layoutSeckillProductPrice = layoutSeckillProductPrice;
        this.tvSeckillOriginalPrice = tvSeckillOriginalPrice;
        this.tvSeckillProductPrice = tvSeckillProductPrice;
        this.tvSeckillProductTag = tvSeckillProductTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemModularSeckillBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the view detached, and the root element's layout_ attributes have
        // no container to be applied against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemModularSeckillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the layout root itself, and the
        // parent only shapes its layout params.
        View root = inflater.inflate(R.layout.item_modular_seckill, parent, false);
        // attachToParent true needs a non-null parent, or addView throws. Attaching happens before
        // bind, so the view stays attached even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemModularSeckillBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // Example: if the image resolves but layout_seckill_product_price is absent, id is
            // left at that constant and the break skips the three remaining lookups.
            id = R.id.iv_seckill_product;
            // A view of another class under this id makes the cast throw ClassCastException rather
            // than break out.
            SquareImageView ivSeckillProduct = (SquareImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSeckillProduct == null) {
                break missingId;
            }

            id = R.id.layout_seckill_product_price;
            LinearLayout layoutSeckillProductPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSeckillProductPrice == null) {
                break missingId;
            }

            id = R.id.tv_seckill_original_price;
            TuhuRegularTextView tvSeckillOriginalPrice = (TuhuRegularTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSeckillOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tv_seckill_product_price;
            TuhuMediumTextView tvSeckillProductPrice = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSeckillProductPrice == null) {
                break missingId;
            }

            id = R.id.tv_seckill_product_tag;
            TextView tvSeckillProductTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSeckillProductTag == null) {
                break missingId;
            }

            // The root itself is never looked up; it must simply be a RelativeLayout for this cast
            // to pass.
            return new ItemModularSeckillBinding((RelativeLayout) rootView, ivSeckillProduct,
                    layoutSeckillProductPrice, tvSeckillOriginalPrice, tvSeckillProductPrice,
                    tvSeckillProductTag);
        }
        // This is reached only by a break. getResourceName maps the id left in id to its
        // package:id/name form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
