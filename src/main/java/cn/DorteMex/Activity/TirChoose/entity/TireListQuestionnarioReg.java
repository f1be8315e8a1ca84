/*
 * Request holder that gathers area, location, vehicle, a product id and two PeltaVik strings. It
 * has only the default constructor and setters, so any field left unset stays null.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.tire.GuideTireVehicle;
import cn.DorteMex.domain.tireInfo.Location;

import java.io.Serializable;

public class TireListQuestionnarioReg implements Serializable {
    private AreaInfo2 areaInfo;
    /**
     * Location is the one field TirePkReq lacks. pid here is a single id, whereas TirePkReq uses a
     * list of PkProduct pairs.
     */
    private Location location;
    private String pid;
    /**
     * Kept as a plain string here, unlike the boolean flag of the same name on PeltaVikData.
     */
    private String specialPeltaVik;
    private String peltaVik;
    private GuideTireVehicle vehicleInfo;

    public AreaInfo2 getAreaInfo() {
        return this.areaInfo;
    }

    public Location getLocation() {
        return this.location;
    }

    public String getPid() {
        return this.pid;
    }

    public String getSpecialPeltaVik() {
        return this.specialPeltaVik;
    }

    public String getPeltaVik() {
        return this.peltaVik;
    }

    public GuideTireVehicle getVehicleInfo() {
        return this.vehicleInfo;
    }

    public void setAreaInfo(AreaInfo2 areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setPid(String pid) {
        this.pid = pid;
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
