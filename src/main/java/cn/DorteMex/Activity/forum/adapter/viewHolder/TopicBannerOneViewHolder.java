package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.model.BBSBannerImagesBean;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.view.bbsbanner.BBSBannerManager;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * "banner_one" block of a topic body: the block's image (its content) as a one-page banner; a tap
 * opens the block's link (jumpUrl, else route). A block without an image hides the row.
 */
public class TopicBannerOneViewHolder extends BaseViewHolder {

    private BBSBannerManager bannerManager;
    private Integer topicId;
    private int blockPosition;

    public TopicBannerOneViewHolder(View itemView) {
        super(itemView);
        bannerManager = getView(R.id.bbs_banner_manager);
    }

    public void setData(BodyOriginal block, Integer topicId, int position) {
        this.topicId = topicId;
        this.blockPosition = position;
        if (block == null || TextUtils.isEmpty(block.getContent())) {
            setVisible(false);
            return;
        }
        setVisible(true);
        BBSBannerImagesBean image = new BBSBannerImagesBean();
        image.setImageUrl(block.getContent());
        image.setImageRouter(!TextUtils.isEmpty(block.getJumpUrl()) ? block.getJumpUrl() : block.getRoute());
        List<BBSBannerImagesBean> images = new ArrayList<>();
        images.add(image);
        bannerManager.setNeedShowIndicator(false);
        bannerManager.setMImageList(images);
        bannerManager.setMBBSBannerClickListener((index, data) -> {
            if (data != null && getActivity() != null) {
                BBSTools.openUrl(getActivity(), data.getImageRouter());
            }
        });
        bannerManager.bindData();
    }

    public Integer getTopicId() {
        return topicId;
    }

    public int getBlockPosition() {
        return blockPosition;
    }
}
