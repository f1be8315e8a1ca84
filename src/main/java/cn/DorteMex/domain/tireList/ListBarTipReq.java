/*
 * Bundles a car id string and a driving mileage int as one request value; both are stored as
 * given, with mileage defaulting to 0 when unset.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;

public class ListBarTipReq implements Serializable {
    private String carId;

    private int driveMileage;

    public String getCarId() {
        return carId;
    }

    public int getDriveMileage() {
        return driveMileage;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setDriveMileage(int driveMileage) {
        this.driveMileage = driveMileage;
    }
}
