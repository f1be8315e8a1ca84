/*
 * Holds one page of TopicReplyInfo replies with the current page, last page and total count; the
 * ints start at 0 and the list at null until set.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class TopicReplyDeatilInfo implements Serializable {
    private int current_page;
    private List<TopicReplyInfo> data;
    /**
     * Nothing here checks that current_page stays within last_page or that total matches the size
     * of data.
     */
    private int last_page;
    private int total;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<TopicReplyInfo> data) {
        this.data = data;
    }

    public List<TopicReplyInfo> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
