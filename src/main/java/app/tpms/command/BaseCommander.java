/*
 * Builds the request frames for the tyre commands. Each method fills a payload, passes it through
 * FrameBuilder.encodeResponse and hands the encoded frame to the AddressInfo singleton, together
 * with the callback that will receive the reply. The methods differ only in how the payload is
 * filled: a shared constant sent as is, a clone with an index written in, or a newly built array.
 */
package app.tpms.command;

import app.protocol.FrameBuilder;

class BaseCommander {

    protected void sendHandshake(ResponseCallback callback) {
        AddressInfo.getInstance().send(FrameBuilder.encodeResponse(FrameBuilder.CMD_TYPE_18_PAYLOAD), callback);
    }

    protected void sendPoll(ResponseCallback callback) {
        AddressInfo.getInstance().send(FrameBuilder.encodeResponse(FrameBuilder.CMD_TYRE_PAYLOAD), callback);
    }

    protected void sendPollIndexed(ResponseCallback callback, int index) {
        // Clone the shared constant so that writing the index into position 1 leaves
        // FrameBuilder's array unchanged for later calls.
        byte[] payload = FrameBuilder.CMD_TYRE_PAYLOAD.clone();
        payload[1] = (byte) index;
        AddressInfo.getInstance().send(FrameBuilder.encodeResponse(payload), callback);
    }

    protected void sendQuery(ResponseCallback callback) {
        AddressInfo.getInstance().send(FrameBuilder.encodeResponse(FrameBuilder.CMD_SETTING_PAYLOAD), callback);
    }

    protected void sendSetParams(ResponseCallback callback, byte p1, byte p2, byte p3, byte p4) {
        // Six bytes: 98 at position 0, position 1 left at zero, and the four parameters in
        // positions 2 to 5.
        byte[] payload = new byte[6];
        payload[0] = 98;
        payload[2] = p1;
        payload[3] = p2;
        payload[4] = p3;
        payload[5] = p4;
        AddressInfo.getInstance().send(FrameBuilder.encodeResponse(payload), callback);
    }

    protected void sendWithHeader(ResponseCallback callback, byte[] data) {
        // A null body sends nothing and never invokes the callback.
        if (data == null) {
            return;
        }
        // The header constant comes first and the body follows it, so a 3-byte body makes the
        // packet three bytes longer than the header.
        byte[] packet = new byte[FrameBuilder.CMD_TYPE_17_PAYLOAD.length + data.length];
        System.arraycopy(FrameBuilder.CMD_TYPE_17_PAYLOAD, 0, packet, 0, FrameBuilder.CMD_TYPE_17_PAYLOAD.length);
        System.arraycopy(data, 0, packet, FrameBuilder.CMD_TYPE_17_PAYLOAD.length, data.length);
        AddressInfo.getInstance().send(FrameBuilder.encodeResponse(packet), callback);
    }

    protected void sendStatus(ResponseCallback callback) {
        AddressInfo.getInstance().send(FrameBuilder.encodeResponse(FrameBuilder.CMD_TYPE_101_PAYLOAD), callback);
    }

    protected void sendStatusIndexed(ResponseCallback callback, int index) {
        byte[] payload = FrameBuilder.CMD_TYPE_101_PAYLOAD.clone();
        payload[1] = (byte) index;
        AddressInfo.getInstance().send(FrameBuilder.encodeResponse(payload), callback);
    }

    protected void sendTimedIndexed(ResponseCallback callback, int index) {
        byte[] payload = FrameBuilder.CMD_TYPE_102_PAYLOAD.clone();
        payload[1] = (byte) index;
        AddressInfo.getInstance().send(FrameBuilder.encodeResponse(payload), callback);
    }
}
