/*
 * One page of vehicle search results with its paging data: current index, page count, total, a
 * has-next flag and the result list.
 */
package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

public class SearchVehicleForPageBean implements Serializable{

    private int currentIndex;
    private int pageCount;
    /**
     * total is a double, while the index and page count are ints.
     */
    private double total;
    /**
     * Stored exactly as set; it is not derived from currentIndex and pageCount.
     */
    private boolean hasNext;
    private List<VehicleSearchListBean> results;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public List<VehicleSearchListBean> getResults() {
        return results;
    }

    public void setResults(List<VehicleSearchListBean> results) {
        this.results = results;
    }
}
