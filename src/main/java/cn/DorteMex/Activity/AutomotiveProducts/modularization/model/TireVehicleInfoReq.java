package cn.DorteMex.Activity.AutomotiveProducts.modularization.model;

import java.io.Serializable;
import java.util.List;

/**
 * The default car's vehicle data sent with a tire detail request.
 * JSON keys are the field names (camelCase), as in its neighbours TireProductRequest and TireProductBeanReq;
 * the tree gives no other keys.
 */
public class TireVehicleInfoReq implements Serializable {

    private String vehicleId;
    private String tid;
    private String nian;
    private String displacement;
    private List<TirePropertiesReq> properties;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getNian() {
        return nian;
    }

    public void setNian(String nian) {
        this.nian = nian;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public List<TirePropertiesReq> getProperties() {
        return properties;
    }

    public void setProperties(List<TirePropertiesReq> properties) {
        this.properties = properties;
    }
}
