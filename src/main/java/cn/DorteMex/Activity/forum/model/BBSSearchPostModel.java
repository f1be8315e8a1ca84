/*
 * Carries the parameters of a post search: topic type, keywords, page number and page size, all as
 * strings with plain getters and setters.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * 描述:发现帖子
 */
public class BBSSearchPostModel implements Serializable {
    private String topicType;
    private String keyWords;
    /**
     * Paging values are strings here; nothing converts or checks them, so an empty or non-numeric
     * value passes through unchanged.
     */
    private String pageNum;
    private String pageSize;

    public String getKeyWords() {
        return keyWords;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }
}
