package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

/**
 * One maintenance item of a package (BaoYangType / BaoYangName, e.g. an oil change) with the
 * products ordered for it.
 */
public class OrderType implements Serializable {

    private String BaoYangType;
    private String BaoYangName;
    private String PartServiceType;
    private List<OrderProductNew> Products;

    public String getBaoYangType() {
        return BaoYangType;
    }

    public void setBaoYangType(String baoYangType) {
        BaoYangType = baoYangType;
    }

    public String getBaoYangName() {
        return BaoYangName;
    }

    public void setBaoYangName(String baoYangName) {
        BaoYangName = baoYangName;
    }

    public String getPartServiceType() {
        return PartServiceType;
    }

    public void setPartServiceType(String partServiceType) {
        PartServiceType = partServiceType;
    }

    public List<OrderProductNew> getProducts() {
        return Products;
    }

    public void setProducts(List<OrderProductNew> products) {
        Products = products;
    }
}
