package cn.DorteMex.Activity.MyPersonCenter.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 兑换记录: one exchange the user made with points (a coupon of the shop, a third-party code or a
 * product). The JSON keys are not given by the tree; they follow the PascalCase of the neighbouring
 * beans.
 */
public class IntegralExchangeRecord implements Serializable {

    @SerializedName("Id")
    private String id;
    @SerializedName("Name")
    private String name;
    @SerializedName("ThumbnailUrl")
    private String thumbnailUrl;
    @SerializedName("CouponPrice")
    private String couponPrice;
    @SerializedName("UseCount")
    private int useCount;
    @SerializedName("UpdateTime")
    private String updateTime;
    @SerializedName("Code")
    private String code;
    @SerializedName("IsTuhuCoupon")
    private boolean tuhuCoupon;
    @SerializedName("IsThirdCode")
    private boolean thirdCode;
    @SerializedName("IsNewVersion")
    private boolean newVersion;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isTuhuCoupon() {
        return tuhuCoupon;
    }

    public void setTuhuCoupon(boolean tuhuCoupon) {
        this.tuhuCoupon = tuhuCoupon;
    }

    public boolean isThirdCode() {
        return thirdCode;
    }

    public void setThirdCode(boolean thirdCode) {
        this.thirdCode = thirdCode;
    }

    public boolean isNewVersion() {
        return newVersion;
    }

    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }
}
