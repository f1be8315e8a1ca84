package cn.DorteMex.domain.tire;

import java.io.Serializable;

/**
 * 请求轮胎列表banner条件
 */

public class TireListBannerReq implements Serializable {

    private String specialPeltaVik;
    private String peltaVik;
    private GuideTireVehicle vehicle;

    /**
     * This accessor is named getSpecialSize, but it reads the specialPeltaVik field. Any bean
     * mapping that works from accessor names will see a property called specialSize, not
     * specialPeltaVik.
     */
    public String getSpecialSize() {
        return specialPeltaVik;
    }

    public String getPeltaVik() {
        return peltaVik;
    }

    public GuideTireVehicle getVehicle() {
        return vehicle;
    }

    /**
     * This setter writes specialPeltaVik. It is paired with getSpecialSize, so the two accessor
     * names stay consistent with each other and differ from the field name.
     */
    public void setSpecialSize(String specialPeltaVik) {
        this.specialPeltaVik = specialPeltaVik;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public void setVehicle(GuideTireVehicle vehicle) {
        this.vehicle = vehicle;
    }
}
