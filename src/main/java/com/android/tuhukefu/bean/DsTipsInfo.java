/*
 * Holds one received tip: its message, command, type, display string, step number, receive time
 * and whether it is the final tip. Values are only stored and returned.
 */
package com.android.tuhukefu.bean;

public class DsTipsInfo extends BaseBean {

    private String message;

    private String cmd;

    // tips类型
    private String type;

    private String tipStr;


    // tips执行步骤序号
    private int step;

    private long receiveTime;


    /**
     * As in DsStreamCmdInfo, the accessors name this property endTips although the field is named
     * isEndTips.
     */
    private boolean isEndTips;


    public String getCmd() {
        return cmd;
    }

    public String getMessage() {
        return message;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public int getStep() {
        return step;
    }

    public String getTipStr() {
        return tipStr;
    }

    public String getType() {
        return type;
    }

    public boolean isEndTips() {
        return isEndTips;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setEndTips(boolean endTips) {
        isEndTips = endTips;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTipStr(String tipStr) {
        this.tipStr = tipStr;
    }

    public void setType(String type) {
        this.type = type;
    }
}
