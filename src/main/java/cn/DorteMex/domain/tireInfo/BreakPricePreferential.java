/*
 * Serializable display record holding a reduced-price text, a router URL, a tag text and two
 * integer counters, exposed only through getters and setters with no checks between them.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class BreakPricePreferential implements Serializable {
    /**
     * Kept as a String rather than a number, so the text can be shown as it arrives, but callers
     * must parse it before doing arithmetic.
     */
    private String reducePrice;
    private String routerUrl;
    private String showTag;
    /**
     * Both counters are primitive ints and read as 0 when never set, which looks the same as an
     * explicit zero.
     */
    private int showTagVisitLimit;
    private int totalShowTime;

    public String getReducePrice() {
        return this.reducePrice;
    }

    public String getRouterUrl() {
        return this.routerUrl;
    }

    public String getShowTag() {
        return this.showTag;
    }

    public int getShowTagVisitLimit() {
        return this.showTagVisitLimit;
    }

    public int getTotalShowTime() {
        return this.totalShowTime;
    }

    public void setReducePrice(String reducePrice) {
        this.reducePrice = reducePrice;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public void setShowTag(String showTag) {
        this.showTag = showTag;
    }

    public void setShowTagVisitLimit(int showTagVisitLimit) {
        this.showTagVisitLimit = showTagVisitLimit;
    }

    public void setTotalShowTime(int totalShowTime) {
        this.totalShowTime = totalShowTime;
    }
}
