/*
 * Holds one package entry of an order as Gson reads it from JSON: display fields (name, image URL,
 * price, marketing price, count), identifiers (package type and name, activity id, pid), lists of
 * gifts and nested ConfirmPackages, and a ConfirmPackagePriceInfo breakdown. Annotated fields
 * accept either a camelCase or a PascalCase key. The integration and maintenance fields have no
 * annotation, so with default Gson settings they match only their exact field names. Some list
 * getters swap a null list for a fresh empty one, while the rest return the field as stored.
 * Because the class is Serializable, every nested type it holds must also be Serializable for Java
 * serialization to succeed.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单
 */
public class ConfirmOrderPackages implements Serializable  {

    /**
     * Gson reads either key into the field and writes the first one when serializing. A key
     * missing from the JSON leaves the field at its Java default, which is null for objects, 0 for
     * the count and 0.0 for the prices.
     */
    @SerializedName(value = "name", alternate = "Name")
    public String name;
    @SerializedName(value = "imageUrl", alternate = "ImageUrl")
    public String imageUrl;
    @SerializedName(value = "price", alternate = "Price")
    public double price;

    @SerializedName(value = "packageType", alternate = "PackageType")
    public String packageType;
    @SerializedName(value = "packageName", alternate = "PackageName")
    public String packageName;
    @SerializedName(value = "activityId", alternate = "ActivityId")
    public String activityId;
    @SerializedName(value = "pid", alternate = "Pid")
    public String pid;
    @SerializedName(value = "packageGifts", alternate = "PackageGifts")
    public List<ConfirmInstallProduct> packageGifts;
    @SerializedName(value = "packages", alternate = "Packages")
    public List<ConfirmPackages> packages;
    @SerializedName(value = "packagePriceInfo", alternate = "PackagePriceInfo")
    public ConfirmPackagePriceInfo packagePriceInfo;
    @SerializedName(value = "marketingPrice", alternate = "MarketingPrice")
    public double marketingPrice;
    /**
     * A plain int, so an absent count reads as 0 rather than as missing.
     */
    @SerializedName(value = "count", alternate = "Count")
    public int count;
    /**
     * These four fields have no SerializedName, so a PascalCase key such as IntegrationItemsList
     * would not fill them.
     */
    public List<ConfirmInstallProduct> integrationItemsList;//综合小件包包含的单品
    public List<ConfirmInstallProduct> integrationItemsGifts;//综合小件包赠品
    public List<ConfirmInstallProduct> integrationInstallServices; //适用于综合小件包包含的安装服务
    public String maintProductType; //记录商品是否为保养单品

    public String getImageUrl() {
        return imageUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getPid() {
        return pid;
    }

    public List<ConfirmInstallProduct> getPackageGifts() {
        // When the field is null this returns a new empty ArrayList on each call, and that list is
        // not stored. Anything a caller adds to it is lost, so use setPackageGifts to attach a
        // list.
        return packageGifts == null ? new ArrayList<>() : packageGifts;
    }

    public List<ConfirmPackages> getPackages() {
        // Returns the field unchanged, so callers get null when the JSON had no packages key and
        // must check before iterating.
        return packages;
    }

    public ConfirmPackagePriceInfo getPackagePriceInfo() {
        return packagePriceInfo;
    }

    public double getMarketingPrice() {
        return marketingPrice;
    }

    public int getCount() {
        return count;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPackageGifts(List<ConfirmInstallProduct> packageGifts) {
        this.packageGifts = packageGifts;
    }

    public void setPackages(List<ConfirmPackages> packages) {
        this.packages = packages;
    }

    public void setPackagePriceInfo(ConfirmPackagePriceInfo packagePriceInfo) {
        this.packagePriceInfo = packagePriceInfo;
    }

    public void setMarketingPrice(double marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ConfirmInstallProduct> getIntegrationItemsList() {
        // Uses the same null handling as getPackageGifts: it returns a fresh, unstored empty list
        // instead of null.
        return integrationItemsList==null?new ArrayList<>():integrationItemsList;
    }

    public void setIntegrationItemsList(List<ConfirmInstallProduct> integrationItemsList) {
        this.integrationItemsList = integrationItemsList;
    }

    public List<ConfirmInstallProduct> getIntegrationItemsGifts() {
        // Unlike the integration getters on either side, this one returns null when no gifts were
        // set.
        return integrationItemsGifts;
    }

    public void setIntegrationItemsGifts(List<ConfirmInstallProduct> integrationItemsGifts) {
        this.integrationItemsGifts = integrationItemsGifts;
    }

    public List<ConfirmInstallProduct> getIntegrationInstallServices() {
        return integrationInstallServices==null?new ArrayList<>():integrationInstallServices;
    }

    public void setIntegrationInstallServices(List<ConfirmInstallProduct> integrationInstallServices) {
        this.integrationInstallServices = integrationInstallServices;
    }

    public String getMaintProductType() {
        return maintProductType;
    }

    public void setMaintProductType(String maintProductType) {
        this.maintProductType = maintProductType;
    }

    /**
     * A public field declared after the accessors. It has no SerializedName, so Gson fills it only
     * from the key extendedInfo.
     */
    public OrderMaintainExtendedInfo extendedInfo;//特殊包扩展信息

    public OrderMaintainExtendedInfo getExtendedInfo() {
        return extendedInfo;
    }

    public void setExtendedInfo(OrderMaintainExtendedInfo extendedInfo) {
        this.extendedInfo = extendedInfo;
    }

    @Override
    public String toString() {
        // Prints the raw fields rather than the getters, so a null gift or integration list shows
        // as null here even though its getter would report an empty list.
        return "ConfirmOrderPackages{" +
                "name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", price=" + price +
                ", packageType='" + packageType + '\'' +
                ", packageName='" + packageName + '\'' +
                ", activityId='" + activityId + '\'' +
                ", pid='" + pid + '\'' +
                ", packageGifts=" + packageGifts +
                ", packages=" + packages +
                ", packagePriceInfo=" + packagePriceInfo +
                ", marketingPrice=" + marketingPrice +
                ", count=" + count +
                ", integrationItemsList=" + integrationItemsList +
                ", integrationItemsGifts=" + integrationItemsGifts +
                ", integrationInstallServices=" + integrationInstallServices +
                ", integrationInstallServices=" + integrationInstallServices +
                ", maintProductType=" + maintProductType +
                '}';
    }
}
