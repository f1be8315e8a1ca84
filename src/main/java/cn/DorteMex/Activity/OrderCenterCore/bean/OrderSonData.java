/*
 * Serializable Gson bean for one page of sub-order results with lower-camel keys: page number and
 * size, total count, page count, current index, a has-next flag and the result rows. The types are
 * mixed: pageNum and pageSize are Strings, total is a long, and pageCount and currentIndex are
 * ints.
 */
package cn.DorteMex.Activity.OrderCenterCore.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderSonData implements Serializable {

    @SerializedName("pageNum")
    private String pageNum;
    @SerializedName("pageSize")
    private String pageSize;
    @SerializedName("total")
    private long total;
    @SerializedName("pageCount")
    private int pageCount;
    @SerializedName("currentIndex")
    private int currentIndex;
    /**
     * A primitive boolean, so a response without hasNext reads as no further page.
     */
    @SerializedName("hasNext")
    private boolean hasNext;

    /**
     * The rows arrive under the key results; null when that key is absent.
     */
    @SerializedName("results")
    private List<OrderSonResults> resultsList;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public List<OrderSonResults> getResultsList() {
        return resultsList;
    }

    public long getTotal() {
        return total;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setResultsList(List<OrderSonResults> resultsList) {
        this.resultsList = resultsList;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Prints every field, with the two String paging values quoted and the rows through their
        // own toString.
        return "OrderSonData{" +
                "pageNum='" + pageNum + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", total=" + total +
                ", pageCount=" + pageCount +
                ", currentIndex=" + currentIndex +
                ", hasNext=" + hasNext +
                ", resultsList=" + resultsList +
                '}';
    }
}
