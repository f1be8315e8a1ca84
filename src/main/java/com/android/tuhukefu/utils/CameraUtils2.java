/*
 * Provides a cached screen width and starts the system camera from a fragment so that it writes a
 * photo into a given file. The width lives in one static field: getScreenWidth reads the display
 * only while that field is 0, and refreshScreenWidth always rereads it, so a changed width is seen
 * only after a refresh.
 */
package com.android.tuhukefu.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

public class CameraUtils2 {
    /**
     * Zero means the width has not been read yet. Both width methods share this field.
     */
    private static int screenWidth = 0;

    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            screenWidth = outMetrics.widthPixels;
        }
        return screenWidth;
    }
    /**
     * Returns without any message when the fragment, the file or the context is missing. The photo
     * result arrives in the fragment's onActivityResult under requestCode.
     */
    public static void openCamera(Fragment fragment, File mCurrentPhotoFile, int requestCode) {
        if (fragment == null || mCurrentPhotoFile == null || fragment.getContext() == null) {
            return;
        }
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When no app can take the capture intent, the user gets a toast instead of a crash
            // from startActivityForResult.
            if (intent.resolveActivity(fragment.getContext().getPackageManager()) != null) {
                Uri uri;
                // From API 24 a file Uri cannot be passed to another app, so a content Uri is used
                // and read access is granted. It comes from the FileProvider whose authority is
                // the package name plus ".fileprovider".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(fragment.getContext(), fragment.getContext().getPackageName() + ".fileprovider", mCurrentPhotoFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(mCurrentPhotoFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra("return-data", true);
                fragment.startActivityForResult(intent, requestCode);
            } else {
                KeFuUtils.showToast(fragment.getContext(), "没找到摄像头");
            }

        } catch (Exception e) {
            // Exceptions such as getUriForFile rejecting a file outside the provider's configured
            // paths end here with a toast and a logged trace.
            KeFuUtils.showToast(fragment.getContext(), "打开相机失败");
            e.printStackTrace();
        }
    }

    public static void refreshScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
    }
}
