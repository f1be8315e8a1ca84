package cn.DorteMex.domain;

import java.util.List;
import java.io.Serializable;

/**
 * One package of an order sent to the scene query, e.g. packageType "tireMain" with its products.
 */
public class SceneItemInfo implements Serializable {

    private String packageType;
    private List<SceneProductInfo> productInfos;

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public List<SceneProductInfo> getProductInfos() {
        return productInfos;
    }

    public void setProductInfos(List<SceneProductInfo> productInfos) {
        this.productInfos = productInfos;
    }
}
