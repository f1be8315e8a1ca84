/*
 * Binds the include_shelves_goods_price layout, whose root is a RelativeLayout, to ten typed
 * non-null view fields. inflate builds the tree from that layout and optionally adds it to a
 * parent. bind then finds every required child by id in a fixed order and stops at the first miss
 * with a NullPointerException naming its id; otherwise it passes all of them to the private
 * constructor. The root has no public field of its own and is reached only through getRoot.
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

import cn.DorteMex.Activity.home.view.ArialTextView;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * <code>include_shelves_goods_price.xml</code>
 */
public final class IncludeShelvesGoodsPriceBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgPriceTopArrow;

    @NonNull
    public final LinearLayout llMarketPrice;

    @NonNull
    public final LinearLayout llSalePrice;

    /**
     * A RelativeLayout below the root, found by child lookup, so it is a different object from the
     * one getRoot returns.
     */
    @NonNull
    public final RelativeLayout rlPriceTopDesc;

    @NonNull
    public final ArialTextView tvMarketPrice;

    @NonNull
    public final TextView tvMarketStartName;

    @NonNull
    public final TuhuMediumTextView tvMoneyTag;

    @NonNull
    public final TextView tvPriceTopDesc;

    @NonNull
    public final TuhuMediumTextView tvSalePrice;

    @NonNull
    public final TextView tvStartName;

    /**
     * Only bind calls this, after every argument has passed its null check.
     */
    private IncludeShelvesGoodsPriceBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ImageView imgPriceTopArrow,
        @NonNull LinearLayout llMarketPrice,
        @NonNull LinearLayout llSalePrice,
        @NonNull RelativeLayout rlPriceTopDesc,
        @NonNull ArialTextView tvMarketPrice,
        @NonNull TextView tvMarketStartName,
        @NonNull TuhuMediumTextView tvMoneyTag,
        @NonNull TextView tvPriceTopDesc,
        @NonNull TuhuMediumTextView tvSalePrice,
        @NonNull TextView tvStartName
    ) {
        this.rootView = rootView;
        this.imgPriceTopArrow = imgPriceTopArrow;
        this.llMarketPrice = llMarketPrice;
        this.llSalePrice = llSalePrice;
        this.rlPriceTopDesc = rlPriceTopDesc;
        this.tvMarketPrice = tvMarketPrice;
        this.tvMarketStartName = tvMarketStartName;
        this.tvMoneyTag = tvMoneyTag;
        this.tvPriceTopDesc = tvPriceTopDesc;
        this.tvSalePrice = tvSalePrice;
        this.tvStartName = tvStartName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeShelvesGoodsPriceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached and gets no parent-built layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeShelvesGoodsPriceBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is used only to build the root's layout params; attaching is decided
        // separately below.
        View root = inflater.inflate(R.layout.include_shelves_goods_price, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeShelvesGoodsPriceBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so a break leaves it pointing at the missing view.
        int id;
        missingId: {
            id = R.id.img_price_top_arrow;
            ImageView imgPriceTopArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgPriceTopArrow == null) {
                break missingId;
            }

            id = R.id.ll_market_price;
            LinearLayout llMarketPrice = ViewBindings.findChildViewById(rootView, id);
            if (llMarketPrice == null) {
                break missingId;
            }

            id = R.id.ll_sale_price;
            LinearLayout llSalePrice = ViewBindings.findChildViewById(rootView, id);
            if (llSalePrice == null) {
                break missingId;
            }

            id = R.id.rl_price_top_desc;
            RelativeLayout rlPriceTopDesc = ViewBindings.findChildViewById(rootView, id);
            if (rlPriceTopDesc == null) {
                break missingId;
            }

            id = R.id.tv_market_price;
            // Each typed local casts the found view, so a view with this id of another class
            // throws ClassCastException rather than reaching the null check.
            ArialTextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketPrice == null) {
                break missingId;
            }

            id = R.id.tv_market_start_name;
            TextView tvMarketStartName = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketStartName == null) {
                break missingId;
            }

            id = R.id.tv_money_tag;
            TuhuMediumTextView tvMoneyTag = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneyTag == null) {
                break missingId;
            }

            id = R.id.tv_price_top_desc;
            TextView tvPriceTopDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceTopDesc == null) {
                break missingId;
            }

            id = R.id.tv_sale_price;
            TuhuMediumTextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSalePrice == null) {
                break missingId;
            }

            id = R.id.tv_start_name;
            TextView tvStartName = ViewBindings.findChildViewById(rootView, id);
            if (tvStartName == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all ten lookups, so a root of
            // another type passes every lookup and then fails this cast with ClassCastException.
            return new IncludeShelvesGoodsPriceBinding((RelativeLayout) rootView, imgPriceTopArrow, llMarketPrice, llSalePrice, rlPriceTopDesc, tvMarketPrice, tvMarketStartName, tvMoneyTag, tvPriceTopDesc, tvSalePrice, tvStartName);
        }
        // Example: if ll_sale_price is missing, the lookups of img_price_top_arrow and
        // ll_market_price succeed and the third breaks. The message names ll_sale_price, and later
        // ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
