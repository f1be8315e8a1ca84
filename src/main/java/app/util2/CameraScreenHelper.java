/*
 * Caches the screen width and height in static fields and launches the system camera from a
 * fragment, with the photo written to a given file. The two getters measure the default display
 * only while their cached value is 0, so later calls reuse the first result even if the display
 * changes. cacheScreenWidth measures the width every time and overwrites the cache. openCamera
 * passes the camera a FileProvider content URI on API 24 and above, and a plain file URI below
 * that. The result then comes back to the fragment under the given request code.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.android.tuhukefu.KeFuManager;

import java.io.File;

public class CameraScreenHelper {

    /**
     * Both caches use 0 to mean "not yet measured". They are public and static, so every caller in
     * the process shares them.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    public static int getScreenHeight(Context context) {
        // If the display reports a height of 0, the measurement is repeated on every call.
        if (screenHeight == 0) {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            screenHeight = outMetrics.heightPixels;
        }
        return screenHeight;
    }

    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            screenWidth = outMetrics.widthPixels;
        }
        return screenWidth;
    }

    /**
     * 打开相机拍照，照片存放到 mediaFile
     */
    public static void openCamera(Fragment fragment, File mediaFile, int requestCode) {

        // Returns without any toast or result when the fragment is detached (it has no context) or
        // no target file is given.
        if (fragment == null || mediaFile == null || fragment.getContext() == null)
            return;

        try {
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // A null result means no installed app handles image capture, so only a toast is
            // shown.
            if (intent.resolveActivity(fragment.getContext().getPackageManager()) != null) {
                /**
                 * 需要说明一下，以下操作使用照相机拍照，拍照后的图片会存放在mediaFile的路径中。
                 */
                Uri intentUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intentUri = FileProvider.getUriForFile(fragment.getContext(), fragment.getContext().getPackageName()+".fileprovider",mediaFile);
                    // Without this read grant the camera app could not open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }else{
                    intentUri = Uri.fromFile(mediaFile);
                }
                // 指定使用照相机拍照后的图片存放的照片路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT,intentUri);
                intent.putExtra("return-data", true);
                fragment.startActivityForResult(intent, requestCode);
            } else {
                KeFuUtils.showToast(fragment.getActivity(),"没找到摄像头");
            }
        } catch (Exception e) {
            // The error is reported only when a tracker is configured; the toast and stack trace
            // happen either way.
            if (KeFuManager.getInstance().getTracker() != null) {
                ErrorReporter.report(e);
            }
            KeFuUtils.showToast(fragment.getActivity(),"打开相机失败");
            e.printStackTrace();
        }

    }

    /**
     * Unlike getScreenWidth, this always measures, so calling it after a rotation refreshes the
     * cached width. The cached height is left unchanged.
     */
    public static void cacheScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
    }
}
