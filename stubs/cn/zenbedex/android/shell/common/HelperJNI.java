package cn.zenbedex.android.shell.common;

/**
 * Stand-in for the device SDK's native bridge HelperJNI (its native library is not available here): the native
 * checks report nothing (null), native reads find nothing (null) and native writes store nothing.
 */
public class HelperJNI {
    /** Result of the native hook check; null: no native check runs here. */
    public static String shooted() {
        return null;
    }

    /** Value the native side stored under the directory; null: nothing is stored here. */
    public static String tdread(String dirPath, int type, int flags) {
        return null;
    }

    /** Stores the value under the directory through the native side; nothing is stored here. */
    public static void tdwrite(String dirPath, int type, int flags, String value) {
    }

    /** Native step that fills the session state for the given slot; no native side runs here, so nothing is filled. */
    public static void exprot(int step, int index) {
    }

    /** Entries of the directory as the native side lists them; null: no native listing here. */
    public static String[] td_listfiles(String dirPath, int type) {
        return null;
    }
}
