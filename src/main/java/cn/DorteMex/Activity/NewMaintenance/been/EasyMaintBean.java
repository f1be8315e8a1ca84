/*
 * Holds an alert message and a list of EasyMaintFloor entries; getFloors returns the stored list
 * itself, or null if it was never set.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

public class EasyMaintBean implements Serializable {

    private String alertMsg;
    private List<EasyMaintFloor> floors;

    public String getAlertMsg() {
        return alertMsg;
    }

    public List<EasyMaintFloor> getFloors() {
        return floors;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public void setFloors(List<EasyMaintFloor> floors) {
        this.floors = floors;
    }
}
