package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Vehicle models that match a recognised VIN, for the user to confirm one.
 */
public class VinVehicleListBean implements Serializable {

    private List<ConfirmCarModelBean.VehiclesBean> vehicles;

    public List<ConfirmCarModelBean.VehiclesBean> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<ConfirmCarModelBean.VehiclesBean> vehicles) {
        this.vehicles = vehicles;
    }
}
