/*
 * Pairs a target type string with one nested PackageNewMaintenceItem read from the Package object,
 * using a blank instance as the template.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class Package implements ListItem {

    private String TargetBaoYangType;
    /**
     * The field shares its name with the class: in expressions the bare name Package means this
     * field, while new Package() in newObject still names the class.
     */
    private PackageNewMaintenceItem Package;

    public String getTargetBaoYangType() {
        return TargetBaoYangType;
    }

    public void setTargetBaoYangType(String targetBaoYangType) {
        TargetBaoYangType = targetBaoYangType;
    }

    public PackageNewMaintenceItem getPackage() {
        return Package;
    }

    public void setPackage(PackageNewMaintenceItem aPackage) {
        Package = aPackage;
    }

    @Override
    public void praseFromJson(JsonHelper d) {
        setTargetBaoYangType(d.getString("TargetBaoYangType"));
        // The nested package runs its own parse, including its scan of AlternateInstallTypes.
        setPackage(d.getObject("Package", new PackageNewMaintenceItem()));

    }

    @Override
    public Package newObject() {
        return new Package();
    }

    @Override
    public String toString() {
        return "Package{" +
                "TargetBaoYangType='" + TargetBaoYangType + '\'' +
                ", Package=" + Package +
                '}';
    }
}
