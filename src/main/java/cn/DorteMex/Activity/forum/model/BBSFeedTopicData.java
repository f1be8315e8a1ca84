/*
 * Holds one page of forum feed results: two lists of BBSFeedTopicItemData, a meta object, and the
 * paging numbers page_num, page_size and total. Each field is set and read through plain getters
 * and setters with no checks. The lists therefore stay null, and the ints stay 0, until something
 * assigns them.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class BBSFeedTopicData implements Serializable {
    private List<BBSFeedTopicItemData> adaptive_list;
    private List<BBSFeedTopicItemData> recommend_list; // 相关帖子集合
    /**
     * Typed as TopicDetailData.Meta, which is a different class from the Meta nested at the end of
     * this file.
     */
    private TopicDetailData.Meta meta;
    private int page_num;
    private int page_size;
    private int total;

    public List<BBSFeedTopicItemData> getAdaptive_list() {
        return adaptive_list;
    }

    public TopicDetailData.Meta getMeta() {
        return meta;
    }

    public int getPage_num() {
        return page_num;
    }

    public int getPage_size() {
        return page_size;
    }

    public List<BBSFeedTopicItemData> getRecommend_list() {
        return recommend_list;
    }

    public int getTotal() {
        return total;
    }

    public void setAdaptive_list(List<BBSFeedTopicItemData> adaptive_list) {
        this.adaptive_list = adaptive_list;
    }

    public void setMeta(TopicDetailData.Meta meta) {
        this.meta = meta;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setRecommend_list(List<BBSFeedTopicItemData> recommend_list) {
        this.recommend_list = recommend_list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A non-static inner class, so creating one in Java code needs an enclosing BBSFeedTopicData
     * instance.
     */
    public class Meta implements Serializable {
        private String rank_id;

        public String getRank_id() {
            return rank_id;
        }

        public void setRank_id(String rank_id) {
            this.rank_id = rank_id;
        }
    }
}
