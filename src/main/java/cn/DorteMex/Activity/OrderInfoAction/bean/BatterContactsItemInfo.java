package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

/**
 * One contact of a battery order (supplier or driver hotline): its name and type.
 */
public class BatterContactsItemInfo implements Serializable {
    private String contactName;
    // batterySupplier / batteryDriver
    private String contactType;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }
}
