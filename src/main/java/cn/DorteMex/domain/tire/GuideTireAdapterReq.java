/*
 * Carries a tid, a vehicle id and a peltaVik string for a tire adapter request, alongside a
 * separate boolean flag.
 */
package cn.DorteMex.domain.tire;

import java.io.Serializable;

public class GuideTireAdapterReq implements Serializable {

    /**
     * This defaults to false, and setSpecialPeltaVik sets this flag.
     */
    private boolean isSpecialPeltaVik;
    private String tid;
    private String peltaVik;
    private String vehicleId;//车款id

    public String getTid() {
        return tid;
    }

    public String getPeltaVik() {
        return peltaVik;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    /**
     * Bean-style getter for the flag; the field's is prefix is dropped, so the property reads as
     * specialPeltaVik.
     */
    public boolean isSpecialPeltaVik() {
        return isSpecialPeltaVik;
    }

    public void setSpecialPeltaVik(boolean specialPeltaVik) {
        isSpecialPeltaVik = specialPeltaVik;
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
