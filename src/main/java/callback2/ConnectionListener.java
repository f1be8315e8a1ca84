/*
 * Callback pair reporting a connection coming up, or dropping with an int error code.
 */
package callback2;

public interface ConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
