package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

/**
 * The install service of a cart item: service id, name and price.
 */
public class ThreeServiceInfoBean implements Serializable {

    private String serviceId;
    private String serviceName;
    private double price;
    // Service quantity; the JSON key follows the neighbours' camelCase field names.
    private int num;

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
