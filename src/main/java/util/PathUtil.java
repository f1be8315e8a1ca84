package util;

/**
 * Local file paths of picked photos: a path given as a "file://" uri string loses the scheme, a
 * null path becomes "".
 */
public class PathUtil {

    public static String getRealPath(String path) {
        if (path == null) {
            return "";
        }
        if (path.startsWith("file://")) {
            return path.substring("file://".length());
        }
        return path;
    }

    public static String getFilePath(String path) {
        return getRealPath(path);
    }
}
