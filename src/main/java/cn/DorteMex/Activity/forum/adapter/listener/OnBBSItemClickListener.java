/*
 * Callback that receives a clicked forum item's position and its TopicDetailInfo.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

import cn.DorteMex.Activity.forum.model.TopicDetailInfo;

public interface OnBBSItemClickListener {
    void onBBSItemClick(int position, TopicDetailInfo topicInfo);
}
