/*
 * Binds the item_store_detail_service_beauty_card_bigger_item layout, whose LinearLayout root also
 * fills the itemView field, to eight children, including a PriceTextView and a
 * TuhuAdaptionSizeTextView from the cn.DorteMex.widget packages. Callers inflate through the
 * inflate overloads or hand an existing root to bind. bind checks the children in the order
 * card_price, rr_beauty_annual_card_root_view, tv_buy, tv_card_detail, tv_card_name, tv_ci,
 * tv_price_detail, tv_store_price and stops at the first one missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuAdaptionSizeTextView;
import cn.DorteMex.widget.textview.PriceTextView;

public final class ItemStoreDetailServiceBeautyCardBiggerItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PriceTextView cardPrice;

    /**
     * itemView is not a looked-up child: bind fills it with the root itself, so itemView and
     * getRoot() refer to one object.
     */
    @NonNull
    public final LinearLayout itemView;

    /**
     * This view is found by id under the root, not taken from the root itself.
     */
    @NonNull
    public final LinearLayout rrBeautyAnnualCardRootView;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvCardDetail;

    @NonNull
    public final TextView tvCardName;

    @NonNull
    public final TextView tvCi;

    @NonNull
    public final TuhuAdaptionSizeTextView tvPriceDetail;

    @NonNull
    public final TextView tvStorePrice;

    private ItemStoreDetailServiceBeautyCardBiggerItemBinding(@NonNull LinearLayout rootView,
            @NonNull PriceTextView cardPrice,
            @NonNull LinearLayout itemView,
            @NonNull LinearLayout rrBeautyAnnualCardRootView,
            @NonNull TextView tvBuy,
            @NonNull TextView tvCardDetail,
            @NonNull TextView tvCardName,
            @NonNull TextView tvCi,
            @NonNull TuhuAdaptionSizeTextView tvPriceDetail,
            @NonNull TextView tvStorePrice) {
        this.rootView = rootView;
        this.cardPrice = cardPrice;
        this.itemView = itemView;
        this.rrBeautyAnnualCardRootView = rrBeautyAnnualCardRootView;
        this.tvBuy = tvBuy;
        this.tvCardDetail = tvCardDetail;
        this.tvCardName = tvCardName;
        this.tvCi = tvCi;
        this.tvPriceDetail = tvPriceDetail;
        this.tvStorePrice = tvStorePrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStoreDetailServiceBeautyCardBiggerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStoreDetailServiceBeautyCardBiggerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this item's root for bind. addView then
        // attaches it only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_store_detail_service_beauty_card_bigger_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStoreDetailServiceBeautyCardBiggerItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; on a miss, id holds the missing view's id.
        int id;
        missingId: {
            id = R.id.card_price;
            PriceTextView cardPrice = ViewBindings.findChildViewById(rootView, id);
            if (cardPrice == null) {
                break missingId;
            }

            // The root is cast once the first child is found and is reused twice in the
            // constructor call. A root that is not a LinearLayout throws ClassCastException here,
            // before the remaining seven lookups.
            LinearLayout rootView_ = (LinearLayout) rootView;

            id = R.id.rr_beauty_annual_card_root_view;
            LinearLayout rrBeautyAnnualCardRootView = ViewBindings.findChildViewById(rootView, id);
            if (rrBeautyAnnualCardRootView == null) {
                break missingId;
            }

            id = R.id.tv_buy;
            TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            id = R.id.tv_card_detail;
            TextView tvCardDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvCardDetail == null) {
                break missingId;
            }

            id = R.id.tv_card_name;
            TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }

            id = R.id.tv_ci;
            TextView tvCi = ViewBindings.findChildViewById(rootView, id);
            if (tvCi == null) {
                break missingId;
            }

            id = R.id.tv_price_detail;
            // Assigning to TuhuAdaptionSizeTextView checks the found view's type, so a view of
            // another class with this id throws ClassCastException rather than taking the
            // missing-id path.
            TuhuAdaptionSizeTextView tvPriceDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceDetail == null) {
                break missingId;
            }

            id = R.id.tv_store_price;
            TextView tvStorePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvStorePrice == null) {
                break missingId;
            }

            // rootView_ is passed as both root and itemView, matching the two LinearLayout
            // parameters of the constructor.
            return new ItemStoreDetailServiceBeautyCardBiggerItemBinding(rootView_, cardPrice,
                    rootView_, rrBeautyAnnualCardRootView, tvBuy, tvCardDetail, tvCardName, tvCi,
                    tvPriceDetail, tvStorePrice);
        }
        // Example: if tv_ci is absent, the five lookups before it succeed, tv_price_detail and
        // tv_store_price are never tried, and the message names tv_ci in package:id/tv_ci form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
