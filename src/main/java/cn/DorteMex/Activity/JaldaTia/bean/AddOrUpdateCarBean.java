package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;

/**
 * Result of adding or updating a user's car: the id of the car saved on the server, and whether
 * the call updated an existing car rather than adding one.
 */
public class AddOrUpdateCarBean implements Serializable {

    private String carId;
    private boolean isUpdate;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
