/*
 * Serializable holder for one private String, iqrNo, with a getter and setter; it is null until
 * set.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import java.io.Serializable;

public class QuotationInfoData implements Serializable {

    /**
     * 保养问询单编号
     */
    private String iqrNo;

    public String getIqrNo() {
        return iqrNo;
    }

    public void setIqrNo(String iqrNo) {
        this.iqrNo = iqrNo;
    }
}
