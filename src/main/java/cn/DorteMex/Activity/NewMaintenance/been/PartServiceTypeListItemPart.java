package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * One part of a part-service type: the part type and the part service type chosen for it.
 */
public class PartServiceTypeListItemPart implements Serializable {

    private String partType;
    private String partServiceType;

    public String getPartType() {
        return partType;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }

    public String getPartServiceType() {
        return partServiceType;
    }

    public void setPartServiceType(String partServiceType) {
        this.partServiceType = partServiceType;
    }
}
