/*
 * Carries one page of topics related to a topic: two lists of TopicDetailInfo, the page number and
 * size, and a Meta object holding a rank_id string. Every member is a plain accessor, and
 * Serializable lets the whole page travel together with its topics.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class TopicDetailRelevantData implements Serializable{

    private List<TopicDetailInfo> recommend_list;
    private List<TopicDetailInfo> adaptive_list;
    private int page_num;
    private Meta meta;
    private int page_size;

    public List<TopicDetailInfo> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<TopicDetailInfo> recommend_list) {
        this.recommend_list = recommend_list;
    }

    public List<TopicDetailInfo> getAdaptive_list() {
        return adaptive_list;
    }

    public void setAdaptive_list(List<TopicDetailInfo> adaptive_list) {
        this.adaptive_list = adaptive_list;
    }

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
    /**
     * Inner, non-static class, so each Meta is tied to an enclosing TopicDetailRelevantData and is
     * serialized along with it.
     */
    public class Meta implements Serializable{
        private String rank_id;

        public String getRank_id() {
            return rank_id;
        }

        public void setRank_id(String rank_id) {
            this.rank_id = rank_id;
        }
    }
}
