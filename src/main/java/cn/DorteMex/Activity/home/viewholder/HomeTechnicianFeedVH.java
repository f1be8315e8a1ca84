/*
 * Binds one technician card of the home feed: name, an optional level label, shop name, a service
 * count and a medal count. Each optional part is hidden when its value is blank or not positive.
 * The constructor squares the cover to the inherited imgWidth once, and bindData then loads the
 * cover at that same size with rounded top corners, so the requested image matches the view.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.StringUtils;

public class HomeTechnicianFeedVH extends CommonViewHolder {
    private ImageView img_cover;
    private TextView tvTechnicianName, tvLevelLabel, tvShopName, tvCount, tvMedalNum;
    private LinearLayout llCount;
    private RelativeLayout rlMedal;
    private Context mContext;

    public HomeTechnicianFeedVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        img_cover = (ImageView) getView(R.id.img_cover);
        tvTechnicianName = (TextView) getView(R.id.tv_technician_name);
        tvLevelLabel = (TextView) getView(R.id.tv_level_label);
        tvShopName = (TextView) getView(cn.dortemex.kf.R.id.tv_shop_name);
        tvCount = (TextView) getView(cn.dortemex.kf.R.id.tv_count);
        llCount = (LinearLayout) getView(R.id.ll_count);
        rlMedal = (RelativeLayout) getView(R.id.rl_medal);
        tvMedalNum = (TextView) getView(R.id.tv_medal_num);

        // The cast requires the cover's parent to be a RelativeLayout; with any other parent this
        // throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_cover.getLayoutParams();
        // Width and height both become imgWidth, so 320 gives a 320 by 320 square.
        layoutParams.height = layoutParams.width = imgWidth;
        img_cover.setLayoutParams(layoutParams);
    }

    public void bindData(RecommendFeedBean feedBean) {
        // A null bean leaves the views as they were, and a null element info does the same through
        // the check below.
        if (feedBean == null) {
            return;
        }
        ElementInfoBean elementInfoBean = feedBean.getElementInfoBean();
        if (elementInfoBean != null) {
            if (TextUtils.isEmpty(elementInfoBean.getImage())) {
                // With no image URL the placeholder drawable is shown directly, without a loader
                // call.
                img_cover.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei_guess);
            } else {
                GlideImageLoader.withContext(mContext)
                        .setLowQualityMode(true)
                        .loadRoundedWithCorner(
                                cn.dortemex.kf.R.drawable.lable_zhanwei_guess,
                                cn.dortemex.kf.R.drawable.lable_zhanwei_guess,
                                elementInfoBean.getImage(),
                                img_cover,
                                imgWidth,
                                imgWidth,
                                4.0F,
                                GlideRoundTransform.CornerType.TOP);
            }

            tvTechnicianName.setText(StringUtils.nullToEmpty(elementInfoBean.getContent()));
            if (!StringUtils.isBlankText(elementInfoBean.getLevelLabel())) {
                tvLevelLabel.setText(StringUtils.nullToEmpty(elementInfoBean.getLevelLabel()));
                tvLevelLabel.setVisibility(View.VISIBLE);
            } else {
                tvLevelLabel.setVisibility(View.GONE);
            }
            tvShopName.setText(StringUtils.nullToEmpty(elementInfoBean.getShopName()));
            // Only a positive service count shows the whole count row, so 12 shows "12"; 0 or a
            // negative value hides the row.
            if (elementInfoBean.getServiceCount() > 0) {
                tvCount.setText(String.valueOf(elementInfoBean.getServiceCount()));
                llCount.setVisibility(View.VISIBLE);
            } else {
                llCount.setVisibility(View.GONE);
            }
            // The medal count gets a counter suffix, so 3 shows as "3枚"; 0 or less hides the medal
            // block.
            if (elementInfoBean.getMedalNum() > 0) {
                tvMedalNum.setText(elementInfoBean.getMedalNum() + "枚");
                rlMedal.setVisibility(View.VISIBLE);
            } else {
                rlMedal.setVisibility(View.GONE);
            }
        }
    }
}
