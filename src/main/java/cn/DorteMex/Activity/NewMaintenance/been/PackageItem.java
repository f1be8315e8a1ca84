/*
 * Pairs a target type string with one nested NewMaintenanceItem read from the PackageItem object;
 * its layout is that of Package, but it holds a single item instead of a package.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class PackageItem implements ListItem {
    private String TargetBaoYangType;
    /**
     * The field shares its name with the class: in expressions the bare name resolves to this
     * field, while in newObject it names the class.
     */
    private NewMaintenanceItem PackageItem;

    public String getTargetBaoYangType() {
        return TargetBaoYangType;
    }

    public void setTargetBaoYangType(String targetBaoYangType) {
        TargetBaoYangType = targetBaoYangType;
    }

    public NewMaintenanceItem getPackageItem() {
        return PackageItem;
    }

    public void setPackageItem(NewMaintenanceItem aPackage) {
        PackageItem = aPackage;
    }

    @Override
    public void praseFromJson(JsonHelper d) {
        setTargetBaoYangType(d.getString("TargetBaoYangType"));
        // A blank NewMaintenanceItem serves as the template for getObject.
        setPackageItem(d.getObject("PackageItem", new NewMaintenanceItem()));

    }

    @Override
    public PackageItem newObject() {
        return new PackageItem();
    }

    @Override
    public String toString() {
        return "PackageItem{" +
                "TargetBaoYangType='" + TargetBaoYangType + '\'' +
                ", PackageItem=" + PackageItem +
                '}';
    }
}
