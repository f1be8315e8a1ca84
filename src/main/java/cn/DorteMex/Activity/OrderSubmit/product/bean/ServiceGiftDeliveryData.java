/*
 * Collects three lists for an order (services, products and gifts), each read from a capitalised
 * JSON key and exposed through getters and setters.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.Activity.OrderSubmit.bean.NewChePinProducts;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProductGifts;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderProductServices;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 组装3个实体
 *
 * @Products List<NewChePinProducts>
 * @Gifts    List<NewOrderProductGifts>
 * @Services List<OrderProductServices>
 */

public class ServiceGiftDeliveryData implements Serializable {

    /**
     * The Java name InstallServices is read from and written as Services. Each list starts as an
     * empty ArrayList, so a response missing a key still gives an empty list rather than null;
     * passing null to a setter replaces the list with null and undoes that default.
     */
    @SerializedName("Services")
    public List<OrderProductServices> InstallServices = new ArrayList(0);
    @SerializedName("Products")
    public List<NewChePinProducts> Products = new ArrayList(0);
    @SerializedName("Gifts")
    public List<NewOrderProductGifts> Gifts = new ArrayList(0);

    public List<NewOrderProductGifts> getGifts() {
        return Gifts;
    }

    public List<OrderProductServices> getInstallServices() {
        return InstallServices;
    }

    public List<NewChePinProducts> getProducts() {
        return Products;
    }

    public void setGifts(List<NewOrderProductGifts> gifts) {
        Gifts = gifts;
    }

    public void setInstallServices(List<OrderProductServices> installServices) {
        InstallServices = installServices;
    }

    public void setProducts(List<NewChePinProducts> products) {
        Products = products;
    }

    @Override
    public String toString() {
        // Prints Products before InstallServices, unlike the declaration order, so the logged
        // order does not match the field order.
        return "ServiceGiftDeliveryData{" +
                "Products=" + Products +
                ", InstallServices=" + InstallServices +
                ", Gifts=" + Gifts +
                '}';
    }
}
