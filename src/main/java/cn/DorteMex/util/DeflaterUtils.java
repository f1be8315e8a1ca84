package cn.DorteMex.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Compresses strings with Deflater and carries them as Base64 text, for large values kept in
 * preferences (the home page cache).
 */
public class DeflaterUtils {

    private DeflaterUtils() {
    }

    /**
     * Deflates the UTF-8 bytes of the text and returns them Base64 encoded; null for null input.
     */
    public static String compress(String unzipString) {
        if (unzipString == null) {
            return null;
        }
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(unzipString.getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(256);
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            int count = deflater.deflate(buffer);
            outputStream.write(buffer, 0, count);
        }
        deflater.end();
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Reverses compress; returns null when the text is not valid compressed data.
     */
    public static String decompress(String zipString) {
        if (zipString == null) {
            return null;
        }
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(Base64.decode(zipString, Base64.NO_WRAP));
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(256);
            byte[] buffer = new byte[1024];
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return null;
                }
                outputStream.write(buffer, 0, count);
            }
            return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | DataFormatException e) {
            return null;
        } finally {
            inflater.end();
        }
    }
}
