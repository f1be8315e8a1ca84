package listener;

import callbacks.TipCallback;

/**
 * Connection listener of the chat page. A dropped chat connection means the account logged in on
 * another device, which the page handles as a log-out.
 */
public abstract class KeFuAbstractConnectionListener implements TipCallback {

    /** The account was logged in on another device; the chat session is gone. */
    public abstract void onLogOut();

    @Override
    public void onDisconnected() {
        onLogOut();
    }
}
