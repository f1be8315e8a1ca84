package com.clj.Tpms.core;

/**
 * Public door to this package's frame transport for TPMS controllers outside it: writes an encoded
 * frame (optionally registering the handler that reads the reply, as TpmsOrder's requests do),
 * clears the pending reply handler, and reads/saves the device serial cache.
 */
public final class TpmsFrameChannel {

    /** Reply handler: true consumes the frame; called with (null, false) when the write fails. */
    public interface ReplyHandler {
        boolean onReply(byte[] data, boolean notified);
    }

    private TpmsFrameChannel() {
    }

    /** Writes a frame with no reply handler (polling). */
    public static void write(byte[] frame) {
        BleManager.Holder.instance.write(frame);
    }

    /** Writes a frame and registers its reply handler; a null handler clears the pending one. */
    public static void write(byte[] frame, final ReplyHandler handler) {
        BleManager.Holder.instance.writeWithCallback(frame, handler == null ? null : handler::onReply);
    }

    /** Sets the handler offered the next replies; null drops the pending one. */
    public static void setReplyHandler(final ReplyHandler handler) {
        CommunicateManager.getInstance().setRawCallback(handler == null ? null : handler::onReply);
    }

    public static byte[] getDeviceSn() {
        return BleManager.Holder.instance.getDeviceSn();
    }

    public static void saveDeviceSn(byte[] sn) {
        BleManager.Holder.instance.saveDeviceSn(sn);
    }
}
