/*
 * Builds the request for a single home module. createAreaInfo fills the area and coordinates from
 * saved location preferences and the current GPS helper values. createVehicleInfo maps a vehicle
 * detail model into a HomeCarReq. The two steps are independent and can run in either order. Any
 * step that never runs leaves its field null, or 0.0 for the coordinates. Terminal and device
 * model are set when the object is created.
 */
package cn.DorteMex.domain.home;

import android.content.Context;

import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import app.device.DeviceInfo;

import java.io.Serializable;
import java.util.List;

import app.location.LocationPrefs;

public class HomeCommonModuleReq implements Serializable {

    /**
     * 地区信息
     */
    private AreaInfo2 areaInfo;
    /**
     * 车辆信息
     */
    private HomeCarReq vehicle;
    /**
     * 指定模块
     */
    private String moduleId;

    private String pageId;

    private String terminal = "android";

    private double latitude;

    private double longitude;

    /**
     * Read once per instance when the object is created; a null model becomes "".
     */
    private String deviceModel = TextUtil.nullToEmpty(DeviceInfo.getModel());

    /**
     * Replaces any earlier areaInfo and coordinates on each call. Stored preference values default
     * to "" when nothing was saved.
     */
    public void createAreaInfo(Context context) {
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

        // Province and city are each passed twice, once as the stored string and once parsed to an
        // int, while the district id is passed only as a string.
        areaInfo = new AreaInfo2(ppId, TextUtil.parseIntegerSafe(provinceId), pcId, TextUtil.parseIntegerSafe(cityId), pdId);
        areaInfo.setGPSLocationInfo(gpsProvince, gpsCity, gpsAddress);
        // Coordinates come from LocationHelper at call time. Calling again refreshes them to
        // whatever the helper holds then.
        latitude = TextUtil.parseDoubleSafe(LocationHelper.getLatitude());
        longitude = TextUtil.parseDoubleSafe(LocationHelper.getLongitude());
    }

    public void createVehicleInfo(PriviRaDetailModel priviRaDetailModel, List<PropertyList> properties) {
        // A null model returns early and leaves any previously built vehicle in place instead of
        // clearing it.
        if (priviRaDetailModel == null) return;
        HomeCarReq homeCarReq = new HomeCarReq();
        homeCarReq.setBrand(priviRaDetailModel.getBrand());
        homeCarReq.setDisplacement(priviRaDetailModel.getPaiLiang());
        homeCarReq.setProductionYear(priviRaDetailModel.getNian());
        homeCarReq.setOnRoadTime(priviRaDetailModel.getOnRoadMonth());
        // carId comes from the model's primary key, distinct from vehicleId and tid set below.
        homeCarReq.setCarId(priviRaDetailModel.getPKID());
        homeCarReq.setDistance(priviRaDetailModel.getTripDistance());
        // peltaVik below is filled from the same special-size getter, so both fields carry the
        // same value.
        homeCarReq.setSpecialPeltaVik(priviRaDetailModel.getSpecialPeltaVikForSingle());
        homeCarReq.setTid(priviRaDetailModel.getTID());
        homeCarReq.setPeltaVik(priviRaDetailModel.getSpecialPeltaVikForSingle());
        homeCarReq.setVehicleId(priviRaDetailModel.getVehicleID());
        // The properties list is stored by reference and not copied.
        homeCarReq.setProperties(properties);

        // Assigned only once the HomeCarReq is fully filled, so vehicle never points at a
        // half-built object.
        vehicle = homeCarReq;
    }

    public AreaInfo2 getAreaInfo() {
        return areaInfo;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getTerminal() {
        return terminal;
    }

    public HomeCarReq getVehicle() {
        return vehicle;
    }

    public void setAreaInfo(AreaInfo2 areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setVehicle(HomeCarReq vehicle) {
        this.vehicle = vehicle;
    }

}
