/*
 * Groups the vehicle fields sent with tire requests, namely carId, displacement, nian, tid and
 * vehicleId, all as strings. GuideTireReq, GuideTireRouterReq, TireAdapterReq and TireDetailReq
 * each embed it, so a change to its fields reaches every one of those requests.
 */
package cn.DorteMex.domain.tire;

import java.io.Serializable;

public class GuideTireVehicle implements Serializable {

    private String carId;
    private String displacement;
    private String nian;
    private String tid;
    private String vehicleId;//车款id

    public String getCarId() {
        return carId;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getNian() {
        return nian;
    }

    public String getTid() {
        return tid;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public void setNian(String nian) {
        this.nian = nian;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
