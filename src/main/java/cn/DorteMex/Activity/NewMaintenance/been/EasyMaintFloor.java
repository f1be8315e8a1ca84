/*
 * Groups a named, typed floor with the list of easy-maintenance packages shown under it. It only
 * stores values: the package list is held by reference and is null until setEasyPackages is
 * called.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

import cn.DorteMex.domain.BaseBean;

public class EasyMaintFloor extends BaseBean implements Serializable{

    private String floorName;
    private String floorType;
    private List<EasyMaintPackage> easyPackages;


    public String getFloorName() {
        return floorName;
    }

    public String getFloorType() {
        return floorType;
    }

    /**
     * Returns the stored list directly, so changes made by the caller affect this floor.
     */
    public List<EasyMaintPackage> getEasyPackages() {
        return easyPackages;
    }

    public void setEasyPackages(List<EasyMaintPackage> easyPackages) {
        this.easyPackages = easyPackages;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setFloorType(String floorType) {
        this.floorType = floorType;
    }
}
