package listener;

/**
 * Result of one TPMS command (handshake, write, start, stop): true when the device acknowledged it.
 */
public interface HandshakeCallback {

    void onResult(boolean success);
}
