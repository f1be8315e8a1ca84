/*
 * Holds the state a product-detail screen is opened with. This covers identity (pid, productLine,
 * shopId), prices and promotion data, a three-level category path, group-buy and recommendation
 * context. The fields are filled through a partial constructor plus single or grouped setters,
 * then read back through getters. The class is Serializable, but its three org.json arrays are
 * transient. writeObject writes them as JSON text and readObject parses them back through
 * toJsonArray, so those two hooks must handle the three values in the same order. Getters return
 * the stored lists and arrays themselves, so changes made through a returned reference show up in
 * this object.
 */
package cn.DorteMex.domain;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 商品详情参数
 */
public class ProductDetailParam implements Serializable {

    /**
     * These are transient because org.json's JSONArray does not implement Serializable, so default
     * serialization could not write them. writeObject and readObject carry these three as JSON
     * strings instead.
     */
    private transient JSONArray bottomBtns;
    private transient JSONArray giftPidList;
    private transient JSONArray couponGuidList;
    private String productLine;
    private String pid;
    /**
     * price is a double, while activityPrice, marketingPrice and originalPrice below are kept as
     * strings. None is derived from another, and setPrice changes only this one.
     */
    private double price;
    private String express_time;
    private String activityId;
    private String discountDesc;
    private String rankListId;
    private String referUrl;

    private String pageUrl;

    public ProductDetailParam() {
    }

    /**
     * Fills nine fields at once; every other field keeps its default (null, 0 or false) until set.
     * The two JSONArray arguments are stored by reference, so later changes to them show up here.
     */
    public ProductDetailParam(String productLine, String pid, double price, String express_time, String activityId, JSONArray couponGuidList, JSONArray giftPidList, String discountDesc, String rankListId) {
        this.productLine = productLine;
        this.pid = pid;
        this.price = price;
        this.express_time = express_time;
        this.activityId = activityId;
        this.couponGuidList = couponGuidList;
        this.giftPidList = giftPidList;
        this.discountDesc = discountDesc;
        this.rankListId=rankListId;
    }

    /**
     * tab, itemPid and itemIndex have no setters of their own, so setRecommendInfo is the only
     * writer and always replaces all three together.
     */
    private String tab;
    private String itemPid;//产品 pid
    private int itemIndex;//position

    //促销
    private String activityPrice;//活动价
    private String activityType;//活动类型

    /**
     * Both lists go through default serialization. The List object assigned here must itself be
     * Serializable (ArrayList is), otherwise writing this object throws NotSerializableException.
     */
    private List<String> giftPIDs;//赠送礼物的pid
    private List<String> pidTags;
    private String businessLine;

    /**
     * Levels 1 and 2 are written only by setCategory. Level 3 can also be changed alone through
     * setCategoryLevel3.
     */
    private String categoryLevel1;//一级目录
    private String categoryLevel2;//二级目录
    private String categoryLevel3;//三级目录
    private String brand;//品牌
    private String trackId;
    private String groupId;//参团id
    private String groupType;
    private int selectCount = 0;
    private int count = 0;
    private String saleRuleId;
    private boolean supportToStore;//保养到店
    private boolean isPreSale = false;//预售
    private String promotionId;//促销活动id
    private int duration ;//购买时长
    private int timelinessType;//时效自提
    private boolean hasRecommend;
    private String marketingPrice;
    private String originalPrice;//原价
    private String serviceId;
    private String priceTag;
    /**
     * stockOut, like the other boolean flags here, starts false. An object never told otherwise
     * therefore reads as in stock, not pre-sale and without VIP price.
     */
    private boolean stockOut;
    private String shopId;
    private boolean hasVIPPrice;//是否具备vip价格

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getRankListId() {
        return rankListId;
    }

    public void setRankListId(String rankListId) {
        this.rankListId = rankListId;
    }

    public boolean isPreSale() {
        return isPreSale;
    }

    public void setPreSale(boolean preSale) {
        isPreSale = preSale;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGiftPidList(JSONArray giftPidList) {
        this.giftPidList = giftPidList;
    }

    public void setCouponGuidList(JSONArray couponGuidList) {
        this.couponGuidList = couponGuidList;
    }

    public void setProductLine(String productLine) {
        this.productLine = productLine;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public String getExpress_time() {
        return express_time;
    }

    public void setExpress_time(String express_time) {
        this.express_time = express_time;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * This is the only writer of activityPrice. setActivityType below replaces the type alone and
     * leaves the stored price as it was.
     */
    public void setActivityInfo(String activityPrice, String activityType) {
        this.activityPrice = activityPrice;
        this.activityType = activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    /**
     * Overwrites all three levels, so passing null for a level clears it. withCategory afterwards
     * sees only the levels still non-empty.
     */
    public void setCategory(String categoryLevel1, String categoryLevel2, String categoryLevel3) {
        this.categoryLevel1 = categoryLevel1;
        this.categoryLevel2 = categoryLevel2;
        this.categoryLevel3 = categoryLevel3;
    }

    public void setGiftPIDs(List<String> giftPIDs) {
        this.giftPIDs = giftPIDs;
    }

    public void setBottomBtns(JSONArray bottomBtns) {
        this.bottomBtns = bottomBtns;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getCategoryLevel1() {
        return categoryLevel1;
    }

    public String getCategoryLevel2() {
        return categoryLevel2;
    }

    public String getCategoryLevel3() {
        return categoryLevel3;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getTab() {
        return tab;
    }

    public String getItemPid() {
        return itemPid;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public List<String> getGiftPIDs() {
        return giftPIDs;
    }

    /**
     * Returns the stored array itself, so anything a caller appends is also what writeObject will
     * serialize.
     */
    public JSONArray getBottomBtns() {
        return bottomBtns;
    }

    public String getPid() {
        return pid;
    }

    public double getPrice() {
        return price;
    }

    public String getBrand() {
        return brand;
    }

    public String getProductLine() {
        return productLine;
    }

    public JSONArray getGiftPidList() {
        return giftPidList;
    }

    public JSONArray getCouponGuidList() {
        return couponGuidList;
    }

    public int getCount() {
        return count;
    }

    public List<String> getPidTags() {
        return pidTags;
    }

    public void setPidTags(List<String> pidTags) {
        this.pidTags = pidTags;
    }

    public String getBusinessLine() {
        return businessLine;
    }

    public void setBusinessLine(String businessLine) {
        this.businessLine = businessLine;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public String getSaleRuleId() {
        return saleRuleId;
    }

    public void setSaleRuleId(String saleRuleId) {
        this.saleRuleId = saleRuleId;
    }

    public boolean isSupportToStore() {
        return supportToStore;
    }

    public void setSupportToStore(boolean supportToStore) {
        this.supportToStore = supportToStore;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getTimelinessType() {
        return timelinessType;
    }

    public void setTimelinessType(int timelinessType) {
        this.timelinessType = timelinessType;
    }

    public void setHasRecommend(boolean hasRecommend) {
        this.hasRecommend = hasRecommend;
    }

    public boolean isHasRecommend() {
        return hasRecommend;
    }

    public String getMarketingPrice() {
        return marketingPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setRecommendInfo(String tab, String itemPid, int itemIndex) {
        this.tab = tab;
        this.itemPid = itemPid;
        this.itemIndex = itemIndex;
    }

    public void setCategoryLevel3(String categoryLevel3) {
        this.categoryLevel3 = categoryLevel3;
    }

    public void setPriceTag(String priceTag) {
        this.priceTag = priceTag;
    }

    public String getPriceTag() {
        return priceTag;
    }

    public void setStockOut(boolean stockOut) {
        this.stockOut = stockOut;
    }

    public boolean isStockOut() {
        return stockOut;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * True when at least one level is non-empty. TextUtils.isEmpty treats null and "" as empty,
     * but a blank " " counts as present. Example: (null, "", "A") gives true, while (null, "",
     * null) gives false.
     */
    public boolean withCategory() {
        return !TextUtils.isEmpty(categoryLevel1) || !TextUtils.isEmpty(categoryLevel2) || !TextUtils.isEmpty(categoryLevel3);
    }

    public void setHasVIPPrice(boolean hasVIPPrice) {
        this.hasVIPPrice = hasVIPPrice;
    }

    public String getReferUrl() {
        return referUrl;
    }

    public void setReferUrl(String referUrl) {
        this.referUrl = referUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public boolean isHasVIPPrice() {
        return hasVIPPrice;
    }

    /**
     * Writes the non-transient fields first, then each array as a String or null in the fixed
     * order bottomBtns, giftPidList, couponGuidList. readObject reads back in exactly this order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // A null array is written as a null reference, so readObject restores null without trying
        // to parse anything.
        out.writeObject(bottomBtns == null ? null : bottomBtns.toString());
        out.writeObject(giftPidList == null ? null : giftPidList.toString());
        out.writeObject(couponGuidList == null ? null : couponGuidList.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Must mirror writeObject: default fields first, then the three strings in the same order.
        // Swapping the order would put one array's contents into another field.
        in.defaultReadObject();
        bottomBtns = toJsonArray((String) in.readObject());
        giftPidList = toJsonArray((String) in.readObject());
        couponGuidList = toJsonArray((String) in.readObject());
    }

    /**
     * Turns stored JSON text back into an array, and null stays null. Example: "[\"a\",1]" yields
     * a two-element array, while "{}" or broken text throws.
     */
    private static JSONArray toJsonArray(String json) throws IOException {
        if (json == null) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            // The parse error is rewrapped as InvalidObjectException, an IOException that
            // readObject already declares. Only the message is carried over; the JSONException is
            // not attached as the cause.
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
