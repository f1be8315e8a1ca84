/*
 * Carries an easy package id together with a list of package type strings; both are plain
 * references that stay null until set.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

public class EasyPackageCouponRequest implements Serializable {

    private String easyPackageId;
    private List<String> packageTypes;

    public String getEasyPackageId() {
        return easyPackageId;
    }

    public List<String> getPackageTypes() {
        return packageTypes;
    }

    public void setEasyPackageId(String easyPackageId) {
        this.easyPackageId = easyPackageId;
    }

    public void setPackageTypes(List<String> packageTypes) {
        this.packageTypes = packageTypes;
    }
}
