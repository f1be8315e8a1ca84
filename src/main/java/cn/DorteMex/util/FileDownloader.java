/*
 * Saves images into a folder on external storage. saveImageAsync starts a worker thread that
 * fetches the image through Glide's cache and derives a file name from the cached path. It then
 * hands both paths to saveImage, which copies the bytes, toasts the result and asks the media
 * scanner to index the new file. showNotice lets every step report from any thread: it posts the
 * toast to the UI thread, and only when the context is an Activity that is not finishing.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class FileDownloader {

    /**
     * 保存图片至本地
     *
     * @param context    上下文对象
     * @param sourcePath 源文件路径
     * @param targetPath 目标文件路径
     */
    public static void saveImage(Context context, String sourcePath, String targetPath) {
        try {
            File sourceFile = new File(sourcePath);
            File targetFile = new File(targetPath);
            // An existing target counts as already saved. Because saveImageAsync builds the name
            // from the cached path, saving the same cached file again skips the copy and only
            // shows the notice.
            if (targetFile.exists()) {
                showNotice(context, "图片已保存至", targetPath);
                return;
            }

            InputStream inStream = null;
            // A missing source file does nothing and shows no notice.
            if (sourceFile.exists()) {
                inStream = new FileInputStream(sourcePath);
                try {
                    FileOutputStream fs = new FileOutputStream(targetPath);
                    try {
                        int byteread = 0;
                        // Copies in 1444-byte chunks until read returns -1. The nested finally
                        // blocks close the output before the input, even when a write fails.
                        byte[] buffer = new byte[1444];
                        while ((byteread = inStream.read(buffer)) != -1) {
                            fs.write(buffer, 0, byteread);
                        }
                    } finally {
                        fs.close();
                    }
                } finally {
                    inStream.close();
                }

                showNotice(context, "图片已保存至", targetPath);

                //刷新到相册中
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File f = new File(targetPath);
                Uri contentUri = Uri.fromFile(f);
                intent.setData(contentUri);
                // Broadcasting the scan intent makes the gallery pick up the copied file.
                context.sendBroadcast(intent);
            }
        } catch (FileNotFoundException e) {
            showNotice(context, "文件未发现", "");
            LogUtil2.debug(">>> " + e.getMessage());
        } catch (IOException e) {
            showNotice(context, "保存出错了...", "");
            LogUtil2.debug(">>> " + e.getMessage());
        } catch (Exception e) {
            showNotice(context, "保存出错了...", "");
            LogUtil2.debug(">>> " + e.getMessage());
        }
    }

    private static String downloadImageFile(Context context, String url) {
        // Integer.MIN_VALUE for both sizes is Glide's original-size value. get() blocks until the
        // download ends, so this must not be called on the main thread.
        Future future = Glide.with(context).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        String temp;
        try {
            temp = ((File) future.get()).getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            LogUtil2.debug(">>> " + e.getMessage());
            temp = "";
        }

        return temp;
    }

    /**
     * 在子线程中下载图片并保存至本地
     *
     * @param context  上下文对象
     * @param imageUrl 图片远程地址
     * @param ext      保存图片后缀
     */
    public static void saveImageAsync(final Context context, final String imageUrl, final String ext) {
        // The Glide download blocks, so the whole job runs on a new thread. showNotice posts to
        // the UI thread, so calling it from here is allowed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = downloadImageFile(context, imageUrl);
                if (path.isEmpty()) {
                    showNotice(context, "保存出错了...", "");
                    return;
                }
                File rootFile = new File(Environment.getExternalStorageDirectory(), "tuhuImg");
                if (!rootFile.exists()) {
                    // mkdir creates only this one folder level under the external storage root.
                    rootFile.mkdir();
                }

                // The name is th, then the cached path's hash code (a negative hash gives a minus
                // sign), then ext. ext is appended as is, so it must include its dot; null or
                // empty falls back to .png. Example: a hash of 12345 with no ext gives
                // th12345.png.
                String fileName = "th"
                        + path.hashCode()
                        + (CarTextUtils.isEmptyOrNull(ext) ? ".png" : ext);
                File dir = new File(rootFile, fileName);
                saveImage(context, path, dir.toString());
            }
        }).start();
    }

    private static void showNotice(final Context context, final String notice, final String info) {
        // Contexts that are not an Activity, and Activities that are finishing, get no toast.
        if (context instanceof Activity) {
            Activity am = (Activity) context;
            if (!am.isFinishing())
                am.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NotifyMsgHelper.showToastText(context, notice + info, true);
                    }
                });
        }
    }
}
