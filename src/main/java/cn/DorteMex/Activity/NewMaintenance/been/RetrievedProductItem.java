/*
 * A product entry that nests alternatives of its own type through childProducts, so a product and
 * its substitutes form a tree of any depth, each node naming its package type, part type, count,
 * proof id and sku id.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

public class RetrievedProductItem implements Serializable {

    /**
     * Stored per product, separately from the containing RetrievedPackageItem; nothing here keeps
     * the two values equal.
     */
    private                 String                       packageType;//对象属于哪个包
    private                 int                          count;
    /**
     * Null until set; each child can hold children of its own, so code walking this list must
     * recurse or bound its depth.
     */
    private                 List<RetrievedProductItem> childProducts;//备选产品列表
    private                 String                       partType;//部件种类

    private                 String                       proofId;
    private                 String                       skuId;

    public List<RetrievedProductItem> getChildProducts() {
        return childProducts;
    }

    public int getCount() {
        return count;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getPartType() {
        return partType;
    }

    public String getProofId() {
        return proofId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setChildProducts(List<RetrievedProductItem> childProducts) {
        this.childProducts = childProducts;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }

    public void setProofId(String proofId) {
        this.proofId = proofId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
