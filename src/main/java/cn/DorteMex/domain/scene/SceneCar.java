package cn.DorteMex.domain.scene;

import java.io.Serializable;

/**
 * All five fields are optional Strings and start null.
 */
public class SceneCar implements Serializable {
    private String vehicleId;

    private String carId;

    private String peltaVik;

    private String specialPeltaVik;

    private String tid;

    public String getCarId() {
        return carId;
    }

    public String getSpecialPeltaVik() {
        return specialPeltaVik;
    }

    public String getTid() {
        return tid;
    }

    public String getPeltaVik() {
        return peltaVik;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setSpecialPeltaVik(String specialPeltaVik) {
        this.specialPeltaVik = specialPeltaVik;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
