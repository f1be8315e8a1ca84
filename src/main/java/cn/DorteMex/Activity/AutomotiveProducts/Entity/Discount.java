package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.DorteMex.domain.BaseBean;

/**
 * Discount answer for one product; discountInfo is null when the product takes part in no
 * discount activity.
 */
public class Discount extends BaseBean {

    private DiscountInfo discountInfo;

    public DiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(DiscountInfo discountInfo) {
        this.discountInfo = discountInfo;
    }
}
