package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * A car model in the forum's horizontal car picker: vehicle id, name and picture.
 */
public class HoriCarTypeEntity implements Serializable {

    private String vehicleId;
    private String name;
    private String imageUrl;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
