package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * 用于解析自定义消息的附件。
 */
public interface MsgAttachmentParser extends Serializable {

    /**
     * 将json串解析为消息附件
     *
     * @param json json字符串
     * @return 消息附件
     */
    MsgAttachment parse(String json);
}
