package com.android.tuhukefu.listener;

import com.android.tuhukefu.bean.KeFuMessage;

import java.util.List;

/**
 * Receives incoming messages, command messages and status changes.
 */
public interface KeFuMessageListener {

    /**
     * handle new messages
     *
     * @param messages
     */
    void onMessageReceived(List<KeFuMessage> messages);

    /**
     * handle new CMD messages
     *
     * @param messages
     */
    void onCmdMessageReceived(List<KeFuMessage> messages);

    /**
     * handle message status changed
     */
    void onMessageStatusChanged(KeFuMessage message, Object errorResponse);

}
