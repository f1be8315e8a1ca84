/*
 * Describes one easy-maintenance offer: a name, an int id, three prices kept as strings, and the
 * packages it contains. Gson fills it from lower- or upper-case keys. MaintenanceEasyProduct holds
 * a list of these under "data", and each one holds MaintenanceEasyPackage entries.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaintenanceEasyData implements ListItem {
    @SerializedName(value = "easyPackageName",alternate = {"EasyPackageName"})
    private String easyPackageName;
    /**
     * Stays 0 when the key is absent, so 0 cannot be told apart from a missing id.
     */
    @SerializedName(value = "easyPackageId",alternate = {"EasyPackageId"})
    private int easyPackageId;
    /**
     * Prices stay as the strings received, with no parsing here. A price sent as a JSON number is
     * still read into the string field by Gson.
     */
    @SerializedName(value = "price",alternate = {"Price"})
    private String price;
    @SerializedName(value = "marketingPrice",alternate = {"MarketingPrice"})
    private String marketingPrice;
    @SerializedName(value = "originalPrice",alternate = {"OriginalPrice"})
    private String originalPrice;
    /**
     * The JSON key is "packages" while the field and accessors use packagesList.
     */
    @SerializedName(value = "packages",alternate = {"Packages"})
    private List<MaintenanceEasyPackage> packagesList;

    public String getEasyPackageName() {
        return easyPackageName;
    }

    public int getEasyPackageId() {
        return easyPackageId;
    }

    public String getMarketingPrice() {
        return marketingPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public List<MaintenanceEasyPackage> getPackagesList() {
        return packagesList;
    }

    public String getPrice() {
        return price;
    }

    public void setEasyPackageName(String easyPackageName) {
        this.easyPackageName = easyPackageName;
    }

    public void setEasyPackageId(int easyPackageId) {
        this.easyPackageId = easyPackageId;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPackagesList(List<MaintenanceEasyPackage> packagesList) {
        this.packagesList = packagesList;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Reading through JsonHelper sets no field, so an instance filled that way keeps null strings,
     * a null list and id 0. Only the Gson path fills this class.
     */
    @Override
    public void praseFromJson(JsonHelper helper) {

    }

    @Override
    public MaintenanceEasyData newObject() {
        return new MaintenanceEasyData();
    }

    @Override
    public String toString() {
        return "MaintenanceEasyData{" +
                "easyPackageName='" + easyPackageName + '\'' +
                ", easyPackageId=" + easyPackageId +
                ", price='" + price + '\'' +
                ", marketingPrice='" + marketingPrice + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", packagesList=" + packagesList +
                '}';
    }
}
