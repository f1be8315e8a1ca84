/*
 * Binds include_new_car_detail_title_price, a RelativeLayout holding eleven child views, to typed
 * fields. Both inflate overloads inflate the layout and hand its root to bind. bind looks up each
 * child in a fixed order, storing the id before each lookup. On the first miss it leaves the
 * labelled block and throws a NullPointerException carrying that id's resource name. Only when all
 * eleven are found does it call the private constructor, whose parameter order matches the lookup
 * order. Four of the children are typed TuhuMediumTextView and the rest are plain platform
 * widgets.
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
import cn.DorteMex.widget.TuhuMediumTextView;

/**
 * Instances come only from bind, so every public field is non-null once the object exists.
 */
public final class IncludeNewCarDetailTitlePriceBinding implements ViewBinding {
    /**
     * The root of the bound tree, held as a RelativeLayout because bind casts it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgPriceTopArrow;

    @NonNull
    public final LinearLayout llNewMarketPrice;

    @NonNull
    public final LinearLayout llNewSalePrice;

    @NonNull
    public final RelativeLayout rlPriceTopDesc;

    @NonNull
    public final TextView tvMarketStartName;

    /**
     * The price-related fields typed TuhuMediumTextView are tvMoneyTag, tvNewMarketPrice,
     * tvNewSalePrice and tvRmb. The other text fields are plain TextViews.
     */
    @NonNull
    public final TuhuMediumTextView tvMoneyTag;

    @NonNull
    public final TuhuMediumTextView tvNewMarketPrice;

    @NonNull
    public final TuhuMediumTextView tvNewSalePrice;

    @NonNull
    public final TextView tvPriceTopDesc;

    @NonNull
    public final TuhuMediumTextView tvRmb;

    @NonNull
    public final TextView tvStartName;

    /**
     * Argument order must match the lookup order in bind, since many parameters share a type and a
     * swap would compile without error.
     */
    private IncludeNewCarDetailTitlePriceBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgPriceTopArrow, @NonNull LinearLayout llNewMarketPrice,
            @NonNull LinearLayout llNewSalePrice, @NonNull RelativeLayout rlPriceTopDesc,
            @NonNull TextView tvMarketStartName, @NonNull TuhuMediumTextView tvMoneyTag,
            @NonNull TuhuMediumTextView tvNewMarketPrice, @NonNull TuhuMediumTextView tvNewSalePrice,
            @NonNull TextView tvPriceTopDesc, @NonNull TuhuMediumTextView tvRmb,
            @NonNull TextView tvStartName) {
        this.rootView = rootView;
        this.imgPriceTopArrow = imgPriceTopArrow;
        this.llNewMarketPrice = llNewMarketPrice;
        this.llNewSalePrice = llNewSalePrice;
        this.rlPriceTopDesc = rlPriceTopDesc;
        this.tvMarketStartName = tvMarketStartName;
        this.tvMoneyTag = tvMoneyTag;
        this.tvNewMarketPrice = tvNewMarketPrice;
        this.tvNewSalePrice = tvNewSalePrice;
        this.tvPriceTopDesc = tvPriceTopDesc;
        this.tvRmb = tvRmb;
        this.tvStartName = tvStartName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeNewCarDetailTitlePriceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNewCarDetailTitlePriceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root rather than the parent.
        // bind needs that root for its child lookups.
        View root = inflater.inflate(R.layout.include_new_car_detail_title_price, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeNewCarDetailTitlePriceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The first of eleven lookups. A failure here reports img_price_top_arrow before any
            // later id is checked.
            id = R.id.img_price_top_arrow;
            ImageView imgPriceTopArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgPriceTopArrow == null) {
                break missingId;
            }

            id = R.id.ll_new_market_price;
            LinearLayout llNewMarketPrice = ViewBindings.findChildViewById(rootView, id);
            if (llNewMarketPrice == null) {
                break missingId;
            }

            id = R.id.ll_new_sale_price;
            LinearLayout llNewSalePrice = ViewBindings.findChildViewById(rootView, id);
            if (llNewSalePrice == null) {
                break missingId;
            }

            id = R.id.rl_price_top_desc;
            RelativeLayout rlPriceTopDesc = ViewBindings.findChildViewById(rootView, id);
            if (rlPriceTopDesc == null) {
                break missingId;
            }

            id = R.id.tv_market_start_name;
            TextView tvMarketStartName = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketStartName == null) {
                break missingId;
            }

            // The declared type matters. If the view with tv_money_tag is not a
            // TuhuMediumTextView, the generic lookup throws ClassCastException on assignment
            // rather than reaching the break.
            id = R.id.tv_money_tag;
            TuhuMediumTextView tvMoneyTag = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneyTag == null) {
                break missingId;
            }

            id = R.id.tv_new_market_price;
            TuhuMediumTextView tvNewMarketPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvNewMarketPrice == null) {
                break missingId;
            }

            id = R.id.tv_new_sale_price;
            TuhuMediumTextView tvNewSalePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvNewSalePrice == null) {
                break missingId;
            }

            id = R.id.tv_price_top_desc;
            TextView tvPriceTopDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceTopDesc == null) {
                break missingId;
            }

            id = R.id.tv_rmb;
            TuhuMediumTextView tvRmb = ViewBindings.findChildViewById(rootView, id);
            if (tvRmb == null) {
                break missingId;
            }

            // The last lookup. If only tv_start_name is missing, the ten before it succeed, and id
            // holds R.id.tv_start_name when the break runs.
            id = R.id.tv_start_name;
            TextView tvStartName = ViewBindings.findChildViewById(rootView, id);
            if (tvStartName == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a RelativeLayout, and any other
            // type throws ClassCastException after all lookups have passed.
            return new IncludeNewCarDetailTitlePriceBinding((RelativeLayout) rootView,
                    imgPriceTopArrow, llNewMarketPrice, llNewSalePrice, rlPriceTopDesc,
                    tvMarketStartName, tvMoneyTag, tvNewMarketPrice, tvNewSalePrice, tvPriceTopDesc,
                    tvRmb, tvStartName);
        }
        // Turns the id left by the failed lookup into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
