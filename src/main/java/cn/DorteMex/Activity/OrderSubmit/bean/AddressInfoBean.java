package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

/**
 * Address of an order (delivery info, shop info and the coupon request's delivery param): the
 * saved address id, the region, the detail line and the town the address lacks.
 */
public class AddressInfoBean implements Serializable {
    private String addressId;
    private AreaInfoBean areaInfo;
    private String address;
    private String completeTown;
    /** Town-level ids of completeTown, comma separated. */
    private String completeTownId;
    /** Prompt shown when the address lacks its town. */
    private TipsInfosBean completeTownTips;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public AreaInfoBean getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(AreaInfoBean areaInfo) {
        this.areaInfo = areaInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompleteTown() {
        return completeTown;
    }

    public void setCompleteTown(String completeTown) {
        this.completeTown = completeTown;
    }

    public String getCompleteTownId() {
        return completeTownId;
    }

    public void setCompleteTownId(String completeTownId) {
        this.completeTownId = completeTownId;
    }

    public TipsInfosBean getCompleteTownTips() {
        return completeTownTips;
    }

    public void setCompleteTownTips(TipsInfosBean completeTownTips) {
        this.completeTownTips = completeTownTips;
    }
}
