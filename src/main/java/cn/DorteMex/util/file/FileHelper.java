package cn.DorteMex.util.file;

import java.io.File;

/**
 * File checks used by the update download.
 */
public class FileHelper {

    /**
     * Whether the file or directory exists; false for null.
     */
    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    /**
     * Creates the directory and its missing parents; true when it exists afterwards.
     */
    public static boolean createDir(File dir) {
        if (dir == null) {
            return false;
        }
        return dir.isDirectory() || dir.mkdirs();
    }
}
