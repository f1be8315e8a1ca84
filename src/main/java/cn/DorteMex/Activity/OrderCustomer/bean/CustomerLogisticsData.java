package cn.DorteMex.Activity.OrderCustomer.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Logistics info of a return application: the user's remark, the products to send back and the
 * address they go to.
 */
public class CustomerLogisticsData implements Serializable {

    @SerializedName(value = "Remark", alternate = "remark")
    private String remark;
    @SerializedName(value = "Products", alternate = "products")
    private List<CustomerLogisticsProductData> products;
    @SerializedName(value = "Address", alternate = "address")
    private CustomerLogisticsAddressData address;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<CustomerLogisticsProductData> getProducts() {
        return products;
    }

    public void setProducts(List<CustomerLogisticsProductData> products) {
        this.products = products;
    }

    public CustomerLogisticsAddressData getAddress() {
        return address;
    }

    public void setAddress(CustomerLogisticsAddressData address) {
        this.address = address;
    }
}
