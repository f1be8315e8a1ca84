/*
 * Holds the figures of a recommended benefits pack: the addition amount, the amounts before and
 * after expansion, the highest expansion amount to show, and an integer reward amount, along with
 * the pack and scheme ids. The money values are doubles and the reward is an int, all defaulting
 * to 0, and nothing checks how the before, after and max amounts relate to each other.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;

/**
 * @Description 写实体的时候不能小于接口中的参数,全部参考api中的参数实体
 **/
public class MlpRecommendBenefitsPack implements Serializable {

    /**
     * 提额幅度
     */
    private double additionAmount;

    /**
     * 扩品后金额
     */
    private double expansionAmountAfter;

    /**
     * 扩品前金额
     */
    private double expansionAmountBefore;
    /**
     * 扩品提示最高金额
     */
    private double expansionAmountMax;
    /**
     * 福利包id
     */
    private String packId;
    /**
     *奖励额度
     */
    private int rewardAmount;

    /**
     * 优惠券id
     */
    private String schemeId;


    public double getAdditionAmount() {
        return additionAmount;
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

    public String getPackId() {
        return packId;
    }

    /**
     * rewardAmount is an int while the other amounts are doubles, so a fractional reward cannot be
     * stored here.
     */
    public int getRewardAmount() {
        return rewardAmount;
    }

    /**
     * The field note calls schemeId a coupon id; it is a plain String with no format check.
     */
    public String getSchemeId() {
        return schemeId;
    }

    public void setAdditionAmount(double additionAmount) {
        this.additionAmount = additionAmount;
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

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }
}
