/*
 * Carries vehicle and size details for a request. Its fields are public and also have getters and
 * setters, so both paths read and write the same values.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;

public class QaRequestBean implements Serializable {

    /**
     * These fields have no initializers, so any field the caller never sets stays null.
     */
    public String vehicleId;
    public String tid;
    public String peltaVik;
    public String productionYear;  //年限
    public String displacement;  //排量
    public String specialPeltaVik; //特殊轮胎尺寸


    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getProductionYear() {
        return productionYear;
    }

    public void setProductionYear(String productionYear) {
        this.productionYear = productionYear;
    }

    public String getSpecialPeltaVik() {
        return specialPeltaVik;
    }

    public void setSpecialPeltaVik(String specialPeltaVik) {
        this.specialPeltaVik = specialPeltaVik;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getPeltaVik() {
        return peltaVik;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
