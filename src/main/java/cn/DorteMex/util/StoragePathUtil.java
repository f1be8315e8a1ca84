package cn.DorteMex.util;

import android.content.Context;
import android.os.Environment;

/**
 * Root directory for files the user keeps (such as downloaded invoices): the shared external
 * storage when it is mounted, else the app's own files directory.
 */
public class StoragePathUtil {

    public static String getRootPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
