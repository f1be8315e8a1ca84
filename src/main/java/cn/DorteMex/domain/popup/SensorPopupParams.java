/*
 * Holds a flat set of popup-related identifiers, URLs, counters and string lists as a mutable bag
 * of fields that callers fill through setters and read back through getters. No method validates,
 * derives or combines values; each getter returns exactly what its setter last stored. Every field
 * starts at its Java default until set: null for the strings, the three lists and abTestGroup, and
 * zero for count. The fields are declared in two groups, the second below the first block of
 * accessors, but both groups behave the same way.
 */
package cn.DorteMex.domain.popup;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no custom serialization hooks, so default Java serialization writes
 * every field. The lists in those fields must be serializable implementations at run time, or
 * writing the object fails with NotSerializableException.
 */
public class SensorPopupParams implements Serializable {
    private String popupType;
    private String ruleType;
    private String ruleId;
    private String type;
    private String actionId;
    private String action;
    private String algorithmRankId;
    private String pid;
    private String shopId;
    private String shopServiceId;
    /**
     * A primitive int, so it reads 0 both when never set and when set to 0; it cannot express an
     * absent value the way the boxed abTestGroup can.
     */
    private int count;
    private String pushTemplateId;
    private String aeUrl;
    /**
     * Holds whatever list reference the setter received, or null when never set.
     */
    private List<String> couponGUIDList;
    private String popupId;
    private String packageId;
    private String couponid;
    private String imageUrl;
    private String clickUrl;
    private String popupStyle;
    private String pageUrl;

    public String getAction() {
        return action;
    }

    public String getActionId() {
        return actionId;
    }

    public String getAeUrl() {
        return aeUrl;
    }

    public String getAlgorithmRankId() {
        return algorithmRankId;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes elements
     * changes this object's state as well.
     */
    public List<String> getCouponGUIDList() {
        return couponGUIDList;
    }

    public String getCouponid() {
        return couponid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPid() {
        return pid;
    }

    public String getPopupId() {
        return popupId;
    }

    public String getPopupStyle() {
        return popupStyle;
    }

    public String getPopupType() {
        return popupType;
    }

    public String getPushTemplateId() {
        return pushTemplateId;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getRuleType() {
        return ruleType;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopServiceId() {
        return shopServiceId;
    }

    public String getType() {
        return type;
    }

    /**
     * None of the setters check their argument: null, empty strings and duplicate list entries are
     * all stored as given.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setAeUrl(String aeUrl) {
        this.aeUrl = aeUrl;
    }

    public void setAlgorithmRankId(String algorithmRankId) {
        this.algorithmRankId = algorithmRankId;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getCouponGUIDList.
     */
    public void setCouponGUIDList(List<String> couponGUIDList) {
        this.couponGUIDList = couponGUIDList;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPopupId(String popupId) {
        this.popupId = popupId;
    }

    public void setPopupStyle(String popupStyle) {
        this.popupStyle = popupStyle;
    }

    public void setPopupType(String popupType) {
        this.popupType = popupType;
    }

    public void setPushTemplateId(String pushTemplateId) {
        this.pushTemplateId = pushTemplateId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopServiceId(String shopServiceId) {
        this.shopServiceId = shopServiceId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Second group of fields, declared after the first block of accessors; like the first group,
     * each one stays null until its setter runs.
     */
    private String algPoint;
    private String clickCouponId;
    /**
     * Shares the caller's list reference in the same way as couponGUIDList, through setContents
     * and getContents.
     */
    private List<String> contents;
    private String couponCutPrice;
    private String itemAlgorithmRankId;
    private String listStyle;
    private String materialRankId;
    private String mktIntentSessionId;
    private String moduleTrackId;
    private String moreInfo;
    /**
     * Shares the caller's list reference in the same way as couponGUIDList, through
     * setPrecouponidList and getPrecouponidList.
     */
    private List<String> precouponidList;
    private String requestId;
    private String source;
    /**
     * A boxed Integer, so it stays null until setAbTestGroup is called, unlike the primitive count
     * field.
     */
    private Integer abTestGroup;

    public String getAlgPoint() {
        return algPoint;
    }

    public void setAlgPoint(String algPoint) {
        this.algPoint = algPoint;
    }

    public String getClickCouponId() {
        return clickCouponId;
    }

    public void setClickCouponId(String clickCouponId) {
        this.clickCouponId = clickCouponId;
    }

    public List<String> getContents() {
        return contents;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public String getCouponCutPrice() {
        return couponCutPrice;
    }

    public void setCouponCutPrice(String couponCutPrice) {
        this.couponCutPrice = couponCutPrice;
    }

    public String getItemAlgorithmRankId() {
        return itemAlgorithmRankId;
    }

    public void setItemAlgorithmRankId(String itemAlgorithmRankId) {
        this.itemAlgorithmRankId = itemAlgorithmRankId;
    }

    public String getListStyle() {
        return listStyle;
    }

    public void setListStyle(String listStyle) {
        this.listStyle = listStyle;
    }

    public String getMaterialRankId() {
        return materialRankId;
    }

    public void setMaterialRankId(String materialRankId) {
        this.materialRankId = materialRankId;
    }

    public String getMktIntentSessionId() {
        return mktIntentSessionId;
    }

    public void setMktIntentSessionId(String mktIntentSessionId) {
        this.mktIntentSessionId = mktIntentSessionId;
    }

    public String getModuleTrackId() {
        return moduleTrackId;
    }

    public void setModuleTrackId(String moduleTrackId) {
        this.moduleTrackId = moduleTrackId;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public List<String> getPrecouponidList() {
        return precouponidList;
    }

    public void setPrecouponidList(List<String> precouponidList) {
        this.precouponidList = precouponidList;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns null when the setter was never called; assigning the result to an int then unboxes
     * null and throws NullPointerException, so callers should check for null first.
     */
    public Integer getAbTestGroup() {
        return abTestGroup;
    }

    /**
     * Takes a primitive int, which is autoboxed: setAbTestGroup(2) stores Integer 2. Because null
     * cannot be passed here, the field cannot be cleared back to null once it has been set.
     */
    public void setAbTestGroup(int abTestGroup) {
        this.abTestGroup = abTestGroup;
    }
}
