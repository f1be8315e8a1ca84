/*
 * Carries the same area, vehicle and two PeltaVik strings as TireListQuestionnarioReg. It replaces
 * that class's single pid and location with a list of PkProduct pairs.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.tire.GuideTireVehicle;

import java.io.Serializable;
import java.util.List;

public class TirePkReq implements Serializable {

    private AreaInfo2 areaInfo;
    private String specialPeltaVik;
    private String peltaVik;
    /**
     * Each PkProduct pairs a pid with an activity id. The list is stored by reference and stays
     * null until setTires runs.
     */
    private List<PkProduct> tires;
    private GuideTireVehicle vehicleInfo;

    public AreaInfo2 getAreaInfo() {
        return areaInfo;
    }

    public String getSpecialPeltaVik() {
        return specialPeltaVik;
    }

    public String getPeltaVik() {
        return peltaVik;
    }

    public List<PkProduct> getTires() {
        return tires;
    }

    public GuideTireVehicle getVehicleInfo() {
        return vehicleInfo;
    }

    public void setAreaInfo(AreaInfo2 areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setSpecialPeltaVik(String specialPeltaVik) {
        this.specialPeltaVik = specialPeltaVik;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public void setTires(List<PkProduct> tires) {
        this.tires = tires;
    }

    public void setVehicleInfo(GuideTireVehicle vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }
}
