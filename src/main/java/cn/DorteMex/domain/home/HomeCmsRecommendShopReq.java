package cn.DorteMex.domain.home;

import java.io.Serializable;

/**
 * Request body of the home recommended-shop list (HomeService.getHomeCmsRecommendShopList): the
 * current car, its area and the located coordinates. The tree gives no JSON keys for this body; the
 * fields follow the camelCase of the neighbouring home requests (HomeCMSListReq, HomeEvAdaptReq).
 */
public class HomeCmsRecommendShopReq implements Serializable {

    private String vehicleId;
    private AreaInfo2 areaInfo;
    private double latitude;
    private double longitude;

    public HomeCmsRecommendShopReq(String vehicleId, AreaInfo2 areaInfo, double latitude, double longitude) {
        this.vehicleId = vehicleId;
        this.areaInfo = areaInfo;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public AreaInfo2 getAreaInfo() {
        return areaInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
