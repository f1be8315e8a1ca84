/*
 * Carries one insurance entry of the confirm-order response: two integer codes, a link, an id, a
 * name and a description. Gson fills each field from either its lowerCamel key or the UpperCamel
 * alternate, so both spellings of the JSON map here. ConfirmMaintenanceOrderData holds a list of
 * these and returns an empty list in place of null.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 保险类
 */
public class ConfirmInsurances implements Serializable {
    /**
     * When a numeric key is missing, type and status keep their default of 0, so a sent 0 cannot
     * be told apart from an absent value.
     */
    @SerializedName(value = "type", alternate = {"Type"})
    public int type;
    @SerializedName(value = "status", alternate = {"Status"})
    public int status;
    /**
     * Each string field stays null when its key is absent from the JSON.
     */
    @SerializedName(value = "jumpUrl", alternate = {"JumpUrl"})
    public String jumpUrl;
    @SerializedName(value = "pid", alternate = {"Pid"})
    public String pid;
    @SerializedName(value = "insuranceDescription", alternate = {"InsuranceDescription"})
    public String insuranceDescription;
    @SerializedName(value = "insuranceName", alternate = {"InsuranceName"})
    public String insuranceName;

    public String getInsuranceDescription() {
        return insuranceDescription;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getPid() {
        return pid;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setInsuranceDescription(String insuranceDescription) {
        this.insuranceDescription = insuranceDescription;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Quotes the string fields but not the ints, so a null pid prints as pid='null' and a
        // status of 2 as status=2.
        return "ConfirmInsurances{" +
                "type=" + type +
                ", status=" + status +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", pid='" + pid + '\'' +
                ", insuranceDescription='" + insuranceDescription + '\'' +
                ", insuranceName='" + insuranceName + '\'' +
                '}';
    }
}
