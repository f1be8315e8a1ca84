/*
 * Carries the parameters of a battery request, pairing a nested PostVehicle with region, brand,
 * part and type strings; toString turns the whole object, vehicle included, into a JSON string
 * through Gson using the keys named in the annotations.
 */
package cn.DorteMex.Activity.battery.entity;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * battery 参数
 */
public class PostJasonData implements Serializable {

    @SerializedName("pid")
    public String pid;
    @SerializedName("serviceId")
    public String serviceId;
    @SerializedName("vehicle")
    public PostVehicle postVehicle;
    @SerializedName("part")
    public String part;
    @SerializedName("type")
    public String type;
    @SerializedName("brand")
    public String brand;
    @SerializedName("province")
    public String province;
    @SerializedName("provinceId")
    public String provinceId;
    @SerializedName("city")
    public String city;
    @SerializedName("cityId")
    public String cityId;
    @SerializedName("district")
    public String district;
    @SerializedName("districtId")
    public String districtId;

    /**
     * Without a SerializedName annotation Gson writes this field under its own name, proofId; it
     * is filled only through setProofId or by direct assignment.
     */
    public String proofId;//凭证码
    public void setProofId(String proofId) {
        this.proofId = proofId;
    }

    /**
     * No constructor sets pid, serviceId or the three region ids, so these stay null until a
     * caller assigns the public fields.
     */
    public PostJasonData(PostVehicle postVehicle, String province, String city, String district, String brand) {
        this.postVehicle = postVehicle;
        this.province = province;
        this.city = city;
        this.district = district;
        this.brand = brand;
    }

    public PostJasonData(PostVehicle postVehicle, String province, String city, String district, String brand, String type) {
        this.postVehicle = postVehicle;
        this.province = province;
        this.city = city;
        this.district = district;
        this.brand = brand;
        this.type = type;
    }


    /**
     * Unlike the other overloads this one takes the vehicle last and sets part instead of brand.
     */
    public PostJasonData(String province, String city, String district, String part, String type, PostVehicle postVehicle) {
        this.postVehicle = postVehicle;
        this.province = province;
        this.city = city;
        this.district = district;
        this.part = part;
        this.type = type;
    }

    public PostJasonData() {

    }

    @Override
    public String toString() {
        // Gson leaves null fields out by default, so any value never assigned is missing from the
        // JSON rather than written as null.
        return new Gson().toJson(this);
    }

}
