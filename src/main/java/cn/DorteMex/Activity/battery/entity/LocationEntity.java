package cn.DorteMex.Activity.battery.entity;

import java.io.Serializable;

/**
 * One row of the battery page's location list (StorageBatteryLocationAdapter): the place name
 * shown and whether it is the chosen one (drawn highlighted).
 */
public class LocationEntity implements Serializable {

    private String location;
    private boolean selected;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
