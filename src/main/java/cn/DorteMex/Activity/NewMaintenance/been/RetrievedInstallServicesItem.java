package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * One install service of a retrieved package: its sku, count and the year card proof id.
 */
public class RetrievedInstallServicesItem implements Serializable {

    private String skuId;
    private int    count;
    private String proofId;

    public String getSkuId() {
        return skuId;
    }

    public int getCount() {
        return count;
    }

    public String getProofId() {
        return proofId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setProofId(String proofId) {
        this.proofId = proofId;
    }
}
