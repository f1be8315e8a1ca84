/*
 * Describes one refund pop-up: a numeric type with its text, a description, a remark, a body of
 * coupon, discount, reward and gift details, and the buttons to show. The fields carry no
 * annotations, so Gson reads them from keys named like the fields.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;
import java.util.List;

public class RefundWindowBean implements Serializable {
    private String popWindowTypeDesc;
    private RefundWindowBodyBean popWindowContent;
    /**
     * Stays 0 when popWindowType is missing from the payload.
     */
    private int popWindowType;
    private String popWindowDesc;
    private String popWindowRemark;
    /**
     * Null, not empty, when the payload has no buttonList, so callers iterating it must check
     * first.
     */
    private List<ButtonInfoData> buttonList;

    public List<ButtonInfoData> getButtonList() {
        return buttonList;
    }

    public RefundWindowBodyBean getPopWindowContent() {
        return popWindowContent;
    }

    public String getPopWindowDesc() {
        return popWindowDesc;
    }

    public String getPopWindowRemark() {
        return popWindowRemark;
    }

    public int getPopWindowType() {
        return popWindowType;
    }

    public String getPopWindowTypeDesc() {
        return popWindowTypeDesc;
    }

    public void setButtonList(List<ButtonInfoData> buttonList) {
        this.buttonList = buttonList;
    }

    public void setPopWindowContent(RefundWindowBodyBean popWindowContent) {
        this.popWindowContent = popWindowContent;
    }

    public void setPopWindowDesc(String popWindowDesc) {
        this.popWindowDesc = popWindowDesc;
    }

    public void setPopWindowRemark(String popWindowRemark) {
        this.popWindowRemark = popWindowRemark;
    }

    public void setPopWindowType(int popWindowType) {
        this.popWindowType = popWindowType;
    }

    public void setPopWindowTypeDesc(String popWindowTypeDesc) {
        this.popWindowTypeDesc = popWindowTypeDesc;
    }
}
