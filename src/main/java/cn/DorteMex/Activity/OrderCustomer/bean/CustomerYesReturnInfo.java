/*
 * Adds a Gson-parsed Products list of CustomerProductsArray on top of BaseBean.
 */
package cn.DorteMex.Activity.OrderCustomer.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerYesReturnInfo extends BaseBean {
    @SerializedName("Products")
    public List<CustomerProductsArray> Products;

    public List<CustomerProductsArray> getProducts() {
        return Products;
    }

    public void setProducts(List<CustomerProductsArray> products) {
        Products = products;
    }

    @Override
    public String toString() {
        // Prints only Products; nothing inherited from BaseBean appears in the output.
        return "CustomerYesReturnInfo{" +
                "Products=" + Products +
                '}';
    }
}
