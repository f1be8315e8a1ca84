/*
 * Holds one head-screen coupon activity read from JSON by Gson, with each field bound to a server
 * key through @SerializedName. It is Serializable, so it can be passed around whole. Getters and
 * setters only store and return values. toString lists all eight fields.
 */
package cn.DorteMex.Activity.battery.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 头屏领券
 */
public class BatteryCouponEntity implements Serializable {


    /**
     * The server key ActivityNum fills activityId. Both names must stay paired through this
     * annotation.
     */
    @SerializedName("ActivityNum")
    private String activityId;
    @SerializedName("ActivityName")
    private String activityName;

    /**
     * 领券规则
     */
    @SerializedName("CheckStatus")
    private int checkStatus;

    /**
     * 活动图片
     */
    @SerializedName("ActivityImage")
    private String activityImage;

    /**
     * 电池分层广告图
     */
    @SerializedName("LayerImage")
    private String layerImage;

    /**
     * 优惠券id列表
     */
    @SerializedName("GetRuleGUIDList")
    private List<String> idList;

    /**
     * 跳转链接
     */
    @SerializedName("Url")
    private String url;

    /**
     * 0 普通  1直降
     */
    @SerializedName("Type")
    private int type;


    public String getActivityId() {
        return activityId;
    }

    public String getActivityImage() {
        return activityImage;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up in this
     * entity.
     */
    public List<String> getIdList() {
        return idList;
    }

    public String getLayerImage() {
        return layerImage;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    /**
     * Stores the given reference as is, without copying it.
     */
    public void setIdList(List<String> idList) {
        this.idList = idList;
    }

    public void setLayerImage(String layerImage) {
        this.layerImage = layerImage;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "BatteryCouponEntity{" +
                "activityId='" + activityId + '\'' +
                ", activityName='" + activityName + '\'' +
                ", checkStatus=" + checkStatus +
                ", activityImage='" + activityImage + '\'' +
                ", layerImage='" + layerImage + '\'' +
                ", idList=" + idList +
                ", url='" + url + '\'' +
                ", type=" + type +
                '}';
    }
}
