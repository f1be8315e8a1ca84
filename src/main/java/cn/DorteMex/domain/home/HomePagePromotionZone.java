/*
 * Holds one promotion zone as read by Gson: its LineData key fills a list of
 * HomePagePromotionZoneItem entries and its Order key fills an int, with plain getters and setters
 * around both.
 */
package cn.DorteMex.domain.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomePagePromotionZone implements Serializable {

    @SerializedName("LineData")
    private List<HomePagePromotionZoneItem> lineData;
    @SerializedName("Order")
    private int order;

    public List<HomePagePromotionZoneItem> getLineData() {
        return lineData;
    }

    public int getOrder() {
        return order;
    }

    public void setLineData(List<HomePagePromotionZoneItem> lineData) {
        this.lineData = lineData;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
