package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * A service a shop offers with the tire (the purchase sheet picks the one of type 1): its id, its
 * options and its tags. JSON keys not in the tree: the field names, as the neighbours of the tire
 * purchase data.
 */
public class ServiceInfo implements Serializable {

    private String serviceId;
    private Integer serviceType;
    private List<ServiceDetail> serviceDetails;
    private List<TagInfo> tagInfos;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public Integer getServiceType() {
        return serviceType;
    }

    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }

    public List<ServiceDetail> getServiceDetails() {
        return serviceDetails;
    }

    public void setServiceDetails(List<ServiceDetail> serviceDetails) {
        this.serviceDetails = serviceDetails;
    }

    public List<TagInfo> getTagInfos() {
        return tagInfos;
    }

    public void setTagInfos(List<TagInfo> tagInfos) {
        this.tagInfos = tagInfos;
    }
}
