package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;

/**
 * The discount a discount activity gives: its id and its description.
 */
public class DiscountInfo implements Serializable {

    private int discountId;
    private String discountDesc;
    /**
     * The discount activity the product takes part in; read by the tire detail's favourable block.
     */
    private DiscountActivityInfo activityInfo;

    public DiscountActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public int getDiscountId() {
        return discountId;
    }

    public void setDiscountId(int discountId) {
        this.discountId = discountId;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }
}
