package cn.DorteMex.Activity.AutomotiveProducts.modularization.model;

import java.io.Serializable;

/**
 * The user's car (its record id) sent with a tire detail request.
 * JSON keys are the field names (camelCase), as in its neighbours TireProductRequest and TireProductBeanReq;
 * the tree gives no other keys.
 */
public class TireUserVehicleInfoReq implements Serializable {

    private String carId;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
