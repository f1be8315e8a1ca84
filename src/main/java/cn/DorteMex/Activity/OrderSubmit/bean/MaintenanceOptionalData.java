/*
 * Holds the data of one optional item as a plain mutable bean: identifying strings, display text,
 * prices kept as strings, a quantity with a separate maximum, two nested lists of packages and
 * install services, and a selection flag. Every getter returns its field as stored and every
 * setter overwrites it, with no validation, defaults or derived values. The class implements
 * Serializable, so its fields, the two lists included, are part of the object's serialized form.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInstallServices;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackages;

import java.io.Serializable;
import java.util.List;

public class MaintenanceOptionalData implements Serializable{

    private String activityId;
    private String imageUrl;
    /**
     * Starts at 0 until setCount is called; no method here compares it with maxCount, so any cap
     * has to be enforced by the caller.
     */
    private int count;
    private String optionalType;
    private String packageName;
    private String packageType;
    private String pid;
    /**
     * Prices are strings kept exactly as set; nothing here parses or formats them, so any
     * arithmetic needs a conversion by the caller.
     */
    private String price;
    private String productName;
    private String promotionalWords;
    private String ruleId;
    private String shortTitle;
    private String tagCode;

    /**
     * Both lists start as null, not empty, and the setters store the caller's list reference
     * itself, so later changes to that list show through the getters.
     */
    private List<ConfirmPackages> packages;
    private List<ConfirmInstallServices> installServices;
    private String marketingPrice;
    private int maxCount;

    /**
     * Defaults to false and is the only field read through an is-prefixed accessor, which
     * bean-style tools map to the property name checked.
     */
    private boolean checked;

    public String getActivityId() {
        return activityId;
    }

    public int getCount() {
        return count;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<ConfirmInstallServices> getInstallServices() {
        return installServices;
    }

    public String getMarketingPrice() {
        return marketingPrice;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getOptionalType() {
        return optionalType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageType() {
        return packageType;
    }

    public List<ConfirmPackages> getPackages() {
        return packages;
    }

    public String getPid() {
        return pid;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getPromotionalWords() {
        return promotionalWords;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getTagCode() {
        return tagCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInstallServices(List<ConfirmInstallServices> installServices) {
        this.installServices = installServices;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOptionalType(String optionalType) {
        this.optionalType = optionalType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPackages(List<ConfirmPackages> packages) {
        this.packages = packages;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPromotionalWords(String promotionalWords) {
        this.promotionalWords = promotionalWords;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }
}
