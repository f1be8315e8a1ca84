/*
 * Holds one shop's data as a plain Java object. Gson fills most fields from the JSON keys named in
 * each @SerializedName, and the rest are set and read through the plain setters and getters. No
 * method computes anything: every getter returns the stored field and every setter replaces it, so
 * callers own any parsing, checking or defaulting. Numeric-looking values such as distance, price
 * and the coordinates are kept as text, while shopLevel, serviceType and businessStatus are ints
 * and the flags are booleans.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.store.ShopLabel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with null strings and
 * lists, zero ints and false flags until Gson or the setters fill them.
 */
public class ShopBean implements Serializable {
    @SerializedName("POS")
    private String pos;
    @SerializedName("Pid")
    private String pid;
    @SerializedName("ShopId")
    private String shopId;
    /**
     * Distance, like Price and OrderCount, is kept as the text that arrives. Code that sorts,
     * compares or adds these values has to parse them and handle empty or non-numeric text itself.
     */
    @SerializedName("Distance")
    private String distance;
    @SerializedName("OrderCount")
    private String orderCount;
    /**
     * The key is spelled CarparName while the field is carParName, and the key must keep that
     * exact spelling for the value to arrive.
     */
    @SerializedName("CarparName")
    private String carParName;
    @SerializedName("CommentTimes")
    private String commentTimes;
    @SerializedName("PayType")
    private String payType;
    @SerializedName("Telephone")
    private String telephone;
    @SerializedName("workTime")
    private String workTime;
    @SerializedName("Province")
    private String province;
    @SerializedName("City")
    private String city;
    @SerializedName("Status")
    private String status;
    @SerializedName("Grade")
    private String grade;
    @SerializedName("Address")
    private String address;
    /**
     * Gson builds an ArrayList for this field because that is its declared type. A missing key
     * leaves it null rather than empty, so callers must check before iterating.
     */
    @SerializedName("Images")
    private ArrayList<String> imagesList;
    @SerializedName("ShopType")
    private String shopType;
    @SerializedName("ShopClassification")
    private String shopClassification;
    @SerializedName("InstallQuantity")
    private String installQuantity;  //安装数量
    @SerializedName("Price")
    private String price;
    /**
     * Longitude and latitude arrive as two separate strings. Both need parsing before use as
     * coordinates, and either one is null if its key is absent.
     */
    @SerializedName("LngBegin")
    private String lngBegin;  //门店经度
    @SerializedName("LatBegin")
    private String latBegin; //门店纬度
    /**
     * This is a primitive field, so when the key is absent it stays 0, which looks the same as a
     * real level of 0.
     */
    @SerializedName("ShopLevel")
    private int shopLevel;
    @SerializedName("CommentRate")
    private String commentRate;      //评论率
    @SerializedName("ShopCertification")
    private String shopCertification;  //门店证书
    @SerializedName("ShopCertificationName")
    private String shopCertificationName;
    @SerializedName("Brand")
    private String brand;        //轮胎品牌
    @SerializedName("RootProductName")
    private String rootProductName;
    /**
     * The four promoteService fields are filled from keys with other names: RootCategoryName,
     * SalesStrategyType, ActivityName and RootCategoryId. A search for the JSON key will not turn
     * up the getter by name, so keep this mapping in mind when tracing a value.
     */
    @SerializedName("RootCategoryName")
    private String promoteServiceName; //促销活动名称
    @SerializedName("SalesStrategyType")
    private String promoteServiceType; //促销活动类型
    @SerializedName("ActivityName")
    private String promoteServiceTitle; //活动标题
    @SerializedName("RootCategoryId")
    private String promoteServiceId; //促销ccmId
    /**
     * The JSON key is singular while the field holds a list. A missing key leaves the list null.
     */
    @SerializedName("ShopLabel")
    private List<ShopLabel> shopLabels;
    /**
     * The boolean flags from here on read false whenever their key is missing, so false means
     * either a real false or a value that was not sent.
     */
    @SerializedName("InstallNow")
    private boolean installNow;
    /**
     * IsSuspend and, further down, IsActive drop the Is prefix in the Java names suspend and
     * active, so their getters are isSuspend and isActive.
     */
    @SerializedName("IsSuspend")
    private boolean suspend;
    @SerializedName("NextDayArrival")
    private boolean nextDayArrival;
    @SerializedName("ServiceType")
    private int serviceType;

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    @SerializedName("IsActive")
    private boolean active;
    @SerializedName("ShopImg")
    private String shopImg;
    @SerializedName("BusinessStatus")
    private int businessStatus; //营业状态
    /**
     * This field keeps the is prefix, so its getter isOpenLive() has the same name as the field.
     * Java allows that because fields and methods are looked up separately. The matching setter is
     * setOpenLive.
     */
    @SerializedName("IsOpenLive")
    private boolean isOpenLive; //是否开启直播
    @SerializedName("IsHideShopTypeLabel")
    private boolean hideShopTypeLabel; //是否隐藏店铺类型标签
    private String variantID;
    private boolean expandLabels;
    private boolean clickPromoteService = false;//是否点击了促销活动

    public String getAddress() {
        return this.address;
    }

    public String getPos() {
        return this.pos;
    }

    public String getShopId() {
        return this.shopId;
    }

    public String getPayType() {
        return this.payType;
    }

    public String getProvince() {
        return this.province;
    }

    public String getCity() {
        return this.city;
    }

    public String getCarParName() {
        return this.carParName;
    }

    public String getShopType() {
        return this.shopType;
    }

    public String getShopClassification() {
        return this.shopClassification;
    }

    public String getInstallQuantity() {
        return installQuantity;
    }

    public String getCommentTimes() {
        return this.commentTimes;
    }

    public String getDistance() {
        return this.distance;
    }

    public String getLngBegin() {
        return this.lngBegin;
    }

    public String getLatBegin() {
        return this.latBegin;
    }

    public String getShopCertification() {
        return shopCertification;
    }


    public String getPid() {
        return this.pid;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getRootProductName() {
        return this.rootProductName;
    }


    public String getPromoteServiceTitle() {
        return promoteServiceTitle;
    }

    public String getPromoteServiceId() {
        return promoteServiceId;
    }

    public String getOrderCount() {
        return orderCount;
    }

    /**
     * Returns the stored list itself, not a copy, so a change a caller makes to it is seen by
     * every other holder of this instance.
     */
    public List<ShopLabel> getShopLabels() {
        return shopLabels;
    }

    public boolean isInstallNow() {
        return installNow;
    }

    public boolean isNextDayArrival() {
        return nextDayArrival;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getWorkTime() {
        return workTime;
    }

    public boolean isActive() {
        return active;
    }

    public String getPrice() {
        return price;
    }

    public String getShopImg() {
        return shopImg;
    }

    public String getCommentRate() {
        return this.commentRate;
    }

    public String getShopCertificationName() {
        return shopCertificationName;
    }

    /**
     * Like getShopLabels, this hands out the stored list itself and returns null when the key was
     * missing.
     */
    public ArrayList<String> getImagesList() {
        return imagesList;
    }

    public String getPromoteServiceName() {
        return promoteServiceName;
    }

    public String getPromoteServiceType() {
        return promoteServiceType;
    }

    public String getVariantID() {
        return variantID;
    }

    public void setVariantID(String variantID) {
        this.variantID = variantID;
    }

    public int getBusinessStatus() {
        return businessStatus;
    }

    public int getShopLevel() {
        return shopLevel;
    }

    public String getStatus() {
        return status;
    }

    public String getGrade() {
        return grade;
    }

    public boolean isSuspend() {
        return suspend;
    }

    public boolean isClickPromoteService() {
        return clickPromoteService;
    }

    public boolean isOpenLive() {
        return isOpenLive;
    }

    public boolean isExpandLabels() {
        return expandLabels;
    }

    /**
     * Changes this instance's own state only. Nothing in this class reads expandLabels apart from
     * its getter and toString.
     */
    public void setExpandLabels(boolean expandLabels) {
        this.expandLabels = expandLabels;
    }

    public boolean isHideShopTypeLabel() {
        return hideShopTypeLabel;
    }

    public void setClickPromoteService(boolean clickPromoteService) {
        this.clickPromoteService = clickPromoteService;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public void setCarParName(String carParName) {
        this.carParName = carParName;
    }

    public void setCommentTimes(String commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getImagesList.
     */
    public void setImagesList(ArrayList<String> imagesList) {
        this.imagesList = imagesList;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public void setShopClassification(String shopClassification) {
        this.shopClassification = shopClassification;
    }

    public void setInstallQuantity(String installQuantity) {
        this.installQuantity = installQuantity;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setLngBegin(String lngBegin) {
        this.lngBegin = lngBegin;
    }

    public void setLatBegin(String latBegin) {
        this.latBegin = latBegin;
    }

    public void setShopLevel(int shopLevel) {
        this.shopLevel = shopLevel;
    }

    public void setCommentRate(String commentRate) {
        this.commentRate = commentRate;
    }

    public void setShopCertification(String shopCertification) {
        this.shopCertification = shopCertification;
    }

    public void setShopCertificationName(String shopCertificationName) {
        this.shopCertificationName = shopCertificationName;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setRootProductName(String rootProductName) {
        this.rootProductName = rootProductName;
    }

    public void setPromoteServiceName(String promoteServiceName) {
        this.promoteServiceName = promoteServiceName;
    }

    public void setPromoteServiceType(String promoteServiceType) {
        this.promoteServiceType = promoteServiceType;
    }

    public void setPromoteServiceTitle(String promoteServiceTitle) {
        this.promoteServiceTitle = promoteServiceTitle;
    }

    public void setPromoteServiceId(String promoteServiceId) {
        this.promoteServiceId = promoteServiceId;
    }

    public void setShopLabels(List<ShopLabel> shopLabels) {
        this.shopLabels = shopLabels;
    }

    public void setInstallNow(boolean installNow) {
        this.installNow = installNow;
    }

    public void setSuspend(boolean suspend) {
        this.suspend = suspend;
    }

    public void setNextDayArrival(boolean nextDayArrival) {
        this.nextDayArrival = nextDayArrival;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public void setBusinessStatus(int businessStatus) {
        this.businessStatus = businessStatus;
    }

    /**
     * Needs no this. prefix because the parameter openLive has a different name from the field
     * isOpenLive.
     */
    public void setOpenLive(boolean openLive) {
        isOpenLive = openLive;
    }

    public void setHideShopTypeLabel(boolean hideShopTypeLabel) {
        this.hideShopTypeLabel = hideShopTypeLabel;
    }

    /**
     * Builds one line listing every field, in an order that differs from the declaration order.
     * Strings are wrapped in single quotes and null prints as the word null, so a shopId of 12
     * shows as shopId='12' and an unset one as shopId='null'. The two lists print through their
     * own toString.
     */
    @Override
    public String toString() {
        return "ShopBean{" +
                "pid='" + pid + '\'' +
                ", shopId='" + shopId + '\'' +
                ", address='" + address + '\'' +
                ", pos='" + pos + '\'' +
                ", payType='" + payType + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", carParName='" + carParName + '\'' +
                ", shopType='" + shopType + '\'' +
                ", suspend=" + suspend +
                ", imagesList=" + imagesList +
                ", shopClassification='" + shopClassification + '\'' +
                ", installQuantity='" + installQuantity + '\'' +
                ", commentTimes='" + commentTimes + '\'' +
                ", shopLevel=" + shopLevel +
                ", commentRate='" + commentRate + '\'' +
                ", distance='" + distance + '\'' +
                ", lngBegin='" + lngBegin + '\'' +
                ", latBegin='" + latBegin + '\'' +
                ", shopCertification='" + shopCertification + '\'' +
                ", shopCertificationName='" + shopCertificationName + '\'' +
                ", brand='" + brand + '\'' +
                ", status='" + status + '\'' +
                ", rootProductName='" + rootProductName + '\'' +
                ", promoteServiceName='" + promoteServiceName + '\'' +
                ", promoteServiceType='" + promoteServiceType + '\'' +
                ", promoteServiceTitle='" + promoteServiceTitle + '\'' +
                ", promoteServiceId='" + promoteServiceId + '\'' +
                ", shopLabels=" + shopLabels +
                ", installNow=" + installNow +
                ", nextDayArrival=" + nextDayArrival +
                ", telephone='" + telephone + '\'' +
                ", serviceType=" + serviceType +
                ", grade='" + grade + '\'' +
                ", workTime='" + workTime + '\'' +
                ", active=" + active +
                ", price='" + price + '\'' +
                ", variantID='" + variantID + '\'' +
                ", shopImg='" + shopImg + '\'' +
                ", orderCount='" + orderCount + '\'' +
                ", businessStatus=" + businessStatus +
                ", clickPromoteService=" + clickPromoteService +
                ", expandLabels=" + expandLabels +
                ", isOpenLive=" + isOpenLive +
                ", hideShopTypeLabel=" + hideShopTypeLabel +
                '}';
    }
}
