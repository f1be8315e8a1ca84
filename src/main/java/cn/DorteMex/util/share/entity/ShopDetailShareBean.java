package cn.DorteMex.util.share.entity;

import cn.DorteMex.domain.store.bean.ShopLabelDetail;

/**
 * Share data the store detail RN page sends with its share event: the store, its header image and
 * the figures drawn on the generated share picture. JSON keys are not in the tree: they follow the
 * field names, in the camelCase style of the other share entities here.
 */
public class ShopDetailShareBean implements java.io.Serializable {

    private String shopId;
    private String shopName;
    private String address;
    private String headerImage;
    /** Order count text shown on the share picture. */
    private String installQuality;
    private double grade;
    private ShopLabelDetail shopTypeLabel;
    private int tireLevel;
    private int baoYangLevel;
    private int serviceType;
    private String serviceRange;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getInstallQuality() {
        return installQuality;
    }

    public void setInstallQuality(String installQuality) {
        this.installQuality = installQuality;
    }

    public double getGrade() {
        return grade;
    }

    public void setGrade(double grade) {
        this.grade = grade;
    }

    public ShopLabelDetail getShopTypeLabel() {
        return shopTypeLabel;
    }

    public void setShopTypeLabel(ShopLabelDetail shopTypeLabel) {
        this.shopTypeLabel = shopTypeLabel;
    }

    public int getTireLevel() {
        return tireLevel;
    }

    public void setTireLevel(int tireLevel) {
        this.tireLevel = tireLevel;
    }

    public int getBaoYangLevel() {
        return baoYangLevel;
    }

    public void setBaoYangLevel(int baoYangLevel) {
        this.baoYangLevel = baoYangLevel;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceRange() {
        return serviceRange;
    }

    public void setServiceRange(String serviceRange) {
        this.serviceRange = serviceRange;
    }
}
