package com.dortemex.android.lib.dt.core.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 * Small helpers of the monitoring SDK: random suffixes for generated ids and the MD5 signatures of
 * report payloads.
 */
public class ToolsUtils {
    private static final Random RANDOM = new Random();

    /**
     * Six random digits, appended to timestamps to build ids.
     */
    public static String getRandom() {
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of source; "" when source is null.
     */
    public static String getStringMD5(String source) {
        if (source == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Signature of a report: the MD5 of the joined fields.
     */
    public static String sign(String source) {
        return getStringMD5(source);
    }

    /**
     * Lower-case hex MD5 of the file's bytes; "" when it cannot be read.
     */
    public static String getFileMD5(java.io.File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (java.io.InputStream in = new java.io.FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Writes file into a new zip at zipFilePath, under its own name.
     */
    public static void zip(String zipFilePath, java.io.File file) {
        if (file == null || !file.isFile()) {
            return;
        }
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zipFilePath));
             java.io.InputStream in = new java.io.FileInputStream(file)) {
            out.putNextEntry(new java.util.zip.ZipEntry(file.getName()));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.closeEntry();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
