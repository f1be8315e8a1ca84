/*
 * Wraps a floor, a package, or both, together with an integer type; nothing here ties the type to
 * which reference is set.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

public class EasyMaintenanceItemBean implements Serializable {
    private EasyMaintFloor easyMaintFloor;
    private EasyMaintPackage easyMaintPackage;
    /**
     * An int field, so it reads 0 until setType is called.
     */
    private int type;

    public EasyMaintFloor getEasyMaintFloor() {
        return easyMaintFloor;
    }

    public EasyMaintPackage getEasyMaintPackage() {
        return easyMaintPackage;
    }

    public int getType() {
        return type;
    }

    public void setEasyMaintFloor(EasyMaintFloor easyMaintFloor) {
        this.easyMaintFloor = easyMaintFloor;
    }

    public void setEasyMaintPackage(EasyMaintPackage easyMaintPackage) {
        this.easyMaintPackage = easyMaintPackage;
    }

    public void setType(int type) {
        this.type = type;
    }
}
