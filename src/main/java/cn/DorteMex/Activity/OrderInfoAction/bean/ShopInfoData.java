/*
 * Holds the shop attached to an order: id, name, image, address, telephone, begin coordinates kept
 * as strings, a shop type, a modify flag and business suspension data. Most accessors just store
 * and return values. getSuspendBusinessTime is the exception: it picks a ready-made suspension
 * text, or else builds one from the start and end date strings through DateUtil.
 * DeliverInfoActivity takes an instance from the loaded order details, and when the user picks
 * another shop it builds a new one holding only the name and id.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import android.text.TextUtils;

import cn.DorteMex.util.DateUtil;

import java.io.Serializable;

public class ShopInfoData implements Serializable {
    private String address;
    private String description;
    private String latBegin;
    private String lngBegin;
    private String moduleTitle;
    private String shopId;
    private String shopImage;
    private String shopName;
    private int  shopType;
    private boolean supportModify;
    // 门店停业时间
    private String suspendBusinessTime;
    // 门店停业结束时间
    private String suspendEndDateTime;
    /**
     * Start of the suspension; getSuspendBusinessTime reads it only when the ready-made text is
     * empty and both start and end are non-empty.
     */
    private String suspendStartDateTime;
    // 门店停业状态
    private int suspendStatus;
    private String telephone;

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getLatBegin() {
        return latBegin;
    }

    public String getLngBegin() {
        return lngBegin;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopImage() {
        return shopImage;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShopType() {
        return shopType;
    }

    /**
     * Prefers the stored suspendBusinessTime if it is non-empty. Otherwise, when both start and
     * end are non-empty, it joins their DateUtil.formatDate results with 至 between them: start A
     * and end B give formatDate(A) + 至 + formatDate(B). If neither case holds, it returns the
     * stored value, which is then null or empty. TextUtils.isEmpty treats null and empty alike.
     */
    public String getSuspendBusinessTime() {
        if (!TextUtils.isEmpty(suspendBusinessTime)) {
            return  suspendBusinessTime;
        } else if (!TextUtils.isEmpty(suspendStartDateTime) && !TextUtils.isEmpty(suspendEndDateTime)) {
            return DateUtil.formatDate(suspendStartDateTime) + "至" + DateUtil.formatDate(suspendEndDateTime);
        }
        return suspendBusinessTime;
    }

    public String getSuspendEndDateTime() {
        return suspendEndDateTime;
    }

    public String getSuspendStartDateTime() {
        return suspendStartDateTime;
    }

    public int getSuspendStatus() {
        return suspendStatus;
    }

    public String getTelephone() {
        return telephone;
    }

    public boolean isSupportModify() {
        return supportModify;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLatBegin(String latBegin) {
        this.latBegin = latBegin;
    }

    public void setLngBegin(String lngBegin) {
        this.lngBegin = lngBegin;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setSupportModify(boolean supportModify) {
        this.supportModify = supportModify;
    }

    public void setSuspendBusinessTime(String suspendBusinessTime) {
        this.suspendBusinessTime = suspendBusinessTime;
    }

    public void setSuspendEndDateTime(String suspendEndDateTime) {
        this.suspendEndDateTime = suspendEndDateTime;
    }

    public void setSuspendStartDateTime(String suspendStartDateTime) {
        this.suspendStartDateTime = suspendStartDateTime;
    }

    public void setSuspendStatus(int suspendStatus) {
        this.suspendStatus = suspendStatus;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
