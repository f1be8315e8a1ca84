/*
 * Gson writes this object out as the request body: the vehicle, province, city, district and list
 * of pids. The constructor sets these five, and they are read only through serialization.
 * fenceCode, addressDetail, lat and lng are optional extras set afterwards, either by assigning
 * them directly or through their setters.
 */
package cn.DorteMex.Activity.battery.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PostJasonData2 implements Serializable {

    @SerializedName("vehicle")
    private PostVehicle postVehicle;

    @SerializedName("province")
    private String province;

    @SerializedName("city")
    private String city;

    @SerializedName("district")
    private String district;

    @SerializedName("pids")
    private List<String> pidList;

    public Integer fenceCode;

    public String addressDetail;

    public Double lat;

    public Double lng;

    public PostJasonData2(PostVehicle postVehicle, String province, String city, String district, List<String> pidList) {
        this.postVehicle = postVehicle;
        this.province = province;
        this.city = city;
        this.district = district;
        this.pidList = pidList;
    }


    public String getAddressDetail() {
        return addressDetail;
    }

    public Integer getFenceCode() {
        return fenceCode;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setFenceCode(Integer fenceCode) {
        this.fenceCode = fenceCode;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }


}
