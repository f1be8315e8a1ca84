/*
 * Renders a used-car card in the recommendation feed. The card shows a 4:3 cover, a title led by a
 * used-car icon, a price, a price-cut line, a registration and mileage line, and an optional
 * promotion tag. cellInitialized caches the feed bean from a GuessULikeCell, and postBindView
 * reads it to fill the views. Every optional view is made visible or gone on a full bind, and the
 * tag container is rebuilt from empty each time it is shown.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.dradeRex.cell.GuessULikeCell;
import cn.DorteMex.Activity.dradeRex.view.BaseGulLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

/***
 *
 * 二手车
 */
public class GULUsedCarView extends BaseGulLayout implements CellLifecycleListener {
    private ImageView imgCover;
    private TextView txtName, tvPrice, tvMarketPrice, txtTimeDistance;
    private LinearLayout llTag;
    private TextView tvDown;
    private RecommendFeedBean recommendFeed;

    public GULUsedCarView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        if (cell instanceof GuessULikeCell) {
            recommendFeed = ((GuessULikeCell) cell).getFeedBean();
        }
    }


    @Override
    protected void initView() {
        imgCover = findViewById(R.id.img_cover);
        txtName = findViewById(R.id.txt_name);
        llTag = findViewById(R.id.ll_tag);
        tvPrice = findViewById(R.id.tv_price);
        tvDown = findViewById(R.id.tv_down);
        tvMarketPrice = findViewById(R.id.tv_market_price);
        txtTimeDistance = findViewById(R.id.txt_time_distance);

        // Width is imgWidth and height is three quarters of it with integer division. For example,
        // 300 gives 225, and 301 gives 225 as well. The cast requires a LinearLayout parent.
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) imgCover.getLayoutParams();
        imgParams.width = imgParams.height = imgWidth;
        imgParams.height = imgParams.height * 3 / 4;
        imgCover.setLayoutParams(imgParams);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_used_car_feed;
    }


    @Override
    public void postBindView(BaseCell cell) {
        // No feed means no listener and no content.
        if (recommendFeed == null) return;

        // Set before the element-info check, so a feed with null element info still has a click
        // listener.
        cell.setOnClickListener(this, 0);
        ElementInfoBean elementInfoBean = recommendFeed.getElementInfoBean();

        if (elementInfoBean == null) return;

        if (TextUtils.isEmpty(elementInfoBean.getImage())) {
            imgCover.setImageResource(R.drawable.lable_zhanwei_guess);
        } else {
            loadImg(imgCover, elementInfoBean.getImage(), 4, GlideRoundTransform.CornerType.TOP, imgWidth, imgWidth);
        }
        // A null content becomes an empty string, so the title is at least the prefix text.
        final String title = ApiHelper.newBuilder("二手车", " ").append(elementInfoBean.getContent() == null ? "" : elementInfoBean.getContent()).toString();

        SpannableStringBuilder ssb = new SpannableStringBuilder(title);
        // Indices 0 to 3 cover the three characters of the leading "二手车", which the image span
        // draws as the used-car icon instead of text.
        ssb.setSpan(new CenteredImageSpan(mContext, R.drawable.icon_used_car), 0, 3, 1);
        txtName.setText(ssb);
        // Price is formatted with sizes 20 and 12 in red. A null or empty price hides the price
        // view.
        if (!StringUtils.isNullOrEmpty(elementInfoBean.getPrice())) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(StringUtils.formatPrice(elementInfoBean.getPrice(), 20, 12, "#FF270A"));
        } else {
            tvPrice.setVisibility(View.GONE);
        }

        // The cut price is parsed only to test whether it is positive. The text itself is shown as
        // given, for example "1.5" as "已降1.5万", and tvDown is shown or hidden together with it.
        double down = StringUtils.parseDouble(elementInfoBean.getCutPrice());
        if (down > 0) {
            tvMarketPrice.setText("已降" + elementInfoBean.getCutPrice() + "万");
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvDown.setVisibility(View.VISIBLE);
        } else {
            tvMarketPrice.setVisibility(View.GONE);
            tvDown.setVisibility(View.GONE);
        }

        // Four cases. When both values are empty the line is hidden. When both are present it
        // reads "R | M万公里". When only the mileage is present it reads "M万公里". When only the date
        // is present it shows the date alone.
        if (StringUtils.isNullOrEmpty(elementInfoBean.getRegistDate()) && StringUtils.isNullOrEmpty(elementInfoBean.getApparentMileage())) {
            txtTimeDistance.setVisibility(View.GONE);
        } else if (!StringUtils.isNullOrEmpty(elementInfoBean.getRegistDate()) && !StringUtils.isNullOrEmpty(elementInfoBean.getApparentMileage())) {
            txtTimeDistance.setVisibility(View.VISIBLE);
            txtTimeDistance.setText(elementInfoBean.getRegistDate() + " | " + elementInfoBean.getApparentMileage() + "万公里");
        } else {
            if (StringUtils.isNullOrEmpty(elementInfoBean.getRegistDate())) {
                txtTimeDistance.setVisibility(View.VISIBLE);
                txtTimeDistance.setText(elementInfoBean.getApparentMileage() + "万公里");
            } else if (StringUtils.isNullOrEmpty(elementInfoBean.getApparentMileage())) {
                txtTimeDistance.setVisibility(View.VISIBLE);
                txtTimeDistance.setText(elementInfoBean.getRegistDate());
            }
        }

        if (elementInfoBean.isSpecialTags()) {
            llTag.setVisibility(View.VISIBLE);
            // Cleared before adding, so repeated binds of a reused view keep exactly one tag.
            llTag.removeAllViews();
            // Each tag gets a 4dp right margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, DensityUtils.dp2px(4), 0);
            TextView tv = new TextView(mContext);
            tv.setText("限时特惠");
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tv.setTextColor(ColorUtil.getColorOr("#FF270A", 0));
            tv.setBackgroundResource(R.drawable.baoyang_tag_bg);

            GradientDrawable myGrad = (GradientDrawable) tv.getBackground();
            // The stroke width 2 is passed as raw pixels, unlike the dp-converted sizes elsewhere.
            myGrad.setStroke(2, ColorUtil.getColorOr("#FF270A", 0));
            myGrad.setColor(ColorUtil.getColorOr("#FFFFFF", 0));
            tv.setLayoutParams(layoutParams);
            llTag.addView(tv);
        } else {
            // Without special tags the container is hidden but its children are left in place.
            llTag.setVisibility(View.GONE);
        }


    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }


}
