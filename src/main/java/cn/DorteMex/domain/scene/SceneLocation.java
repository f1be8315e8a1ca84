package cn.DorteMex.domain.scene;

import java.io.Serializable;

/**
 * Location section of a scene/scheme request: the city the user chose (province, city, city id,
 * district, coordinates) and the place the device located (locationProvinceName/CityName/DistrictName).
 */
public class SceneLocation implements Serializable {

    private String provinceName;
    private String cityName;
    private String cityId;
    private String districtName;
    private String latitude;
    private String longitude;
    private String locationProvinceName;
    private String locationCityName;
    private String locationDistrictName;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocationProvinceName() {
        return locationProvinceName;
    }

    public void setLocationProvinceName(String locationProvinceName) {
        this.locationProvinceName = locationProvinceName;
    }

    public String getLocationCityName() {
        return locationCityName;
    }

    public void setLocationCityName(String locationCityName) {
        this.locationCityName = locationCityName;
    }

    public String getLocationDistrictName() {
        return locationDistrictName;
    }

    public void setLocationDistrictName(String locationDistrictName) {
        this.locationDistrictName = locationDistrictName;
    }
}
