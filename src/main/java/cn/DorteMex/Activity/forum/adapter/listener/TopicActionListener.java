/*
 * Callback that receives a tapped topic detail row's position and its TopicDetailInfo.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

import cn.DorteMex.Activity.forum.model.TopicDetailInfo;

public interface TopicActionListener {
    /**
     * 点击主题详情列表Item条目
     */
    void onTopicDetailClick(int position, TopicDetailInfo info);
}
