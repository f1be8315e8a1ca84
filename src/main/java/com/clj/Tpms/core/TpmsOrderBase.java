package com.clj.Tpms.core;

import com.clj.Tpms.protocol.TpmsProtocolUtil;

/**
 * 轮胎指令基类，封装指令帧的构建与发送
 */
class TpmsOrderBase {

    /**
     * 在 QUERY_17 前缀后附加数据并发送
     * @param callback 接收回调
     * @param data 数据内容
     */
    protected void sendRaw(DataReceiveCallback callback, byte[] data) {
        // A null payload sends nothing and never calls the callback.
        if (data == null) return;
        // The frame content is the QUERY_17 bytes followed by the payload.
        byte[] tmp = new byte [TpmsProtocolUtil.QUERY_17.length + data.length];
        System.arraycopy(TpmsProtocolUtil.QUERY_17, 0, tmp, 0, TpmsProtocolUtil.QUERY_17.length);
        System.arraycopy(data, 0, tmp, TpmsProtocolUtil.QUERY_17.length, data.length);
        byte[] frame = TpmsProtocolUtil.encodeFrameReversed(tmp);
        BleManager.Holder.instance.writeWithCallback(frame, callback);
    }

    /**
     * 发送轮胎数据读取请求
     * @param callback 接收回调
     */
    protected void sendReadRequest(DataReceiveCallback callback) {
        byte[] frame = TpmsProtocolUtil.encodeFrameReversed(TpmsProtocolUtil.QUERY_TYRE);
        BleManager.Holder.instance.writeWithCallback(frame, callback);
    }

    /**
     * 发送查询参数请求
     * @param callback 接收回调
     */
    protected void sendQueryRequest(DataReceiveCallback callback) {
        byte[] frame = TpmsProtocolUtil.encodeFrameReversed(TpmsProtocolUtil.QUERY_SETTING);
        BleManager.Holder.instance.writeWithCallback(frame, callback);
    }

    /**
     * 发送 QUERY_101 指令
     * @param callback 接收回调
     */
    protected void sendSetupRequest(DataReceiveCallback callback) {
        byte[] frame = TpmsProtocolUtil.encodeFrameReversed(TpmsProtocolUtil.QUERY_101);
        BleManager.Holder.instance.writeWithCallback(frame, callback);
    }

    /**
     * 发送 QUERY_101 指令，第二字节为 position
     * @param callback 接收回调
     * @param position 位置
     */
    protected void sendIndexedSetup(DataReceiveCallback callback, int position) {
        // Cloning keeps the shared QUERY_101 template unchanged. The int position is narrowed to a
        // byte, so for example 257 becomes 1.
        byte[] data = TpmsProtocolUtil.QUERY_101.clone();
        data[1] = (byte) position;
        byte[] frame = TpmsProtocolUtil.encodeFrameReversed(data);
        BleManager.Holder.instance.writeWithCallback(frame, callback);
    }

    /**
     * 发送 QUERY_102 指令，第二字节为 index
     * @param callback 接收回调
     */
    protected void sendIndexedQuery(DataReceiveCallback callback, int index) {
        // Cloned for the same reason as in sendIndexedSetup. The index is truncated to its low
        // byte.
        byte[] data = TpmsProtocolUtil.QUERY_102.clone();
        data[1] = (byte) index;
        byte[] frame = TpmsProtocolUtil.encodeFrameReversed(data);
        BleManager.Holder.instance.writeWithCallback(frame, callback);
    }

    /**
     * 发送 QUERY_18 指令
     * @param callback 接收回调
     */
    protected void sendPollRequest(DataReceiveCallback callback) {
        byte[] frame = TpmsProtocolUtil.encodeFrameReversed(TpmsProtocolUtil.QUERY_18);
        BleManager.Holder.instance.writeWithCallback(frame, callback);
    }

    /**
     * 发送读指定位置轮胎指令，第二字节为 id
     * @param callback 接收回调
     * @param id 位置
     */
    protected void sendIndexedRead(DataReceiveCallback callback, int id) {
        // QUERY_TYRE is cloned so the polling query, which uses the unmodified template, keeps its
        // original second byte.
        byte[] data = TpmsProtocolUtil.QUERY_TYRE.clone();
        data[1] = (byte) id;
        byte[] frame = TpmsProtocolUtil.encodeFrameReversed(data);
        BleManager.Holder.instance.writeWithCallback(frame, callback);
    }

    /**
     * 发送设置参数指令 0x62
     * @param callback  接收回调
     * @param pressure  压力（字节）
     * @param pressure2 压力（字节）
     * @param temperature 温度（字节）
     * @param temperature2 附加字节
     */
    protected void sendSettingsCommand(DataReceiveCallback callback, byte pressure, byte pressure2, byte temperature, byte temperature2) {
        // Byte 1 is left at 0. The bytes after it are the two pressures, the temperature and the
        // extra byte, in that order.
        byte[] data = new byte[6];
        data[0] = 0x62;
        data[2] = pressure;
        data[3] = pressure2;
        data[4] = temperature;
        data[5] = temperature2;
        byte[] frame = TpmsProtocolUtil.encodeFrameReversed(data);
        BleManager.Holder.instance.writeWithCallback(frame, callback);
    }
}
