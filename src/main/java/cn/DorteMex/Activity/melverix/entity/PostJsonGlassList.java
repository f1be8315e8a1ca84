/*
 * Request body for the glass product-list call. The constructor fills region, part, vehicle and
 * pid, and the product type is always Glass. toString turns the whole object into JSON, and the
 * model sends that JSON as the HTTP body.
 */
package cn.DorteMex.Activity.melverix.entity;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.battery.entity.PostVehicle;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostJsonGlassList implements Serializable {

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
    private PostVehicle postVehicle;

    @SerializedName("pid")
    private String pid;

    public PostJsonGlassList(String province, String city, String district,String part, PostVehicle postVehicle, String pid) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.part = part;
        this.postVehicle = postVehicle;
        this.pid = pid;
    }

    @Override
    public String toString() {
        // The model builds its request body from this string, so changing toString changes the
        // format sent to the server.
        return ApiHelper.toJson(this);
    }
}
