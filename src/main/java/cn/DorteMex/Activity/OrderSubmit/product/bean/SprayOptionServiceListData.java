/*
 * Holds one selectable spray-paint option as Gson fills it: its price, id, surface and group
 * labels, plus an isCheck flag. The same values can be reached through the public fields or
 * through the getters and setters, which read and write those same fields, so a change made one
 * way shows up the other way.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SprayOptionServiceListData implements Serializable {
    /**
     * The JSON key differs from the field name. Renaming the field is harmless, but the annotation
     * must keep the key text exactly. The price arrives as a double and stays 0.0 when the key is
     * absent.
     */
    @SerializedName("suiBianCengPrice")
    public double suiPrice;
    @SerializedName("suiBianCengPid")
    public String suiPid;
    @SerializedName("surfaceAlias")
    public String surfaceAlias;
    @SerializedName("surfaceName")
    public String surfaceName;
    @SerializedName("groupAlias")
    public String groupAlias;
    @SerializedName("groupName")
    public String groupName;
    /**
     * This field has no annotation, so Gson fills it only from a JSON key named isCheck and
     * otherwise leaves it false. Its accessors are isCheck() and setCheck below, not getIsCheck.
     */
    public boolean isCheck;

    public String getGroupAlias() {
        return groupAlias;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getSuiPid() {
        return suiPid;
    }

    public double getSuiPrice() {
        return suiPrice;
    }

    public String getSurfaceAlias() {
        return surfaceAlias;
    }

    public String getSurfaceName() {
        return surfaceName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }

    public void setGroupAlias(String groupAlias) {
        this.groupAlias = groupAlias;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setSuiPid(String suiPid) {
        this.suiPid = suiPid;
    }

    public void setSuiPrice(double suiPrice) {
        this.suiPrice = suiPrice;
    }

    public void setSurfaceAlias(String surfaceAlias) {
        this.surfaceAlias = surfaceAlias;
    }

    public void setSurfaceName(String surfaceName) {
        this.surfaceName = surfaceName;
    }

    @Override
    public String toString() {
        return "SprayOptionServiceListData{" +
                "suiPrice=" + suiPrice +
                ", suiPid='" + suiPid + '\'' +
                ", surfaceAlias='" + surfaceAlias + '\'' +
                ", surfaceName='" + surfaceName + '\'' +
                ", groupAlias='" + groupAlias + '\'' +
                ", groupName='" + groupName + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
