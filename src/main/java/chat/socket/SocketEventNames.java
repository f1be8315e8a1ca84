package chat.socket;

/**
 * Socket event names used by the IM channel.
 */
public class SocketEventNames {

    /**
     * The C2s normal message
     */
    public static final String C2S_NORMAL_MSG = "c2sNormalMsg";
    /**
     * The S2c normal message
     */
    public static final String S2C_NORMAL_MSG = "s2cNormalMsg";
    /**
     * The C2s ack message
     */
    public static final String C2S_ACK_MSG = "c2sAckMsg";
    /**
     * The C2s ping
     */
    public static final String C2S_PING = "c2sPing";
    /**
     * The S2c ack message
     */
    public static final String S2C_ACK_MSG = "s2cAckMsg";
    /**
     * The S2c close socket
     */
    public static final String S2C_CLOSE_SOCKET = "s2cCloseSocket";
    /**
     * The S2c reconnect
     */
    public static final String S2C_RECONNECT = "s2cReconnect";
    /**
     * The S2c msg error send
     */
    public static final String S2C_MSG_ERROR_SEND = "s2cMsgErrorSend";
}
