/*
 * Fills a goods-aggregation feed card with a cover image, a goods title and an aggregation reason
 * taken from the feed bean. cellInitialized stores the bean and postBindView reads it.
 * postBindView attaches the click listener and writes the views only when the feed is present, and
 * writes the views only when its element info is present too.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.dradeRex.cell.GuessULikeCell;
import cn.DorteMex.Activity.dradeRex.view.BaseGulLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

public class GULGoodsAggregationView extends BaseGulLayout implements CellLifecycleListener {
    private ImageView img_cover;
    private TextView tv_goods_title;
    private TextView tv_aggregation;
    private RecommendFeedBean recommendFeed;

    public GULGoodsAggregationView(@NonNull Context context) {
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
        img_cover = findViewById(R.id.img_cover);
        tv_goods_title = findViewById(R.id.tv_goods_title);
        tv_aggregation = findViewById(R.id.tv_aggregation);
    }

    @Override
    public void postBindView(BaseCell cell) {
        if (recommendFeed != null) {
            cell.setOnClickListener(this, 0);
            ElementInfoBean elementInfoBean = recommendFeed.getElementInfoBean();
            if (elementInfoBean != null) {

                // Title and reason are set without any visibility change, so these text views stay
                // visible even when the value is missing.
                tv_goods_title.setText(StringUtils.toSafeString(elementInfoBean.getContent()));
                tv_aggregation.setText(StringUtils.toSafeString(elementInfoBean.getReason()));
                // An empty or null image URL shows the local placeholder drawable and starts no
                // load. Otherwise the image loads as an imgWidth square with its top corners
                // rounded by 4.
                if (TextUtils.isEmpty(elementInfoBean.getImage())) {
                    img_cover.setImageResource(R.drawable.lable_zhanwei_guess);
                } else {
                    loadImg(img_cover, elementInfoBean.getImage(),
                            4, GlideRoundTransform.CornerType.TOP, imgWidth, imgWidth);
                }
            }
        }
    }
    @Override
    public void postUnBindView(BaseCell cell) {
    }
    @Override
    protected int getLayoutID() {
        return R.layout.home_goods_aggregation;
    }
}
