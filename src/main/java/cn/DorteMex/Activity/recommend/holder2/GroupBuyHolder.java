/*
 * Turns one group-buy entry of the recommend feed into a card with a top-rounded square picture, a
 * title led by a group-buy image span, a highlighted price, an optional struck-through market
 * price and an orders-joined count. The view lookup and the picture sizing happen once, in the
 * constructor. bindData resets each view from the ElementInfoBean of the given RecommendFeedBean
 * every time it is called, which keeps recycled cards consistent.
 */
package cn.DorteMex.Activity.recommend.holder2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;

public class GroupBuyHolder extends BaseViewHolder {
    private ImageView imageView; // 图片

    private TextView titleView; // 标题

    private TextView priceView; // 拼团价格

    private LinearLayout marketPriceLayout; // 市场价格布局
    private TextView marketPriceView; // 市场价格

    private TextView countView; // 多少人已团

    private Context context;

    public GroupBuyHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        imageView = getView(R.id.iv_1_1);

        titleView = getView(R.id.tv_assemble_title);

        priceView = getView(R.id.tv_assemble_price);

        marketPriceLayout = getView(R.id.ll_market_price);
        marketPriceView = getView(R.id.tv_market_price);

        countView = getView(R.id.tv_assemble_count);

        // Forces a square picture of the inherited imageWidth; the cast fails if the picture's
        // parent is not a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = layoutParams.height = imageWidth;
        imageView.setLayoutParams(layoutParams);
    }

    public void bindData(RecommendFeedBean recommendFeedBean) {
        // Either bean being null leaves the card untouched.
        if (recommendFeedBean == null) return;

        ElementInfoBean elementInfoBean = recommendFeedBean.getElementInfoBean();
        if (elementInfoBean == null) return;

        // Without an image URL the placeholder is set directly; with one, the loader uses the same
        // placeholder for loading and errors.
        if (TextUtils.isEmpty(elementInfoBean.getImage())) {
            imageView.setImageResource(R.drawable.lable_zhanwei_guess);
        } else {
            GlideImageLoader.with(context)
                    .setLowQuality(true)
                    .loadRoundedWithCorner(R.drawable.lable_zhanwei_guess,
                            R.drawable.lable_zhanwei_guess,
                            elementInfoBean.getImage(), imageView, imageWidth, imageWidth, 4, GlideRoundTransform.CornerType.TOP);
        }

        if (!CarTextUtils.isEmptyOrNull(elementInfoBean.getContent())) {
            String text = new StringBuilder("拼团").append(" ")
                    .append(elementInfoBean.getContent()).toString();

            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // The prefix 拼团 is two characters, so the span range 0 to 2 covers the label and stops
            // before the space that separates it from the content.
            ssb.setSpan(new CenteredImageSpan(context, R.drawable.img_assemble),
                    0, 2, 1);
            titleView.setText(ssb);
        } else {
            titleView.setText("");
        }

        priceView.setText(CarTextUtils.buildPriceSpan(elementInfoBean.getPrice(), 20, 12, "#FF270A"));
        double price = CarTextUtils.parseDoubleSafe(elementInfoBean.getPrice());
        double marketingPrice = CarTextUtils.parseDoubleSafe(elementInfoBean.getMarketingPrice());
        // A market price that is zero, unparsable as a positive number, or not above the group
        // price hides the layout; 79 against 129 shows it.
        if (marketingPrice > 0 && price < marketingPrice) {
            marketPriceLayout.setVisibility(View.VISIBLE);
            marketPriceView.setText(CarTextUtils.buildStrikethroughSpan(elementInfoBean.getMarketingPrice()));
        } else {
            marketPriceLayout.setVisibility(View.GONE);
        }
        // A count of 12 yields 已团12单.
        countView.setText(new StringBuilder("已团")
                .append(elementInfoBean.getCount()).append("单").toString());
    }
}
