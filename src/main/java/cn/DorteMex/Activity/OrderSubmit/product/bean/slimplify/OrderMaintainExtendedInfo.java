/*
 * Serializable pair of private Strings, a shop strategy id and a proof id, with plain getters and
 * setters; both stay null until set.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import java.io.Serializable;

public class OrderMaintainExtendedInfo implements Serializable {
    /**
     * 门店服务策略Id
     */
    private String shopStrategyId;
    /**
     * 凭证类型
     */
    private String proofId;

    public String getProofId() {
        return proofId;
    }

    public String getShopStrategyId() {
        return shopStrategyId;
    }

    public void setProofId(String proofId) {
        this.proofId = proofId;
    }

    public void setShopStrategyId(String shopStrategyId) {
        this.shopStrategyId = shopStrategyId;
    }
}
