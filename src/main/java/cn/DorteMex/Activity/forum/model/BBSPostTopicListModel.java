/*
 * Holds the paging and filter values for requesting a page of posts, all stored as strings: page
 * size and number, rank id, feed code and action. Nothing here sets defaults or parses values, so
 * unset fields stay null and numbers have to be passed already formatted as text.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 *
 * 帖子列表的 实体类
 */

public class BBSPostTopicListModel implements Serializable {

    /**
     * Page size and number are strings, so a size of 20 is stored as "20".
     */
    private String page_size;
    private String rank_id;
    private String page_num;
    private String feed_code;
    private String action;


    public String getAction() {
        return action;
    }

    public String getFeed_code() {
        return feed_code;
    }

    public String getPage_num() {
        return page_num;
    }

    public String getPage_size() {
        return page_size;
    }

    public String getRank_id() {
        return rank_id;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setFeed_code(String feed_code) {
        this.feed_code = feed_code;
    }

    public void setPage_num(String page_num) {
        this.page_num = page_num;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public void setRank_id(String rank_id) {
        this.rank_id = rank_id;
    }
}
