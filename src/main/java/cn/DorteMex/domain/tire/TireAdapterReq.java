/*
 * Bundles two size strings with a GuideTireVehicle for a tire adapter request. Unlike
 * GuideTireAdapterReq, specialPeltaVik here is a string rather than a boolean, and the vehicle
 * data comes as a nested object instead of flat tid and vehicleId fields.
 */
package cn.DorteMex.domain.tire;

import java.io.Serializable;

public class TireAdapterReq implements Serializable {

    private String specialPeltaVik;
    private String peltaVik;
    private GuideTireVehicle vehicleInfo;

    public String getSpecialPeltaVik() {
        return specialPeltaVik;
    }

    public String getPeltaVik() {
        return peltaVik;
    }

    public GuideTireVehicle getVehicleInfo() {
        return vehicleInfo;
    }

    public void setSpecialPeltaVik(String specialPeltaVik) {
        this.specialPeltaVik = specialPeltaVik;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public void setVehicleInfo(GuideTireVehicle vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }
}
