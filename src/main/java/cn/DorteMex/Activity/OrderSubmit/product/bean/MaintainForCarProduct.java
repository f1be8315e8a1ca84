/*
 * Holds a maintenance order payload that adds two Gson-mapped values to whatever
 * FirmOrderDataForCarProduct carries: one NewMaintenanceCare object and a list of
 * FirmOrderDataItem entries.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataForCarProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.NewMaintenanceCare;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaintainForCarProduct extends FirmOrderDataForCarProduct {

    @SerializedName("MaintenanceCare")
    private NewMaintenanceCare MaintenanceCare;

    /**
     * The list is read from and written under the JSON key Data, not MaintenanceData; renaming the
     * Java field leaves the wire name alone, but changing the annotation stops Data from filling
     * it.
     */
    @SerializedName("Data")
    private List<FirmOrderDataItem> MaintenanceData;

    public NewMaintenanceCare getMaintenanceCare() {
        return MaintenanceCare;
    }

    public List<FirmOrderDataItem> getMaintenanceData() {
        return MaintenanceData;
    }

    public void setMaintenanceCare(NewMaintenanceCare maintenanceCare) {
        MaintenanceCare = maintenanceCare;
    }

    public void setMaintenanceData(List<FirmOrderDataItem> maintenanceData) {
        MaintenanceData = maintenanceData;
    }

    @Override
    public String toString() {
        return "MaintainForCarProduct{" +
                "MaintenanceData=" + MaintenanceData +
                ", MaintenanceCare=" + MaintenanceCare +
                '}';
    }
}
