/*
 * Holds one result category read from JSON: a flat list of NewMaintenanceItem under PackageItems,
 * a list of PackageNewMaintenceItem under Packages, and a tips string. Each list is read with a
 * blank element as template, so each package runs its own parse, including its
 * AlternateInstallTypes scan.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class PropertyResultCategory implements ListItem {

    private List<NewMaintenanceItem> PackageItems;
    private List<PackageNewMaintenceItem> Packages;
    private String Tips;

    public List<NewMaintenanceItem> getPackageItems() {
        return PackageItems;
    }

    public void setPackageItems(List<NewMaintenanceItem> packageItems) {
        PackageItems = packageItems;
    }

    public List<PackageNewMaintenceItem> getPackages() {
        return Packages;
    }

    public void setPackages(List<PackageNewMaintenceItem> packages) {
        Packages = packages;
    }

    public String getTips() {
        return Tips;
    }

    public void setTips(String tips) {
        Tips = tips;
    }

    @Override
    public void praseFromJson(JsonHelper d) {
        // The two lists are read independently; what either holds when its key is absent depends
        // on JsonHelper.
        setPackageItems(d.getList("PackageItems", new NewMaintenanceItem()));
        setPackages(d.getList("Packages", new PackageNewMaintenceItem()));
        setTips(d.getString("Tips"));

    }

    @Override
    public PropertyResultCategory newObject() {
        return new PropertyResultCategory();
    }

    @Override
    public String toString() {
        // Nested lists print through their elements' toString; PackageNewMaintenceItem does not
        // override it, so its entries show the default Object form.
        return "PropertyResultCategory{" +
                "PackageItems=" + PackageItems +
                ", Packages=" + Packages +
                ", Tips='" + Tips + '\'' +
                '}';
    }
}
