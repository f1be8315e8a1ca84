/*
 * Reads a UTF-8 string stored at the end of a file laid out as string bytes, then a 2-byte
 * little-endian length, then the eight MAGIC_BYTES. readTrailingString checks the last eight bytes
 * with matchesMagic, reads the length with readShortLittleEndian, and then seeks back over the
 * length field and the string. Both helpers are static and hold no state.
 */
package file.util;

import java.io.DataInput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 读取文件末尾以魔术字节标记的尾随字符串
 */
public class TrailerStringReader {

    // 结尾的特征魔术字节（8字节）
    public static final byte[] MAGIC_BYTES = { 0x6C, 0x74, 0x6C, 0x6F, 0x76, 0x65, 0x7A, 0x68 };

    /**
     * 读取文件末尾的尾随字符串
     * @param audioFile 要读取的文件
     * @return 尾随字符串（无魔术字或长度无效返回空串，出错返回null）
     */
    public static String readTrailingString(File audioFile) {
        // Stays null until the string is decoded, so any caught exception makes the method return
        // null, while the early returns give an empty string.
        RandomAccessFile raf = null;
        String result = null;

        try {
            raf = new RandomAccessFile(audioFile, "r");
            long fileLength = raf.length();

            // 定位到文件末尾前8字节（读取魔术字）
            byte[] magicBuffer = new byte[MAGIC_BYTES.length];
            // Example: in a 100-byte file the magic sits at offsets 92 to 99 and the length at 90
            // and 91, and a length of 5 puts the string at 85 to 89. A file shorter than eight
            // bytes gives a negative position, seek throws, and the result is null.
            long magicPosition = fileLength - MAGIC_BYTES.length;
            raf.seek(magicPosition);
            raf.readFully(magicBuffer);

            // 检查魔术字是否匹配
            if (!matchesMagic(magicBuffer)) {
                return "";
            }

            // 读取字符串长度（2字节，小端序）
            raf.seek(magicPosition - 2);
            short strLength = readShortLittleEndian(raf);

            // A stored value with its high bit set reads as negative and, like zero, yields an
            // empty string.
            if (strLength <= 0) {
                return "";
            }

            // 读取尾随字符串
            raf.seek(magicPosition - 2 - strLength);
            byte[] strBuffer = new byte[strLength];
            raf.readFully(strBuffer);
            result = new String(strBuffer, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    // 读取小端序short
    public static short readShortLittleEndian(DataInput input) throws IOException {
        byte[] buffer = new byte[2];
        input.readFully(buffer);
        // Example: the bytes 0x05, 0x00 give 5, where big-endian order would give 1280.
        return ByteBuffer.wrap(buffer)
                .order(ByteOrder.LITTLE_ENDIAN)
                .getShort(0);
    }

    // 校验魔术字
    public static boolean matchesMagic(byte[] magicBuffer) {
        if (magicBuffer.length != MAGIC_BYTES.length) {
            return false;
        }
        for (int i = 0; i < MAGIC_BYTES.length; i++) {
            if (magicBuffer[i] != MAGIC_BYTES[i]) {
                return false;
            }
        }
        return true;
    }
}
