package cn.DorteMex.Activity.Found.photosPicker;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

/**
 * Tells whether a local file is a picture: only its header is decoded, and the file counts as one
 * when the decoder reports an image mime type.
 */
public class ImageFileChecker {

    public static boolean isImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outMimeType != null && options.outMimeType.startsWith("image/");
    }
}
