package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.TextUtil;

/**
 * Feed card for a group of goods: square cover, title and reason line (as the guess-you-like
 * GULGoodsAggregationView shows it). With no image URL the local placeholder is shown.
 */
public class HomeGoodsAggregationVH extends CommonViewHolder {
    private Context mContext;
    private ImageView imgCover;
    private TextView tvGoodsTitle;
    private TextView tvAggregation;

    public HomeGoodsAggregationVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        imgCover = getView(R.id.img_cover);
        tvGoodsTitle = getView(R.id.tv_goods_title);
        tvAggregation = getView(R.id.tv_aggregation);

        if (imgCover.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgCover.getLayoutParams();
            params.height = params.width = imgWidth;
            imgCover.setLayoutParams(params);
        }
    }

    public void bindData(RecommendFeedBean bean) {
        if (bean == null || bean.getElementInfoBean() == null) return;
        ElementInfoBean elementInfoBean = bean.getElementInfoBean();

        tvGoodsTitle.setText(TextUtil.nullToEmpty(elementInfoBean.getContent()));
        tvAggregation.setText(TextUtil.nullToEmpty(elementInfoBean.getReason()));
        if (TextUtils.isEmpty(elementInfoBean.getImage())) {
            imgCover.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei_guess);
        } else {
            GlideImageLoader.withContext(mContext)
                    .setLowQualityMode(true)
                    .loadRoundedWithCorner(cn.dortemex.kf.R.drawable.lable_zhanwei_guess, cn.dortemex.kf.R.drawable.lable_zhanwei_guess, elementInfoBean.getImage(), imgCover, imgWidth, imgWidth, 4.0F, GlideRoundTransform.CornerType.TOP);
        }
    }
}
