/*
 * Renders one beauty-service row from a `BeautyItem` wrapper. `bind` unwraps the product and hides
 * the row when there is none. Otherwise it sets the padding by position, then the description,
 * rounded image, price, price tag, sales count and struck-through original price. It picks a
 * background from the wrapper's highlight flag and styles the buy button from today's remaining
 * stock. Padding read in the constructor lets `bind` restore the layout's own values on recycled
 * rows, and taps on the row or the button go to `StoreDetailListener2` with the product and
 * position.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.stores.detail.listener.StoreDetailListener2;

import cn.DorteMex.Activity.stores.detail.listener.StoreDetailListener;
import cn.DorteMex.Activity.stores.product.widget.TransparentRelativeLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.widget.textview.PriceTextView;

public class StoreDetailBeautyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.beauty_service_root_view)
    TransparentRelativeLayout rootView;
    @BindView(R.id.product_image)
    ImageView product_image;
    @BindView(R.id.product_title)
    TextView product_title;
    @BindView(R.id.sold_count)
    TextView sold_count;
    @BindView(R.id.product_price)
    PriceTextView product_price;
    @BindView(R.id.origin_price)
    TextView origin_price;
    @BindView(R.id.store_detail_click_buy)
    LinearLayout click_buy;
    @BindView(R.id.store_detail_click_buy_text)
    TextView click_buy_text;
    @BindView(R.id.sur_plus_text)
    TextView sur_plus_text;
    Context context;
    /**
     * May be null; the click handlers check it before forwarding.
     */
    StoreDetailListener2 listener;
    String shopId;
    @BindView(R.id.price_tag)
    TextView price_tag;
    @BindView(R.id.product_description)
    TextView product_description;
    /**
     * Left, top, right and bottom padding of the root as inflated, in pixels, in that index order.
     */
    private int[] defaultPadding;

    public StoreDetailBeautyViewHolder(@NonNull View itemView, String shopId, StoreDetailListener2 listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // This is read right after view binding and before any `bind` call can change the padding,
        // so it holds the layout's original values.
        defaultPadding = new int[]{rootView.getPaddingLeft(), rootView.getPaddingTop(),
                rootView.getPaddingRight(), rootView.getPaddingBottom()};
        context = itemView.getContext();
        this.listener = listener;
        this.shopId = shopId;
    }

    /**
     * `beautyBean` is dereferenced immediately, so it must not be null; only a null inner product
     * is handled.
     */
    public void bind(final BeautyItem beautyBean, final int position) {
        BeautyItem.ProductBean product = beautyBean.getProduct();

        if (product == null) {
            itemView.setVisibility(View.GONE);
            return;
        }

        // Only the row at position 1 gets the extra top and bottom padding; other positions get
        // the layout's original padding back, so a recycled holder does not keep the extra padding.
        if (position == 1) {
            // `dp2px` turns 12 and 16 dp into pixels for top and bottom, while left and right are
            // set to 0 instead of the defaults.
            rootView.setPadding(0, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(12), 0,
                    com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16));
        } else {
            rootView.setPadding(defaultPadding[0], defaultPadding[1], defaultPadding[2], defaultPadding[3]);
        }
        product_description.setText(product.getDescription());

        // The tag is the pid, then backslash and pipe plus the activity id when present: pid "P1"
        // with activity "A9" gives P1\|A9. A null pid makes `new StringBuilder(String)` throw.
        StringBuilder mEvent = new StringBuilder(product.getPid());
        if (!TextUtils.isEmpty(product.getActivityId())) {
            mEvent.append("\\|").append(product.getActivityId());
        }
        itemView.setTag(R.id.item_key, mEvent.toString());

        // Visibility is restored only after the null check, since a previous null bind may have
        // hidden this recycled holder.
        itemView.setVisibility(View.VISIBLE);
        // With an empty URL the drawable is set directly. Otherwise the loader applies a
        // `GlideRoundTransform` on all corners.
        if (TextUtils.isEmpty(product.getProductImage())) {
            product_image.setImageResource(R.drawable.lable_zhanwei);
        } else {
            ImageLoader.getInstance(context)
                    .loadRoundedImage(product.getProductImage(),
                            product_image, 0, 8, GlideRoundTransform.CornerType.ALL);
        }

        product_title.setText(product.getProductName());
        product_price.setText(StringUtils.newBuilder("¥")
                .append(StringUtils.formatPrice(product.getPrice())).toString());


        // Price-tag priority: a proof id gives the fixed text "券后价". Failing that, the text of the
        // first product label is used. With neither, the tag is hidden.
        if (!TextUtils.isEmpty(product.getProofId())) {
            price_tag.setText("券后价");
            price_tag.setVisibility(View.VISIBLE);
        } else {
            if (product.getProductLabels() != null && !product.getProductLabels().isEmpty()) {
                price_tag.setText(product.getProductLabels().get(0).getText());
                price_tag.setVisibility(View.VISIBLE);
            } else {
                price_tag.setVisibility(View.GONE);
            }
        }


        // The sales-count text comes from `getSoldCountDescription`, but it is shown only when the
        // numeric count is above zero.
        if (product.getSoldCount() > 0) {
            sold_count.setText(product.getSoldCountDescription());
            sold_count.setVisibility(View.VISIBLE);
        } else {
            sold_count.setVisibility(View.GONE);
        }

        if (product.getOriginalPrice() > 0) {
            String originPrice = StringUtils.formatPrice(product.getOriginalPrice());
            SpannableStringBuilder origin = new SpannableStringBuilder(StringUtils.concat("¥", originPrice));
            // The span starts at index 1, skipping the single "¥" character, and ends at
            // `originPrice.length() + 1`. For a formatted "128" the text is "¥128", and indices 1
            // to 3 get the strikethrough.
            origin.setSpan(new StrikethroughSpan(), 1, originPrice.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            origin_price.setText(origin);
            origin_price.setVisibility(View.VISIBLE);
        } else {
            // `INVISIBLE` rather than `GONE` keeps the space the original price would take, so
            // neighbouring views do not shift.
            origin_price.setVisibility(View.INVISIBLE);
        }
        // Listeners are rebuilt on every bind and capture this call's product and position.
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
        // Both branches set a colour, so a recycled row never keeps the highlight background from
        // a previous item.
        if (beautyBean.isHighlight()) {
            rootView.setBackgroundColor(Color.parseColor("#FFF9F4"));
        } else {
            rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // Three stock bands follow, and they must come after the listeners because
        // `setOnClickListener` re-enables clicking. A surplus of 0 or below makes the row
        // non-clickable with "今日售罄" and "明日抢购". A surplus above 10, e.g. 11, shows "购买" with no
        // hint. Anything from 1 to 10, e.g. 3, shows "抢购" and "仅剩3".
        if (product.getTodaySurplus() <= 0) {
            rootView.setClickable(false);
            rootView.setTransparent(true);
            click_buy.setBackgroundResource(R.drawable.bg_rectangle_d9d9d9_radius20);
            click_buy_text.setText("今日售罄");
            sur_plus_text.setVisibility(View.VISIBLE);
            sur_plus_text.setText("明日抢购");
        } else if (product.getTodaySurplus() > 10) {
            rootView.setClickable(true);
            rootView.setTransparent(false);
            click_buy.setBackgroundResource(R.drawable.bg_rectangle_ff270a_radius22);
            click_buy_text.setText("购买");
            sur_plus_text.setVisibility(View.GONE);
        } else {
            rootView.setClickable(true);
            rootView.setTransparent(false);
            click_buy.setBackgroundResource(R.drawable.bg_rectangle_ff270a_radius22);
            click_buy_text.setText("抢购");
            sur_plus_text.setVisibility(View.VISIBLE);
            sur_plus_text.setText(StringUtils.newBuilder("仅剩").append(product.getTodaySurplus()).toString());
        }
    }
}
