package cn.DorteMex.util.pack;

import android.content.Context;

import cn.DorteMex.domain.ChannelInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 读取打包时写入安装包 APK Signing Block 的渠道信息：ID 为 0x71777777 的条目，内容为 JSON，
 * "channel" 为渠道号，其余键为附加信息。安装包没有签名块或没有该条目时返回 null。
 */
public class ChannelInfoLoader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private ChannelInfoLoader() {
    }

    public static ChannelInfo getChannelInfo(Context context) {
        Map<String, String> values = readValues(context);
        if (values == null) {
            return null;
        }
        String channel = values.remove(CHANNEL_KEY);
        return new ChannelInfo(channel, values);
    }

    /**
     * 读取渠道信息中 key 对应的值，没有时返回 null
     */
    public static String getChannelValue(Context context, String key) {
        Map<String, String> values = readValues(context);
        return values == null ? null : values.get(key);
    }

    private static Map<String, String> readValues(Context context) {
        if (context == null || context.getApplicationInfo() == null) {
            return null;
        }
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null || !new File(apkPath).isFile()) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            byte[] payload = findBlockValue(apk, CHANNEL_BLOCK_ID);
            if (payload == null) {
                return null;
            }
            JSONObject json = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, json.optString(key));
            }
            return values;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private static byte[] findBlockValue(RandomAccessFile apk, int id) throws IOException {
        long centralDirOffset = findCentralDirectoryOffset(apk);
        if (centralDirOffset < 32) {
            return null;
        }
        // The signing block ends right before the central directory with its size and the magic.
        ByteBuffer footer = read(apk, centralDirOffset - 24, 24);
        long blockSize = footer.getLong(0);
        if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
            return null;
        }
        long blockStart = centralDirOffset - blockSize - 8;
        if (blockSize < 24 || blockStart < 0 || blockSize > Integer.MAX_VALUE) {
            return null;
        }
        // ID-value pairs lie between the leading size field and the trailing size + magic.
        ByteBuffer pairs = read(apk, blockStart + 8, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            if (length < 4 || length > pairs.remaining()) {
                return null;
            }
            int pairId = pairs.getInt();
            int valueLength = (int) (length - 4);
            if (pairId == id) {
                byte[] value = new byte[valueLength];
                pairs.get(value);
                return value;
            }
            pairs.position(pairs.position() + valueLength);
        }
        return null;
    }

    private static long findCentralDirectoryOffset(RandomAccessFile apk) throws IOException {
        long fileSize = apk.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return -1;
        }
        // The end-of-central-directory record may be followed by a comment of up to 65535 bytes.
        int searchSize = (int) Math.min(fileSize, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer tail = read(apk, fileSize - searchSize, searchSize);
        for (int i = searchSize - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE) {
                int commentLength = tail.getShort(i + 20) & 0xffff;
                if (i + EOCD_MIN_SIZE + commentLength == searchSize) {
                    return tail.getInt(i + 16) & 0xffffffffL;
                }
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
