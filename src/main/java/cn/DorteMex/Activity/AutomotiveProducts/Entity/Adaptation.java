package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.DorteMex.domain.automotiveProducts.VehicleProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Whether a product fits the chosen car, and whether the page must first ask for a car or for
 * further vehicle properties (listed in vehicleProperties).
 */
public class Adaptation implements Serializable {

    private boolean isAdapter;
    private boolean isShowChooseVehicle;
    private boolean isShowChooseProperty;
    private List<VehicleProperties> vehicleProperties;

    public boolean isAdapter() {
        return isAdapter;
    }

    public void setAdapter(boolean adapter) {
        isAdapter = adapter;
    }

    public boolean isShowChooseVehicle() {
        return isShowChooseVehicle;
    }

    public void setShowChooseVehicle(boolean showChooseVehicle) {
        isShowChooseVehicle = showChooseVehicle;
    }

    public boolean isShowChooseProperty() {
        return isShowChooseProperty;
    }

    public void setShowChooseProperty(boolean showChooseProperty) {
        isShowChooseProperty = showChooseProperty;
    }

    public List<VehicleProperties> getVehicleProperties() {
        return vehicleProperties;
    }

    public void setVehicleProperties(List<VehicleProperties> vehicleProperties) {
        this.vehicleProperties = vehicleProperties;
    }
}
