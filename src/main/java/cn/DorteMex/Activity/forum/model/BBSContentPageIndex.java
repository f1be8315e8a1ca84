package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * One page of forum content requested by pageIndex: the page's content in data, with the index of
 * the page it belongs to.
 */
public class BBSContentPageIndex<T> implements Serializable {

    private T data;
    private int pageIndex;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
