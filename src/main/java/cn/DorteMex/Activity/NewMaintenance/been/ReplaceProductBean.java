package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

/**
 * Replacement products the server offers for one maintenance type (BaoYangType); the page puts
 * them into the used items of the same type.
 */
public class ReplaceProductBean implements Serializable {

    private String BaoYangType;
    private List<NewProduct> Products;

    public String getBaoYangType() {
        return BaoYangType;
    }

    public void setBaoYangType(String baoYangType) {
        BaoYangType = baoYangType;
    }

    public List<NewProduct> getProducts() {
        return Products;
    }

    public void setProducts(List<NewProduct> products) {
        Products = products;
    }
}
