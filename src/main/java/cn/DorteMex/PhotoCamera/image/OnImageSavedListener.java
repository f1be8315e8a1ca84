/*
 * Callback receiving the composed bitmap and its saved path, possibly empty.
 */
package cn.DorteMex.PhotoCamera.image;

import android.graphics.Bitmap;

/**
 * 图像保存回调
 */
public interface OnImageSavedListener {
    void onImageSaved(Bitmap bitmap, String path);
}
