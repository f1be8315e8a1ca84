package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A flash sale, seckill or presale on a product: the activity, its price and prompt texts, the
 * quantities, and the start, end, server and local times in milliseconds.
 */
public class FlashSale implements Serializable {

    private String activityID;
    private int activeType;
    private String price;
    private String promptText;
    private String buyOriginText;
    private String psoriasisImgUrl;
    private int status;
    private int canBuy;
    private int maxQuantity;
    private int saleOutQuantity;
    private int totalQuantity;
    private int stockQuantity;
    private long startDateTime;
    private long endTime;
    private long nowTime;
    private long systemTime;
    private Boolean hasRemindFlg;
    private boolean isSecKill;
    private boolean isPreSell;
    private boolean noAvailableCoupons;

    public String getActivityID() {
        return activityID;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public int getActiveType() {
        return activeType;
    }

    public void setActiveType(int activeType) {
        this.activeType = activeType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPromptText() {
        return promptText;
    }

    public void setPromptText(String promptText) {
        this.promptText = promptText;
    }

    public String getBuyOriginText() {
        return buyOriginText;
    }

    public void setBuyOriginText(String buyOriginText) {
        this.buyOriginText = buyOriginText;
    }

    public String getPsoriasisImgUrl() {
        return psoriasisImgUrl;
    }

    public void setPsoriasisImgUrl(String psoriasisImgUrl) {
        this.psoriasisImgUrl = psoriasisImgUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCanBuy() {
        return canBuy;
    }

    public void setCanBuy(int canBuy) {
        this.canBuy = canBuy;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public int getSaleOutQuantity() {
        return saleOutQuantity;
    }

    public void setSaleOutQuantity(int saleOutQuantity) {
        this.saleOutQuantity = saleOutQuantity;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public long getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(long startDateTime) {
        this.startDateTime = startDateTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public Boolean getHasRemindFlg() {
        return hasRemindFlg;
    }

    public void setHasRemindFlg(Boolean hasRemindFlg) {
        this.hasRemindFlg = hasRemindFlg;
    }

    public boolean isSecKill() {
        return isSecKill;
    }

    public void setSecKill(boolean isSecKill) {
        this.isSecKill = isSecKill;
    }

    public boolean isPreSell() {
        return isPreSell;
    }

    public void setPreSell(boolean isPreSell) {
        this.isPreSell = isPreSell;
    }

    public boolean isNoAvailableCoupons() {
        return noAvailableCoupons;
    }

    public void setNoAvailableCoupons(boolean noAvailableCoupons) {
        this.noAvailableCoupons = noAvailableCoupons;
    }

    /**
     * The activity type as text, as it goes into the tracking events.
     */
    public String getLogActiveType() {
        return String.valueOf(activeType);
    }

    /**
     * Sets the end time from text: either milliseconds or a "yyyy-MM-dd HH:mm:ss" date. Text that
     * is neither leaves the end time unchanged.
     */
    public void setEndTime(String endTime) {
        if (endTime == null) {
            return;
        }
        try {
            this.endTime = Long.parseLong(endTime.trim());
        } catch (NumberFormatException e) {
            try {
                this.endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(endTime).getTime();
            } catch (ParseException ignored) {
            }
        }
    }
}
