package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.model.BBSBannerImagesBean;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.view.bbsbanner.BBSBannerManager;
import cn.DorteMex.android.R;

import java.util.List;

/**
 * "banner_two" block of a topic body: the topic's tail banner (several images with an indicator);
 * a tap opens the tapped image's link. No tail banner hides the row.
 */
public class TopicBannerTwoViewHolder extends BaseViewHolder {

    private BBSBannerManager bannerManager;

    public TopicBannerTwoViewHolder(View itemView) {
        super(itemView);
        bannerManager = getView(R.id.bbs_banner_manager);
    }

    public void setData(BodyOriginal block, TopicDetailInfo topic) {
        List<BBSBannerImagesBean> images = topic == null ? null : topic.getTail_banner();
        if (images == null || images.isEmpty()) {
            setVisible(false);
            return;
        }
        setVisible(true);
        bannerManager.setNeedShowIndicator(images.size() > 1);
        bannerManager.setMImageList(images);
        bannerManager.setMBBSBannerClickListener((index, data) -> {
            if (data != null && getActivity() != null) {
                BBSTools.openUrl(getActivity(), data.getImageRouter());
            }
        });
        bannerManager.bindData();
    }
}
