package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * 自定义系统通知的配置，包括推送和计数配置。
 */
public class CustomNotificationConfig implements Serializable {
    /**
     * 是否推送
     */
    public boolean enablePush = true;

    /**
     * 是否在推送的时候带上nick
     */
    public boolean enablePushNick = false;

    /**
     * 是否计入未读数
     */
    public boolean enableUnreadCount = true;
}
