/*
 * Holds one page of a forum feed response: paging figures, two item lists of different element
 * types, a meta object, and the rank id and refresh count. It is a plain Serializable bean with no
 * logic, whose getters return exactly what the setters stored, lists included, without copies.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class BBSFeedResponseData implements Serializable {

    /**
     * The paging values are ints, so they read 0 when absent.
     */
    private int total;
    private int pageNum;
    private int pageSize;
    /**
     * The two lists are independent: either may be null or empty without affecting the other.
     */
    private List<BBSFeedTopicItemData> recommendList;
    private List<BBSFeedItemData> adaptiveList;
    private TopicDetailData.Meta meta;

    public List<BBSFeedItemData> getAdaptiveList() {
        return adaptiveList;
    }

    public TopicDetailData.Meta getMeta() {
        return meta;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<BBSFeedTopicItemData> getRecommendList() {
        return recommendList;
    }

    public int getTotal() {
        return total;
    }

    public void setAdaptiveList(List<BBSFeedItemData> adaptiveList) {
        this.adaptiveList = adaptiveList;
    }

    public void setMeta(TopicDetailData.Meta meta) {
        this.meta = meta;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecommendList(List<BBSFeedTopicItemData> recommendList) {
        this.recommendList = recommendList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /** Algorithm rank id of this page, echoed on the next request. */
    private String rankId;

    /** Count of new items on a refresh, as the server words it. */
    private String refreshCount;

    public String getRankId() {
        return rankId;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public String getRefreshCount() {
        return refreshCount;
    }

    public void setRefreshCount(String refreshCount) {
        this.refreshCount = refreshCount;
    }
}
