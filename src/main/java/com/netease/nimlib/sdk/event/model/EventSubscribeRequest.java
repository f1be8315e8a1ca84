package com.netease.nimlib.sdk.event.model;

import java.util.List;

/**
 * A mutable request with no defaults beyond Java's: event type 0, expiry 0, publishers null and
 * syncCurrentValue false until set.
 */
public class EventSubscribeRequest {

    private int eventType;

    private long expiry;

    /**
     * The list is stored by reference, so changes the caller makes after setting it are seen
     * through this request.
     */
    private List<String> publishers;

    private boolean syncCurrentValue;

    /**
     * 获取事件类型
     *
     * @return 事件类型
     */
    public int getEventType() {
        return eventType;
    }

    /**
     * 获取订阅过期时间
     *
     * @return 过期时间
     */
    public long getExpiry() {
        return expiry;
    }

    /**
     * 获取订阅事件发布者
     *
     * @return 发布者列表
     */
    public List<String> getPublishers() {
        return publishers;
    }

    /**
     * 获取同步当前值
     *
     * @return 是否同步
     */
    public boolean isSyncCurrentValue() {
        return syncCurrentValue;
    }

    /**
     * 设置事件类型
     *
     * @param eventType 事件类型
     */
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * 订阅有效期
     *
     * @param expiry 过期时间
     */
    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    /**
     * 订阅发布者
     *
     * @param publishers 订阅发布者
     */
    public void setPublishers(List<String> publishers) {
        // No copy or null check is made; passing null leaves publishers null.
        this.publishers = publishers;
    }

    /**
     * 是否同步当前值
     *
     * @param syncCurrentValue 是否同步
     */
    public void setSyncCurrentValue(boolean syncCurrentValue) {
        this.syncCurrentValue = syncCurrentValue;
    }
}
