/*
 * Builds typed references to the ten named children of the item_modular_seckill_3x3_v3 layout and
 * to its ConstraintLayout root. Both inflate overloads only produce the view tree and hand it to
 * bind. bind resolves every child by id and calls the private constructor only after all of them
 * are found. As a result, each public field points into the same tree that getRoot returns, and a
 * missing child raises a NullPointerException naming its resource instead of leaving a null field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignPriceTextView;
import cn.DorteMex.weidget.THDesignTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemModularSeckill3x3V3Binding implements ViewBinding {
    /**
     * getRoot returns this field typed as ConstraintLayout, and the cast in bind is what fixes
     * that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is assigned once and cannot be null, because bind constructs the
     * object only after every lookup has returned a view.
     */
    @NonNull
    public final LottieAnimationView aeBg;

    @NonNull
    public final LinearLayout aeLayout;

    @NonNull
    public final Guideline g85;

    @NonNull
    public final ImageView imgTagIcon;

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

    @NonNull
    public final TextView tvTagImg;

    /**
     * The constructor is private, so bind is the only path to an instance and the all-found
     * guarantee cannot be bypassed.
     */
    private ItemModularSeckill3x3V3Binding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView aeBg, @NonNull LinearLayout aeLayout, @NonNull Guideline g85,
            @NonNull ImageView imgTagIcon, @NonNull ShapeableImageView ivSeckillProduct,
            @NonNull THDesignTextView tvQi, @NonNull THDesignPriceTextView tvSeckillOgPrice,
            @NonNull THDesignPriceTextView tvSeckillProductPrice, @NonNull THDesignTextView tvTag1,
            @NonNull TextView tvTagImg) {
        this.rootView = rootView;
        this.aeBg = aeBg;
        this.aeLayout = aeLayout;
        this.g85 = g85;
        this.imgTagIcon = imgTagIcon;
        this.ivSeckillProduct = ivSeckillProduct;
        this.tvQi = tvQi;
        this.tvSeckillOgPrice = tvSeckillOgPrice;
        this.tvSeckillProductPrice = tvSeckillProductPrice;
        this.tvTag1 = tvTag1;
        this.tvTagImg = tvTagImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemModularSeckill3x3V3Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params for the root, so
        // layout_ attributes on the root element are not applied, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemModularSeckill3x3V3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root rather than the parent.
        // The parent only supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.item_modular_seckill_3x3_v3, parent, false);
        // A true flag requires a non-null parent, or addView throws a NullPointerException.
        // Because bind runs after the add, a failed lookup still leaves the view attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemModularSeckill3x3V3Binding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // Setting id before each search is what lets the code after the block report the right
            // view. If ae_bg and ae_layout resolve but g_85 does not, id still holds R.id.g_85
            // when the break leaves the block.
            id = R.id.ae_bg;
            // findChildViewById searches below the root, not the root itself, and yields null when
            // nothing matches. A view of another type at this id makes the cast throw
            // ClassCastException.
            LottieAnimationView aeBg = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (aeBg == null) {
                break missingId;
            }

            id = R.id.ae_layout;
            LinearLayout aeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (aeLayout == null) {
                break missingId;
            }

            id = R.id.g_85;
            Guideline g85 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (g85 == null) {
                break missingId;
            }

            id = R.id.img_tag_icon;
            ImageView imgTagIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgTagIcon == null) {
                break missingId;
            }

            id = R.id.iv_seckill_product;
            ShapeableImageView ivSeckillProduct = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSeckillProduct == null) {
                break missingId;
            }

            id = R.id.tv_qi;
            THDesignTextView tvQi = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQi == null) {
                break missingId;
            }

            id = R.id.tv_seckill_og_price;
            THDesignPriceTextView tvSeckillOgPrice = (THDesignPriceTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSeckillOgPrice == null) {
                break missingId;
            }

            id = R.id.tv_seckill_product_price;
            THDesignPriceTextView tvSeckillProductPrice = (THDesignPriceTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSeckillProductPrice == null) {
                break missingId;
            }

            id = R.id.tv_tag_1;
            THDesignTextView tvTag1 = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTag1 == null) {
                break missingId;
            }

            id = R.id.tv_tag_img;
            TextView tvTagImg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTagImg == null) {
                break missingId;
            }

            // Reaching this line means all ten lookups succeeded. The cast still requires the
            // inflated root to be a ConstraintLayout.
            return new ItemModularSeckill3x3V3Binding((ConstraintLayout) rootView, aeBg, aeLayout, g85,
                    imgTagIcon, ivSeckillProduct, tvQi, tvSeckillOgPrice, tvSeckillProductPrice, tvTag1,
                    tvTagImg);
        }
        // This line is reached only through a break. getResourceName turns the numeric id into a
        // package:id/name string, so the g_85 case above ends the message with id/g_85.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
