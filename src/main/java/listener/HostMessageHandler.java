package listener;

/**
 * Receives messages the host app sends into the open chat page (KeFuManager.sendHostMessage).
 */
public interface HostMessageHandler {

    void setMessageByHost(String action, String payload);
}
