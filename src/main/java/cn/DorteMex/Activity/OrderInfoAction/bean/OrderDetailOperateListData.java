/*
 * Plain serializable holder for one operation entry in an order detail: its display name, type,
 * refund type, remark, a router string and whether it is drawn in a changed color. It has no logic
 * beyond getters and setters.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

public class OrderDetailOperateListData implements Serializable {
    private String operateName;
    private String operateType;
    private String refundType;
    private String   remark;
    /**
     * Kept as the raw string it was given; nothing here checks or parses it.
     */
    private String router;
    /**
     * Defaults to false, so an entry whose source never sets it keeps the normal color.
     */
    private boolean isChangeColor;//是否改变颜色

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public boolean isChangeColor() {
        return isChangeColor;
    }

    public void setChangeColor(boolean changeColor) {
        isChangeColor = changeColor;
    }
}
