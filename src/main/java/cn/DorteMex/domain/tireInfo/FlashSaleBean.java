/*
 * Models one time-limited sale as Gson reads it: a price, quantity counters, display texts, an
 * activity id, an activity type code, a status, and start and end times. Many fields accept both a
 * capitalised and a camelCase JSON key through alternate names. Three predicates sort the type
 * code into flash sale, presale and seckill. The time strings become longs through TimeUtil.B0
 * only when they are read. A system time can be injected to compare against those times; otherwise
 * the device clock is used.
 */
package cn.DorteMex.domain.tireInfo;

import android.text.TextUtils;

import cn.DorteMex.util.TimeUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 闪购
 *
 */
public class FlashSaleBean implements Serializable {
    /**
     * Kept as the raw response string; no numeric parsing happens here.
     */
    @SerializedName(value ="Price")
    private String price;
    @SerializedName(value ="PersonalSaleQuantity")
    private int personalSaleQuantity;
    @SerializedName(value ="StockQuantity")
    private int stockQuantity;
    @SerializedName(value ="SaleOutQuantity")
    private int saleOutQuantity;
    @SerializedName(value ="MaxQuantity")
    private int maxQuantity;
    @SerializedName(value ="TotalQuantity")
    private int totalQuantity;
    @SerializedName(value ="CanBuy")
    private int canBuy;
    /**
     * value is the main key and alternate is also accepted, so either ActivityLimitText or
     * activityLimitText fills this field.
     */
    @SerializedName(value ="ActivityLimitText", alternate = "activityLimitText")
    private String activityLimitText;
    @SerializedName(value ="BuyOriginText", alternate = "buyOriginText")
    private String buyOriginText;
    @SerializedName(value ="ActivityID", alternate = "activityId")
    private String activityID;
    @SerializedName(value ="PromptText", alternate = "promptText")
    private String promptText;//闪购提示文字
    @SerializedName(value ="ActiveType", alternate = "activeType")
    private int activeType;//闪购与秒杀区别
    /**
     * Starts at 3. Because of the implicit no-argument constructor, Gson keeps that initial value
     * when the Status key is absent, while activeType stays 0 in that case.
     */
    @SerializedName(value ="Status", alternate = "status")
    private int status=3;
    @SerializedName(value ="ActivityStartTime", alternate = "activityStartTime")
    private String startDateTime;
    @SerializedName(value ="ActivityEndTime", alternate = "activityEndTime")
    private String endTime;
    /**
     * Filled directly from the key IsUsePcode with no inversion.
     */
    @SerializedName(value ="IsUsePcode")
    private boolean noAvailableCoupons;

    /**
     * Has no annotation, so Gson looks for a key spelled like the field name. It is also left out
     * of toString.
     */
    private String noLbLabel;

    /**
     * -1 marks a value that was never set; getSystemTime substitutes the device clock for it.
     */
    private long systemTime=-1;//系统时间

    public String getPrice() {
        return price;
    }

    public int getPersonalSaleQuantity() {
        return personalSaleQuantity;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public int getSaleOutQuantity() {
        return saleOutQuantity;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public int getCanBuy() {
        return canBuy;
    }

    public String getActivityLimitText() {
        return activityLimitText;
    }

    public String getBuyOriginText() {
        return buyOriginText;
    }

    public String getActivityID() {
        return activityID;
    }

    public String getPromptText() {
        return promptText;
    }

    public int getActiveType() {
        return activeType;
    }

    /**
     * 是否是闪购
     */
    public boolean isFlashSale() {
        // Codes 0 and 4 count as flash sale, 1 and 3 as seckill, and 5 as presale. Code 2 and any
        // other code match none of the three. An absent ActiveType reads as 0, which counts as a
        // flash sale.
        return activeType==0||activeType==4;
    }

    /**
     * 预售
     */
    public boolean isPreSale() {
        return activeType==5;
    }

    /**
     * 是否是秒杀
     */
    public boolean isSecKill() {
        return activeType == 1||activeType==3;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 获取抢购时间
     */
    public long getStartDateTime() {
        // A null or empty string returns -1 without calling TimeUtil.B0. Otherwise the string is
        // parsed again on every call, with nothing cached. For example, a response without
        // ActivityStartTime returns -1 here.
        return TextUtils.isEmpty(startDateTime)?-1:TimeUtil.B0(startDateTime);
    }
    /**
     * 获取结束时间
     */
    public long getEndTime() {
        // Follows the same rule as the start time: -1 when endTime is null or empty.
        return TextUtils.isEmpty(endTime)?-1:TimeUtil.B0(endTime);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPersonalSaleQuantity(int personalSaleQuantity) {
        this.personalSaleQuantity = personalSaleQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public void setSaleOutQuantity(int saleOutQuantity) {
        this.saleOutQuantity = saleOutQuantity;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setCanBuy(int canBuy) {
        this.canBuy = canBuy;
    }

    public void setActivityLimitText(String activityLimitText) {
        this.activityLimitText = activityLimitText;
    }

    public void setBuyOriginText(String buyOriginText) {
        this.buyOriginText = buyOriginText;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setPromptText(String promptText) {
        this.promptText = promptText;
    }

    public void setActiveType(int activeType) {
        this.activeType = activeType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isNoAvailableCoupons() {
        return noAvailableCoupons;
    }

    public void setNoAvailableCoupons(boolean noAvailableCoupons) {
        this.noAvailableCoupons = noAvailableCoupons;
    }

    public String getNoLbLabel() {
        return noLbLabel;
    }

    public void setNoLbLabel(String noLbLabel) {
        this.noLbLabel = noLbLabel;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    /**
     * 本地保存的当前系统时间
     */
    public long getSystemTime() {
        // Example: after setSystemTime(1000) this returns 1000. If it was never set, or set back
        // to -1, each call returns the current System.currentTimeMillis(), so two calls can
        // differ.
        return systemTime==-1? System.currentTimeMillis():systemTime;
    }

    @Override
    public String toString() {
        // Lists every field except promptText and noLbLabel, and prints the raw time strings
        // rather than parsed values.
        return "FlashSaleBean{" +
                "price='" + price + '\'' +
                ", personalSaleQuantity=" + personalSaleQuantity +
                ", stockQuantity=" + stockQuantity +
                ", saleOutQuantity=" + saleOutQuantity +
                ", maxQuantity=" + maxQuantity +
                ", totalQuantity=" + totalQuantity +
                ", canBuy=" + canBuy +
                ", activityLimitText='" + activityLimitText + '\'' +
                ", buyOriginText='" + buyOriginText + '\'' +
                ", activityID='" + activityID + '\'' +
                ", activeType=" + activeType +
                ", status=" + status +
                ", startDateTime='" + startDateTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", noAvailableCoupons=" + noAvailableCoupons +
                ", systemTime=" + systemTime +
                '}';
    }
}
