/*
 * Direction of a message, sent or received, stored as an int code with a reverse lookup.
 */
package com.netease.nimlib.sdk.msg.constant;

/**
 * 消息的方向
 **/
public enum MsgDirectionEnum {
    Out(0), // 表示消息是发出去的
    In(1), // 表示消息是收到的
    ;

    private int value;

    MsgDirectionEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static MsgDirectionEnum directionOfValue(int value) {
        for (MsgDirectionEnum msgDirectionEnum : MsgDirectionEnum.values()) {
            if (msgDirectionEnum.getValue() == value) {
                return msgDirectionEnum;
            }
        }
        // Any code other than 0 or 1, such as -1, maps to Out, so callers never get null.
        return MsgDirectionEnum.Out;
    }
}
