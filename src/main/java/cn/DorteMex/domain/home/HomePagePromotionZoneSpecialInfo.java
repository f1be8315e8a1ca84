/*
 * Carries StartTime and EndTime strings, a RoundTitle, its own LinkUrl distinct from the item's,
 * and a Products list of HomePagePromotionZoneProduct entries, all filled by Gson.
 */
package cn.DorteMex.domain.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomePagePromotionZoneSpecialInfo implements Serializable {

    /**
     * Kept as an unparsed string, as StartTime is; nothing in these classes parses either time or
     * compares it with NowTime.
     */
    @SerializedName("EndTime")
    private String endTime;
    @SerializedName("LinkUrl")
    private String linkUrl;
    /**
     * Null rather than empty when Products is missing; the getter hands out this same list.
     */
    @SerializedName("Products")
    private List<HomePagePromotionZoneProduct> products;
    @SerializedName("RoundTitle")
    private String roundTitle;
    @SerializedName("StartTime")
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public List<HomePagePromotionZoneProduct> getProducts() {
        return products;
    }

    public String getRoundTitle() {
        return roundTitle;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setProducts(List<HomePagePromotionZoneProduct> products) {
        this.products = products;
    }

    public void setRoundTitle(String roundTitle) {
        this.roundTitle = roundTitle;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
