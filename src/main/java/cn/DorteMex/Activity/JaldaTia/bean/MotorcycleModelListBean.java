package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Motorcycle models found for a model code. status -1 and -2 mean the lookup failed, with the
 * reason in message.
 */
public class MotorcycleModelListBean implements Serializable {

    private int status;
    private String message;
    private List<MotorcycleInfoModel> vehicles;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<MotorcycleInfoModel> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<MotorcycleInfoModel> vehicles) {
        this.vehicles = vehicles;
    }
}
