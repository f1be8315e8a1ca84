/*
 * Posts an RN flow step message to the default MessageBus for any subscribers.
 */
package com.dortemex.rn.engine;

import com.dortemex.rn.engine.message.RNFlowStepMessage;

import messagebus.MessageBus;

public class RNModuleMessageUtils {
    /**
     * post RN节点
     */
    public static void sendRNFlowStepMessage(RNFlowStepMessage event) {
        MessageBus.getDefault().post(event);
    }
}
