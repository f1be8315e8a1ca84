package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder; the int fields default to 0 and the list to null when keys are missing.
 */
public class InstallEstimatedTimeData implements Serializable {

    private int availableQuantity;
    private String shopSwitchDesc;
    private String showArrivedDesc;
    /**
     * The meaning of each type code is decided by callers, not here.
     */
    private int showArrivedType;
    private List<TireDetailArrivedTag> tireDetailArrivedTags;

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
