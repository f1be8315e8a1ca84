package app.tyre.control;

/**
 * Reads the device's reply to one TPMS command. Returns true when the frame was the awaited reply
 * (consumed); isLastRetry is false when the write itself failed (data is then null).
 */
public interface MaintenanceSceneHelper {

    boolean onResponse(byte[] data, boolean isLastRetry);
}
