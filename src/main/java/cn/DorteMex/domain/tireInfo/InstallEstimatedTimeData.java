/*
 * Holds an install time estimate: an available quantity, two description texts, an arrival type
 * code, a list of arrival tags, a timeliness code, a limit count and a date string. It extends
 * BaseBean, also declares Serializable itself, and only stores values.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

public class InstallEstimatedTimeData extends cn.DorteMex.domain.BaseBean implements Serializable {

    /**
     * Int fields default to 0 when never set. That can't be told apart from a real zero count or a
     * type code of 0, including timelinessType.
     */
    private int availableQuantity;
    private String shopSwitchDesc;
    private String showArrivedDesc;
    private int showArrivedType;
    /**
     * Null until set. The getter and setter pass the same list object, so edits through either
     * reference change the bean.
     */
    private List<TireDetailArrivedTag> tireDetailArrivedTags;
    // Keys not in the tree for the three fields below: camelCase as the fields above.
    /**
     * Timeliness of the shop install (0 install now, 1 tomorrow, 3 today; read by StoreHolder).
     */
    private int timelinessType;
    /**
     * No limits are enforced, so any int, including a negative one, is stored as given.
     */
    private int limitCount;
    /**
     * Kept as raw text, and nothing in this class parses it.
     */
    private String dateTime;

    public int getTimelinessType() {
        return timelinessType;
    }

    public void setTimelinessType(int timelinessType) {
        this.timelinessType = timelinessType;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getAvailableQuantity() {
        return availableQuantity;
    }

    public String getShopSwitchDesc() {
        return shopSwitchDesc;
    }

    public String getShowArrivedDesc() {
        return showArrivedDesc;
    }

    public int getShowArrivedType() {
        return showArrivedType;
    }

    public List<TireDetailArrivedTag> getTireDetailArrivedTags() {
        return tireDetailArrivedTags;
    }

    public void setAvailableQuantity(int availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public void setShopSwitchDesc(String shopSwitchDesc) {
        this.shopSwitchDesc = shopSwitchDesc;
    }

    public void setShowArrivedDesc(String showArrivedDesc) {
        this.showArrivedDesc = showArrivedDesc;
    }

    public void setShowArrivedType(int showArrivedType) {
        this.showArrivedType = showArrivedType;
    }

    public void setTireDetailArrivedTags(List<TireDetailArrivedTag> tireDetailArrivedTags) {
        this.tireDetailArrivedTags = tireDetailArrivedTags;
    }
}
