/*
 * Carries a care package's name and its install services, filled by Gson from either a lower- or
 * upper-case key. MaintenanceEasyProduct holds one of these under "maintenanceCare".
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MaintenanceEasyCare implements Serializable{
	/**
	 * When serializing, Gson writes the lower-case key. When reading, it also accepts
	 * "PackageName". The same holds for installServices below.
	 */
	@SerializedName(value = "packageName", alternate = {"PackageName"})
    private String packageName;
    @SerializedName(value = "installServices", alternate = {"InstallServices"})
    private List<NewInstallService> installServices;

    public List<NewInstallService> getInstallServices() {
        return installServices;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setInstallServices(List<NewInstallService> installServices) {
        this.installServices = installServices;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "MaintenanceEasyCare{" +
                "packageName='" + packageName + '\'' +
                ", installServices=" + installServices +
                '}';
    }
}
