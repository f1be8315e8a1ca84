package cn.DorteMex.domain.store;

import java.io.Serializable;

/**
 * Service item of a shop profile: its name and type (1 room state, 2 skill power, 3 hardware).
 */
public class ServiceItem implements Serializable {

    private String itemName;
    private int itemType;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
