package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

/**
 * Result of the maintenance product price refresh: the current activity info for each product
 * asked about, keyed by pid. Field names follow NewProduct, whose Pid and ActivityInfo the entries
 * are compared with and copied into.
 */
public class RefreshProductPriceResult implements Serializable {

    private List<RefreshProductPrice> Products;

    public List<RefreshProductPrice> getProducts() {
        return Products;
    }

    public void setProducts(List<RefreshProductPrice> products) {
        Products = products;
    }

    public static class RefreshProductPrice implements Serializable {

        private String Pid;
        private ProductActivityInfo ActivityInfo;

        public String getPid() {
            return Pid;
        }

        public void setPid(String pid) {
            Pid = pid;
        }

        public ProductActivityInfo getActivityInfo() {
            return ActivityInfo;
        }

        public void setActivityInfo(ProductActivityInfo activityInfo) {
            ActivityInfo = activityInfo;
        }
    }
}
