package cn.DorteMex.domain.battery;

import java.io.Serializable;

/**
 * Tag icon and description of a fast-delivery battery service.
 */
public class FastDeliveryServiceTag implements Serializable {

    private String icon;
    private String description;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
