/*
 * Serializable Gson bean for a battery service order: the booked arrival time as text and in a
 * second format, a remark, whether that time may be changed, a warranty router and labour-fee
 * copy. The four annotated fields accept either a lower-camel or an upper-camel JSON key through
 * alternate names.
 */
package cn.DorteMex.Activity.OrderCenterCore.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BatteryReceiveInfoData implements Serializable {

    /**
     * 到店时间
     */
    @SerializedName(value = "serviceBookTime", alternate = "ServiceBookTime")
    private String serviceBookTime;
    /**
     * 到店时间数据格式
     */
    @SerializedName(value = "serviceBookTimeInfo", alternate = "ServiceBookTimeInfo")
    private String serviceBookTimeInfo;
    /**
     * 说明
     */
    @SerializedName(value = "serviceRemark", alternate = "ServiceRemark")
    private String serviceRemark;
    /**
     * 是否支持修改到店时间提醒
     */
    @SerializedName(value = "supportModify", alternate = "SupportModify")
    private boolean supportModify;

    public String getServiceBookTime() {
        return serviceBookTime;
    }

    public String getServiceBookTimeInfo() {
        return serviceBookTimeInfo;
    }

    public String getServiceRemark() {
        return serviceRemark;
    }

    /**
     * A missing key leaves this false, so absence reads as changes not supported.
     */
    public boolean isSupportModify() {
        return supportModify;
    }

    public void setServiceBookTime(String serviceBookTime) {
        this.serviceBookTime = serviceBookTime;
    }

    public void setServiceBookTimeInfo(String serviceBookTimeInfo) {
        this.serviceBookTimeInfo = serviceBookTimeInfo;
    }

    public void setServiceRemark(String serviceRemark) {
        this.serviceRemark = serviceRemark;
    }

    public void setSupportModify(boolean supportModify) {
        this.supportModify = supportModify;
    }

    /** Router of the battery's warranty (quality check) page; empty when the order has none. */
    private String warrantyRouter;

    /**
     * warrantyRouter and manHourFeeCopywriting carry no SerializedName, so Gson matches only their
     * exact field names, without upper-camel alternates; having no setters, they are filled only
     * by deserialization and stay null when the key is absent.
     */
    public String getWarrantyRouter() {
        return warrantyRouter;
    }

    /** Copy about the labour (man-hour) fee of the service, shown under the expected time. */
    private String manHourFeeCopywriting;

    public String getManHourFeeCopywriting() {
        return manHourFeeCopywriting;
    }
}
