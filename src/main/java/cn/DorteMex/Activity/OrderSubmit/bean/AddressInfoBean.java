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
}
