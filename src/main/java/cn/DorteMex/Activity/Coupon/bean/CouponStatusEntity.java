/*
 * Carries a coupon summary for display: a type code, a title, the available discount and the
 * eligible product amount as strings, the number of selected product lines, and a margin flag.
 */
package cn.DorteMex.Activity.Coupon.bean;

import java.io.Serializable;

public class CouponStatusEntity implements Serializable {
    /**
     * 可使用优惠券
     */
    private int type;

    /**
     * 所有优惠券
     */
    private String title;

    /**
     * 可用优惠金额
     */
    private String totalMoney;

    /**
     * 选中商品条目数
     */
    private int productSize;

    /**
     * Holds a string amount under the same name as in CouponBean and CouponBeanEntity; nothing
     * here copies values from them.
     */
    private String canUseCouponProductMoney;

    /**
     * The primitive fields type, productSize and margin default to 0, 0 and false, so an unset
     * entity reads as having no selected items.
     */
    private boolean margin;

    public String getCanUseCouponProductMoney() {
        return canUseCouponProductMoney;
    }

    public int getProductSize() {
        return productSize;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public int getType() {
        return type;
    }

    public boolean isMargin() {
        return margin;
    }

    public void setCanUseCouponProductMoney(String canUseCouponProductMoney) {
        this.canUseCouponProductMoney = canUseCouponProductMoney;
    }

    public void setMargin(boolean margin) {
        this.margin = margin;
    }

    public void setProductSize(int productSize) {
        this.productSize = productSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setType(int type) {
        this.type = type;
    }

}
