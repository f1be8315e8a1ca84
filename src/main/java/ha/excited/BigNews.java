/*
 * Loads the native bigNews library at class initialization; both native file-path methods are
 * static and synchronized on the class.
 */
package ha.excited;

public final class BigNews {
    static {
        System.loadLibrary("bigNews");

    }

    public static synchronized native boolean make(String oldFilePath,String newFilePath,String patchOutputPath);

    public static synchronized native boolean diff(String oldFilePath,String patchPath,String newApkPath);

}
