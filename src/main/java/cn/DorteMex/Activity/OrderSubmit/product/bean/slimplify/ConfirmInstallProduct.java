/*
 * Describes one product line shown on order confirmation: names, image, remark, count, several
 * prices, activity data, install type and child products, which Gson fills from JSON that may use
 * camel-case or capitalized keys. Some getters wrap their field with TextUtil.nullToEmpty while
 * others return it raw, and getActivityInfo substitutes a fresh object when none is stored. The
 * product id is held once, in pid, and is reachable through two getter and setter pairs.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import cn.DorteMex.util.TextUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 安装产品数据类
 */
public class ConfirmInstallProduct implements Serializable {

    /**
     * @serializedName 此为固定定义，勿修改
     */
    @SerializedName("type")
    public int type;

    /**
     * 对应2:
     * 卡
     */
    @SerializedName("packageName")
    public String packageName;

    /**
     * 危险化学品
     */
    @SerializedName("isHazardousChemical")
    public boolean isHazardousChemical;

    /**
     * 产品类别
     */
    @SerializedName(alternate = {"ProductCategory"}, value = "productCategory")
    public String productCategory;

    /**
     * 商品类别
     */
    @SerializedName(alternate = {"ProductType"}, value = "productType")
    public String productType;

    /**
     * 产品名称
     */
    @SerializedName(alternate = {"ProductName"}, value = "productName")
    public String productName;

    /**
     * 产品图片url（没图时使用产品名称）
     */
    @SerializedName(alternate = {"ImageUrl"}, value = "imageUrl")
    public String imageUrl;

    /**
     * 产品备注
     */
    @SerializedName(alternate = {"Remark", "description"}, value = "remark")
    public String remark;

    /**
     * 产品数量
     */
    @SerializedName(alternate = {"Count"}, value = "count")
    public int count;

    /**
     * 折扣价格（没有折扣时=原价）
     */
    @SerializedName(alternate = {"DiscountPrice"}, value = "discountPrice")
    public double discountPrice;

    /**
     * 会员专享价格
     */
    @SerializedName(alternate = {"MemberPlusPrice"}, value = "memberPlusPrice")
    public double memberPlusPrice;

    /**
     * 原价
     */
    @SerializedName(alternate = {"OriginalPrice"}, value = "originalPrice")
    public double originalPrice;

    /**
     * 售价（无折扣，最终买价）
     * ==marketingPrice
     */
    @SerializedName(alternate = {"Price"}, value = "price")
    public double price;


    /**
     * Deprecated, yet still parsed from marketingPrice or MarketingPrice and printed by toString;
     * according to the comment on price, the two fields hold the same amount.
     */
    @SerializedName(alternate = {"MarketingPrice"}, value = "marketingPrice")
    @Deprecated
    public double marketingPrice;

    /**
     * takePrice has no SerializedName, so Gson can fill it only from a key spelled takePrice;
     * unlike the double prices it is a String, and it is left out of toString.
     */
    @Deprecated
    public String takePrice;

    /**
     * 活动类型
     */
    @SerializedName(alternate = {"ActivityType"}, value = "activityType")
    public String activityType;

    /**
     * 活动信息
     */
    @SerializedName(alternate = {"ActivityInfo"}, value = "activityInfo")
    public ConfirmActivityInfo activityInfo;

    /**
     * 活动ID
     */
    @SerializedName(alternate = {"ActivityId"}, value = "activityId")
    public String activityId;

    /**
     * 朋友圈活动标签
     */
    @SerializedName(alternate = {"ShortTitle"}, value = "shortTitle")
    public String shortTitle;


    /**
     * 产品名称
     */
    @SerializedName(alternate = {"DisplayName"}, value = "displayName")
    public String displayName;

    /**
     * 产品Id
     */
    @SerializedName(alternate = {"ProductId", "pid"}, value = "productId")
    public String pid;

    /**
     * 推荐产品Id
     */
    @SerializedName(alternate = {"RecommendPid"}, value = "recommendPid")
    public String recommendPid;

    /**
     * 产品安装方式
     */
    @SerializedName(alternate = {"CurrentInstallType"}, value = "currentInstallType")
    public String currentInstallType;

    /**
     * 服务子产品信息
     */
    public List<MaintenanceChildProductItemData> childProducts;

    /**
     * Returns the top-level activityId through TextUtil.nullToEmpty; it does not look inside
     * activityInfo, which holds its own id.
     */
    public String getActivityId() {
        return TextUtil.nullToEmpty(activityId);
    }

    /**
     * When activityInfo is null, every call builds a new empty ConfirmActivityInfo and does not
     * store it, so edits to the returned object are lost unless one is first stored with
     * setActivityInfo.
     */
    public ConfirmActivityInfo getActivityInfo() {
        return activityInfo == null ? new ConfirmActivityInfo() : activityInfo;
    }

    /**
     * Returns the raw top-level activityType, which may be null and is separate from the type held
     * in activityInfo.
     */
    public String getActivityType() {
        return activityType;
    }

    /**
     * childProducts has no SerializedName, so Gson matches it only by the key childProducts; it is
     * omitted from toString and may be null.
     */
    public List<MaintenanceChildProductItemData> getChildProducts() {
        return childProducts;
    }

    public int getCount() {
        return count;
    }

    /**
     * The currentInstallType, displayName, imageUrl and productName getters go through
     * TextUtil.nullToEmpty, while the productCategory, productType, packageName and shortTitle
     * getters return their raw fields.
     */
    public String getCurrentInstallType() {
        return TextUtil.nullToEmpty(currentInstallType);
    }

    /**
     * Prices are primitive doubles, so missing keys read as 0.0; per the field comment,
     * discountPrice equals originalPrice when no discount applies, for example 99.0 and 99.0.
     */
    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getDisplayName() {
        return TextUtil.nullToEmpty(displayName);
    }

    public String getImageUrl() {
        return TextUtil.nullToEmpty(imageUrl);
    }

    public double getMarketingPrice() {
        return marketingPrice;
    }

    public double getMemberPlusPrice() {
        return memberPlusPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * getPid returns the raw pid, while getProductId returns the same field through
     * TextUtil.nullToEmpty; pid is parsed from productId, ProductId or pid, and when more than one
     * of those keys is present Gson keeps the one it processes last.
     */
    public String getPid() {
        return pid;
    }

    public double getPrice() {
        return price;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getProductId() {
        return TextUtil.nullToEmpty(pid);
    }

    public String getProductName() {
        return TextUtil.nullToEmpty(productName);
    }

    public String getProductType() {
        return productType;
    }

    public String getRecommendPid() {
        return recommendPid;
    }

    /**
     * remark is read from remark, Remark or description, so a description key in the JSON lands
     * here.
     */
    public String getRemark() {
        return TextUtil.nullToEmpty(remark);
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getTakePrice() {
        return takePrice;
    }

    /**
     * type is read only from the lower-case key type, and the field comment marks that key name as
     * fixed and not to be changed.
     */
    public int getType() {
        return type;
    }

    /**
     * The JSON key isHazardousChemical matches the field, and both isHazardousChemical and
     * setHazardousChemical act on that one field, which defaults to false.
     */
    public boolean isHazardousChemical() {
        return isHazardousChemical;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityInfo(ConfirmActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setChildProducts(List<MaintenanceChildProductItemData> childProducts) {
        this.childProducts = childProducts;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentInstallType(String currentInstallType) {
        this.currentInstallType = currentInstallType;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setHazardousChemical(boolean hazardousChemical) {
        isHazardousChemical = hazardousChemical;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMarketingPrice(double marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public void setMemberPlusPrice(double memberPlusPrice) {
        this.memberPlusPrice = memberPlusPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * setPid and setProductId write the same field, so either one replaces a value set through the
     * other.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public void setProductId(String pid) {
        this.pid = pid;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRecommendPid(String recommendPid) {
        this.recommendPid = recommendPid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setTakePrice(String takePrice) {
        this.takePrice = takePrice;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lists every mapped field except takePrice and childProducts, printing activityInfo through
     * its own toString and printing raw strings that may show null.
     */
    @Override
    public String toString() {
        return "ConfirmInstallProduct{" +
                "type=" + type +
                ", packageName='" + packageName + '\'' +
                ", isHazardousChemical=" + isHazardousChemical +
                ", productCategory='" + productCategory + '\'' +
                ", productType='" + productType + '\'' +
                ", productName='" + productName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", remark='" + remark + '\'' +
                ", count=" + count +
                ", discountPrice=" + discountPrice +
                ", memberPlusPrice=" + memberPlusPrice +
                ", originalPrice=" + originalPrice +
                ", price=" + price +
                ", marketingPrice=" + marketingPrice +
                ", activityType='" + activityType + '\'' +
                ", activityInfo=" + activityInfo +
                ", activityId='" + activityId + '\'' +
                ", shortTitle='" + shortTitle + '\'' +
                ", displayName='" + displayName + '\'' +
                ", pid='" + pid + '\'' +
                ", recommendPid='" + recommendPid + '\'' +
                ", currentInstallType='" + currentInstallType + '\'' +
                '}';
    }
}
