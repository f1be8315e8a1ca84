/*
 * Receives the bitmap that was saved and the file path it was written to.
 */
package app.image2;

import android.graphics.Bitmap;

public interface ImageSaveCallback {

    void onSaved(Bitmap bitmap, String path);

}
