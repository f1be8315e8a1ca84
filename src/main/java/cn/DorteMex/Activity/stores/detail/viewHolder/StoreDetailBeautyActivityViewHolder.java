/*
 * Binds one beauty-service product into a row of the store-detail list: image, title, price,
 * struck-through original price, tag, sold count, and a buy button whose look follows today's
 * remaining stock. The views are bound by ButterKnife in the constructor. bindProduct runs for
 * each position and sets every view again, because a recycled holder still shows the last product.
 * The row and buy-button clicks pass the product and its position to the listener.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import cn.DorteMex.Activity.stores.product.widget.TransparentRelativeLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.widget.textview.PriceTextView;

public class StoreDetailBeautyActivityViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.product_image)
    ImageView product_image;

    @BindView(R.id.product_title)
    TextView product_title;

    @BindView(R.id.product_price)
    PriceTextView product_price;

    @BindView(R.id.origin_price)
    TextView origin_price;

    @BindView(R.id.beauty_service_root_view)
    TransparentRelativeLayout rootView;

    @BindView(R.id.price_tag)
    TextView price_tag;

    @BindView(R.id.sold_count)
    TextView sold_count;

    @BindView(R.id.store_detail_click_buy)
    LinearLayout click_buy;

    @BindView(R.id.store_detail_click_buy_text)
    TextView click_buy_text;

    @BindView(R.id.product_description)
    TextView product_description;

    @BindView(R.id.sur_plus_text)
    TextView sur_plus_text;

    Context context;

    /**
     * May be null, in which case both clicks do nothing.
     */
    StoreDetailListener2 listener;

    public StoreDetailBeautyActivityViewHolder(@NonNull View itemView, StoreDetailListener2 listener) {
        super(itemView);
        // Fills the annotated fields from itemView; no field may be used before this call.
        ButterKnife.bind(this,itemView);
        context = itemView.getContext();
        this.listener=listener;
    }

    public void bindProduct(BeautyItem.ProductBean product,int position) {

        // A null product collapses the row. The other views keep their old content, which is why
        // visibility is set back to VISIBLE below.
        if (product == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        product_description.setText(product.getDescription());
        itemView.setVisibility(View.VISIBLE);
        String item_id = product.getPid();
        // getPid() must not be null here, since the StringBuilder constructor rejects null. The
        // tag is the pid alone, or the pid, a backslash, a pipe and the activity id; pid "P1" with
        // activity "A2" gives P1\|A2.
        StringBuilder builder1 = new StringBuilder(item_id);
        if (!TextUtils.isEmpty(product.getActivityId())) {
            builder1.append("\\|").append(product.getActivityId());
        }
        itemView.setTag(R.id.item_key, builder1.toString());
        // An empty image URL shows the placeholder drawable; otherwise the image is loaded rounded
        // on all corners.
        if (TextUtils.isEmpty(product.getProductImage())) {
            product_image.setImageResource(R.drawable.lable_zhanwei);
        } else {
            ImageLoader.getInstance(context).loadRoundedImage(product.getProductImage(), product_image, 0, 8, GlideRoundTransform.CornerType.ALL);
        }
        product_title.setText(product.getProductName());
        product_price.setText("\u00A5" + StringUtils.formatPrice(product.getPrice()));
        // A proof id takes priority and shows the after-coupon label. Otherwise only the first
        // product label is shown, and the tag is hidden when there are no labels.
        if (!TextUtils.isEmpty(product.getProofId())) {
            price_tag.setText("券后价");
            price_tag.setVisibility(View.VISIBLE);
        } else if (product.getProductLabels() != null && !product.getProductLabels().isEmpty()) {
            price_tag.setText((product.getProductLabels().get(0).getText()));
            price_tag.setVisibility(View.VISIBLE);
        } else {
            price_tag.setVisibility(View.GONE);
        }
        // A sold count of zero or less hides the line entirely.
        if (product.getSoldCount() > 0) {
            sold_count.setText(product.getSoldCountDescription());
            sold_count.setVisibility(View.VISIBLE);
        } else {
            sold_count.setVisibility(View.GONE);
        }
        if (product.getOriginalPrice() > 0) {
            String price = StringUtils.formatPrice(product.getOriginalPrice());
            SpannableStringBuilder builder = new
                    SpannableStringBuilder("\u00A5" + price);
            // The strike starts at index 1 so the yuan sign stays unstruck. If formatPrice gives
            // "199", the text is "¥199" and the span covers indices 1 to 4, the digits only.
            builder.setSpan(new StrikethroughSpan(), 1, price.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            origin_price.setText(builder);
            origin_price.setVisibility(View.VISIBLE);
        } else {
            //INVISIBLE 保留占位
            origin_price.setVisibility(View.INVISIBLE);
        }

        // New listeners are set on each bind so they capture this product and position and not a
        // recycled one's; both pass null as the second argument.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onBeautyDetail(product,null,position);
                }
            }
        });

        click_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onClickBeautyBuy(product,null,position);
                }
            }
        });
        // setOnClickListener makes a view clickable, so the clickable state must be set after it.
        // Stock of zero or less greys out the row and blocks row clicks; the buy button keeps its
        // listener.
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
            // Stock from 1 to 10 shows the rush-buy label with the remaining count; 3 left shows
            // 仅剩3. Each branch resets clickable and transparency, since a recycled holder may
            // still be greyed out.
            rootView.setClickable(true);
            rootView.setTransparent(false);
            click_buy.setBackgroundResource(R.drawable.bg_rectangle_ff270a_radius22);
            click_buy_text.setText("抢购");
            sur_plus_text.setVisibility(View.VISIBLE);
            sur_plus_text.setText("仅剩" + product.getTodaySurplus());
        }

    }
}
