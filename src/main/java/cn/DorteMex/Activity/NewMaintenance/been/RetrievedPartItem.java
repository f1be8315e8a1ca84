/*
 * One part type within a retrieved package, holding a use count and the products offered for that
 * part; setProducts stores the list reference without copying it.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

public class RetrievedPartItem implements Serializable {

    /**
     * An int, so an unset count reads 0 rather than null.
     */
    private int                          bynkUseCount;
    private String                       partType; //部件
    private List<RetrievedProductItem> products; //部件下产品

    public int getBynkUseCount() {
        return bynkUseCount;
    }

    public String getPartType() {
        return partType;
    }

    public List<RetrievedProductItem> getProducts() {
        return products;
    }

    public void setBynkUseCount(int bynkUseCount) {
        this.bynkUseCount = bynkUseCount;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }

    public void setProducts(List<RetrievedProductItem> products) {
        this.products = products;
    }
}
