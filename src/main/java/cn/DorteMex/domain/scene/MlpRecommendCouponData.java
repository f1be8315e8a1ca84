/*
 * Carries a recommended coupon result: the reward coupon id, the list of coupon ids that trigger
 * it, the addition amount, the expansion amounts before, after and at most, and flags for the
 * addition and expansion bars. It puts the amounts found in MlpRecommendBenefitsPack and the flags
 * found in MlpCouponRankInfo into one flat object, using couponId as its single identifier.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 写实体的时候不能小于接口中的参数,全部参考api中的参数实体
 **/
public class MlpRecommendCouponData  implements Serializable {


    /** 提额幅度 */
    private double additionAmount;
    /** 奖励券ID（包） */
    private String couponId;
    /** 扩品后金额 */
    private double expansionAmountAfter;
    /** 扩品前金额  */
    private double expansionAmountBefore;
    /** 扩品提示最高金额 */
    private double expansionAmountMax;
    /**
     * 触发券列表id
     */
    private List<String> preCouponIdList;
    /** 是否展示逍遥提额条 */
    private boolean showAdditionBar;
    /** 是否展示扩品条 */
    private boolean showExpansionBar;

    public double getAdditionAmount() {
        return additionAmount;
    }

    public String getCouponId() {
        return couponId;
    }

    public double getExpansionAmountAfter() {
        return expansionAmountAfter;
    }

    public double getExpansionAmountBefore() {
        return expansionAmountBefore;
    }

    public double getExpansionAmountMax() {
        return expansionAmountMax;
    }

    /**
     * Returns the trigger list by reference. It is null until set and may hold any number of ids,
     * including duplicates, since nothing filters it.
     */
    public List<String> getPreCouponIdList() {
        return preCouponIdList;
    }

    /**
     * Both bar flags read false when unset, whether or not any amount is nonzero.
     */
    public boolean isShowAdditionBar() {
        return showAdditionBar;
    }

    public boolean isShowExpansionBar() {
        return showExpansionBar;
    }

    public void setAdditionAmount(double additionAmount) {
        this.additionAmount = additionAmount;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setExpansionAmountAfter(double expansionAmountAfter) {
        this.expansionAmountAfter = expansionAmountAfter;
    }

    public void setExpansionAmountBefore(double expansionAmountBefore) {
        this.expansionAmountBefore = expansionAmountBefore;
    }

    public void setExpansionAmountMax(double expansionAmountMax) {
        this.expansionAmountMax = expansionAmountMax;
    }

    public void setPreCouponIdList(List<String> preCouponIdList) {
        this.preCouponIdList = preCouponIdList;
    }

    public void setShowAdditionBar(boolean showAdditionBar) {
        this.showAdditionBar = showAdditionBar;
    }

    public void setShowExpansionBar(boolean showExpansionBar) {
        this.showExpansionBar = showExpansionBar;
    }
}
