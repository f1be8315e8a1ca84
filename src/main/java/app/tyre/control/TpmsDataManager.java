package app.tyre.control;

import com.clj.Tpms.core.TpmsFrameChannel;

/**
 * Sends encoded TPMS frames to the connected device, with the handler that reads the reply, and
 * keeps the device serial written by the handshake (cached data).
 */
public class TpmsDataManager {

    public static class Holder {
        private static final TpmsDataManager INSTANCE = new TpmsDataManager();

        public static TpmsDataManager getInstance() {
            return INSTANCE;
        }
    }

    /** Sends a frame that expects no reply (heartbeat poll). */
    public void send(byte[] frame) {
        TpmsFrameChannel.write(frame);
    }

    /** Sends a frame; the reply is offered to the handler. A null handler drops the pending one. */
    public void send(byte[] frame, final MaintenanceSceneHelper handler) {
        TpmsFrameChannel.write(frame, handler == null ? null : handler::onResponse);
    }

    /** The device serial cached by the last successful handshake write, or null. */
    public byte[] getCachedData() {
        return TpmsFrameChannel.getDeviceSn();
    }

    public void cacheData(byte[] data) {
        TpmsFrameChannel.saveDeviceSn(data);
    }
}
