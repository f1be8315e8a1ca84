/*
 * Builds the request frames for the TPMS device and passes each one, with the caller's
 * MaintenanceSceneHelper, to the shared TpmsDataManager instance. Each method starts from a
 * TpmsProtocolUtil template or a literal payload, may patch byte 1 with an argument, and encodes
 * the result with encodeFrameReversed before sending. Replies are handled by the helper, not here.
 */
package app.tyre.control;

import com.clj.Tpms.protocol.TpmsProtocolUtil;

public class TpmsCommandSender {

    public void requestStatus(MaintenanceSceneHelper callback) {
        TpmsDataManager.Holder.getInstance()
                .send(TpmsProtocolUtil.encodeFrameReversed(TpmsProtocolUtil.QUERY_18), callback);
    }

    public void requestStop(MaintenanceSceneHelper callback) {
        TpmsDataManager.Holder.getInstance()
                .send(TpmsProtocolUtil.encodeFrameReversed(TpmsProtocolUtil.QUERY_TYRE), callback);
    }

    public void requestWithParam(MaintenanceSceneHelper callback, int param) {
        // byte[1] carries the parameter
        byte[] data = TpmsProtocolUtil.QUERY_TYRE.clone();
        // The int is narrowed to a byte, so only its low 8 bits are sent: 300 becomes 44.
        data[1] = (byte) param;
        TpmsDataManager.Holder.getInstance().send(TpmsProtocolUtil.encodeFrameReversed(data), callback);
    }

    public void requestSettingsRaw(MaintenanceSceneHelper callback) {
        TpmsDataManager.Holder.getInstance()
                .send(TpmsProtocolUtil.encodeFrameReversed(TpmsProtocolUtil.QUERY_SETTING), callback);
    }

    public void sendSettingCommand(MaintenanceSceneHelper callback, byte highTemp, byte elevatedTemp, byte battery, byte flag) {
        // The payload is ASCII 'b' (0x62, the code the settings reply carries at index 4), then a
        // zero byte, then the three values and the flag in that order.
        byte[] data = new byte[]{'b', 0x00, highTemp, elevatedTemp, battery, flag};
        TpmsDataManager.Holder.getInstance().send(TpmsProtocolUtil.encodeFrameReversed(data), callback);
    }

    public void sendWithPrefix(MaintenanceSceneHelper callback, byte[] dttyrq) {
        // A null payload returns without sending, so the callback is never invoked.
        if (dttyrq == null) return;
        // The QUERY_17 prefix fills the start of the array and the payload begins at offset
        // QUERY_17.length.
        byte[] data = new byte[dttyrq.length + TpmsProtocolUtil.QUERY_17.length];
        System.arraycopy(TpmsProtocolUtil.QUERY_17, 0, data, 0, TpmsProtocolUtil.QUERY_17.length);
        System.arraycopy(dttyrq, 0, data, TpmsProtocolUtil.QUERY_17.length, dttyrq.length);
        TpmsDataManager.Holder.getInstance().send(TpmsProtocolUtil.encodeFrameReversed(data), callback);
    }

    public void requestTyreState(MaintenanceSceneHelper callback) {
        TpmsDataManager.Holder.getInstance()
                .send(TpmsProtocolUtil.encodeFrameReversed(TpmsProtocolUtil.QUERY_101), callback);
    }

    public void requestWithIndex(MaintenanceSceneHelper callback, int index) {
        // byte[1] carries the parameter
        byte[] data = TpmsProtocolUtil.QUERY_101.clone();
        data[1] = (byte) index;
        TpmsDataManager.Holder.getInstance().send(TpmsProtocolUtil.encodeFrameReversed(data), callback);
    }

    public void requestWithTimeout(MaintenanceSceneHelper callback, int timeoutMin) {
        // byte[1] carries the parameter
        byte[] data = TpmsProtocolUtil.QUERY_102.clone();
        // timeoutMin is narrowed to a byte like the other byte-1 patches, so only values 0 to 255
        // arrive unchanged.
        data[1] = (byte) timeoutMin;
        TpmsDataManager.Holder.getInstance().send(TpmsProtocolUtil.encodeFrameReversed(data), callback);
    }
}
