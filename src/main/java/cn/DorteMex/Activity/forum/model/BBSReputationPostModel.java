package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * Request body of the word-of-mouth and subject topic lists: the feed, the order, the page (per_page
 * topics a page) and usage; subject_ids restricts the topics to one subject. The snake_case names are
 * the JSON keys.
 */
public class BBSReputationPostModel implements Serializable {

    private String feed_id;
    private String order;
    private int page_num;
    private String per_page;
    private String usage;
    private String subject_ids;

    public String getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public String getPer_page() {
        return per_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getSubject_ids() {
        return subject_ids;
    }

    public void setSubject_ids(String subject_ids) {
        this.subject_ids = subject_ids;
    }
}
