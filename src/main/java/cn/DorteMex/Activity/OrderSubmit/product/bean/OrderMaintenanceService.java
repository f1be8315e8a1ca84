/*
 * Describes a maintenance package as a name and a list of NewInstallService entries, each read
 * from a capitalised or lower-case key.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.Activity.OrderSubmit.bean.NewInstallService;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderMaintenanceService implements Serializable {

    /**
     * Both fields are public, so callers may bypass the setters; neither has an initializer, so an
     * absent key leaves null rather than an empty list or string.
     */
    @SerializedName(value = "PackageName", alternate = "packageName")
    public String PackageName;
    @SerializedName(value = "InstallServices", alternate = "installServices")
    public List<NewInstallService> installServices;

    public List<NewInstallService> getInstallServices() {
        return installServices;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setInstallServices(List<NewInstallService> installServices) {
        this.installServices = installServices;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    @Override
    public String toString() {
        return "OrderMaintenanceService{" +
                "PackageName='" + PackageName + '\'' +
                ", installServices=" + installServices +
                '}';
    }
}
