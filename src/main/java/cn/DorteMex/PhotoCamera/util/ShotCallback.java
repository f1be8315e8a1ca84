/*
 * Callback that receives a captured Bitmap and its title once a snapshot completes.
 */
package cn.DorteMex.PhotoCamera.util;

import android.graphics.Bitmap;

public interface ShotCallback {
    /**
     * 快照完成后回调
     */
    void onShot(Bitmap bitmap, String title);
}
