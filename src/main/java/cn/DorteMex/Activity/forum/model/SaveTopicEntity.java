/*
 * Pairs a page number with a list of TopicDetailInfo through plain getters and setters.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

/**
 * description: 存储帖子详情
 */
public class SaveTopicEntity implements Serializable {


    /**
     * 页数
     */
    private int page;
    /**
     * 帖子详情数据
     */
    private List<TopicDetailInfo> topicDetailInfoList;


    public int getPage() {
        return page;
    }

    /**
     * Unlike SaveTagEntity.getList, returns the stored list as is, so it is null until set.
     */
    public List<TopicDetailInfo> getTopicDetailInfoList() {
        return topicDetailInfoList;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTopicDetailInfoList(List<TopicDetailInfo> topicDetailInfoList) {
        this.topicDetailInfoList = topicDetailInfoList;
    }
}
