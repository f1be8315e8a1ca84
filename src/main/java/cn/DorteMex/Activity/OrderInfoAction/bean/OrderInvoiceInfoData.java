/*
 * Serializable invoice state for an order. It holds a status code and reason, whether an invoice
 * was applied for and whether one can be applied for, the type that blocks applying, an expand
 * flag, and the OrderInvoiceDetailInfoData with the invoice fields. There are only plain
 * accessors, and nothing here ties the status to the boolean flags.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

public class OrderInvoiceInfoData implements Serializable {

    private String reason;
    /**
     * A plain int, so it is 0 when never set.
     */
    private int status;
    private OrderInvoiceDetailInfoData invoiceDetailInfo;
    /**
     * The boolean fields keep the is prefix, while the setters drop it: setApplied, setCanApply,
     * setOrderInfoExpland.
     */
    private boolean isApplied;
    private boolean isCanApply;
    private String canApplyType;    //不让点击的类型
    private boolean isOrderInfoExpland;

    public String getCanApplyType() {
        return canApplyType;
    }

    public OrderInvoiceDetailInfoData getInvoiceDetailInfo() {
        return invoiceDetailInfo;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public boolean isApplied() {
        return isApplied;
    }

    public boolean isCanApply() {
        return isCanApply;
    }

    public boolean isOrderInfoExpland() {
        return isOrderInfoExpland;
    }

    public void setApplied(boolean applied) {
        isApplied = applied;
    }

    public void setCanApply(boolean canApply) {
        isCanApply = canApply;
    }

    public void setCanApplyType(String canApplyType) {
        this.canApplyType = canApplyType;
    }

    public void setInvoiceDetailInfo(OrderInvoiceDetailInfoData invoiceDetailInfo) {
        this.invoiceDetailInfo = invoiceDetailInfo;
    }

    public void setOrderInfoExpland(boolean orderInfoExpland) {
        isOrderInfoExpland = orderInfoExpland;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
