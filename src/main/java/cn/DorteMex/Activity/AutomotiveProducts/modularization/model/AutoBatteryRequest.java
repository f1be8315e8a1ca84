/*
 * Holds a serializable request carrying a product pid, position, vehicle, source path and a list
 * of module ids. Every field is null until its setter is called. The getters return the stored
 * references directly.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model;

import cn.DorteMex.domain.PositionBean;

import java.io.Serializable;
import java.util.List;

public class AutoBatteryRequest implements Serializable {
    /**
     * Despite the name this is a `List`, so order and duplicates are kept exactly as the caller
     * sets them.
     */
    private List<String> moduleIdHashSet;
    private String pid;
    private PositionBean position;
    private String sourcePath;
    private VehicleBean vehicle;

    public List<String> getModuleIdHashSet() {
        return moduleIdHashSet;
    }

    public String getPid() {
        return pid;
    }

    public PositionBean getPosition() {
        return position;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public VehicleBean getVehicle() {
        return vehicle;
    }

    public void setModuleIdHashSet(List<String> moduleIdHashSet) {
        this.moduleIdHashSet = moduleIdHashSet;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPosition(PositionBean position) {
        this.position = position;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setVehicle(VehicleBean vehicle) {
        this.vehicle = vehicle;
    }

}
