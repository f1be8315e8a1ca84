/*
 * Renders a technician card in the recommendation feed. The card shows a square cover, name, level
 * label, shop name, service count and medal count. initView sizes the cover to imgWidth,
 * cellInitialized caches the feed bean from a GuessULikeCell, and postBindView reads that bean to
 * fill the views. Each optional element (level label, count row, medal row) is explicitly shown or
 * hidden on every full bind.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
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
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

/**
 *
 * 技师
 */
public class GULTechnicianView extends BaseGulLayout implements CellLifecycleListener {
    private ImageView img_cover;
    private TextView tvTechnicianName, tvLevelLabel, tvShopName, tvCount;
    private LinearLayout llCount;
    private RecommendFeedBean recommendFeed;
    private RelativeLayout rlMedal;
    private TextView tvMedalNum;


    public GULTechnicianView(@NonNull Context context) {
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
        tvTechnicianName = findViewById(R.id.tv_technician_name);
        tvLevelLabel = findViewById(R.id.tv_level_label);
        tvShopName = findViewById(R.id.tv_shop_name);
        tvCount = findViewById(R.id.tv_count);
        llCount = findViewById(R.id.ll_count);

        rlMedal = findViewById(R.id.rl_medal);
        tvMedalNum = findViewById(R.id.tv_medal_num);


        // The cast requires the cover's parent in home_technician_feed to be a RelativeLayout.
        // Width and height both become imgWidth.
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) img_cover.getLayoutParams();
        imgParams.width = imgParams.height = imgWidth;
        img_cover.setLayoutParams(imgParams);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_technician_feed;
    }

    @Override
    public void postBindView(BaseCell cell) {
        // No feed means nothing is bound and no click listener is set.
        if (recommendFeed == null) return;

        // The listener is set before the element-info check, so a feed whose element info is null
        // still gets a click listener but no content.
        cell.setOnClickListener(this, 0);

        ElementInfoBean elementInfoBean = recommendFeed.getElementInfoBean();

        if (elementInfoBean == null) return;

        if (TextUtils.isEmpty(elementInfoBean.getImage())) {
            // A null or empty image uses the placeholder. Otherwise the image loads with radius-4
            // top corners.
            img_cover.setImageResource(R.drawable.lable_zhanwei_guess);
        } else {
            loadImg(img_cover, elementInfoBean.getImage(), 4, GlideRoundTransform.CornerType.TOP, imgWidth, imgWidth);
        }

        tvTechnicianName.setText(StringUtils.emptyIfNull(elementInfoBean.getContent()));
        // A null or empty level label hides the view. Otherwise the label is shown with its text.
        if (StringUtils.isNullOrEmpty(elementInfoBean.getLevelLabel())) {
            tvLevelLabel.setVisibility(View.GONE);
        }else {
            tvLevelLabel.setText(StringUtils.emptyIfNull(elementInfoBean.getLevelLabel()));
            tvLevelLabel.setVisibility(View.VISIBLE);
        }
        tvShopName.setText(StringUtils.emptyIfNull(elementInfoBean.getShopName()));
        // Only a positive service count shows the count row.
        if (elementInfoBean.getServiceCount() > 0) {
            tvCount.setText(String.valueOf(elementInfoBean.getServiceCount()));
            llCount.setVisibility(View.VISIBLE);
        } else {
            llCount.setVisibility(View.GONE);
        }

        // A positive medal count shows, for example, "3枚". Zero or less hides the medal row.
        if (elementInfoBean.getMedalNum() > 0) {
            tvMedalNum.setText(elementInfoBean.getMedalNum()+"枚");
            rlMedal.setVisibility(View.VISIBLE);
        } else {
            rlMedal.setVisibility(View.GONE);
        }

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }


}
