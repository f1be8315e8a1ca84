/*
 * Carries one page of Comments together with its paging figures: total, good-review count, page
 * count and whether a further page exists. It only stores what its setters are given. Nothing here
 * derives hasNext or pageCount from total or from the list size.
 */
package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

public class ProductCommentResponse implements Serializable {

    /**
     * Null until setList assigns it, so an absent list and an empty page are different states.
     */
    private List<Comments> list;
    private int total;
    /**
     * Initial 0 好评的总数
     */
    private int defaultGoodCount;
    private int pageCount;
    private boolean hasNext;

    public int getDefaultGoodCount() {
        return defaultGoodCount;
    }

    public List<Comments> getList() {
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

    public void setList(List<Comments> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
