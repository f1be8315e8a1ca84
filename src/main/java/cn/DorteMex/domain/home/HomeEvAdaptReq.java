/*
 * Builds a request for EV-adaptation content, carrying an item limit, a page id, a vehicle model,
 * an area and coordinates. One way to use it is the no-arg constructor followed by createAreaInfo,
 * which reads saved location preferences and GPS helper values. The other is the two-argument
 * constructor, which takes a ready area and vehicle but leaves the coordinates at 0.0. itemMaxNum
 * and pageId are filled only through setters.
 */
package cn.DorteMex.domain.home;

import android.content.Context;

import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import java.io.Serializable;

import app.location.LocationPrefs;

public class HomeEvAdaptReq implements Serializable {

    /**
     * Stays 0 until setItemMaxNum is called.
     */
    private int itemMaxNum;
    private String pageId;
    private HomeCarReq vehicleModel;
    private AreaInfo2 areaInfo;
    private double latitude;
    private double longitude;

    public HomeEvAdaptReq() {
        super();
    }

    /**
     * Builds the area in a local variable and assigns it only after the GPS details are attached.
     * Each call replaces the previous area and coordinates.
     */
    public void createAreaInfo(Context context){
        // 省Id
        String ppId = LocationPrefs.getPp(context, "");
        String provinceId = LocationPrefs.getProvinceId(context, "");

        // 市Id
        String pcId = LocationPrefs.getPc(context, "");
        String cityId = LocationPrefs.getCityId(context, "");

        // 区Id
        String pdId = LocationPrefs.getPd(context, "");

        String gpsProvince = TextUtil.nullToEmpty(LocationHelper.getProvince());
        String gpsCity = TextUtil.nullToEmpty(LocationHelper.city);
        String gpsAddress = TextUtil.nullToEmpty(LocationHelper.address);
        // Province and city go in both raw and parsed to int, while the district goes in only as a
        // string.
        AreaInfo2 areaInfo = new AreaInfo2(ppId, TextUtil.parseIntegerSafe(provinceId), pcId, TextUtil.parseIntegerSafe(cityId), pdId);
        // GPS 定位信息
        areaInfo.setGPSLocationInfo(gpsProvince, gpsCity, gpsAddress);

        this.areaInfo = areaInfo;
        // Coordinates reflect LocationHelper at the moment of the call, not at construction.
        this.latitude = TextUtil.parseDoubleSafe(LocationHelper.getLatitude());
        this.longitude = TextUtil.parseDoubleSafe(LocationHelper.getLongitude());
    }

    public AreaInfo2 getAreaInfo() {
        return areaInfo;
    }

    public int getItemMaxNum() {
        return itemMaxNum;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPageId() {
        return pageId;
    }

    public HomeCarReq getVehicleModel() {
        return vehicleModel;
    }

    public void setAreaInfo(AreaInfo2 areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setItemMaxNum(int itemMaxNum) {
        this.itemMaxNum = itemMaxNum;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setVehicleModel(HomeCarReq vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    /**
     * Does not call createAreaInfo and never touches latitude, longitude, itemMaxNum or pageId.
     * Those keep their defaults of 0.0, 0 and null.
     */
    public HomeEvAdaptReq(AreaInfo2 areaInfo, HomeCarReq vehicleModel){
        this.areaInfo = areaInfo;
        this.vehicleModel = vehicleModel;
    }

}
