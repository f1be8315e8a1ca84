/*
 * Fills one recycled list row with a beauty-service product. `bind` takes a
 * `BeautyItem.ProductBean` and its adapter position and hides the row when the product is null.
 * Otherwise it writes the image, title, price, price tag, rating, sales count, remaining stock and
 * original price into views that ButterKnife injects in the constructor. Each optional view it
 * touches is explicitly shown or hidden on every call, so a recycled holder carries nothing over
 * from the product it showed before. Taps on the row and on the buy button go to the
 * `StoreDetailListener` with the product and the position.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.content.Context;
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

import cn.DorteMex.Activity.stores.strategy.SalesStrategyUtil;
import cn.DorteMex.Activity.stores.detail.listener.StoreDetailListener;
import cn.DorteMex.Activity.stores.product.widget.TransparentRelativeLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.PriceTextView;

public class StoreDetailBeautyActivityViewHolderOld extends RecyclerView.ViewHolder {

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
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.sur_plus_count)
    TextView sur_plus_count;
    @BindView(R.id.sur_plus_text)
    TextView sur_plus_text;
    @BindView(R.id.comment_text)
    TextView commentText;
    /**
     * Taken from `itemView` in the constructor and used only to get the `ImageLoader` instance in
     * `bind`.
     */
    Context context;
    /**
     * May be null; both click handlers check it before forwarding, so a null listener just makes
     * taps do nothing.
     */
    StoreDetailListener listener;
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

    public StoreDetailBeautyActivityViewHolderOld(@NonNull View itemView, StoreDetailListener listener) {
        super(itemView);
        // `ButterKnife.bind` must run before any `@BindView` field is read, because it assigns
        // them all from `itemView`.
        ButterKnife.bind(this, itemView);
        // The annual-card block is hidden once here, and `bind` never changes it, so it stays gone
        // for the whole life of the holder.
        beauty_annuan_card_root_view.setVisibility(View.GONE);
        context = itemView.getContext();
        this.listener = listener;
    }

    /**
     * Runs on every reuse of the holder. The position passed in is captured by the click
     * listeners, so a tap reports the index the row had when it was last bound.
     */
    public void bind(final BeautyItem.ProductBean product, final int position) {
        // A null product hides the whole item and returns before any other view is touched. A
        // non-null one makes the item visible again, because a recycled holder may have been
        // hidden by an earlier null bind.
        if (product == null) {
            itemView.setVisibility(View.GONE);
            return;
        } else {
            itemView.setVisibility(View.VISIBLE);
        }

        // The tag is the pid, then the two characters backslash and pipe plus the activity id when
        // one exists. For example, pid "P1" with activity "A9" gives P1\|A9, and with no activity
        // it gives just P1. `new StringBuilder(String)` throws a `NullPointerException` for a null
        // pid.
        StringBuilder mEvent = new StringBuilder(product.getPid());
        if (!TextUtils.isEmpty(product.getActivityId())) {
            mEvent.append("\\|").append(product.getActivityId());
        }
        itemView.setTag(R.id.item_key, mEvent.toString());

        tv_bookable.setVisibility(product.isBookable() ? View.VISIBLE : View.GONE);

        // With an empty image URL the drawable is set directly and the loader is skipped.
        // Otherwise the same drawable is passed to the loader as its placeholder.
        if (TextUtils.isEmpty(product.getProductImage())) {
            product_image.setImageResource(R.drawable.lable_zhanwei);
        } else {
            ImageLoader.getInstance(context).loadWithPlaceholder(R.drawable.lable_zhanwei, product.getProductImage(), product_image);
        }

        product_title.setText(product.getProductName());
        product_price.setText(BundleHelper.startBuilder("¥")
                .append(StringUtils.formatPrice(product.getPrice())).toString());


        // The result of the sales-strategy check is computed here but read only by the
        // remaining-stock condition further down.
        boolean b = SalesStrategyUtil.isSalesStrategyActive(product.getSalesStrategyType(), null, product.getDiscountPercentage());
        // Price-tag priority: a non-empty proof id wins with the fixed text "券后价". Failing that,
        // the text of the first product label is used, and only index 0 is ever read. With
        // neither, the tag is hidden.
        if (!TextUtils.isEmpty(product.getProofId())) {
            price_tag.setText("券后价");
            price_tag.setVisibility(View.VISIBLE);
        } else if (product.getProductLabels() != null && !product.getProductLabels().isEmpty()) {
            price_tag.setText(product.getProductLabels().get(0).getText());
            price_tag.setVisibility(View.VISIBLE);
        } else {
            price_tag.setVisibility(View.GONE);
        }

        // The divider is reset to `GONE` first, so it ends up visible only when the check below
        // finds both rating and sales count shown. Without the reset, a recycled row would keep
        // the divider from its last product.
        divider.setVisibility(View.GONE);

        // A rating above zero shows both the number and its caption; zero or a negative rating
        // hides both.
        if (product.getProductCommentRate() > 0) {
            comment_rate.setText(StringUtils.formatDecimal("" + product.getProductCommentRate()));
            comment_rate.setVisibility(View.VISIBLE);
            commentText.setVisibility(View.VISIBLE);
        } else {
            commentText.setVisibility(View.GONE);
            comment_rate.setVisibility(View.GONE);
        }
        if (product.getSoldCount() > 0) {
            sold_count.setText(product.getSoldCountDescription());
            sold_count.setVisibility(View.VISIBLE);
        } else {
            sold_count.setVisibility(View.GONE);
        }

        // This reads the visibilities the two blocks above just set, so it has to stay after both
        // of them.
        if (sold_count.getVisibility() == View.VISIBLE && comment_rate.getVisibility() == View.VISIBLE) {
            divider.setVisibility(View.VISIBLE);
        }

        // `&&` binds tighter than `||`, so this means b || (0 <= surplus <= 10). A surplus of 5
        // always shows "5". A surplus of 20 shows only when b is true. A surplus of -1 with b
        // false hides both views.
        if (b || product.getTodaySurplus() <= 10 && product.getTodaySurplus() >= 0) {
            sur_plus_count.setVisibility(View.VISIBLE);
            sur_plus_text.setVisibility(View.VISIBLE);
            sur_plus_count.setText(product.getTodaySurplus() + "");
        } else {
            sur_plus_count.setVisibility(View.GONE);
            sur_plus_text.setVisibility(View.GONE);
        }
        // A positive original price is shown with a "¥" prefix and the "门市价:" caption. Otherwise
        // the price becomes `INVISIBLE`, which keeps its layout space, while the caption becomes
        // `GONE`.
        if (product.getOriginalPrice() > 0) {
            BundleHelper.setConcatText("¥", StringUtils.formatPrice(product.getOriginalPrice()), origin_price);
            origin_price_des.setText("门市价:");
            origin_price.setVisibility(View.VISIBLE);
            origin_price_des.setVisibility(View.VISIBLE);
        } else {
            origin_price.setVisibility(View.INVISIBLE);
            origin_price_des.setVisibility(View.GONE);
        }
        // New listeners are attached on every bind so they capture the current product and
        // position rather than those of an earlier bind.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBeautyDetail(product, null, position);
                }
            }
        });
        click_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickBeautyBuy(product, null, position);
                }
            }
        });
        // `setOnClickListener` makes a view clickable again, so this block must come after the
        // listeners for `setClickable(false)` to hold. A surplus of zero or below makes the row
        // non-clickable and transparent and swaps the buy button for the sold-out image. Any
        // positive surplus restores both.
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
