/*
 * Same paging holder as the plain response, but its list holds ProductComments rather than
 * Comments. The int counts start at 0 and hasNext at false until a setter changes them, and none
 * is computed from another.
 */
package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

public class ProductCommentResponseForZoom implements Serializable {

    /**
     * Null until setList assigns it, so callers that iterate it directly need a prior null check.
     */
    private List<ProductComments> list;
    private int total;
    /**
     * Initial 0
     * 好评的总数
     */
    private int defaultGoodCount;
    private int pageCount;
    private boolean hasNext;

    public int getDefaultGoodCount() {
        return defaultGoodCount;
    }

    public List<ProductComments> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setDefaultGoodCount(int defaultGoodCount) {
        this.defaultGoodCount = defaultGoodCount;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setList(List<ProductComments> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
