package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.DorteMex.domain.ServiceBean;
import java.io.Serializable;
import java.util.List;

/**
 * The product detail of an accessory product: ids, names, categories, images, prices as text,\nstock and sale state, product kind flags (maintenance pack, maintenance, battery, gift), the\ngroup buy offer, service tabs and the server time of the answer.
 */
public class CarAdProductEntity implements Serializable {

    private String productID;
    private String variantID;
    private String pid;
    private String displayName;
    private String brand;
    private String rootCategoryName;
    private String secondCategoryName;
    private String categoryName;
    private String definitionName;
    private List<String> images;
    private List<String> imageTabsList;
    private String price;
    private String marketingPrice;
    private String startPrice;
    private String memberPlusPrice;
    private String commentRate;
    private String salesQuantity;
    private String remark;
    private String productSize;
    private String productColor;
    private Integer productType;
    private int limitCount;
    private boolean onsale;
    private boolean stockout;
    private boolean canUserCoupon;
    private boolean maintenancePack;
    private boolean maintain;
    private boolean battery;
    private boolean gift;
    private GroupBuyInfo groupBuyInfo;
    private List<ServiceBean> serviceTabNew;
    private long nowTime;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getVariantID() {
        return variantID;
    }

    public void setVariantID(String variantID) {
        this.variantID = variantID;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getRootCategoryName() {
        return rootCategoryName;
    }

    public void setRootCategoryName(String rootCategoryName) {
        this.rootCategoryName = rootCategoryName;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDefinitionName() {
        return definitionName;
    }

    public void setDefinitionName(String definitionName) {
        this.definitionName = definitionName;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getImageTabsList() {
        return imageTabsList;
    }

    public void setImageTabsList(List<String> imageTabsList) {
        this.imageTabsList = imageTabsList;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarketingPrice() {
        return marketingPrice;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getMemberPlusPrice() {
        return memberPlusPrice;
    }

    public void setMemberPlusPrice(String memberPlusPrice) {
        this.memberPlusPrice = memberPlusPrice;
    }

    public String getCommentRate() {
        return commentRate;
    }

    public void setCommentRate(String commentRate) {
        this.commentRate = commentRate;
    }

    public String getSalesQuantity() {
        return salesQuantity;
    }

    public void setSalesQuantity(String salesQuantity) {
        this.salesQuantity = salesQuantity;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProductSize() {
        return productSize;
    }

    public void setProductSize(String productSize) {
        this.productSize = productSize;
    }

    public String getProductColor() {
        return productColor;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public Integer getProductType() {
        return productType;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public boolean isOnsale() {
        return onsale;
    }

    public void setOnsale(boolean onsale) {
        this.onsale = onsale;
    }

    public boolean isStockout() {
        return stockout;
    }

    public void setStockout(boolean stockout) {
        this.stockout = stockout;
    }

    public boolean isCanUserCoupon() {
        return canUserCoupon;
    }

    public void setCanUserCoupon(boolean canUserCoupon) {
        this.canUserCoupon = canUserCoupon;
    }

    public boolean isMaintenancePack() {
        return maintenancePack;
    }

    public void setMaintenancePack(boolean maintenancePack) {
        this.maintenancePack = maintenancePack;
    }

    public boolean isMaintain() {
        return maintain;
    }

    public void setMaintain(boolean maintain) {
        this.maintain = maintain;
    }

    public boolean isBattery() {
        return battery;
    }

    public void setBattery(boolean battery) {
        this.battery = battery;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public GroupBuyInfo getGroupBuyInfo() {
        return groupBuyInfo;
    }

    public void setGroupBuyInfo(GroupBuyInfo groupBuyInfo) {
        this.groupBuyInfo = groupBuyInfo;
    }

    public List<ServiceBean> getServiceTabNew() {
        return serviceTabNew;
    }

    public void setServiceTabNew(List<ServiceBean> serviceTabNew) {
        this.serviceTabNew = serviceTabNew;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }
}
