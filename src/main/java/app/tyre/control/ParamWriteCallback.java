/*
 * Runs the first stage of a two-step parameter write. It waits for a 0x63 reply, then sends that
 * reply back with byte 1 replaced by the stored param, and hands the follow-up reply to
 * ParamWriteAckCallback.
 */
package app.tyre.control;

import listener.HandshakeCallback;
import com.clj.Tpms.protocol.TpmsProtocolUtil;

public class ParamWriteCallback implements MaintenanceSceneHelper {

    public final TpmsController controller;
    public final HandshakeCallback callback;
    public final int param;

    public ParamWriteCallback(TpmsController controller, HandshakeCallback callback, int param) {
        this.controller = controller;
        this.callback = callback;
        this.param = param;
    }

    @Override
    public boolean onResponse(byte[] res, boolean isLastRetry) {
        if (res != null && res.length >= 7 && res[4] == (byte) 0x63) {
            if (res[5] == -1) {
                TpmsController.notifyBoolResult(controller, callback, false);
            } else if (res[5] > 0 && res[5] < 128) {
                // Copying starts at index 4 and leaves out the last byte. For a 9-byte reply, data
                // gets res[4..7], so data[0] is 0x63 and the old status in data[1] is overwritten
                // with param.
                byte[] data = new byte[res.length - 5];
                System.arraycopy(res, 4, data, 0, data.length);
                data[1] = (byte) param;
                TpmsDataManager.Holder.getInstance().send(TpmsProtocolUtil.encodeFrameReversed(data), new ParamWriteAckCallback(this));
            }
            return true;
        }
        if (!isLastRetry) TpmsController.notifyBoolResult(controller, callback, false);
        return false;
    }
}
