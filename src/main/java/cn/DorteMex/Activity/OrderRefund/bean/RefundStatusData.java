package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;

/**
 * One refund reason offered to the user: the reason, its status text and whether it is checked.
 */
public class RefundStatusData implements Serializable {

    private String reason;
    private String statusText;
    private boolean check;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
