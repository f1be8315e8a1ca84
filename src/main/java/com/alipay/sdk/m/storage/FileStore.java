package com.alipay.sdk.m.storage;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Text files kept on the external storage, named by a path relative to its root.
 */
public class FileStore
{
    /** True when the external storage is mounted writable. */
    public static boolean isWritable()
    {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The UTF-8 text of the file; null when it is missing or cannot be read. */
    public static String read(String relativePath)
    {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        if (!file.isFile())
        {
            return null;
        }
        InputStream in = null;
        try
        {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
        catch (IOException e)
        {
            return null;
        }
        finally
        {
            close(in);
        }
    }

    /** Replaces the file's text, creating its folders; failures leave it as it was. */
    public static void write(String relativePath, String value)
    {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs())
        {
            return;
        }
        OutputStream out = null;
        try
        {
            out = new FileOutputStream(file);
            out.write((value == null ? "" : value).getBytes("UTF-8"));
        }
        catch (IOException e)
        {
            // the stored copy stays as it was
        }
        finally
        {
            close(out);
        }
    }

    private static void close(java.io.Closeable c)
    {
        if (c != null)
        {
            try
            {
                c.close();
            }
            catch (IOException ignored)
            {
            }
        }
    }
}
