/*
 * Carries a shop's suspension data: a flag, an int status, and start and end times kept as
 * strings. Nothing here parses the times or checks that the flag and the status agree.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

public class ShopExtendInfo implements Serializable {
    private static final long serialVersionUID = 7446452692029130949L;
    private String endSuspendBusinessTime;
    /**
     * The field is named isSuspend but its accessors are isSuspend() and setSuspend(). Bean tools
     * therefore see a property called suspend, while field-based tools see isSuspend.
     */
    private boolean isSuspend;
    private String startSuspendBusinessTime;
    private int suspendStatus;

    public String getEndSuspendBusinessTime() {
        return endSuspendBusinessTime;
    }

    public String getStartSuspendBusinessTime() {
        return startSuspendBusinessTime;
    }

    public int getSuspendStatus() {
        return suspendStatus;
    }

    public boolean isSuspend() {
        return isSuspend;
    }

    public void setEndSuspendBusinessTime(String endSuspendBusinessTime) {
        this.endSuspendBusinessTime = endSuspendBusinessTime;
    }

    public void setStartSuspendBusinessTime(String startSuspendBusinessTime) {
        this.startSuspendBusinessTime = startSuspendBusinessTime;
    }

    public void setSuspend(boolean suspend) {
        isSuspend = suspend;
    }

    public void setSuspendStatus(int suspendStatus) {
        this.suspendStatus = suspendStatus;
    }

}
