/*
 * Binds a used-car card: a 4:3 top-rounded photo, a title led by a used-car icon, a price, a price
 * cut, a registration and mileage line, and an optional limited-offer tag. The constructor sizes
 * the image once from imageWidth. bind fills the views from the feed item's ElementInfoBean and
 * returns early when either bean is null. Each optional view is explicitly shown or hidden on
 * every bind, so reused holders reflect only the current item.
 */
package cn.DorteMex.Activity.recommend.holder2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;

public class UsedCarViewHolder extends BaseViewHolder {

    private ImageView imageView;
    private TextView nameView;
    private LinearLayout tagLayout;
    private TextView priceView;
    private TextView downView;
    private TextView marketPriceView;
    private TextView timeDistanceView;
    private Context context;

    public UsedCarViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        imageView = getView(R.id.img);
        nameView = getView(R.id.txt_name);
        tagLayout = getView(R.id.ll_tag);
        priceView = getView(R.id.tv_price);
        downView = getView(R.id.tv_down);
        marketPriceView = getView(R.id.tv_market_price);
        timeDistanceView = getView(R.id.txt_time_distance);
        // The width is imageWidth and the height three quarters of it. The multiply comes before
        // the divide, so integer division truncates only once: 300 gives 225, and 301 gives 903 /
        // 4 = 225.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageWidth * 3/4;
        imageView.setLayoutParams(layoutParams);
    }

    public void bind(RecommendFeedBean recommendFeedBean) {

        if (recommendFeedBean == null) {
            return;
        }
        ElementInfoBean elementInfoBean = recommendFeedBean.getElementInfoBean();
        if (elementInfoBean == null) {
            return;
        }

        if (TextUtils.isEmpty(elementInfoBean.getImage())) {
            imageView.setImageResource(R.drawable.lable_zhanwei_guess);
        } else {
            // This request passes only the URL, view, radius and corner type, with no placeholder
            // or target size, unlike the square holders.
            GlideImageLoader.with(context).setLowQuality(true).loadRoundedNoPlaceholder(
                    elementInfoBean.getImage(),
                    imageView,
                    4,
                    GlideRoundTransform.CornerType.TOP);
        }

        // A null content becomes "", so the text is always at least the three-character prefix and
        // a space. The span over 0 to 3 then draws icon_used_car in place of exactly that prefix.
        String title = new StringBuilder("二手车").append(" ").append(elementInfoBean.getContent() == null ? "" : elementInfoBean.getContent()).toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
        spannableStringBuilder.setSpan(new CenteredImageSpan(context, R.drawable.icon_used_car), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameView.setText(spannableStringBuilder);

        // The price uses the same sizes, 20 and 12, and the same color as the package card's
        // price; an empty or null price hides it.
        if (!CarTextUtils.isEmptyOrNull(elementInfoBean.getPrice())) {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(CarTextUtils.buildPriceSpan(elementInfoBean.getPrice(),
                    20,
                    12,
                    "#FF270A"));
        } else {
            priceView.setVisibility(View.GONE);
        }

        // The cut is in units of 万 and the server's text is printed, e.g. "2" gives "已降2万". Zero,
        // negative or unparseable values hide both the text and downView.
        double cutPrice = CarTextUtils.parseDoubleSafe(elementInfoBean.getCutPrice());
        if (cutPrice > 0) {
            marketPriceView.setText("已降" + elementInfoBean.getCutPrice() + "万");
            marketPriceView.setVisibility(View.VISIBLE);
            downView.setVisibility(View.VISIBLE);
        } else {
            marketPriceView.setVisibility(View.GONE);
            downView.setVisibility(View.GONE);
        }

        // There are four cases. Both fields empty hides the line. Both present gives, for date D
        // and mileage "3.5", the text "D | 3.5万公里". Only mileage gives "3.5万公里", and only a date
        // shows the date alone.
        if (CarTextUtils.isEmptyOrNull(elementInfoBean.getRegistDate())
                && CarTextUtils.isEmptyOrNull(elementInfoBean.getApparentMileage())) {
            timeDistanceView.setVisibility(View.GONE);
        } else {
            if (!CarTextUtils.isEmptyOrNull(elementInfoBean.getRegistDate()) &&
                    !CarTextUtils.isEmptyOrNull(elementInfoBean.getApparentMileage())) {
                timeDistanceView.setVisibility(View.VISIBLE);
                timeDistanceView.setText(elementInfoBean.getRegistDate() + " | " + elementInfoBean.getApparentMileage() + "万公里");
            } else if (CarTextUtils.isEmptyOrNull(elementInfoBean.getRegistDate())) {
                timeDistanceView.setVisibility(View.VISIBLE);
                timeDistanceView.setText(elementInfoBean.getApparentMileage() + "万公里");
            } else if (CarTextUtils.isEmptyOrNull(elementInfoBean.getApparentMileage())) {
                timeDistanceView.setVisibility(View.VISIBLE);
                timeDistanceView.setText(elementInfoBean.getRegistDate() );
            }
        }

        // The flag adds one fixed chip reading 限时特惠 in #FF270A, styled like the package chips. The
        // layout is cleared first so that rebinding does not stack chips.
        if (elementInfoBean.isSpecialTags()){
            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DensityUtil2.dpToPxSystem(4.0F), 0);
            TextView textView = new TextView(context);
            textView.setText("限时特惠");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setTextColor(ColorUtil.parseColorWithDefault("#FF270A",0));
            textView.setBackgroundResource(R.drawable.baoyang_tag_bg);
            // mutate keeps this chip's stroke and fill from changing the baoyang_tag_bg drawable
            // that other views share.
            GradientDrawable gd = (GradientDrawable) textView.getBackground().mutate();
            gd.setStroke(2,ColorUtil.parseColorWithDefault("#FF270A",0));
            gd.setColor(ColorUtil.parseColorWithDefault("#FFFFFF",0));
            textView.setLayoutParams(params);
            tagLayout.addView(textView);
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }
}
