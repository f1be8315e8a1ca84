package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * Extended info of a maintenance category as the server sends it: the proof id and the shop strategy
 * id passed on with the order.
 */
public class NewCategoryItemExtendedInfoBean implements Serializable {

    private String proofId;
    private String shopStrategyId;

    public String getProofId() {
        return proofId;
    }

    public void setProofId(String proofId) {
        this.proofId = proofId;
    }

    public String getShopStrategyId() {
        return shopStrategyId;
    }

    public void setShopStrategyId(String shopStrategyId) {
        this.shopStrategyId = shopStrategyId;
    }
}
