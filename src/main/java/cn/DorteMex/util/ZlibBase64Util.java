/*
 * Converts strings to and from Base64 text that holds zlib-compressed UTF-8 bytes. compress
 * deflates at the highest level and encodes without padding or line breaks; decompress decodes
 * with the same flags and inflates back into a string. Each call owns its Deflater or Inflater and
 * releases it with end(). Both directions copy output through a 256-byte buffer into a growing
 * stream.
 */
package cn.DorteMex.util;

import android.util.Base64;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * 压缩解压缩Zlib算法，内部使用不带填充的 Base64
 */
public class ZlibBase64Util {
    private static final String CHARSET_NAME = "UTF-8";

    /**
     * 解压
     *
     * @param encodedData
     * @return
     */
    @Nullable
    public static String decompress(String encodedData) {
        // Invalid Base64 throws IllegalArgumentException from the decoder, and this method does
        // not catch it; only zlib format errors turn into null.
        byte[] compressData = Base64.decode(encodedData, Base64.NO_PADDING | Base64.NO_WRAP);
        Inflater decompresser = new Inflater();
        decompresser.setInput(compressData);
        // 1024 >> 2 is 256 bytes; the output stream grows as needed.
        byte[] buffer = new byte[1024 >> 2];
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024 >> 2);
        try {
            while (!decompresser.finished()) {
                int decompressCount = decompresser.inflate(buffer);
                // Zero output while the inflater wants more input or a preset dictionary means the
                // stream ends early or needs a dictionary. It is reported as a format error so the
                // loop does not spin forever.
                if (decompressCount == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    throw new DataFormatException("incomplete zlib data");
                }
                outputStream.write(buffer, 0, decompressCount);
            }
        } catch (DataFormatException e) {
            e.printStackTrace();
            return null;
        } finally {
            // end() runs on both the success path and the failure path to free the inflater's
            // native memory.
            decompresser.end();
        }
        return new String(outputStream.toByteArray(), Charset.forName("UTF-8"));
    }

    /**
     * 压缩
     *
     * @param data
     * @return
     */
    public static String compress(String data) {
        // 压缩的级别，0-9， 0不压缩，9压缩率最高，速度最慢。默认是－1,压缩级别在质量和速度之间。
        Deflater compresser = new Deflater(Deflater.BEST_COMPRESSION);
        compresser.setInput(data.getBytes(Charset.forName("UTF-8")));
        // finish() before deflating marks the input as complete, so finished() turns true once
        // every compressed byte has been written out.
        compresser.finish();
        byte[] buffer = new byte[1024 >> 2];
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024 >> 2);
        while (!compresser.finished()) {
            int compressCount = compresser.deflate(buffer);
            outputStream.write(buffer, 0, compressCount);
        }
        compresser.end();
        String encodedData = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_PADDING | Base64.NO_WRAP);
        return encodedData;
    }
}
