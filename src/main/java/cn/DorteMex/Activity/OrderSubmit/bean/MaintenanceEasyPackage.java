/*
 * Describes one package inside an easy-maintenance offer: its type, its name, its item groups,
 * gifts and install services. Gson fills it from lower- or upper-case keys. Each
 * MaintenanceEasyPackageItems entry in turn groups products under a maintenance type.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.dortemex.baseutility.bean.ListItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaintenanceEasyPackage implements ListItem {
    @SerializedName(value = "packageType",alternate = {"PackageType"})
    private String packageType;
    @SerializedName(value = "packageName",alternate = {"PackageName"})
    private String packageName;
    @SerializedName(value = "packageItems",alternate = {"PackageItems"})
    private List<MaintenanceEasyPackageItems> packageItems;
    /**
     * Unlike the other fields, this one is public and capitalised. Both "gifts" and "Gifts" map to
     * it.
     */
    @SerializedName(value = "gifts",alternate = {"Gifts"})
    public List<NewOrderProductGifts> Gifts;
    /**
     * The JSON key is "installServices", but the field and accessors are named installServiceList.
     */
    @SerializedName(value = "installServices",alternate = {"InstallServices"})
    private List<NewInstallService> installServiceList;

    public List<NewOrderProductGifts> getGifts() {
        return Gifts;
    }

    public List<NewInstallService> getInstallServiceList() {
        return installServiceList;
    }

    public List<MaintenanceEasyPackageItems> getPackageItems() {
        return packageItems;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setGifts(List<NewOrderProductGifts> gifts) {
        Gifts = gifts;
    }

    public void setInstallServiceList(List<NewInstallService> installServiceList) {
        this.installServiceList = installServiceList;
    }

    public void setPackageItems(List<MaintenanceEasyPackageItems> packageItems) {
        this.packageItems = packageItems;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }


    @Override
    public String toString() {
        return "MaintenanceEasyPackage{" +
                "packageType='" + packageType + '\'' +
                ", packageName='" + packageName + '\'' +
                ", packageItems=" + packageItems +
                ", Gifts=" + Gifts +
                ", installServiceList=" + installServiceList +
                '}';
    }

    /**
     * Sets no field, so the Gson annotations are the only way these values get filled.
     */
    @Override
    public void praseFromJson(cn.dortemex.baseutility.util.JsonHelper helper) {

    }

    @Override
    public MaintenanceEasyPackage newObject() {
        return new MaintenanceEasyPackage();
    }
}
