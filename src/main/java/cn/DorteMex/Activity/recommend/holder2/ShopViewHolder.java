/*
 * Binds a shop card: a square image, the shop name preceded by a colored tag badge, a count, an
 * address, a distance and an optional featured service with its price. bind reads everything from
 * the feed item's ElementInfoBean after null checks on both beans. The constructor squares the
 * image once from imageWidth. The badge is styled per item by mutating its background, and the
 * name text is padded with leading spaces that reserve room for the badge.
 */
package cn.DorteMex.Activity.recommend.holder2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.LikeProductBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;

public class ShopViewHolder extends BaseViewHolder {

    private ImageView imageView;
    private TextView tagView;
    private TextView shopNameView;
    private TextView countView;
    private TextView addressView;
    private TextView distanceView;
    private LinearLayout countLayout;
    private RelativeLayout serviceLayout;
    private TextView serviceView;
    private TextView servicePriceView;
    private Context context;

    public ShopViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        imageView = getView(R.id.img);
        tagView = getView(R.id.tv_title_tag);
        shopNameView = getView(R.id.tv_shop_title);
        countView = getView(R.id.tv_count);
        addressView = getView(R.id.tv_address);
        distanceView = getView(R.id.tv_distance);
        countLayout = getView(R.id.ll_count);
        serviceLayout = getView(R.id.rl_shop_service);
        serviceView = getView(R.id.tv_shop_service);
        servicePriceView = getView(R.id.tv_service_price);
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

        String content = CarTextUtils.emptyIfBlank(elementInfoBean.getShopName());
        String shopTagName = CarTextUtils.emptyIfBlank(elementInfoBean.getShopTagName());
        // The badge view is made visible on every bind, whatever the tag name holds.
        tagView.setVisibility(View.VISIBLE);
        tagView.setText(shopTagName);
        // Each color has its own fallback when the server value is missing or unusable: text falls
        // back to #999999, the stroke to app_red from the com.dortemex.kefu R class, and the fill
        // to white.
        tagView.setTextColor(ColorUtil.parseColorWithDefault(
                elementInfoBean.getTextColor(),
                Color.parseColor("#999999")));
        // The cast requires tv_title_tag's background to be a GradientDrawable. mutate keeps these
        // per-item colors from leaking into other views that share the same drawable.
        GradientDrawable background = (GradientDrawable) tagView.getBackground().mutate();
        background.setStroke(DensityUtil2.dpToPxSystem(0.5f),
                ColorUtil.parseColorWithDefault(elementInfoBean.getBorderColor(),
                        context.getResources().getColor(com.dortemex.kefu.R.color.app_red)));
        background.setColor(
                ColorUtil.parseColorWithDefault(elementInfoBean.getBackGroundColor(),
                        Color.parseColor("#ffffff")));

        //为标签预留空间，标签较长时留得更多
        String min = "            ";
        // The check uses the tag's length in chars: a four-character tag gets the longer padding,
        // and three or fewer get the shorter one.
        if (shopTagName.length() > 3){
            min = "                ";
        }
        shopNameView.setText(min + content);
        // A count of 0 or less hides the count row.
        if (elementInfoBean.getCount() > 0) {
            countView.setText(String.valueOf(elementInfoBean.getCount()));
            countLayout.setVisibility(View.VISIBLE);
        } else {
            countLayout.setVisibility(View.GONE);
        }

        addressView.setText(CarTextUtils.emptyIfBlank(elementInfoBean.getAddress()));

        // The distance is shown only if its formatted text contains a digit from 1 to 9, so "0.00"
        // or "" is hidden while "0.05" shows as "0.05km". The km suffix is built before the check
        // and is used only when the text is shown.
        String distanceNum = CarTextUtils.formatTwoDecimalsSafe(elementInfoBean.getDistance());
        String distanceStr = distanceNum + "km";

        if (!TextUtils.isEmpty(distanceNum) && distanceNum.matches(".*[1-9].*")) {
            distanceView.setText(distanceStr);
            distanceView.setVisibility(View.VISIBLE);
        } else {
            distanceView.setVisibility(View.GONE);
        }

        LikeProductBean serviceProduct = elementInfoBean.getProduct();

        // A missing product hides the whole service row. Both size arguments of the price span are
        // 14.
        if (serviceProduct != null) {
            serviceView.setText(CarTextUtils.emptyIfBlank(serviceProduct.getProductName()));
            servicePriceView.setText(CarTextUtils.buildYuanSpanFromString(serviceProduct.getPrice(),
                    14,
                    14,
                    "#FF270A"));
            // Fake bold is only ever switched on here, so both views stay bold after a holder is
            // rebound.
            serviceView.getPaint().setFakeBoldText(true);
            servicePriceView.getPaint().setFakeBoldText(true);
            serviceLayout.setVisibility(View.VISIBLE);
        } else {
            serviceLayout.setVisibility(View.GONE);
        }
    }
}
