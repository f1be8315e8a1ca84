/*
 * Serializable request naming one package type and the service ids to check against a shop;
 * setServiceIds stores the caller's list reference, so later changes to that list show through
 * getServiceIds.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

public class MaintenanceVerifyShopRequestBean implements Serializable {

    private String       packageType;
    private List<String> serviceIds;

    public String getPackageType() {
        return packageType;
    }

    public List<String> getServiceIds() {
        return serviceIds;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setServiceIds(List<String> serviceIds) {
        this.serviceIds = serviceIds;
    }
}
