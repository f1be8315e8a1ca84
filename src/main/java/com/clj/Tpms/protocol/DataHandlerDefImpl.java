/*
 * Reassembles protocol frames from byte chunks that can arrive split or joined in any way. Each
 * handleData call appends the new bytes to what earlier calls left over, scans for the AA A1 41
 * header, cuts out each complete frame whose trailing CRC8 matches, and passes it to forward.
 * Bytes after the last frame read are kept in outputStream for the next call, so that buffer is
 * state shared across calls.
 */
package com.clj.Tpms.protocol;

import com.clj.Tpms.core.DataHandler;
import com.clj.Tpms.util.CRC8Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 通讯原始数据解析
 * 重组协议将数据
 */
public class DataHandlerDefImpl extends DataHandler {
    private static final String TAG = "DataHandlerDefImpl";
    /**
     * Carry-over buffer: between calls it holds the bytes not yet consumed, refilled by
     * copyRemainingInput.
     */
    private ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    private ByteArrayInputStream inputStream;

    /**
     * Synchronized because every call reads, empties and refills the shared carry-over buffer.
     */
    @Override
    protected synchronized void handleData(byte[] data) {
        if (data != null && data.length > 0) {
            try {
                outputStream.write(data);
                data = outputStream.toByteArray();
                outputStream.reset();
                if (data != null) {
                    inputStream = new ByteArrayInputStream(data);
                    final int size = data.length;
                    // Buffers of six bytes or fewer are not scanned, but copyRemainingInput still
                    // keeps them for the next call.
                    if (size > 6) {
                        for (int i = 0; i + 3 < size; i++) {
                            // 帧头 AA A1 41，第四个字节为整帧长度
                            if (data[i] == (byte) 0xAA && data[i + 1] == (byte) 0xA1 && data[i + 2] == (byte) 0x41) {
                                int len = data[i + 3] & 0xFF;
                                // The length byte counts the whole frame, header and CRC included,
                                // so a two-byte payload gives len 7; an incomplete frame is not
                                // read here and stays in the remainder.
                                if (i + len <= size) {
                                    byte[] frame = new byte[len];
                                    // 回到流起点后再定位到帧头
                                    inputStream.reset();
                                    inputStream.skip(i);
                                    inputStream.read(frame);
                                    if (isValidFrame(frame)) {
                                        // Jumps past the frame so that, with the loop's i++,
                                        // scanning resumes at the byte after its CRC.
                                        i += len - 1;
                                        forward(frame);
                                    }
                                }
                            }
                        }
                    }
                    // The stream sits just after the last frame read, whether or not its CRC
                    // matched, or at the start if none was read, so only unconsumed bytes are
                    // saved.
                    copyRemainingInput();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    inputStream.reset();
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 将剩余的输入字节流复制到输出流中去
     * 
     * @throws IOException
     */
    private void copyRemainingInput() throws IOException {
        if (outputStream == null || inputStream == null) {
            return;
        }
        final int size = inputStream.available();
        // A remainder longer than 256 bytes is not copied, and the earlier reset leaves the
        // carry-over buffer empty.
        if (size > 0 && size <= 256) {
            byte[] buffer = new byte[size];
            int length = -1;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
                outputStream.flush();
            }
        }
    }

    /**
     * 判断字节数组是否为有效帧
     * 
     * @param frame
     * @return
     */
    private boolean isValidFrame(byte[] frame) {
        return frame != null && frame.length > 1 && CRC8Util.crc8Range(frame, frame.length - 1) == frame[frame.length - 1];
    }

}
