package cn.DorteMex.domain.home;

import java.io.Serializable;

/**
 * 首页默认搜索词和热门搜索词请求: 爱车信息(可空)加定位的省市区和经纬度。
 */
public class HomeDefaultAndHotWordReq implements Serializable {

    /**
     * 车型id
     */
    private String vehicleId;
    /**
     * 品牌
     */
    private String brand;
    private String tid;
    /**
     * 爱车id
     */
    private String carId;
    /**
     * 排量
     */
    private String displacement;
    /**
     * 年份
     */
    private String productionYear;
    /**
     * 尺寸
     */
    private String peltaVik;
    /**
     * 特殊尺寸
     */
    private String specialPeltaVik;
    /**
     * 上路时间
     */
    private String onRoadTime;
    /**
     * 行驶里程
     */
    private String distance;
    /**
     * 纬度
     */
    private double lat;
    /**
     * 经度
     */
    private double lng;
    private int provinceId;
    /**
     * 省
     */
    private String provinceName;
    private int cityId;
    /**
     * 市
     */
    private String cityName;
    /**
     * 区
     */
    private String districtName;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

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

    public String getPeltaVik() {
        return peltaVik;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public String getSpecialPeltaVik() {
        return specialPeltaVik;
    }

    public void setSpecialPeltaVik(String specialPeltaVik) {
        this.specialPeltaVik = specialPeltaVik;
    }

    public String getOnRoadTime() {
        return onRoadTime;
    }

    public void setOnRoadTime(String onRoadTime) {
        this.onRoadTime = onRoadTime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
