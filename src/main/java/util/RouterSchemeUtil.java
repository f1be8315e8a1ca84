package util;

import android.content.Context;
import android.os.Environment;

import com.dortemex.android.lib.lanmevo.sdk.TTClient;

import java.io.File;

/**
 * Customer-service helper: starts the IM client with the app key of the current host and gives
 * the folders the chat screen stores voice, photo and video files in.
 */
public final class RouterSchemeUtil {

    private static volatile RouterSchemeUtil instance;

    private Context context;

    private RouterSchemeUtil() {
    }

    public static RouterSchemeUtil getInstance() {
        if (instance == null) {
            synchronized (RouterSchemeUtil.class) {
                if (instance == null) {
                    instance = new RouterSchemeUtil();
                }
            }
        }
        return instance;
    }

    /** Initialises the IM client for the given app key and user. */
    public void startIm(String appKey, String userId, Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        TTClient.getInstance().init(this.context, appKey, userId);
    }

    /** Folder for downloaded chat files (voice messages). */
    public String getStorageDir() {
        return dir("kefu").getAbsolutePath();
    }

    /** Folder for photos taken from the chat screen. */
    public File getPhotoDir() {
        return dir("kefu/photo");
    }

    /** A new output file for a video recorded from the chat screen. */
    public File getOutputFile() {
        return new File(dir("kefu/video"), "VID_" + System.currentTimeMillis() + ".mp4");
    }

    private File dir(String name) {
        Context ctx = context != null ? context : TTClient.getInstance().getContext();
        File base = null;
        if (ctx != null) {
            base = ctx.getExternalFilesDir(null);
            if (base == null) {
                base = ctx.getFilesDir();
            }
        }
        if (base == null) {
            base = Environment.getExternalStorageDirectory();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
