/*
 * Describes the points option on a product order: how many points the user holds, the minimum
 * usable, the amount they would deduct, display texts, and flags for whether points are valid,
 * shown and applied. Counts and amounts are strings, so nothing here compares the count with the
 * minimum or computes the deduction; the bean only stores what it is given.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 描述：积分
 */
public class ChePinIntegral implements Serializable {
    private String deductionAmount;/// 积分抵扣金额
    private String description;/// 描述
    private String integralCount;//积分数量
    private boolean integralValIdity;////积分是否有效
    /**
     * The annotation keeps the JSON key isShowIntegral, since the
     * isShowIntegral()/setShowIntegral() pair would otherwise imply showIntegral.
     */
    @JSONField(name = "isShowIntegral")
    private boolean isShowIntegral;/// 是否显示积分   true 显示   false 不显示
    private String minAvailIntegral;////最小可用积分
    private String title;//标题
    /**
     * Defaults to false, so points are not applied unless the data or a caller sets this.
     */
    private boolean useIntegral;/// 是否使用积分抵扣  true 使用   false 不使用

    public String getDeductionAmount() {
        return deductionAmount;
    }

    public String getDescription() {
        return description;
    }

    public String getIntegralCount() {
        return integralCount;
    }

    public String getMinAvailIntegral() {
        return minAvailIntegral;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIntegralValIdity() {
        return integralValIdity;
    }

    public boolean isShowIntegral() {
        return isShowIntegral;
    }

    public boolean isUseIntegral() {
        return useIntegral;
    }

    public void setDeductionAmount(String deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIntegralCount(String integralCount) {
        this.integralCount = integralCount;
    }

    public void setIntegralValIdity(boolean integralValIdity) {
        this.integralValIdity = integralValIdity;
    }

    public void setMinAvailIntegral(String minAvailIntegral) {
        this.minAvailIntegral = minAvailIntegral;
    }

    public void setShowIntegral(boolean showIntegral) {
        isShowIntegral = showIntegral;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseIntegral(boolean useIntegral) {
        this.useIntegral = useIntegral;
    }
}
