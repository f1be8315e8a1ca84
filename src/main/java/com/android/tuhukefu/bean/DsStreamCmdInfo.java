/*
 * Carries one streamed command with the id of the message it answers, its send time and two flags
 * for tip commands, all stored as given.
 */
package com.android.tuhukefu.bean;

public class DsStreamCmdInfo extends BaseBean {

    private String askMsgId;

    private String cmd;

    private long sendTime;

    /**
     * The boolean accessors drop the is prefix, so JavaBeans introspection sees properties named
     * tipsCmd and endTips while the fields keep the names isTipsCmd and isEndTips.
     */
    private boolean isTipsCmd;

    private boolean isEndTips;


    public String getAskMsgId() {
        return askMsgId;
    }

    public String getCmd() {
        return cmd;
    }

    public long getSendTime() {
        return sendTime;
    }

    public boolean isEndTips() {
        return isEndTips;
    }

    public boolean isTipsCmd() {
        return isTipsCmd;
    }

    public void setAskMsgId(String askMsgId) {
        this.askMsgId = askMsgId;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setEndTips(boolean endTips) {
        isEndTips = endTips;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setTipsCmd(boolean tipsCmd) {
        isTipsCmd = tipsCmd;
    }
}
