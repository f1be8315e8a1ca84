/*
 * Serializable holder for a titled group of contacts: a module title plus its
 * BatterContactsItemInfo list, stored as given, so the list may be null.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;
import java.util.List;

public class BatteryContactInfo implements Serializable {

    private String moduleTitle;
    private List<BatterContactsItemInfo> contacts;

    public List<BatterContactsItemInfo> getContacts() {
        return contacts;
    }

    public void setContacts(List<BatterContactsItemInfo> contacts) {
        this.contacts = contacts;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

}
