/*
 * Binds the skuproducts_item layout's image, RelativeLayout and four TextViews to public final
 * fields. inflate produces the layout root and passes it to bind, which looks up the six IDs in
 * declaration order. At the first absent ID it leaves the block and throws a NullPointerException
 * naming it; otherwise it builds the binding with the root cast to LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class SkuproductsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView skuImag;

    @NonNull
    public final RelativeLayout skuLayout;

    @NonNull
    public final TextView skuNumInfo;

    @NonNull
    public final TextView skuPrice;

    @NonNull
    public final TextView skuRmb;

    @NonNull
    public final TextView skuTitle;

    private SkuproductsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView skuImag,
            @NonNull RelativeLayout skuLayout, @NonNull TextView skuNumInfo,
            @NonNull TextView skuPrice, @NonNull TextView skuRmb, @NonNull TextView skuTitle) {
        this.rootView = rootView;
        this.skuImag = skuImag;
        this.skuLayout = skuLayout;
        this.skuNumInfo = skuNumInfo;
        this.skuPrice = skuPrice;
        this.skuRmb = skuRmb;
        this.skuTitle = skuTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkuproductsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkuproductsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout parameters for the root; it is attached
        // separately afterwards so that bind gets the inflated root and not the parent.
        View root = inflater.inflate(R.layout.skuproducts_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkuproductsItemBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below, which names its ID.
        int id;
        missingId: {
            // If sku_imag and sku_layout exist but sku_num_info does not, id still holds
            // R.id.sku_num_info at the break and the message names it; later IDs are not checked.
            id = R.id.sku_imag;
            ImageView skuImag = ViewBindings.findChildViewById(rootView, id);
            if (skuImag == null) {
                break missingId;
            }

            id = R.id.sku_layout;
            RelativeLayout skuLayout = ViewBindings.findChildViewById(rootView, id);
            if (skuLayout == null) {
                break missingId;
            }

            id = R.id.sku_num_info;
            TextView skuNumInfo = ViewBindings.findChildViewById(rootView, id);
            if (skuNumInfo == null) {
                break missingId;
            }

            id = R.id.sku_price;
            TextView skuPrice = ViewBindings.findChildViewById(rootView, id);
            if (skuPrice == null) {
                break missingId;
            }

            id = R.id.sku_rmb;
            TextView skuRmb = ViewBindings.findChildViewById(rootView, id);
            if (skuRmb == null) {
                break missingId;
            }

            id = R.id.sku_title;
            TextView skuTitle = ViewBindings.findChildViewById(rootView, id);
            if (skuTitle == null) {
                break missingId;
            }

            // skuNumInfo, skuPrice, skuRmb and skuTitle are all TextViews, so the compiler cannot
            // catch a swap in this argument list; it must follow the constructor's parameter order
            // exactly.
            return new SkuproductsItemBinding((LinearLayout) rootView, skuImag, skuLayout,
                    skuNumInfo, skuPrice, skuRmb, skuTitle);
        }
        // getResourceName converts the numeric ID back to its resource name so the message
        // identifies the view, for example the name of R.id.sku_title when that lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
