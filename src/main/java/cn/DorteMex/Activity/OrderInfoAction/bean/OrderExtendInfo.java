/*
 * Carries three service-related values of an order, which Gson fills from the ServiceBookTime,
 * ServiceRemark and SupportModify keys; it is Serializable, so the object and its strings can be
 * written out with standard Java serialization.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderExtendInfo implements Serializable {

    /**
     * 服务时间
     */
    @SerializedName("ServiceBookTime")
    private String serviceBookTime;
    /**
     * 服务备注
     */
    @SerializedName("ServiceRemark")
    private String serviceRemark;
    /**
     * 是否支持修改
     */
    @SerializedName("SupportModify")
    private boolean supportModify;

    public String getServiceBookTime() {
        return serviceBookTime;
    }

    public String getServiceRemark() {
        return serviceRemark;
    }

    /**
     * Named getSupportModify rather than isSupportModify; the field is a primitive, so an absent
     * key gives false.
     */
    public boolean getSupportModify() {
        return supportModify;
    }

    public void setServiceBookTime(String serviceBookTime) {
        this.serviceBookTime = serviceBookTime;
    }

    public void setServiceRemark(String serviceRemark) {
        this.serviceRemark = serviceRemark;
    }

    public void setSupportModify(boolean supportModify) {
        this.supportModify = supportModify;
    }

    @Override
    public String toString() {
        // The boolean is quoted like the strings, so it prints as supportModify='false'.
        return "OrderExtendInfo{" +
                "serviceBookTime='" + serviceBookTime + '\'' +
                ", serviceRemark='" + serviceRemark + '\'' +
                ", supportModify='" + supportModify + '\'' +
                '}';
    }
}
