/*
 * Starts the system camera from a Fragment to write a photo into a given file, and caches the
 * display width in pixels in a static field. The photo result comes back to the fragment's
 * onActivityResult under the request code passed to openCamera, and errors are shown to the user
 * as toasts.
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

/**
 * 调用系统APP的工具类
 */
public class KeFuSystemAPPUtil {

    /**
     * 分辨率宽度
     */
    private static int screenWidth;

    /**
     * 打开照相机
     */
    public static void openCamera(Fragment fragment, File captureFile, int REQUEST_CODE) {
        // Returns without any message when an argument is missing or the fragment has no context,
        // that is, it is not attached.
        if (fragment == null || captureFile == null || fragment.getContext() == null)
            return;

        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no installed app handles image capture; the user
            // then gets a toast instead of a crash.
            if (intent.resolveActivity(fragment.getContext().getPackageManager()) != null) {
                Uri imageUri;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(fragment.getContext(),
                            fragment.getContext().getPackageName() + ".fileprovider",
                            captureFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    imageUri = Uri.fromFile(captureFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.putExtra("return-data", true);
                fragment.startActivityForResult(intent, REQUEST_CODE);
            } else {
                KeFuCommonUtils.showToast(fragment.getContext(), "没找到摄像头");
            }
        } catch (Exception e) {
            KeFuCommonUtils.showToast(fragment.getContext(), "打开相机失败");
            e.printStackTrace();
        }
    }

    /**
     * 初始化屏幕宽度
     */
    public static void initScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();

        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Zero means the width has not been measured yet. The first call measures it, and later
        // calls return the cached value until initScreenWidth measures again.
        if (screenWidth == 0) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();

            windowManager.getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
        }
        return screenWidth;
    }

}
