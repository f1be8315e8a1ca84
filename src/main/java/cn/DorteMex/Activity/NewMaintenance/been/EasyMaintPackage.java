/*
 * Models one easy-maintenance package as a list item. It holds prices, descriptive text and
 * images, coupons, gifts, install services, the products it contains, and three UI state flags.
 * Every setter stores its value as given, so no price or flag is derived from another field.
 * Through ServiceBaseItem it supplies getItemViewType, which returns one fixed value for every
 * instance.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.DorteMex.domain.EngineOilCertificationLowCaseBean;
import cn.DorteMex.domain.LowerSingleGift;
import cn.DorteMex.domain.store.ServiceBaseItem;

import java.io.Serializable;
import java.util.List;

import cn.DorteMex.domain.BaseBean;

public class EasyMaintPackage extends BaseBean implements Serializable,ServiceBaseItem {

    private String avatar;
    /**
     * Each price below is a double set on its own. No code here derives one from another, and each
     * is 0.0 until set.
     */
    private double countPrice;
    private double couponPrice;
    /**
     * A numeric discount, kept apart from discountDesc. Changing one does not update the other.
     */
    private double discount;
    private String discountDesc;
    private String easyPackageDetailUrl;
    private String easyPackageId;
    private String easyPackageName;
    private String explanation;
    /**
     * This flag and couponPrice are set independently. A couponPrice of 0.0 does not clear the
     * flag, and setting the flag does not fill in the price.
     */
    private boolean hasCouponPrice;
    private String imageUrl;
    private List<EasyMaintInstallService> installServices;
    private double marketingPrice;
    private double originalPrice;
    private double price;
    /**
     * Plain description strings. They live alongside the structured packageDescriptions list, and
     * neither is built from the other.
     */
    private List<String> packageDescriptionList;
    private List<LowerSingleGift> packageGifts;
    /**
     * UI state stored on the data object. The setters named setClicked, setDefaultExpand,
     * setAnchor and setNewMaintV4 assign these is-prefixed fields directly.
     */
    private boolean isClicked;
    private boolean isNewMaintV4;
    /**
     * A list of strings that is null until set. No coupon price is derived from it.
     */
    private List<String> couponList;
    private List<EasyMaintPackageDescription> packageDescriptions;
    //是否默认展开
    private boolean isDefaultExpand;
    //定位到当前项
    private boolean isAnchor;
    private EngineOilCertificationLowCaseBean certificationTag;

    /**
     * The products included in the package. The list is null until set, and nothing compares it
     * with the package prices.
     */
    private List<EasyMaintPackageProduct> packageProducts;

    public String getAvatar() {
        return avatar;
    }

    public EngineOilCertificationLowCaseBean getCertificationTag() {
        return certificationTag;
    }

    public double getCountPrice() {
        return countPrice;
    }

    public List<String> getCouponList() {
        return couponList;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public double getDiscount() {
        return discount;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public String getEasyPackageDetailUrl() {
        return easyPackageDetailUrl;
    }

    public String getEasyPackageId() {
        return easyPackageId;
    }

    public String getEasyPackageName() {
        return easyPackageName;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the stored reference, which may be null.
     */
    public List<EasyMaintInstallService> getInstallServices() {
        return installServices;
    }

    public double getMarketingPrice() {
        return marketingPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public List<String> getPackageDescriptionList() {
        return packageDescriptionList;
    }

    public List<EasyMaintPackageDescription> getPackageDescriptions() {
        return packageDescriptions;
    }

    public List<LowerSingleGift> getPackageGifts() {
        return packageGifts;
    }

    public List<EasyMaintPackageProduct> getPackageProducts() {
        return packageProducts;
    }

    public double getPrice() {
        return price;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public boolean isDefaultExpand() {
        return isDefaultExpand;
    }

    public boolean isHasCouponPrice() {
        return hasCouponPrice;
    }

    public boolean isNewMaintV4() {
        return isNewMaintV4;
    }

    /**
     * The parameter name differs from the field, so the assignment reaches the field without using
     * this.
     */
    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCertificationTag(EngineOilCertificationLowCaseBean certificationTag) {
        this.certificationTag = certificationTag;
    }

    /**
     * Only sets the flag. No other field or listener is touched.
     */
    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setCountPrice(double countPrice) {
        this.countPrice = countPrice;
    }

    public void setCouponList(List<String> couponList) {
        this.couponList = couponList;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    /**
     * Sets the expansion flag and nothing else. Whatever reads it sees the new value the next time
     * it calls isDefaultExpand.
     */
    public void setDefaultExpand(boolean defaultExpand) {
        isDefaultExpand = defaultExpand;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public void setEasyPackageDetailUrl(String easyPackageDetailUrl) {
        this.easyPackageDetailUrl = easyPackageDetailUrl;
    }

    public void setEasyPackageId(String easyPackageId) {
        this.easyPackageId = easyPackageId;
    }

    public void setEasyPackageName(String easyPackageName) {
        this.easyPackageName = easyPackageName;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setHasCouponPrice(boolean hasCouponPrice) {
        this.hasCouponPrice = hasCouponPrice;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInstallServices(List<EasyMaintInstallService> installServices) {
        this.installServices = installServices;
    }

    public void setMarketingPrice(double marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public void setNewMaintV4(boolean newMaintV4) {
        isNewMaintV4 = newMaintV4;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPackageDescriptionList(List<String> packageDescriptionList) {
        this.packageDescriptionList = packageDescriptionList;
    }

    public void setPackageDescriptions(List<EasyMaintPackageDescription> packageDescriptions) {
        this.packageDescriptions = packageDescriptions;
    }

    public void setPackageGifts(List<LowerSingleGift> packageGifts) {
        this.packageGifts = packageGifts;
    }

    public void setPackageProducts(List<EasyMaintPackageProduct> packageProducts) {
        this.packageProducts = packageProducts;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * 套餐项的列表视图类型
     */
    @Override
    public int getItemViewType() {
        // Returns the same constant for every package, whatever its fields hold, so no package
        // state changes its view type.
        return 2;
    }
}
