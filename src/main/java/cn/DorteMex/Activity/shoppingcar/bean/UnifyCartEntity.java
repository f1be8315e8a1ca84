/*
 * Represents one cart line in a unified form: shop, product, service, pricing, quantity, selection
 * and disabled state, tabs, extension info and a list view type. Identity comes from itemId alone
 * through equals and hashCode, so collections treat two entries with the same itemId as one line
 * even when shop, amount, price or selection differ. The view type defaults to 1001 and can be
 * chosen through the second constructor or through setViewType. Serializing an instance whose tabs
 * or extInfo are non-null also needs those objects to be serializable.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class UnifyCartEntity implements Serializable {
    /**
     * 店铺id
     */
    private Integer shopId;
    /**
     * 店铺名称
     */
    private String shopName;
    /**
     * 商品id
     */
    private String itemId;
    /**
     * 商品pid
     */
    private String pid;

    /**
     * 尺寸
     */
    private String size;
    /**
     * 颜色
     */
    private String color;
    /**
     * 服务id
     */
    private String serviceId;
    /**
     * 服务名字
     */
    private String serviceName;
    /**
     * 图片
     */
    private String productImage;
    /**
     * 商品名字
     */
    private String productName;
    /**
     * 数量
     */
    private int amount;
    /**
     * 价格
     */
    private double price;
    /**
     * 原价
     */
    private double referencePrice;
    /**
     * 金额标签
     */
    private String priceLabel;
    /**
     * 会员价等级
     */
    private int priceLevel;
    /**
     * 活动Id
     */
    private String activityId;
    /**
     * 限购提示
     */
    private String limitText;
    /**
     * 是否可购买
     */
    private int canBuy;
    /**
     * 是否勾选
     */
    private boolean isSelected = false;

    private boolean hasCar;
    /**
     * 标签
     */
    private List<Tabs> tabs;

    /**
     * 是否禁用
     */
    private boolean isDisabled;

    /**
     * 扩展信息
     */
    private ExtInfo extInfo;

    /**
     * Compares only itemId and ignores shopId, serviceId, amount, price and every other field, so
     * two lines for the same item from different shops or with different services count as equal.
     */
    @Override
    public boolean equals(@Nullable Object o) {

        // A call with the same reference returns before any field is read.
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // UnifyCartEntity, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UnifyCartEntity that = (UnifyCartEntity) o;
        // Reads the other side through its getter; for example, two entries with itemId "100" are
        // equal even if one has amount 1 and the other amount 3.
        return itemId.equals(that.getItemId());
    }

    /**
     * Hashes the same single field that equals compares, so equal entries land in the same hash
     * bucket, as HashMap and HashSet require.
     */
    @Override
    public int hashCode() {
        // A null itemId hashes to 0 instead of throwing.
        return itemId == null ? 0 : itemId.hashCode();
    }

    public String getActivityId() {
        return activityId;
    }

    public int getAmount() {
        return amount;
    }

    public int getCanBuy() {
        return canBuy;
    }

    public String getColor() {
        return color;
    }

    public ExtInfo getExtInfo() {
        return extInfo;
    }

    public String getItemId() {
        return itemId;
    }

    public String getLimitText() {
        return limitText;
    }

    public String getPid() {
        return pid;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public int getPriceLevel() {
        return priceLevel;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public double getReferencePrice() {
        return referencePrice;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public Integer getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSize() {
        return size;
    }

    public List<Tabs> getTabs() {
        return tabs;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public boolean isHasCar() {
        return hasCar;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * No bounds check here, so zero or negative amounts are stored as given.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Stored as a primitive int, unlike the boxed canBuy in ThreeItemsBean, so an unset value
     * reads 0 here.
     */
    public void setCanBuy(int canBuy) {
        this.canBuy = canBuy;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }

    public void setExtInfo(ExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    public void setHasCar(boolean hasCar) {
        this.hasCar = hasCar;
    }

    /**
     * Changing itemId changes equals and hashCode, so an entry already stored in a HashSet or used
     * as a HashMap key can no longer be found after this call.
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLimitText(String limitText) {
        this.limitText = limitText;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public void setPriceLevel(int priceLevel) {
        this.priceLevel = priceLevel;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReferencePrice(double referencePrice) {
        this.referencePrice = referencePrice;
    }

    /**
     * Only changes this entry; because equals ignores isSelected, a set still finds the entry
     * after the flag changes.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setTabs(List<Tabs> tabs) {
        this.tabs = tabs;
    }

    //view type
    private int viewType = 1001;

    /**
     * Leaves viewType at its initializer value of 1001 and all other fields at their Java
     * defaults.
     */
    public UnifyCartEntity() {
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Replaces the 1001 initializer, which has already run by the time this body executes.
     */
    public UnifyCartEntity(int viewType) {
        this.viewType = viewType;
    }
}
