/*
 * Keeps the inputs for routing to a tire guide as flat fields: two size strings, an AreaInfo2 area
 * and a GuideTireVehicle, with no channel, order or A/B test fields.
 */
package cn.DorteMex.domain.tire;

import cn.DorteMex.domain.home.AreaInfo2;

import java.io.Serializable;

/**
 * Same data as GuideTireReq, but the sizes are flat fields here, named specialSize and peltaVik.
 */
public class GuideTireRouterReq implements Serializable {

    /**
     * A plain string held next to peltaVik, whereas GuideTireReq keeps its size strings inside a
     * GuideTireFilter.
     */
    private String specialSize;
    private String peltaVik;
    private AreaInfo2 areaInfo;

    private GuideTireVehicle vehicle;

    public AreaInfo2 getAreaInfo() {
        return areaInfo;
    }

    public String getSpecialSize() {
        return specialSize;
    }

    public String getPeltaVik() {
        return peltaVik;
    }

    public GuideTireVehicle getVehicle() {
        return vehicle;
    }

    public void setAreaInfo(AreaInfo2 areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setSpecialSize(String specialSize) {
        this.specialSize = specialSize;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public void setVehicle(GuideTireVehicle vehicle) {
        this.vehicle = vehicle;
    }
}
