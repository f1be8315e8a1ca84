/*
 * Carries one message body as three strings (content, type and packed data) with plain getters and
 * setters and no validation; it is the element type of CustomMessage's body list.
 */
package cn.DorteMex.Activity.live.entity;

import java.io.Serializable;

public class IMMsgBody implements Serializable {
    /**
     * IM消息内容
     */
    private String MsgContent;

    /**
     * IM消息类型
     */
    private String MsgType;
    /**
     * 封装的数据
     */
    private String Data;

    public String getData() {
        return Data;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public String getMsgType() {
        return MsgType;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setMsgContent(String msgContent) {
        MsgContent = msgContent;
    }

    public void setMsgType(String msgType) {
        MsgType = msgType;
    }
}
