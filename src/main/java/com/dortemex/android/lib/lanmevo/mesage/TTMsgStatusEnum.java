package com.dortemex.android.lib.lanmevo.mesage;

/**
 * Delivery and read state of a chat message.
 */
public enum TTMsgStatusEnum {
    draft,
    sending,
    success,
    fail,
    read,
    unread
}
