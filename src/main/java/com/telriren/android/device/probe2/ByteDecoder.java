package com.telriren.android.device.probe2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * File helpers of the probes: whole-file text reads and writes, copies, and the paths of the files mapped into
 * this process (read from /proc/self/maps by prepare(), on first use otherwise).
 */
public class ByteDecoder {
    private static final String MAPS = "/proc/self/maps";
    private static Set<String> entries;

    /** Reads the mapped-file paths afresh. */
    public static synchronized void prepare() {
        entries = readMappedPaths();
    }

    /** Paths of the files mapped into this process; empty when they cannot be read. */
    public static synchronized Set<String> getEntries() {
        if (entries == null) {
            entries = readMappedPaths();
        }
        return entries;
    }

    private static Set<String> readMappedPaths() {
        Set<String> paths = new LinkedHashSet<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(MAPS));
            String line;
            while ((line = reader.readLine()) != null) {
                int slash = line.indexOf('/');
                if (slash >= 0) {
                    paths.add(line.substring(slash).trim());
                }
            }
        } catch (IOException ignored) {
            // no maps: no entries
        } finally {
            close(reader);
        }
        return paths;
    }

    /** The file's text (UTF-8); null when it is missing or cannot be read. */
    public static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    /** Replaces the file's text (UTF-8); failures leave it as it was. */
    public static void writeFile(File file, String text) {
        if (file == null || text == null) {
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(text.getBytes("UTF-8"));
        } catch (IOException ignored) {
            // the file stays as it was
        } finally {
            close(out);
        }
    }

    /** Copies source to target; true when the whole file was copied. */
    public static boolean copyFile(File source, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
