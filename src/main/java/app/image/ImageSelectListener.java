/*
 * Callbacks for picked images: one Uri with its path, a Uri list, or a bare path.
 */
package app.image;

import android.net.Uri;

import java.util.ArrayList;

/**
 * 图片选择回调
 */
public interface ImageSelectListener {
    void onImageSelected(Uri uri, String absolutePath, int resultCode);

    void onImagesSelected(ArrayList<Uri> uris, int resultCode);

    void onImagePath(String path);
}
