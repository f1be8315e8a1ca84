/*
 * Pairs a return code with its tip text; both are plain strings read from matching JSON keys and
 * stay null when absent.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;

public class ReturnCodeInfo implements Serializable {

    private String returnCode;

    private String returnCodeTip;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnCodeTip() {
        return returnCodeTip;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnCodeTip(String returnCodeTip) {
        this.returnCodeTip = returnCodeTip;
    }
}
