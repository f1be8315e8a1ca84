package com.dramerio.play.support;

import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Dump file of encoded media data: writes only when enabled; a file that cannot be opened is skipped.
 */
public class LogFile {
    private static final String TAG = "LogFile";
    private FileOutputStream out;

    public LogFile(String path, boolean enabled, boolean append) {
        if (!enabled) {
            return;
        }
        try {
            out = new FileOutputStream(path, append);
        } catch (IOException e) {
            Log.w(TAG, "cannot open " + path, e);
        }
    }

    public void write(byte[] data, int length) {
        if (out == null) {
            return;
        }
        try {
            out.write(data, 0, length);
        } catch (IOException e) {
            Log.w(TAG, "write failed", e);
        }
    }

    public void close() {
        if (out == null) {
            return;
        }
        try {
            out.close();
        } catch (IOException e) {
            Log.w(TAG, "close failed", e);
        }
        out = null;
    }
}
