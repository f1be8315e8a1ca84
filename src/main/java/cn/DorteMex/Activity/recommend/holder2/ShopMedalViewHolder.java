/*
 * Binds a shop medal card: a square, top-rounded image, the title, an optional level label, the
 * shop name, a service count and a medal count. The constructor finds the views and squares the
 * image from imageWidth. bind fills them from the feed item's ElementInfoBean and returns early
 * when either bean is null. Optional parts are hidden or shown in each branch, so reused holders
 * drop the last item's state.
 */
package cn.DorteMex.Activity.recommend.holder2;

import android.content.Context;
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
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;

public class ShopMedalViewHolder extends BaseViewHolder {

    private ImageView imageView;
    private TextView titleView;
    private TextView shopNameView;
    private TextView countView;
    private LinearLayout countLayout;
    private RelativeLayout medalLayout;
    private TextView levelLabelView;
    private TextView medalNumView;
    private Context context;

    public ShopMedalViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        imageView = getView(R.id.img);
        titleView = getView(R.id.tv_title);
        levelLabelView = getView(R.id.tv_level_label);
        shopNameView = getView(R.id.tv_shop_name);
        countView = getView(R.id.tv_count);
        countLayout = getView(R.id.ll_count);
        medalLayout = getView(R.id.rl_medal);
        medalNumView = getView(R.id.tv_medal_num);
        // Here the image's parent must be a RelativeLayout, unlike the LinearLayout parents in the
        // package and shop holders. The cast and the layout must stay in step.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        lp.height = lp.width = imageWidth;
        imageView.setLayoutParams(lp);
    }

    public void bind(RecommendFeedBean recommendFeedBean) {
        if (recommendFeedBean == null) {
            return;
        }
        ElementInfoBean elementInfoBean = recommendFeedBean.getElementInfoBean();
        if (elementInfoBean == null) {
            return;
        }

        // An empty URL sets the placeholder at once. Otherwise the same drawable serves while
        // loading and on error, and the request size matches the squared view.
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

        titleView.setText(CarTextUtils.emptyIfBlank(elementInfoBean.getContent()));

        // isEmptyOrNull decides visibility; emptyIfBlank is then applied to a label already known
        // to be non-empty.
        if (!CarTextUtils.isEmptyOrNull(elementInfoBean.getLevelLabel())){
            levelLabelView.setText(CarTextUtils.emptyIfBlank(elementInfoBean.getLevelLabel()));
            levelLabelView.setVisibility(View.VISIBLE);
        } else {
            levelLabelView.setVisibility(View.GONE);
        }

        shopNameView.setText(CarTextUtils.emptyIfBlank(elementInfoBean.getShopName()));

        // Only a positive count is shown: 12 shows "12", while 0 or a negative value hides the
        // whole count row.
        if (elementInfoBean.getServiceCount() > 0) {
            countView.setText(String.valueOf(elementInfoBean.getServiceCount()));
            countLayout.setVisibility(View.VISIBLE);
        } else {
            countLayout.setVisibility(View.GONE);
        }

        // The number is followed by the unit 枚, e.g. 3 gives "3枚". A value of 0 or less hides the
        // whole medal block.
        if (elementInfoBean.getMedalNum() > 0) {
            medalNumView.setText(elementInfoBean.getMedalNum() + "枚");
            medalLayout.setVisibility(View.VISIBLE);
        } else {
            medalLayout.setVisibility(View.GONE);
        }
    }
}
