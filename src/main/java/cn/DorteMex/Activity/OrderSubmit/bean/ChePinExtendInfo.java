/*
 * Carries two display flags for a product order: whether paying in instalments is allowed and
 * whether the invoicing hint is shown.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 描述：车品扩展信息
 */
public class ChePinExtendInfo implements Serializable {
    /**
     * Pins the JSON key to isPayStage, which the isPayStage()/setPayStage() pair alone would name
     * payStage.
     */
    @JSONField(name = "isPayStage")
    private boolean isPayStage;/// 是否分期付  true ：可以 false ：不可以
    private boolean showInvoicing;/// 开票提示语：　多少小时内开票  false ：不显示提示语

    public boolean isPayStage() {
        return isPayStage;
    }

    public boolean isShowInvoicing() {
        return showInvoicing;
    }

    public void setPayStage(boolean payStage) {
        isPayStage = payStage;
    }

    public void setShowInvoicing(boolean showInvoicing) {
        this.showInvoicing = showInvoicing;
    }
}
