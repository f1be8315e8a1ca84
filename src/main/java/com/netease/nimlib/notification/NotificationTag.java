/*
 * Lists the notification categories. Each has a string tag, used as the notify and cancel tag, and
 * an id; the ids are distinct powers of two (1 and 2). ALL_TYPES and ALL_TYPES_CACHE each list
 * both constants.
 */
package com.netease.nimlib.notification;

/**
 * Notification类型
 */
public enum NotificationTag {
    MESSAGE("MESSAGE", 1),//IM消息或者系统消息
    ADD_BUDDY("ADD_BUDDY", 1 << 1),//添加好友申请

    ;;

    public static final NotificationTag[] ALL_TYPES = new NotificationTag[]{
            MESSAGE,
            ADD_BUDDY,
    };

    public static final NotificationTag[] ALL_TYPES_CACHE = new NotificationTag[]{
            MESSAGE,
            ADD_BUDDY,
    };


    private String tag;
    private int id;

    NotificationTag(String tag, int id) {
        this.tag = tag;
        this.id = id;
    }

    public final String getTag() {
        return tag;
    }

    public final int getId() {
        return id;
    }
}
