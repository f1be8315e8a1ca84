/*
 * Renders one points-exchange entry as a card: a rounded square picture, a title led by an
 * exchange image span, a points amount and an official price line. The constructor finds the views
 * and makes the picture square. Each bindData shows or hides the title, the points layout and the
 * price separately, depending on whether their strings are empty.
 */
package cn.DorteMex.Activity.recommend.holder2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;

public class IntegralItemHolder extends BaseViewHolder {
    private ImageView imageView;// 图片

    private TextView titleView; // 标题

    private RelativeLayout creditLayout; // 积分布局
    private TextView creditView; // 积分

    private TextView priceView; //  官网价

    private Context context;

    public IntegralItemHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        imageView = getView(R.id.iv_1_1);

        titleView = getView(R.id.tv_credit_title);

        creditLayout = getView(R.id.rl_credit);
        creditView = getView(R.id.tv_credit);

        priceView = getView(R.id.tv_official_price);

        // The cast requires a LinearLayout parent; width and height both become imageWidth.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = layoutParams.height = imageWidth;
        imageView.setLayoutParams(layoutParams);
    }

    public void bindData(RecommendFeedBean recommendFeedBean) {
        if (recommendFeedBean == null) return;

        ElementInfoBean elementInfoBean = recommendFeedBean.getElementInfoBean();
        if (elementInfoBean == null) return;

        // There is no empty-URL check here, unlike the sibling holders; the URL goes to the loader
        // as is, with the placeholder for both loading and errors.
        GlideImageLoader.with(context)
                .setLowQuality(true)
                .loadRounded(R.drawable.lable_zhanwei_guess, R.drawable.lable_zhanwei_guess,
                        elementInfoBean.getImage(), imageView, 4);

        if (!CarTextUtils.isEmptyOrNull(elementInfoBean.getContent())) {
            String text = new StringBuilder("积分兑换").append(" ")
                    .append(elementInfoBean.getContent()).toString();

            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // 积分兑换 is four characters, so the span range 0 to 4 covers the whole label but not the
            // space after it.
            ssb.setSpan(new CenteredImageSpan(context, R.drawable.img_credits_exchange_bg),
                    0, 4, 1);
            titleView.setText(ssb);
            titleView.setVisibility(View.VISIBLE);
        } else {
            // An empty content hides the title entirely instead of clearing it.
            titleView.setVisibility(View.GONE);
        }

        // The points layout is visible only when the points string is non-empty.
        if (!CarTextUtils.isEmptyOrNull(elementInfoBean.getIntegralCount())) {
            creditLayout.setVisibility(View.VISIBLE);
            creditView.setText(CarTextUtils.emptyIfBlank(elementInfoBean.getIntegralCount()));
        } else {
            creditLayout.setVisibility(View.GONE);
        }

        if (!CarTextUtils.isEmptyOrNull(elementInfoBean.getPrice())) {
            // The price string is formatted through formatParsedDecimal and prefixed with 官网价：; an
            // empty price hides the line.
            priceView.setText(new StringBuilder("官网价：")
                    .append(CarTextUtils.formatParsedDecimal(elementInfoBean.getPrice())).toString());
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.GONE);
        }
    }
}
