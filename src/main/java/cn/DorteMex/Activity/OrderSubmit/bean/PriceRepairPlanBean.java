/*
 * A Serializable holder of a plan made of an iqrNo string, a shop id and a list of RepairPlanBean
 * packages.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;
import java.util.List;

public class PriceRepairPlanBean implements Serializable {
    private String iqrNo;
    private List<RepairPlanBean> packages;
    private String shopId;

    public String getIqrNo() {
        return iqrNo;
    }

    public void setIqrNo(String iqrNo) {
        this.iqrNo = iqrNo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it reach this bean; it
     * is null until it is set.
     */
    public List<RepairPlanBean> getPackages() {
        return packages;
    }

    public void setPackages(List<RepairPlanBean> packages) {
        this.packages = packages;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
