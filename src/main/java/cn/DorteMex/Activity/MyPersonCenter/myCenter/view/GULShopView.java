/*
 * Renders a shop card in the recommendation feed from the feed bean cached by cellInitialized.
 * initView runs first and makes the cover a square of the base layout's imgWidth; postBindView
 * then fills the cover, tag badge, name, count, address, distance and optional service row.
 * postBindView needs cellInitialized to have run, because it returns without doing anything while
 * the cached feed or its element info is null. Every optional row is set either VISIBLE or GONE on
 * each full bind, so a reused view does not keep an earlier card's rows.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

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

import cn.DorteMex.Activity.dradeRex.cell.GuessULikeCell;
import cn.DorteMex.Activity.dradeRex.view.BaseGulLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.LikeProductBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

/***
 *
 * 店铺
 */
public class GULShopView extends BaseGulLayout implements CellLifecycleListener {

    private TextView tvShopTitle, tvCount, tvAddress, tvDistance;
    private LinearLayout llCount;
    private ImageView img_cover;
    /**
     * Written only by cellInitialized and read by postBindView; while it is null, binding does
     * nothing.
     */
    private RecommendFeedBean recommendFeed;
    private RelativeLayout rlShopService;
    private TextView tvShopService, tvServicePrice;
    private TextView tv_title_tag;

    public GULShopView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void cellInitialized(BaseCell cell) {
        // A cell that is not a GuessULikeCell leaves the field unchanged, so the view keeps
        // whatever feed it held before.
        if (cell instanceof GuessULikeCell) {
            recommendFeed = ((GuessULikeCell) cell).getFeedBean();
        }
    }

    @Override
    protected void initView() {
        img_cover = findViewById(R.id.img_cover);
        tv_title_tag = findViewById(R.id.tv_title_tag);
        tvShopTitle = findViewById(R.id.tv_shop_title);
        tvCount = findViewById(R.id.tv_count);
        tvAddress = findViewById(R.id.tv_address);
        tvDistance = findViewById(R.id.tv_distance);
        llCount = findViewById(R.id.ll_count);

        rlShopService = findViewById(R.id.rl_shop_service);
        tvShopService = findViewById(R.id.tv_shop_service);
        tvServicePrice = findViewById(R.id.tv_service_price);

        // Sets width and height to imgWidth, giving a square cover. The cast requires the cover's
        // parent in home_shop_feed to be a LinearLayout.
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) img_cover.getLayoutParams();
        imgParams.width = imgParams.height = imgWidth;
        img_cover.setLayoutParams(imgParams);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_shop_feed;
    }


    @Override
    public void postBindView(BaseCell cell) {
        if (recommendFeed == null || recommendFeed.getElementInfoBean() == null) {
            return;
        }
        // The click listener is registered only after the null checks pass, so a card with no
        // element info gets no listener from this bind.
        cell.setOnClickListener(this, 0);
        ElementInfoBean elementInfoBean = recommendFeed.getElementInfoBean();
        // A null or empty image URL shows the placeholder drawable. Otherwise the image loads at
        // imgWidth by imgWidth with radius 4 on the top corners only.
        if (TextUtils.isEmpty(elementInfoBean.getImage())) {
            img_cover.setImageResource(R.drawable.lable_zhanwei_guess);
        } else {
            loadImg(img_cover, elementInfoBean.getImage(), 4, GlideRoundTransform.CornerType.TOP, imgWidth, imgWidth);
        }

        String shopName = StringUtils.emptyIfNull(elementInfoBean.getShopName());
        final String  shopTag = StringUtils.emptyIfNull(elementInfoBean.getShopTagName());
        tv_title_tag.setVisibility(View.VISIBLE);
        tv_title_tag.setText(shopTag);
        tv_title_tag.setTextColor(ColorUtil.getColorOr(elementInfoBean.getTextColor(), Color.parseColor("#999999")));
        // mutate() gives this badge its own drawable state, so the stroke and fill set below do
        // not change other views that share the background. The cast requires the layout
        // background to be a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) tv_title_tag.getBackground().mutate();
        // Border is 0.5dp wide. Each colour from the element is passed with a default: grey text,
        // home_red border and white fill.
        drawable.setStroke(DensityUtils.dp2px(0.5f), ColorUtil.getColorOr(elementInfoBean.getBorderColor(), mContext.getResources().getColor(R.color.home_red)));
        drawable.setColor(ColorUtil.getColorOr(elementInfoBean.getBackGroundColor(), Color.parseColor("#ffffff")));
        // 标题前留出标签所占的空白
        final String title = shopTag.length() > 3 ? "                " : "            ";
        // The padding width depends on the tag's length. For example, a 5-character tag gets 16
        // leading spaces and a 3-character tag gets 12, so the name starts past the badge.
        tvShopTitle.setText(title + shopName);
        // Only a positive count shows the count row. A count of 0 or less hides it.
        if (elementInfoBean.getCount() > 0) {
            tvCount.setText(String.valueOf(elementInfoBean.getCount()));
            llCount.setVisibility(View.VISIBLE);
        } else {
            llCount.setVisibility(View.GONE);
        }
        tvAddress.setText(StringUtils.emptyIfNull(elementInfoBean.getAddress()));
        final String distanceNum = StringUtils.formatNumber(elementInfoBean.getDistance());
        final String distance = distanceNum + "km";
        // Distance shows only when the formatted number has a non-zero digit. For example, "0.5"
        // becomes "0.5km", while "0" or "0.00" hides the view.
        if (!TextUtils.isEmpty(distanceNum) && distanceNum.matches(".*[1-9].*")) {
            tvDistance.setText(distance);
            tvDistance.setVisibility(View.VISIBLE);
        } else {
            tvDistance.setVisibility(View.GONE);
        }
        LikeProductBean product = elementInfoBean.getProduct();
        // Without a product the whole service row is hidden. With one, the name and price are
        // drawn in fake bold, and the price is formatted as a span with sizes 14 and 14 in red.
        if (product != null) {
            tvShopService.setText(StringUtils.emptyIfNull(product.getProductName()));
            tvServicePrice.setText(StringUtils.formatPriceSpan(product.getPrice(), 14, 14, "#FF270A"));
            tvShopService.getPaint().setFakeBoldText(true);
            tvServicePrice.getPaint().setFakeBoldText(true);
            rlShopService.setVisibility(View.VISIBLE);
        } else {
            rlShopService.setVisibility(View.GONE);
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
