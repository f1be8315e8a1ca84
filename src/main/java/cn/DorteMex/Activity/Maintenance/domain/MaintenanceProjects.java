/*
 * Holds a maintenance package's type and display name, read from the JSON fields PackageType and
 * ZhName through the ListItem parse hook.
 */
package cn.DorteMex.Activity.Maintenance.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

public class MaintenanceProjects implements ListItem {

    private String PackageType;
    private String ZhName;

    public String getPackageType() {
        return PackageType;
    }

    public String getZhName() {
        return ZhName;
    }

    @Override
    public void praseFromJson(JsonUtil j) {
        // Each field is taken as a string under its exact key.
        setPackageType(j.getString("PackageType"));
        setZhName(j.getString("ZhName"));
    }

    @Override
    public MaintenanceProjects newObject() {
        // Returns a fresh empty instance each time rather than this one.
        return new MaintenanceProjects();
    }

    public void setPackageType(String packageType) {
        PackageType = packageType;
    }

    public void setZhName(String zhName) {
        ZhName = zhName;
    }

    @Override
    public String toString() {
        return "MaintenanceProjects{" +
                "PackageType='" + PackageType + '\'' +
                ", ZhName='" + ZhName + '\'' +
                '}';
    }
}
