/*
 * Reads an id string from the Id key and a vehicle flag from the IsVipVehicle key into a BaseBean
 * response.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class KeFuGroupIdBean extends BaseBean {

    /**
     * Stays false when the key is missing or null.
     */
    @SerializedName(value = "IsVipVehicle")
    private boolean vipVehicle;
    @SerializedName(value = "Id")
    private String id;

    public boolean isVipVehicle() {
        return vipVehicle;
    }

    public String getId() {
        return id;
    }

    public void setVipVehicle(boolean vipVehicle) {
        this.vipVehicle = vipVehicle;
    }

    public void setId(String id) {
        this.id = id;
    }
}
