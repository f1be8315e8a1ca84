/*
 * Tells whether a path names something that exists on disk, which for java.io.File includes
 * directories as well as files.
 */
package cn.DorteMex.Activity.ad;

import java.io.File;

public final class AdFileUtils {

    public static boolean fileExists(String imgPath) {
        File file = new File(imgPath);
        return file.exists();
    }

}
