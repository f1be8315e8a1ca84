/*
 * Callbacks for one image job: start, error text, crop result and saved file.
 */
package app.image;

import android.net.Uri;

import java.io.File;

/**
 * 图片处理回调接口
 */
public interface ImageProcessListener {
    void onStart();

    void onError(String message);

    void onCropped(Uri sourceUri, Uri croppedUri);

    void onSaved(Uri uri, File file);
}
