/*
 * Binds the item_store_detail_service_beauty_old layout, whose root is a
 * TransparentRelativeLayout. Both inflate overloads end in bind, which checks eighteen required
 * children by id in field order and reuses the root as beautyServiceRootView. bind then passes
 * everything to the private constructor or throws an exception naming the first absent id. The
 * result only holds fixed references and contains no other logic.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.stores.product.widget.TransparentRelativeLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.PriceTextView;

public final class ItemStoreDetailServiceBeautyOldBinding implements ViewBinding {

    /**
     * Returned by getRoot, and the same object as beautyServiceRootView.
     */
    @NonNull
    private final TransparentRelativeLayout rootView;

    /**
     * Looked up by id, unlike beautyServiceRootView, which is the root cast directly.
     */
    @NonNull
    public final RelativeLayout beautyRootView;

    @NonNull
    public final TransparentRelativeLayout beautyServiceRootView;

    @NonNull
    public final LinearLayout commentLayout;

    @NonNull
    public final TextView commentRate;

    @NonNull
    public final TextView commentText;

    /**
     * Typed as a plain View, so bind accepts any view class under the divider id.
     */
    @NonNull
    public final View divider;

    /**
     * A custom view type, so the lookup throws ClassCastException if the layout declares a
     * different class under origin_price.
     */
    @NonNull
    public final TuhuMediumTextView originPrice;

    @NonNull
    public final TextView originPriceDes;

    @NonNull
    public final TextView priceTag;

    @NonNull
    public final ImageView productImage;

    /**
     * Same rule as originPrice: the view under product_price must be a PriceTextView or the
     * assignment in bind throws.
     */
    @NonNull
    public final PriceTextView productPrice;

    @NonNull
    public final TextView productTitle;

    @NonNull
    public final TextView soldCount;

    @NonNull
    public final ImageView soldOut;

    @NonNull
    public final TextView storeDetailClickBuy;

    @NonNull
    public final TextView surPlusCount;

    @NonNull
    public final TextView surPlusText;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView tvBookable;

    /**
     * Private, so only bind can call it, after checking every argument for null; the constructor
     * itself just stores them.
     */
    private ItemStoreDetailServiceBeautyOldBinding(@NonNull TransparentRelativeLayout rootView,
            @NonNull RelativeLayout beautyRootView,
            @NonNull TransparentRelativeLayout beautyServiceRootView,
            @NonNull LinearLayout commentLayout, @NonNull TextView commentRate, @NonNull TextView commentText,
            @NonNull View divider, @NonNull TuhuMediumTextView originPrice, @NonNull TextView originPriceDes,
            @NonNull TextView priceTag, @NonNull ImageView productImage, @NonNull PriceTextView productPrice,
            @NonNull TextView productTitle, @NonNull TextView soldCount, @NonNull ImageView soldOut,
            @NonNull TextView storeDetailClickBuy, @NonNull TextView surPlusCount, @NonNull TextView surPlusText,
            @NonNull LinearLayout titleLayout, @NonNull TextView tvBookable) {
        this.rootView = rootView;
        this.beautyRootView = beautyRootView;
        this.beautyServiceRootView = beautyServiceRootView;
        this.commentLayout = commentLayout;
        this.commentRate = commentRate;
        this.commentText = commentText;
        this.divider = divider;
        this.originPrice = originPrice;
        this.originPriceDes = originPriceDes;
        this.priceTag = priceTag;
        this.productImage = productImage;
        this.productPrice = productPrice;
        this.productTitle = productTitle;
        this.soldCount = soldCount;
        this.soldOut = soldOut;
        this.storeDetailClickBuy = storeDetailClickBuy;
        this.surPlusCount = surPlusCount;
        this.surPlusText = surPlusText;
        this.titleLayout = titleLayout;
        this.tvBookable = tvBookable;
    }

    @Override
    @NonNull
    public TransparentRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false); the root is left unattached and without layout
     * params derived from a parent.
     */
    @NonNull
    public static ItemStoreDetailServiceBeautyOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Callers that set attachToParent must pass a non-null parent, since addView is called on it.
     */
    @NonNull
    public static ItemStoreDetailServiceBeautyOldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps attaching out of the inflater, while parent still shapes the root's
        // layout params.
        View root = inflater.inflate(R.layout.item_store_detail_service_beauty_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each id in the order below. The first null breaks to the throw with id still set to
     * that lookup, and a view of the wrong class throws ClassCastException at the assignment
     * instead.
     */
    @NonNull
    public static ItemStoreDetailServiceBeautyOldBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be named in the exception.
        int id;
        // Labeled block: the return inside is its only normal exit, so falling out of the block
        // means a break fired.
        missingId:
        {
            id = R.id.beauty_root_view;
            RelativeLayout beautyRootView = rootView.findViewById(id);
            if (beautyRootView == null) {
                break missingId;
            }

            // The root is cast, not searched: any root other than a TransparentRelativeLayout
            // throws ClassCastException here, after beauty_root_view has already been checked.
            TransparentRelativeLayout beautyServiceRootView = (TransparentRelativeLayout) rootView;

            id = R.id.comment_layout;
            LinearLayout commentLayout = rootView.findViewById(id);
            if (commentLayout == null) {
                break missingId;
            }

            id = R.id.comment_rate;
            TextView commentRate = rootView.findViewById(id);
            if (commentRate == null) {
                break missingId;
            }

            id = R.id.comment_text;
            TextView commentText = rootView.findViewById(id);
            if (commentText == null) {
                break missingId;
            }

            // The divider lookup still needs a non-null result, even though any View type is
            // accepted.
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.origin_price;
            TuhuMediumTextView originPrice = rootView.findViewById(id);
            if (originPrice == null) {
                break missingId;
            }

            id = R.id.origin_price_des;
            TextView originPriceDes = rootView.findViewById(id);
            if (originPriceDes == null) {
                break missingId;
            }

            id = R.id.price_tag;
            TextView priceTag = rootView.findViewById(id);
            if (priceTag == null) {
                break missingId;
            }

            id = R.id.product_image;
            ImageView productImage = rootView.findViewById(id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.product_price;
            PriceTextView productPrice = rootView.findViewById(id);
            if (productPrice == null) {
                break missingId;
            }

            id = R.id.product_title;
            TextView productTitle = rootView.findViewById(id);
            if (productTitle == null) {
                break missingId;
            }

            id = R.id.sold_count;
            TextView soldCount = rootView.findViewById(id);
            if (soldCount == null) {
                break missingId;
            }

            id = R.id.sold_out;
            ImageView soldOut = rootView.findViewById(id);
            if (soldOut == null) {
                break missingId;
            }

            id = R.id.store_detail_click_buy;
            TextView storeDetailClickBuy = rootView.findViewById(id);
            if (storeDetailClickBuy == null) {
                break missingId;
            }

            id = R.id.sur_plus_count;
            TextView surPlusCount = rootView.findViewById(id);
            if (surPlusCount == null) {
                break missingId;
            }

            id = R.id.sur_plus_text;
            TextView surPlusText = rootView.findViewById(id);
            if (surPlusText == null) {
                break missingId;
            }

            id = R.id.title_layout;
            LinearLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            // Last check; reaching the return below means all eighteen lookups succeeded.
            id = R.id.tv_bookable;
            TextView tvBookable = rootView.findViewById(id);
            if (tvBookable == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView argument, so rootView and
            // beautyServiceRootView refer to one object.
            return new ItemStoreDetailServiceBeautyOldBinding((TransparentRelativeLayout) rootView, beautyRootView,
                    beautyServiceRootView, commentLayout, commentRate, commentText, divider, originPrice,
                    originPriceDes, priceTag, productImage, productPrice, productTitle, soldCount, soldOut,
                    storeDetailClickBuy, surPlusCount, surPlusText, titleLayout, tvBookable);
        }
        // Example: with sold_out missing, the checks stop there and id equals R.id.sold_out, so
        // its resource name goes into the message, not any later id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers never get back a binding that lacks one of its views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
