/*
 * Reads one 4-byte field from a fixed position inside an indexed entry of a binary file, following
 * the header's byte order, and stores it in the inherited value field.
 */
package com.telriren.android.device.reader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetIntReader extends BinaryFormat.Reader {
    public OffsetIntReader(BinaryParser reader, BinaryFormat.Header header, int entryIndex) throws IOException {

        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        byteBuffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // 4-byte field located 28 bytes into the indexed entry
        long offset = (long) entryIndex * header.entrySize + header.dataOffset + 28L;
        value = reader.read(byteBuffer, offset);
    }
}
