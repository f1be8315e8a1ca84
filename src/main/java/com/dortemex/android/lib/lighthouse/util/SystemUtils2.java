/*
 * Holds a permission check, a random id and a single-file zip helper. checkPermission loads the
 * androidx ContextCompat class by reflection and treats the permission as granted when that class
 * cannot be loaded; NetworkUtils calls it before touching the connectivity service. zipFile writes
 * one file into a new archive.
 */
package com.dortemex.android.lib.lighthouse.util;

import android.util.Log;
import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SystemUtils2 {
    public SystemUtils2() {
    }

    public static boolean checkPermission(Context context, String permission) {
        Class contextCompatClass = null;

        try {
            contextCompatClass = Class.forName("androidx.core.content.ContextCompat");
        } catch (Exception ignored) {
            ;
        }

        if (contextCompatClass == null) {
            try {
                contextCompatClass = Class.forName("androidx.core.content.ContextCompat");
            } catch (Exception ignored) {
                ;
            }
        }

        // Without ContextCompat the permission counts as granted; reflection failures are logged
        // and also count as granted, so false comes only from a non-zero checkSelfPermission
        // result.
        if (contextCompatClass == null) {
            return true;
        } else {
            try {
                Method checkSelfPermission = contextCompatClass.getMethod("checkSelfPermission", Context.class, String.class);
                int result = (Integer) checkSelfPermission.invoke((Object) null, context, permission);
                if (result != 0) {
                    Log.e("Lighthouse", "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"" + permission + "\" />");
                    return false;
                }
            } catch (Exception e) {
                Log.e("Lighthouse", e.toString());
            }

            return true;
        }
    }

    /**
     * Decimal form of one random int, possibly negative such as "-42"; each call uses a new Random
     * and nothing prevents repeats.
     */
    public static String randomId() {
        return "" + (new Random()).nextInt();
    }

    /**
     * Writes file as a single entry named after it into a new archive at filepath, replacing any
     * existing file there; bytes pass through the buffered stream into zipOut in 1 KB chunks.
     */
    public static void zipFile(String filepath, File file) {
        ZipOutputStream zipOut = null;
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;

        try {
            zipOut = new ZipOutputStream(new FileOutputStream(filepath));
            bos = new BufferedOutputStream(zipOut);

            zipOut.putNextEntry(new ZipEntry(file.getName()));
            bis = new BufferedInputStream(new FileInputStream(file));
            byte[] buffer = new byte[1024];

            int size;
            while ((size = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != bis) {
                try {
                    bis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // bos has to close before zipOut: closing it flushes its buffered bytes into the zip
            // stream and closes that stream too, finishing the archive, so the later zipOut.close
            // has nothing left to do.
            if (null != bos) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (null != zipOut) {
                try {
                    zipOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }
}
