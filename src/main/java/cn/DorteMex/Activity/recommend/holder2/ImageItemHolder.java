/*
 * Shows a single picture whose height follows the image's own aspect ratio at the inherited
 * imageWidth, with all four corners rounded. bindData asks GlideImageLoader for the image's width
 * and height. When both are known the view is resized to match before the load; otherwise it falls
 * back to an unrounded square.
 */
package cn.DorteMex.Activity.recommend.holder2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;

public class ImageItemHolder extends BaseViewHolder {

    private ImageView imageView;// 图片

    private Context context;

    public ImageItemHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        imageView = getView(R.id.iv_1_1);
    }

    public void bindData(RecommendFeedBean recommendFeedBean) {
        if (recommendFeedBean == null || recommendFeedBean.getElementInfoBean() == null)
            return;

        ElementInfoBean elementInfoBean = recommendFeedBean.getElementInfoBean();

        // An empty URL shows the placeholder and leaves the view's current size as it is.
        if (TextUtils.isEmpty(elementInfoBean.getImage())) {
            imageView.setImageResource(R.drawable.lable_zhanwei_guess);
        } else {
            int[] size = GlideImageLoader.with(context).getImageSize(elementInfoBean.getImage());
            int width = size[0];
            int height = size[1];
            // Both sides must be positive or the ratio cannot be used. Integer math keeps the
            // ratio: with imageWidth 300 and a 600×800 image, realHeight is 300*800/600 = 400.
            if (width > 0 && height > 0) {
                int realHeight = imageWidth * height / width;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = imageWidth;
                layoutParams.height = realHeight;
                imageView.setLayoutParams(layoutParams);
                GlideImageLoader.with(context)
                        .setLowQuality(true)
                        .loadRoundedWithCorner(R.drawable.lable_zhanwei_guess,
                                R.drawable.lable_zhanwei_guess,
                                elementInfoBean.getImage(), imageView,
                                imageWidth, realHeight, 4, GlideRoundTransform.CornerType.ALL);
            } else {
                // An unknown size gives a square of imageWidth and a plain sized load without
                // rounding.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = layoutParams.height = imageWidth;
                imageView.setLayoutParams(layoutParams);

                GlideImageLoader.with(context)
                        .setLowQuality(true)
                        .loadWithSize(R.drawable.lable_zhanwei_guess, R.drawable.lable_zhanwei_guess,
                                elementInfoBean.getImage(), imageView, imageWidth, imageWidth);
            }
        }
    }
}
