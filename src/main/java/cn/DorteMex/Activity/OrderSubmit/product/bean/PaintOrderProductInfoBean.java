/*
 * Groups the display and pricing data of one paint service: type, name, image URL, subtitle and
 * pid as strings, plus a double price. None of the fields carries a JSON annotation, so any
 * name-based mapping uses these Java names as written.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import java.io.Serializable;

public class PaintOrderProductInfoBean implements Serializable {
    private String serviceType;
    private String serviceName;
    private String serviceImageUrl;
    private String subTitle;
    private String servicePid;

    /**
     * A primitive double defaulting to 0.0, so an unset price reads the same as an explicit 0; as
     * binary floating point, a sum such as 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double servicePrice;

    public String getServiceImageUrl() {
        return serviceImageUrl;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServicePid() {
        return servicePid;
    }

    public double getServicePrice() {
        return servicePrice;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setServiceImageUrl(String serviceImageUrl) {
        this.serviceImageUrl = serviceImageUrl;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServicePid(String servicePid) {
        this.servicePid = servicePid;
    }

    public void setServicePrice(double servicePrice) {
        this.servicePrice = servicePrice;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
