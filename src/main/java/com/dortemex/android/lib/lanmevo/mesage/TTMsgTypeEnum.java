package com.dortemex.android.lib.lanmevo.mesage;

/**
 * Message types of the chat SDK; the value is the type string carried in a message body.
 */
public enum TTMsgTypeEnum {
    TXT("txt"),
    IMG("img"),
    AUDIO("audio"),
    VIDEO("video"),
    FILE("file"),
    RECALL("recall"),
    READ("read"),
    CMD("cmd"),
    TIP("tip"),
    UNDEF("undef");

    private final String value;

    TTMsgTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
