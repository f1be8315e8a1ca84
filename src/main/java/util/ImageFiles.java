package util;

import android.text.TextUtils;

/**
 * File helpers of the chat's media messages.
 */
public class ImageFiles {

    /**
     * The last path segment of filePath; an empty path gives "".
     */
    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        int index = filePath.lastIndexOf('/');
        return index < 0 ? filePath : filePath.substring(index + 1);
    }
}
