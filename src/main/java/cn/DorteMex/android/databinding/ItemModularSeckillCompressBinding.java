/*
 * Resolves the five named children of the item_modular_seckill_compress layout into public fields
 * beside its RelativeLayout root. Callers either inflate through one of the two overloads or pass
 * an existing tree to bind, and both routes end in bind. bind checks each id in declaration order,
 * constructs the object once all are present, and otherwise throws a NullPointerException naming
 * the first id it could not find. The ids and view types are the same as in the non-compress
 * seckill binding, so only the inflated layout differs.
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

public final class ItemModularSeckillCompressBinding implements ViewBinding {
    /**
     * This is returned by getRoot, and its RelativeLayout type comes from the cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each field is assigned once, in the constructor, and is never null, because bind stops with
     * an exception before construction if any view is missing.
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
     * Only bind calls this constructor, which keeps the all-views-present guarantee in one place.
     */
    private ItemModularSeckillCompressBinding(@NonNull RelativeLayout rootView,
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
    public static ItemModularSeckillCompressBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload yields a detached view. Without a parent, the root element's layout_
        // attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemModularSeckillCompressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout root. The parent
        // argument only supplies layout params.
        View root = inflater.inflate(R.layout.item_modular_seckill_compress, parent, false);
        // When the flag is true, parent must be non-null, otherwise addView throws a
        // NullPointerException. A later failure in bind does not undo this add.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemModularSeckillCompressBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // id is set before every search so that, after a break, it names the view that was
            // missing. For example, a layout lacking only tv_seckill_product_tag passes four
            // lookups and reports that last id.
            id = R.id.iv_seckill_product;
            // Only descendants of the root are searched. A match of the wrong class throws
            // ClassCastException here instead of breaking out.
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

            // This is reached only when all five lookups succeed. The root must also be a
            // RelativeLayout for the cast.
            return new ItemModularSeckillCompressBinding((RelativeLayout) rootView,
                    ivSeckillProduct, layoutSeckillProductPrice, tvSeckillOriginalPrice,
                    tvSeckillProductPrice, tvSeckillProductTag);
        }
        // This is reached only by a break. The resource name of the id left over becomes part of
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
