/*
 * Socket.IO event names that ChatSocketClient uses with on(), off() and handleIncoming().
 * sendAck() and sendPing() emit the values of EVENT_C2S_ACK_MSG and EVENT_C2S_PING as string
 * literals.
 */
package app.chat.socket;

public class SocketEvents {
    public static final String EVENT_C2S_NORMAL_MSG = "c2sNormalMsg";
    public static final String EVENT_S2C_NORMAL_MSG = "s2cNormalMsg";
    public static final String EVENT_C2S_ACK_MSG = "c2sAckMsg";
    public static final String EVENT_C2S_PING = "c2sPing";
    public static final String EVENT_S2C_ACK_MSG = "s2cAckMsg";
    public static final String EVENT_S2C_CLOSE_SOCKET = "s2cCloseSocket";
    public static final String EVENT_S2C_RECONNECT = "s2cReconnect";
    public static final String EVENT_S2C_MSG_ERROR_SEND = "s2cMsgErrorSend";
}
