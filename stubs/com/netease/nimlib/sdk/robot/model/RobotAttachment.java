package com.netease.nimlib.sdk.robot.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Stand-in for NetEase NIM SDK internals (missing from the served basesdk 3.2.0)'s RobotAttachment: no IM service here. It keeps the attachment JSON it was made from.
 */
public class RobotAttachment implements MsgAttachment {
    private final String content;

    public RobotAttachment(String content) {
        this.content = content;
    }

    /** The attachment JSON as received. */
    @Override
    public String toJson(boolean send) {
        return content;
    }
}
