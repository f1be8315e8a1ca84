/*
 * Turns one bargain entry of the recommend feed into a card: a square picture rounded at the top,
 * a title that starts with a bargain image span, a highlighted price, an optional struck-through
 * market price and a count of bargainers. The constructor finds the child views once. bindData
 * then refills them from the ElementInfoBean inside a RecommendFeedBean, so the same holder can be
 * bound again for another item.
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

public class BargainHolder extends BaseViewHolder {
    private ImageView imageView; // 图片

    private TextView titleView; // 标题

    private TextView priceView; // 砍价价格

    private LinearLayout marketPriceLayout; // 市场价格布局
    private TextView marketPriceView; // 市场价格

    private TextView countView; // 多少人已砍

    private Context context;

    public BargainHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        imageView = getView(R.id.iv_1_1);

        titleView = getView(R.id.tv_bargain_title);

        priceView = getView(R.id.tv_bargain_price);

        marketPriceLayout = getView(R.id.ll_market_price);
        marketPriceView = getView(R.id.tv_market_price);

        countView = getView(R.id.tv_bargain_count);

        // The cast needs the picture's parent to be a LinearLayout; both sides take the inherited
        // imageWidth, so the picture is square.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = layoutParams.height = imageWidth;
        imageView.setLayoutParams(layoutParams);

    }

    public void bindData(RecommendFeedBean recommendFeedBean) {
        // A null feed bean or element bean binds nothing, and the views keep whatever they showed
        // before.
        if (recommendFeedBean == null) return;

        ElementInfoBean elementInfoBean = recommendFeedBean.getElementInfoBean();

        if (elementInfoBean == null) return;

        // An empty URL sets the placeholder directly without using the loader; otherwise the image
        // loads at imageWidth by imageWidth with corner radius 4 on the top corners only.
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
            String text = new StringBuilder("砍价").append(" ")
                    .append(elementInfoBean.getContent()).toString();

            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // The text is 砍价, a space, then the content, so the span over offsets 0 to 2 covers
            // exactly the two-character label.
            ssb.setSpan(new CenteredImageSpan(context, R.drawable.img_bargain),
                    0, 2, 1);
            titleView.setText(ssb);
        } else {
            // Cleared explicitly so a reused holder never keeps the previous item's title.
            titleView.setText("");
        }

        priceView.setText(CarTextUtils.buildPriceSpan(elementInfoBean.getPrice(), 20, 12, "#FF270A"));
        double price = CarTextUtils.parseDoubleSafe(elementInfoBean.getPrice());
        double marketingPrice = CarTextUtils.parseDoubleSafe(elementInfoBean.getMarketingPrice());
        // The market price shows only when it is positive and above the bargain price: 59 against
        // 99 shows it, while 99 against 99 hides the whole layout.
        if (marketingPrice > 0 && price < marketingPrice) {
            marketPriceLayout.setVisibility(View.VISIBLE);
            marketPriceView.setText(CarTextUtils.buildStrikethroughSpan(elementInfoBean.getMarketingPrice()));
        } else {
            marketPriceLayout.setVisibility(View.GONE);
        }

        countView.setText(elementInfoBean.getCount() + "人已砍价");
    }
}
