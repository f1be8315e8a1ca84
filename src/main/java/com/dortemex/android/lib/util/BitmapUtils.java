package com.dortemex.android.lib.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Writes the bitmap as PNG to filePath, creating the parent folder; true when it was written.
     */
    public static boolean saveBitmapPng(Bitmap bitmap, String filePath) {
        if (bitmap == null || bitmap.isRecycled() || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return written;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
