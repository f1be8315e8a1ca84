package util;

import app.util6.KeyNodeTracker;

/**
 * Key-node logging of the chat socket, reported through KeyNodeTracker.
 */
public class LogHelper {

    public static void logConnectionEvent(String event, String socketId) {
        KeyNodeTracker.trackSocketStatusChange(event, socketId);
    }

    public static void logEvent(String nodeName, String result, String description, String errorMessage) {
        KeyNodeTracker.trackWorkFlow(nodeName, result, description, errorMessage);
    }

    public static void logMessageIds(String msgId, String clientMsgId) {
        KeyNodeTracker.trackReceiveMessage(msgId, clientMsgId);
    }
}
