package lanmevo;

/**
 * Connection state of the chat socket; errorCode in onDisconnected tells why it ended.
 */
public interface ConnectionListener {

    void onConnected();

    void onDisconnected(int errorCode);
}
