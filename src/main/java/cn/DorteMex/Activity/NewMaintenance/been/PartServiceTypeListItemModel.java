package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

/**
 * One part-service type a maintenance category can switch to: its title and the parts with the part
 * service type each of them takes.
 */
public class PartServiceTypeListItemModel implements Serializable {

    private String serviceTitle;
    private List<PartServiceTypeListItemPart> parts;
    private Boolean defaultServiceType;
    // JSON key not in the tree: the field name, as its camelCase neighbours.
    private String partServiceCombinationType;

    public Boolean getDefaultServiceType() {
        return defaultServiceType;
    }

    public void setDefaultServiceType(Boolean defaultServiceType) {
        this.defaultServiceType = defaultServiceType;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public List<PartServiceTypeListItemPart> getParts() {
        return parts;
    }

    public void setParts(List<PartServiceTypeListItemPart> parts) {
        this.parts = parts;
    }

    public String getPartServiceCombinationType() {
        return partServiceCombinationType;
    }

    public void setPartServiceCombinationType(String partServiceCombinationType) {
        this.partServiceCombinationType = partServiceCombinationType;
    }
}
