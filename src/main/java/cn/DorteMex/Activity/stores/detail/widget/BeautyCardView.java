/*
 * Renders one BeautyCard into the item_store_detail_service_beauty_card_item layout, filling the
 * card name, a product summary, the card price, a per-use count, the list price and a coloured
 * savings line. The four-argument constructor stores the card and click listener, inflates and
 * binds the layout, then calls bindView once. A single product gets a per-use suffix and a
 * two-part savings line; several products are concatenated into one summary and only the total
 * saving is shown.
 */
package cn.DorteMex.Activity.stores.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.BeautyCard;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.widget.TuhuAdaptionSizeTextView;
import cn.DorteMex.widget.textview.PriceTextView;

import java.util.List;

public class BeautyCardView extends LinearLayout {
    private Context context;
    private BeautyCard beautyCard;
    @BindView(R.id.tv_card_name)
    public TextView tv_card_name;
    @BindView(R.id.tv_card_detail)
    public TextView tv_card_detail;
    @BindView(R.id.card_price)
    public PriceTextView card_price;
    @BindView(R.id.tv_ci)
    public TextView tv_ci;
    @BindView(R.id.tv_store_price)
    public TextView tv_store_price;
    @BindView(R.id.tv_price_detail)
    public TuhuAdaptionSizeTextView tv_price_detail;
    @BindView(R.id.tv_buy)
    public TextView tv_buy;
    @BindView(cn.dortemex.kf.R.id.item_view)
    public View item_view;

    /**
     * These constructors skip inflation and binding, so the widget fields stay null; bindView
     * depends on the four-argument constructor.
     */
    public BeautyCardView(Context context) {
        super(context);
    }

    public BeautyCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BeautyCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BeautyCardView(Context context, BeautyCard beautyCard,View.OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.beautyCard = beautyCard;
        this.onClickListener = onClickListener;
        // The layout is attached to this view as its root, and binding reads the same tree, so
        // every @BindView field is set before bindView runs.
        ButterKnife.bind(this,
                LayoutInflater.from(context).inflate(R.layout.item_store_detail_service_beauty_card_item, this));
        bindView(beautyCard);
    }

    public void bindView(BeautyCard beautyCard) {
        // A null card leaves every widget as inflated and attaches no listener.
        if (beautyCard == null) return;
        tv_card_name.setText(beautyCard.getCardName());
        if (beautyCard.getShopBeautyAnnualCardProducts() != null
                && !beautyCard.getShopBeautyAnnualCardProducts().isEmpty()) {
            if (beautyCard.getShopBeautyAnnualCardProducts().size() == 1) {
                BeautyCard.ShopBeautyAnnualCardProduct shopBeautyAnnualCardProduct = beautyCard.getShopBeautyAnnualCardProducts().get(0);
                // A null sole product returns before prices, savings and the click listener are
                // set.
                if (shopBeautyAnnualCardProduct == null) return;
                if (!TextUtils.isEmpty(shopBeautyAnnualCardProduct.getProductName())){
                    String descriptStr = shopBeautyAnnualCardProduct.getProductNumber() + "次" + shopBeautyAnnualCardProduct.getProductName();
                    tv_card_detail.setText(descriptStr);
                }
                card_price.setText(new StringBuilder("¥").append(TextUtil.formatNumberPlain(beautyCard.getCardPrice())).toString());
                // Count 3 gives "/3次"; the view is made visible here because the other branch sets
                // it GONE.
                tv_ci.setText(new StringBuilder("/").append(shopBeautyAnnualCardProduct.getProductNumber()).append("次").toString());
                tv_ci.setVisibility(View.VISIBLE);
                tv_store_price.setText(new StringBuilder("门市价¥").append(TextUtil.formatNumberPlain(beautyCard.getOriginalPrice())).toString());
                SpannableStringBuilder priceStyleBuilder = new SpannableStringBuilder(new StringBuilder("单次省¥")
                        .append(TextUtil.formatNumberPlain(shopBeautyAnnualCardProduct.getSavedMoney()))
                        .append("，累计省¥")
                        .append(TextUtil.formatNumberPlain(beautyCard.getSavedMoney())).toString());
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#4B5466"));
                ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#4B5466"));
                priceStyleBuilder.setSpan(span1, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Prefix "单次省¥" is 4 characters, so the second span starts after it and the
                // formatted per-use saving and covers the 3 characters "，累计". For a saving
                // formatted as "8" the start is 5 and the end 8; the first span colours "单次".
                priceStyleBuilder.setSpan(span2, 4 + (TextUtil.formatNumberPlain(shopBeautyAnnualCardProduct.getSavedMoney())).length(), 4 + (TextUtil.formatNumberPlain(shopBeautyAnnualCardProduct.getSavedMoney())).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_price_detail.setText(priceStyleBuilder);
            } else {
                List<BeautyCard.ShopBeautyAnnualCardProduct> shopBeautyAnnualCardProducts = beautyCard.getShopBeautyAnnualCardProducts();
                StringBuilder descriptStrBuilder =new StringBuilder();
                // Null or unnamed products are skipped and the rest are joined without separators,
                // e.g. "3次洗车1次打蜡"; if none remain the summary is empty.
                for (BeautyCard.ShopBeautyAnnualCardProduct product : shopBeautyAnnualCardProducts) {
                    if (product == null || TextUtils.isEmpty(product.getProductName())) continue;
                    descriptStrBuilder.append(product.getProductNumber());
                    descriptStrBuilder.append("次");
                    descriptStrBuilder.append(product.getProductName());
                }
                tv_card_detail.setText(descriptStrBuilder.toString());
                card_price.setText(new StringBuilder("¥").append(TextUtil.formatNumberPlain(beautyCard.getCardPrice())).toString());
                tv_ci.setVisibility(GONE);
                tv_store_price.setText(new StringBuilder("门市价¥").append(TextUtil.formatNumberPlain(beautyCard.getOriginalPrice())).toString());
                SpannableStringBuilder priceStyleBuilder = new SpannableStringBuilder(new StringBuilder("累计省¥").append(TextUtil.formatNumberPlain(beautyCard.getSavedMoney())).toString());
                // Colours "累计", the first two characters of the total-savings line.
                priceStyleBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4B5466")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_price_detail.setText(priceStyleBuilder);
            }
            // Only reached with a non-empty product list, so a card without products has no item
            // click handling.
            if (onClickListener != null) {
                item_view.setOnClickListener(onClickListener);
            }
        }
    }

    private View.OnClickListener onClickListener;

}
