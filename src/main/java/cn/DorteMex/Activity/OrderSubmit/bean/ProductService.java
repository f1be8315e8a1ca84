package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

/**
 * The installation service bought with an order product: id, name, unit price and count, kept as
 * strings as received.
 */
public class ProductService implements Serializable {
    private String serviceId;
    private String serviceName;
    private String price;
    private String count;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
