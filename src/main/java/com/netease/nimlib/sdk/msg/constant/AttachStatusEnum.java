/*
 * Transfer states of a message attachment, each paired with an int code, with a lookup from a code
 * back to its state.
 */
package com.netease.nimlib.sdk.msg.constant;

/**
 * 附件传输状态
 */
public enum AttachStatusEnum {
    def(0), // 默认状态
    transferring(1), // 正在传输
    transferred(2), // 传输成功
    fail(3), // 传输失败
    ;

    private int value;

    AttachStatusEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static AttachStatusEnum statusOfValue(int value) {
        for (AttachStatusEnum msgStatusEnum : AttachStatusEnum.values()) {
            if (msgStatusEnum.getValue() == value) {
                return msgStatusEnum;
            }
        }
        // A code that matches no state, such as 7, falls back to def rather than null.
        return AttachStatusEnum.def;
    }
}
