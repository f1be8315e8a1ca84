package callbacks;

/**
 * Told when the chat connection is dropped (for example, the account logged in elsewhere), so
 * the open chat page can tell the user.
 */
public interface TipCallback {

    void onDisconnected();
}
