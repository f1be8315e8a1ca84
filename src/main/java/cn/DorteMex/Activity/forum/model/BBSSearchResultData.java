/*
 * Holds one page of post search results: paging totals and the list of TopicDetailInfo entries
 * found.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class BBSSearchResultData implements Serializable {
    /**
     * The page size, total and page count stay strings as received; nothing here parses them or
     * checks them against the length of the list.
     */
    private String pageSize;
    private String total;
    private String totalPage;
    private List<TopicDetailInfo> list;

    public List<TopicDetailInfo> getList() {
        return list;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setList(List<TopicDetailInfo> list) {
        this.list = list;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }
}
