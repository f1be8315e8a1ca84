package cn.DorteMex.Activity.shoppingcar.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

/**
 * The install service bought with a cart item: service id and name, unit price and amount.
 */
public class ServiceInfo implements Serializable {

    @Expose
    private String serviceId;
    @Expose
    private String serviceName;
    @Expose
    private double price;
    @Expose
    private int amount;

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

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
