/*
 * Binds one store beauty-service product into a list row. The constructor has to run first: it
 * binds the view fields through ButterKnife and keeps the context, listener and shop id. After
 * that, bindItem can be called again and again as the row is recycled. It reads the item's product
 * bean and fills in the image, title, price, price tag, rating, sales count, remaining stock and
 * original price. It also sets the background and the sold-out state, and routes row and buy
 * clicks to the shared listener. Optional views are shown or hidden on every bind, so a recycled
 * row does not keep the previous product's state.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.text.helper.BundleHelper;

import cn.DorteMex.Activity.stores.util.SalesStrategyUtil;
import cn.DorteMex.Activity.stores.detail.listener.StoreDetailListener;
import cn.DorteMex.Activity.stores.product.widget.TransparentRelativeLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.PriceTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class StoreDetailBeautyViewHolderOld extends RecyclerView.ViewHolder {
    @BindView(R.id.beauty_service_root_view)
    TransparentRelativeLayout rootView;
    @BindView(R.id.product_image)
    ImageView product_image;
    @BindView(R.id.product_title)
    TextView product_title;
    @BindView(R.id.comment_layout)
    LinearLayout comment_order_layout;
    @BindView(R.id.comment_rate)
    TextView comment_rate;
    @BindView(R.id.sold_count)
    TextView sold_count;
    @BindView(R.id.product_price)
    PriceTextView product_price;
    @BindView(R.id.origin_price_des)
    TextView origin_price_des;
    @BindView(R.id.origin_price)
    TextView origin_price;
    @BindView(R.id.store_detail_click_buy)
    TextView click_buy;
    @BindView(R.id.sold_out)
    ImageView sold_out;
    /**
     * Shown only when both the sold count and the rating are visible, as a separator between them;
     * bindItem resets it to GONE before deciding.
     */
    @BindView(com.huawei.updatesdk.R.id.divider)
    View divider;
    @BindView(R.id.sur_plus_count)
    TextView sur_plus_count;
    @BindView(R.id.sur_plus_text)
    TextView sur_plus_text;
    @BindView(R.id.comment_text)
    TextView commentText;
    @BindView(R.id.rr_beauty_annual_card_root_view)
    RelativeLayout beauty_annuan_card_root_view;
    @BindView(R.id.beauty_annual_card_slogan)
    TextView beautyAnnualCardSlogan;
    @BindView(R.id.card_description)
    TextView beautyAnnualCardDescription;
    @BindView(R.id.card_price)
    TuhuMediumTextView beautyAnnualCardPrice;
    @BindView(R.id.price_tag)
    TextView price_tag;
    @BindView(R.id.tv_bookable)
    TextView tv_bookable;

    /**
     * May be null; every click path checks it before calling, and click tracking still runs
     * without it.
     */
    StoreDetailListener listener;
    Context context;
    String shopId;

    public StoreDetailBeautyViewHolderOld(@NonNull View itemView, String shopId, StoreDetailListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
        this.listener = listener;
        this.shopId = shopId;
    }

    /**
     * position is captured by the click lambdas and handed back to the listener, so it must be the
     * adapter position of this bind.
     */
    public void bindItem(BeautyItem item, int position) {
        BeautyItem.ProductBean product = item.getProduct();
        if (product == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // The product id is stored as the row's tag under item_key. getPid must not return null,
        // since the StringBuilder constructor rejects a null String.
        StringBuilder itemTrack = new StringBuilder(product.getPid());
        tv_bookable.setVisibility(product.isBookable() ? View.VISIBLE : View.GONE);
        itemView.setTag(R.id.item_key, itemTrack.toString());
        itemView.setVisibility(View.VISIBLE);
        // A null or empty image URL shows the placeholder directly; otherwise the same placeholder
        // drawable is passed to the loader together with the URL.
        if (TextUtils.isEmpty(product.getProductImage()))
            product_image.setImageResource(R.drawable.lable_zhanwei);
        else
            ImageLoader.with(context).loadImage(R.drawable.lable_zhanwei, product.getProductImage(), product_image);
        product_title.setText(product.getProductName());

        // The formatted price gets a currency sign prefixed, so a price of 99 reads as the sign
        // followed by whatever formatPrice returns for 99.
        product_price.setText(BundleHelper.stringBuilderOf("¥").append(StringUtils.formatPrice(product.getPrice())).toString());
        // Computed once and used by the stock block further down; the second argument is always
        // null in this holder.
        boolean hasSaleStrategy = SalesStrategyUtil.hasSalesStrategy(product.getSalesStrategyType(), null, product.getDiscountPercentage());
        // Price tag priority: a non-empty proof id gives the fixed coupon label, otherwise the
        // first product label's text, otherwise the tag is hidden. For example, with no proof id
        // and labels [A, B], only A's text is shown.
        if (!TextUtils.isEmpty(product.getProofId())) {
            price_tag.setText("券后价");
            price_tag.setVisibility(View.VISIBLE);
        } else if (product.getProductLabels() != null && !product.getProductLabels().isEmpty()) {
            price_tag.setText(product.getProductLabels().get(0).getText());
            price_tag.setVisibility(View.VISIBLE);
        } else {
            price_tag.setVisibility(View.GONE);
        }
        divider.setVisibility(View.GONE);
        // The rating appears only when it is strictly positive; formatRate receives the double's
        // string form, such as "4.8".
        if (product.getProductCommentRate() > 0.0) {
            comment_rate.setText(StringUtils.formatRate(product.getProductCommentRate() + ""));
            comment_rate.setVisibility(View.VISIBLE);
            commentText.setVisibility(View.VISIBLE);
        } else {
            commentText.setVisibility(View.GONE);
            comment_rate.setVisibility(View.GONE);
        }
        // The text comes from the ready-made description, not the raw count, which only decides
        // visibility.
        if (product.getSoldCount() > 0) {
            sold_count.setText(product.getSoldCountDescription());
            sold_count.setVisibility(View.VISIBLE);
        } else {
            sold_count.setVisibility(View.GONE);
        }
        // This check reads the visibilities just set above, so it must stay after both the rating
        // and the sold-count blocks.
        if (sold_count.getVisibility() == View.VISIBLE && comment_rate.getVisibility() == View.VISIBLE) {
            divider.setVisibility(View.VISIBLE);
        }

        // remaining stock is shown for sales strategies or when at most 10 are left today
        if (!hasSaleStrategy && (product.getTodaySurplus() > 10 || product.getTodaySurplus() < 0)) {
            sur_plus_count.setVisibility(View.GONE);
            sur_plus_text.setVisibility(View.GONE);
        } else {
            // Reached when a sales strategy applies or the stock is between 0 and 10. Without a
            // strategy, 5 shows "5" and 15 or -1 is hidden; with a strategy, even 15 or -1 is
            // shown as text.
            sur_plus_count.setVisibility(View.VISIBLE);
            sur_plus_text.setVisibility(View.VISIBLE);
            sur_plus_count.setText(product.getTodaySurplus() + "");
        }
        // The original price is shown only when positive. When it is absent, the price uses
        // INVISIBLE and keeps its layout space, while its label uses GONE and collapses.
        if (product.getOriginalPrice() > 0.0) {
            BundleHelper.setConcatText("¥", StringUtils.formatPrice(product.getOriginalPrice()), origin_price);
            origin_price_des.setText("门市价:");
            origin_price.setVisibility(View.VISIBLE);
            origin_price_des.setVisibility(View.VISIBLE);
        } else {
            origin_price.setVisibility(View.INVISIBLE);
            origin_price_des.setVisibility(View.GONE);
        }

        // The annual-card block is always hidden here, even though its views are bound.
        beauty_annuan_card_root_view.setVisibility(View.GONE);

        // Listeners are reassigned on each bind so the lambdas capture this bind's product and
        // position; the second callback argument is always null.
        rootView.setOnClickListener(v -> {
            if (listener != null)
                listener.onBeautyDetail(product, null, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        click_buy.setOnClickListener(v -> {
            if (listener != null)
                listener.onClickBeautyBuy(product, null, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Both branches set a color explicitly so a recycled row never keeps a highlight:
        // highlighted items get a tinted background, others plain white.
        if (item.isHighlight()) {
            rootView.setBackgroundColor(Color.parseColor("#FFF9F4"));
        } else {
            rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // Stock of zero or below marks the row sold out. This must run after setOnClickListener,
        // because Android's setOnClickListener makes a view clickable again. Note that a stock of
        // 0 with no strategy still shows "0" above, while -1 hides it.
        if (product.getTodaySurplus() <= 0) {
            rootView.setClickable(false);
            rootView.setTransparent(true);
            click_buy.setVisibility(View.GONE);
            sold_out.setVisibility(View.VISIBLE);
        } else {
            rootView.setClickable(true);
            rootView.setTransparent(false);
            sold_out.setVisibility(View.GONE);
            click_buy.setVisibility(View.VISIBLE);
        }
    }

}
