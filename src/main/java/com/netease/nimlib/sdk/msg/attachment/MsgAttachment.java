package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * 消息附件的基类。
 */
public interface MsgAttachment extends Serializable {
    /**
     * 将附件转换为json串
     *
     * @param send 是否用于消息发送
     * @return 转化后的json串
     */
    String toJson(boolean send);
}
