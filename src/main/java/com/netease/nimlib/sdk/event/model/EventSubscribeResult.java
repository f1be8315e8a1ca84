package com.netease.nimlib.sdk.event.model;

/**
 * Fields are protected and have no setters here, so they are filled only by subclasses or code in
 * this package.
 */
public class EventSubscribeResult {

    /**
     * 事件类型，如 1 为在线状态变更
     */
    protected int eventType;

    /**
     * 订阅有效期
     */
    protected long expiry;

    /**
     * 事件发布者账号
     */
    protected String publisherAccount;

    /**
     * 时间
     */
    protected long time;

    /**
     * 获取事件类型
     *
     * @return 事件类型
     */
    public int getEventType() {
        return eventType;
    }

    /**
     * 获取过期时间
     *
     * @return 过期时间
     */
    public long getExpiry() {
        return expiry;
    }

    /**
     * 获取事件发布者
     *
     * @return 事件发布者
     */
    public String getPublisherAccount() {
        return publisherAccount;
    }

    /**
     * 获取时间
     *
     * @return 时间
     */
    public long getTime() {
        return time;
    }
}
