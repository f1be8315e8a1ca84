/*
 * Binds one package card of a recommend feed. The ElementInfoBean of a RecommendFeedBean fills a
 * square image, a title led by a package icon, a price, a marketing price, an explanation and a
 * row of colored tag chips. The constructor looks up the child views once through the base class's
 * getView and sizes the image from the inherited imageWidth. bind is then called for each item and
 * does nothing when the feed bean or its element bean is null. Each optional part sets its
 * visibility in both branches, so a holder bound again for another item keeps nothing of the
 * previous one.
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
import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;

import java.util.List;

public class PackageViewHolder extends BaseViewHolder {

    private ImageView imageView;
    private TextView titleView;
    private LinearLayout priceLayout;
    private TextView priceView;
    private TextView marketPriceView;
    private TextView explanationView;
    private LinearLayout tagLayout;
    private Context context;

    public PackageViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        imageView = getView(R.id.img);
        titleView = getView(R.id.tv_package_title);
        priceLayout = getView(R.id.ll_price);
        priceView = getView(R.id.tv_package_price);
        marketPriceView = getView(R.id.tv_market_price);
        explanationView = getView(R.id.tv_explanation);
        tagLayout = getView(R.id.ll_tag);
        // The cast requires the image's parent to be a LinearLayout. The image is forced square at
        // imageWidth by imageWidth, so the Glide request below, sized the same, matches the view.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.height = layoutParams.width = imageWidth;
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

        // With no URL the placeholder is set directly and no load starts. Otherwise Glide uses the
        // same drawable as placeholder and error image, and rounds only the top corners by 4.
        if (TextUtils.isEmpty(elementInfoBean.getImage())) {
            imageView.setImageResource(R.drawable.lable_zhanwei_guess);
        } else {
            GlideImageLoader
                    .with(context)
                    .setLowQuality(true)
                    .loadRoundedWithCorner(
                            R.drawable.lable_zhanwei_guess,
                            R.drawable.lable_zhanwei_guess,
                            elementInfoBean.getImage(),
                            imageView,
                            imageWidth,
                            imageWidth,
                            4.0F,
                            GlideRoundTransform.CornerType.TOP);
        }

        if (!CarTextUtils.isEmptyOrNull(elementInfoBean.getContent())) {
            // The title becomes the two-character prefix, a space and the content, e.g. content
            // "X" gives "套餐 X". The span over indexes 0 to 2 then draws img_package in place of
            // the prefix, so the icon sits inline before the content.
            String title = new StringBuilder("套餐").append(" ").append(elementInfoBean.getContent()).toString();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
            spannableStringBuilder.setSpan(new CenteredImageSpan(context, R.drawable.img_package), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spannableStringBuilder);
        } else {
            // The title is cleared explicitly so a reused holder does not show the previous item's
            // title.
            titleView.setText("");
        }


        if (!CarTextUtils.isEmptyOrNull(elementInfoBean.getPrice())) {
            priceLayout.setVisibility(View.VISIBLE);
            priceView.setText(CarTextUtils.buildPriceSpan(elementInfoBean.getPrice(),
                    20,
                    12,
                    "#FF270A"));
        } else {
            priceLayout.setVisibility(View.GONE);
        }

        // parseDoubleSafe lets a null or unparseable marketing price count as not positive. So the
        // view is hidden for "", "abc" or "0" and shown for "99".
        double parseDoubleSafe = CarTextUtils.parseDoubleSafe(elementInfoBean.getMarketingPrice());
        if (parseDoubleSafe > 0) {

            // The raw string is displayed, not the parsed double, together with the R.string.RMB
            // text.
            marketPriceView.setText(CarTextUtils.buildStrikethroughText(
                    elementInfoBean.getMarketingPrice(),
                    context.getResources().getString(R.string.RMB),
                    false));
            marketPriceView.setVisibility(View.VISIBLE);
        } else {
            marketPriceView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(elementInfoBean.getExplanation())) {
            explanationView.setText(elementInfoBean.getExplanation());
            explanationView.setVisibility(View.VISIBLE);
        } else {
            explanationView.setVisibility(View.GONE);
        }
        List<MaintenanceTag> maintenanceTags = elementInfoBean.getTags();
        if (maintenanceTags != null && !maintenanceTags.isEmpty()) {
            tagLayout.setVisibility(View.VISIBLE);
            // Old chips are removed before new ones are added; otherwise each rebind would append
            // another full set.
            tagLayout.removeAllViews();
            // One LayoutParams instance with a 4 dp right margin is shared by every chip, since
            // they all need the same values.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DensityUtil2.dpToPxSystem(4.0F), 0);
            for (int i = 0; i < maintenanceTags.size(); i++) {
                MaintenanceTag maintenanceTag = maintenanceTags.get(i);
                // Null entries are skipped without leaving a gap, so three tags with one null
                // yield two chips.
                if (maintenanceTag == null) {
                    continue;
                }
                String tag = maintenanceTag.getTag();
                String tagColor = maintenanceTag.getTagColor();
                TextView textView = new TextView(context);
                textView.setText(tag);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                // The same tag color drives both the text and the stroke. parseColorWithDefault
                // falls back to 0 when the color string can't be used.
                textView.setTextColor(ColorUtil.parseColorWithDefault(tagColor, 0));
                textView.setBackgroundResource(R.drawable.baoyang_tag_bg);
                // mutate gives this chip its own drawable state, so changing its stroke and fill
                // does not alter other views that use the baoyang_tag_bg resource.
                GradientDrawable gd = (GradientDrawable) textView.getBackground().mutate();
                gd.setStroke(2, ColorUtil.parseColorWithDefault(tagColor, 0));
                gd.setColor(ColorUtil.parseColorWithDefault("#FFFFFF", 0));
                textView.setLayoutParams(params);
                tagLayout.addView(textView);
            }
        } else {
            // The old chips stay inside the layout while it is gone, and are removed on the next
            // bind that has tags.
            tagLayout.setVisibility(View.GONE);
        }


    }
}
