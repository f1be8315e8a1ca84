package com.android.tuhukefu.bean.tire;

/**
 * One recommended tire of a marketing card: product id, product and price parts.
 */
public class TireProductItemBean implements java.io.Serializable {

    private String pid;
    private TireProductInfo productInfo;
    private TirePriceInfo priceInfo;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public TireProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(TireProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public TirePriceInfo getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(TirePriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }
}
