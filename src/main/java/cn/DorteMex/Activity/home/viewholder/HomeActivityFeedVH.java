/*
 * Binds an activity feed card that shows only a cover image whose height follows the picture's own
 * aspect ratio. parseImageSize reads a width and height for the image string, the cover's layout
 * params are set to match, and then the image is loaded at that size with all corners rounded.
 * When no usable size comes back, the cover falls back to a square of the inherited imgWidth.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideImageLoader;

public class HomeActivityFeedVH extends CommonViewHolder {
    private Context mContext;
    private ImageView img_cover;

    public HomeActivityFeedVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        img_cover = getView(R.id.img_cover);
    }

    public void bindData(RecommendFeedBean bean) {
        if (bean == null || bean.getElementInfoBean() == null) return;
        ElementInfoBean elementInfoBean = bean.getElementInfoBean();

        // An empty image string shows the placeholder directly and does not touch the layout size,
        // so the cover keeps whatever size the previous bind gave it.
        if (TextUtils.isEmpty(elementInfoBean.getImage())) {
            img_cover.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei_guess);
        } else {
            //1、根据图片尺寸调整ImageView尺寸
            //2、加载图片

            int[] imgSize = GlideImageLoader.withContext(mContext).parseImageSize(elementInfoBean.getImage());
            int width = imgSize[0], height = imgSize[1];
            // Both dimensions must be positive; a zero width would otherwise divide by zero in the
            // height formula below.
            if (width > 0 && height > 0) {
                // Keeps the picture's ratio at the fixed width. For example, imgWidth 300 with a
                // 600 by 400 picture gives 300 * 400 / 600 = 200, and integer division drops any
                // fraction.
                int imgHeight = imgWidth * height / width;

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_cover.getLayoutParams();
                params.width = imgWidth;
                params.height = imgHeight;
                img_cover.setLayoutParams(params);

                // The computed width and height are passed to the loader, so the loaded bitmap
                // matches the view that was just sized.
                GlideImageLoader.createForContext(mContext)
                        .setLowQualityMode(true)
                        .loadRoundedWithCorner(cn.dortemex.kf.R.drawable.lable_zhanwei_guess, cn.dortemex.kf.R.drawable.lable_zhanwei_guess,
                                elementInfoBean.getImage(), img_cover, imgWidth, imgHeight, 4.0F, GlideRoundTransform.CornerType.ALL);
            } else {
                // With no usable size, the slot becomes a square and the image is loaded at
                // imgWidth by imgWidth without the corner transform.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_cover.getLayoutParams();
                params.height = params.width = imgWidth;
                img_cover.setLayoutParams(params);

                GlideImageLoader.createForContext(mContext)
                        .setLowQualityMode(true)
                        .loadWithSizeAndError(cn.dortemex.kf.R.drawable.lable_zhanwei_guess, cn.dortemex.kf.R.drawable.lable_zhanwei_guess,
                                elementInfoBean.getImage(), img_cover, imgWidth, imgWidth);
            }

        }
    }

}
