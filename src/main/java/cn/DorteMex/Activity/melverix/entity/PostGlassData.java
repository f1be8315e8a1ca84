package cn.DorteMex.Activity.melverix.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * postData of the glass product list request (see PostJsonGlassProductList); the keys are those of
 * PostJsonGlassList, with the vehicle given as PostVehicleInfo.
 */
public class PostGlassData implements Serializable {

    @SerializedName("vendorProductType")
    private String type = "Glass";

    // 省份
    @SerializedName("province")
    private String province;

    // 城市
    @SerializedName("city")
    private String city;

    // 区县
    @SerializedName("district")
    private String district;

    // 部位
    @SerializedName("part")
    private String part;

    @SerializedName("vehicle")
    private PostVehicleInfo vehicleInfo;

    @SerializedName("pid")
    private String pid;

    public PostGlassData(String province, String city, String district, String part, PostVehicleInfo vehicleInfo, String pid) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.part = part;
        this.vehicleInfo = vehicleInfo;
        this.pid = pid;
    }
}
