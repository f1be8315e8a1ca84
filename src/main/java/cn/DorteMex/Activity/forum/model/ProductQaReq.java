/*
 * Request body for a page of product questions: product ids, a page index and size, and an
 * optional tire split label. pageIndex and pageSize are primitive ints that default to 0, while
 * tireABType is a boxed Integer so it can stay null.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class ProductQaReq implements Serializable {

    /**
     * Null until set; the list is stored as given, with no copy and no check for empty or
     * duplicate ids.
     */
    private List<String> productIds;

    private int pageIndex;

    private int pageSize;

    /**
     * Tyre split label of the asking page; null (left out of the body) for requests that have none.
     */
    private Integer tireABType;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }

    /**
     * Returns null when unset, so unboxing the result into an int without a check throws
     * NullPointerException.
     */
    public Integer getTireABType() {
        return tireABType;
    }

    public void setTireABType(Integer tireABType) {
        this.tireABType = tireABType;
    }
}
