/*
 * Wraps pagination details and exposes the total page count.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class TopicsPage implements Serializable {

    private Pagination pagination; // 分页信息

    public TopicsPage() {

    }

    public Pagination getPagination() {
        return pagination;
    }

    public int getTotalPages() {
        // Returns -1 when no Pagination is set, which is distinct from a real count of 0.
        return pagination != null ? pagination.getTotal_pages() : -1;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    /**
     * Non-static inner class, so each Pagination holds a reference to an enclosing TopicsPage and
     * needs one to be created.
     */
    public class Pagination implements Serializable {
        int total_pages;

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }
    }
}
