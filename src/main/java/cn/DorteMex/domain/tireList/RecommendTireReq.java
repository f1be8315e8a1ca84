package cn.DorteMex.domain.tireList;

import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.tire.GuideTireVehicle;
import java.io.Serializable;

/**
 * Request body for the tyres recommended beside tyre pid ("productId|variantId"): the activity,
 * the size (peltaVik), the user's car and region.
 */
public class RecommendTireReq implements Serializable {
    private String pid;
    private String promoId;
    private String activityId;
    private String peltaVik;
    private String vehicleId;
    private GuideTireVehicle vehicleInfo;
    private AreaInfo2 region;
    private String province;
    private String city;
    private String cityId;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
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

    public GuideTireVehicle getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(GuideTireVehicle vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    public AreaInfo2 getRegion() {
        return region;
    }

    public void setRegion(AreaInfo2 region) {
        this.region = region;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
