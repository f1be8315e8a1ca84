package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

/**
 * The install service sent with a cart update: service id and name.
 */
public class ServiceInfoReq implements Serializable {

    private String serviceId;

    private String serviceName;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
