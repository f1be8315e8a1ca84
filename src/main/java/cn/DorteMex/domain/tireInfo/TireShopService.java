package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Shop service bought with a tire (serviceType 1 = deposit service): its id, options, the hint shown and the
 * page that explains it.
 */
public class TireShopService implements Serializable {

    private String serviceId;
    private int serviceType;
    private String depositHint;
    private String jumpUrl;
    private List<TireServiceDetail> tireServiceDetails;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getDepositHint() {
        return depositHint;
    }

    public void setDepositHint(String depositHint) {
        this.depositHint = depositHint;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public List<TireServiceDetail> getTireServiceDetails() {
        return tireServiceDetails;
    }

    public void setTireServiceDetails(List<TireServiceDetail> tireServiceDetails) {
        this.tireServiceDetails = tireServiceDetails;
    }
}
