/*
 * Holds one message as three strings: its data payload, its message type and an operation value,
 * set and read through plain accessors without checks. Unlike IMMsgBody, its field names start in
 * lower case.
 */
package cn.DorteMex.Activity.live.entity;

import java.io.Serializable;

public class MessageDataEntity implements Serializable {

    /**
     * IM数据
     */
    private String data;

    /**
     * 消息类型
     */
    private String msgType;

    /**
     * 操作
     */
    private String operation;

    public String getData() {
        return data;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getOperation() {
        return operation;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
