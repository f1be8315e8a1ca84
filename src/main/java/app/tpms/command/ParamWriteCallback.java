/*
 * Handles the reply to the indexed poll sent by TyreCommander.changeId. A positive status triggers
 * a second write that carries the new value, and AckCallback reports the reply to that write.
 */
package app.tpms.command;

import app.callback.BooleanCallback;
import app.protocol.FrameBuilder;

class ParamWriteCallback implements ResponseCallback {
    final TyreCommander commander;
    final BooleanCallback callback;
    final int paramValue;

    ParamWriteCallback(TyreCommander commander, BooleanCallback callback, int paramValue) {
        this.commander = commander;
        this.callback = callback;
        this.paramValue = paramValue;
    }

    @Override
    public boolean onResponse(byte[] rawData, boolean timeout) {
        if (rawData == null || rawData.length < 7 || rawData[4] != 99) {
            if (!timeout) {
                commander.notifyResult(callback, false);
            }
            return false;
        }
        if (rawData[5] == -1) {
            commander.notifyResult(callback, false);
            return true;
        }
        // Only positive status bytes continue; zero and negative values other than -1 are ignored
        // and nothing is reported.
        if (rawData[5] <= 0 || rawData[5] >= 0x80) {
            return true;
        }
        // echo the received record back with the new value in place of the index
        byte[] reply = new byte[rawData.length - 5];
        // Copies from index 4 up to but not including the last byte. A 12-byte frame yields
        // rawData[4..10], which is seven bytes, and position 1 is then overwritten.
        System.arraycopy(rawData, 4, reply, 0, reply.length);
        reply[1] = (byte) paramValue;
        AddressInfo.getInstance().send(FrameBuilder.encodeResponse(reply), new AckCallback(this));
        return true;
    }
}
