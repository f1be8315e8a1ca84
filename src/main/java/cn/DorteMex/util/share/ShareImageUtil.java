/*
 * Caches images as JPEG files in the app's external cache directory and returns their paths.
 * Inputs can be Base64 strings, bitmaps, drawable resources or downloaded URLs, each turned into a
 * Bitmap first. Every cache name is the cache directory path plus a key plus ".jpg" (or "_hd.jpg"
 * for full-size downloads), where the key is a string's or bitmap's hashCode or a resource id, so
 * the save, load and path methods for one source must use the same key to reach the same file. The
 * save methods do their disk and network work on a new thread and return at once, so a path or
 * load call made right after may find no file yet. The upload methods resolve such a cache path
 * and pass it to UploadUtil with a fixed endpoint under ApiUrls.apiHost.
 */
package cn.DorteMex.util.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import app.api.ApiUrls;
import cn.DorteMex.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.utils.UploadUtil;

/**
 * Description：图片相关工具
 */
public class ShareImageUtil {

    /**
     * Uses the application context's external cache directory and appends a separator so callers
     * can concatenate a file name directly. Returns null when Android reports no external cache
     * directory, and every caller checks for that and gives up.
     */
    private static String getExternalCacheDirPath(Context mContext) {
        String externalCacheDirPath = null;
        File file = mContext.getApplicationContext().getExternalCacheDir();
        if (file != null) {
            externalCacheDirPath = file.getAbsolutePath() + File.separator;
        }
        return externalCacheDirPath;
    }

    /**
     * 获取图片文件路径
     *
     * @param mContext
     * @param url
     * @return
     */
    public static String getImageFilePath(Context mContext, String url) {
        // Uses the same naming as saveBase64ImageToLocal, getImagePath's download branch and
        // loadCachedImage with isResizeImage true, so for the identical string they all point at
        // one file.
        if (TextUtils.isEmpty(url)) return null;
        String cacheDirPath = getExternalCacheDirPath(mContext);
        // The cache name is the url's hashCode plus ".jpg", so a negative hash gives names like
        // "-123.jpg". If the cache directory is null, this method returns null.
        if (TextUtils.isEmpty(cacheDirPath)) return null;
        return cacheDirPath + url.hashCode() + ".jpg";
    }

    /**
     * Base64字符串转图片
     */

    public static Bitmap base64ToBitmap(String base64Data) {
        // Empty input returns null before decoding; stringToBitmap also strips a data-URI prefix
        // and returns null instead of throwing on bad input.
        if (TextUtils.isEmpty(base64Data)) return null;
        return stringToBitmap(base64Data);
    }

    /**
     * Base64字符串转字节数组
     */

    public static byte[] base64ToBytes(String base64Data) {
        if (TextUtils.isEmpty(base64Data)) return null;
        // A data URI such as "data:image/png;base64,AAAA" is cut after its first comma, leaving
        // "AAAA". Unlike stringToBitmap, a malformed payload here makes Base64.decode throw
        // IllegalArgumentException to the caller.
        if (base64Data.contains("base64,")) {
            base64Data = base64Data.substring((base64Data.indexOf(",") + 1));
        }
        return Base64.decode(base64Data, Base64.DEFAULT);
    }

    /**
     * 保存Base64图片到本地
     *
     * @param mContext
     * @param base64Data
     */
    public static void saveBase64ImageToLocal(Context mContext, String base64Data) {
        // Empty data and a missing cache directory both return before any thread is started.
        if (TextUtils.isEmpty(base64Data)) return;
        final String cachePath = getExternalCacheDirPath(mContext);
        if (TextUtils.isEmpty(cachePath)) return;
        final String data = base64Data;
        final File cacheDir = new File(cachePath);
        new Thread(){
            @Override
            public void run() {
                super.run();
                // The directory is created on the worker thread before the file, since
                // createNewFile fails when the parent directory is missing.
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                    LogUtil.a();
                }
                // The name comes from the whole input string's hashCode, prefix included, so
                // getImageFilePath with the identical string finds it. An existing file, even one
                // written for another string with the same hash, ends the save untouched.
                File file = new File(cachePath + data.hashCode() + ".jpg");
                if (file.exists()) return;
                try {
                    if (file.createNewFile()) {
                        file = new File(cachePath + data.hashCode() + ".jpg");
                    }
                } catch (IOException e) {
                    new StringBuilder("saveBase64ImageToLocal >>>> ").append(e.getMessage());
                    LogUtil.a();
                }
                // If decoding gives null, the stream is still opened and closed, so an empty file
                // stays at that path and the exists check above makes later saves of the same
                // string return early.
                Bitmap bitmap = stringToBitmap(data);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // flush and close run in finally so the file handle is released even when
                    // compress fails; close errors are only printed.
                    if (fos != null) {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }


    /**
     * 字符串图片转换为Bitmap
     *
     * @param string
     * @return
     */
    public static Bitmap stringToBitmap(String string) {
        if (TextUtils.isEmpty(string)) return null;
        if (string.contains("base64,")) {
            string = string.substring((string.indexOf(",") + 1));
        }
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            new StringBuilder("stringToBitmap >>>> ").append(e.getMessage());
            LogUtil.a();
        }
        return bitmap;
    }

    /**
     * 保存Bitmap图片到本地
     *
     * @param mContext
     * @param bitmap
     */
    public static void saveBitmapImageToLocal(
            Context mContext, final Bitmap bitmap) {
        // The key is bitmap.hashCode(), matching getBitmapImagePath, so the saved file is found
        // again only through a bitmap with the same hashCode.
        if (bitmap == null) return;
        final String cachePath = getExternalCacheDirPath(mContext);
        if (TextUtils.isEmpty(cachePath)) return;
        new Thread() {
            @Override
            public void run() {
                super.run();
                File cacheDir = new File(cachePath);
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                    LogUtil.a();
                }
                File file = new File(cachePath + bitmap.hashCode() + ".jpg");
                if (file.exists()) return;
                try {
                    if (file.createNewFile()) {
                        file = new File(cachePath + bitmap.hashCode() + ".jpg");
                    }
                } catch (IOException e) {
                    new StringBuilder("saveBitmapImageToLocal >>>> ").append(e.getMessage());
                    LogUtil.a();
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // The caller's Bitmap is compressed as JPEG at quality 100 and is not recycled
                    // here, so it stays usable after this thread ends.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * * 获取Bitmap本地路径
     *
     * @param mContext
     * @param bitmap
     * @return
     */
    public static String getBitmapImagePath(Context mContext,
                                            Bitmap bitmap) {
        if (bitmap == null) return null;
        String cachePath = getExternalCacheDirPath(mContext);
        if (TextUtils.isEmpty(cachePath)) return null;
        return cachePath + bitmap.hashCode() + ".jpg";
    }

    /**
     * 从本地获取图片(网络图片读取其本地缓存)
     *
     * @param mContext
     * @param url
     * @return
     */
    public static Bitmap loadCachedImage(Context mContext, String url, boolean isResizeImage) {
        if (TextUtils.isEmpty(url)) return null;
        // Any value not starting with "http" (which also covers "https") is treated as a local
        // file path. For example, "/sdcard/a.jpg" is decoded directly with no cache lookup.
        if (!url.startsWith("http") && !url.startsWith("https")) {
            File file = new File(url);
            if (!file.exists()) return null;
            return BitmapFactory.decodeFile(url);
        } else {
            String cachePath = getExternalCacheDirPath(mContext);
            if (TextUtils.isEmpty(cachePath)) return null;
            String imagePath;
            // isResizeImage picks the name saveImageFromUrlToLocal wrote: hash plus ".jpg" for the
            // thumbnail request, hash plus "_hd.jpg" for the full-size one. A missing file returns
            // null, and an undecodable or empty file gives null from decodeFile.
            if (isResizeImage) {
                imagePath = cachePath + url.hashCode() + ".jpg";
            } else {
                imagePath = cachePath + url.hashCode() + "_hd.jpg";
            }
            File file = new File(imagePath);
            if (file.exists()) {
                return BitmapFactory.decodeFile(imagePath);
            }
        }
        return null;
    }

    /**
     * 从网络获取图片缓存到本地
     *
     * @param mContext
     * @param url
     */
    public static void saveImageFromUrlToLocal(final Context mContext,
                                               final String url,
                                               final boolean isResizeImage) {
        // Returns at once. The cache lookup, download and write all happen on the new thread, and
        // any exception there is caught, so the caller gets neither a result nor an error.
        if (TextUtils.isEmpty(url)) return;
        new Thread() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    String cachePath = getExternalCacheDirPath(mContext);
                    if (TextUtils.isEmpty(cachePath)) return;
                    File cacheDir = new File(cachePath);
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    String fileName;
                    if (isResizeImage) {
                        fileName = cachePath + url.hashCode() + ".jpg";
                    } else {
                        fileName = cachePath + url.hashCode() + "_hd.jpg";
                    }
                    File file = new File(fileName);
                    // A non-empty file counts as already cached, but an empty one is downloaded
                    // and written again.
                    if (file.exists() && file.length() > 0) return;
                    if (file.createNewFile()) {
                        if (isResizeImage) {
                            fileName = cachePath + url.hashCode() + ".jpg";
                        } else {
                            fileName = cachePath + url.hashCode() + "_hd.jpg";
                        }
                        file = new File(fileName);
                    }
                    String bigUrl = url;
                    // Only the resized request rewrites the url through appendThumbnailSuffix. The
                    // cache name still uses the original url's hash, so loadCachedImage can find
                    // it with the plain url.
                    if (isResizeImage) {
                        bigUrl = appendThumbnailSuffix(url);
                    }
                    URL path = new URL(bigUrl);
                    conn = (HttpURLConnection) path.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    is = conn.getInputStream();
                    // The connection and its input stream are closed in finally. A failed decode
                    // leaves an empty cached file that later loads will find but cannot decode.
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    fos = new FileOutputStream(file);
                    if (bitmap != null) {
                        // Whatever format the server sends is re-encoded as JPEG at quality 100.
                        // The decoded bitmap is then recycled because nothing else holds it.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        bitmap.recycle();
                    }
                } catch (IOException e) {
                    new StringBuilder("IOException >>>> ").append(e.getMessage());
                    LogUtil.a();
                }  catch (Exception e) {
                    new StringBuilder("Exception >>>> ").append(e.getMessage());
                    LogUtil.a();
                } finally {
                    // The input stream is closed before disconnecting, and the file stream last.
                    // Each close error is only printed, so the remaining cleanup still runs.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (fos != null) {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * 配置缩略图
     *
     * @param url
     * @return
     */
    private static String appendThumbnailSuffix(String url) {
        // Urls that already carry an "imageView2/" parameter are returned as is, except those on
        // the one excluded host, which fall through to the checks below.
        if (url.contains("imageView2/") && !url.contains(".qiniucdn.com")) {
            return url;
        }
        // Three host tests pick urls that get the fixed suffix appended. The regex needs "img",
        // exactly one digit and then the rest of that host, so a segment like "img3." matches
        // while "img12." does not. Any other url is returned unchanged.
        if (url.contains("image.shop.example") || url.contains(".alikunlun.com") || url.matches(".*img\\d\\.shop\\.example.*")) {
            return url + "@100w_100h_100q.webp";
        }
        return url;
    }

    /**
     * 获取从网络获取图片缓存到本地的路径
     *
     * @param mContext
     * @param url
     * @return
     */
    public static String getImagePath(Context mContext, String url) {
        // The cache directory is checked first, so even a local path is returned only when
        // external cache is available. An http or https url maps to the resized download name,
        // never the "_hd" one.
        if (TextUtils.isEmpty(url)) return null;
        String cachePath = getExternalCacheDirPath(mContext);
        if (TextUtils.isEmpty(cachePath)) return null;
        if (!url.startsWith("http") && !url.startsWith("https")) {
            return url;
        } else {
            return cachePath + url.hashCode() + ".jpg";
        }
    }

    /**
     * 本地res资源图片保存到本地
     * @param mContext
     * @param resId
     */
    public static void saveResImageToLocal(
            final Context mContext, final int resId) {
        // -1 is treated as no resource. The cache key is the resource id itself, matching
        // loadLocalResImage and getResImagePath.
        if (-1 == resId) return;
        final String cachePath = getExternalCacheDirPath(mContext);
        if (TextUtils.isEmpty(cachePath)) return;
        new Thread() {
            @Override
            public void run() {
                super.run();
                File cacheDir = new File(cachePath);
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                    LogUtil.a();
                }
                File file = new File(cachePath + resId + ".jpg");
                if (file.exists()) return;
                try {
                    if (file.createNewFile()) {
                        file = new File(cachePath + resId + ".jpg");
                    }
                } catch (IOException e) {
                    new StringBuilder("saveResImageToLocal >>>> ").append(e.getMessage());
                    LogUtil.a();
                }
                // decodeResource gives null for a resource that is not a decodable bitmap, in
                // which case the file is left empty.
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), resId);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * 加载本地资源图片
     * @param mContext
     * @param resId
     * @return
     */
    public static Bitmap loadLocalResImage(Context mContext, int resId) {
        // Reads only the cached copy and never decodes the resource itself, so it returns null
        // until saveResImageToLocal's thread has written the file.
        if (-1 == resId) return null;
        String cachePath = getExternalCacheDirPath(mContext);
        if (TextUtils.isEmpty(cachePath)) return null;
        String imagePath = cachePath + resId + ".jpg";
        File file = new File(imagePath);
        if (file.exists()) {
            return BitmapFactory.decodeFile(imagePath);
        }
        return null;
    }

    /**
     * 获取本地资源图片路径
     * @return
     */
    public static String getResImagePath(Context mContext, int resId) {
        if (-1 == resId) return null;
        String cachePath = getExternalCacheDirPath(mContext);
        if (TextUtils.isEmpty(cachePath)) return null;
        return cachePath + resId + ".jpg";
    }

    /**
     * 上传本地缓存图片
     * @param mContext
     * @param url
     */
    public static void uploadLocalImage(Context mContext,
                                        String url,
                                        UploadUtil.OnUploadProcessListener listener) {
        // The path comes from getImageFilePath, so it names the file that saveBase64ImageToLocal
        // or a resized download would write. It is null for an empty url or when there is no cache
        // directory.
        String cacheImagePath = getImageFilePath(mContext, url);
        UploadUtil uploadUtil = UploadUtil.getInstance();
        // The file is sent under the field name "img" to a fixed endpoint on ApiUrls.apiHost with
        // ImageIndex=0. The listener is set on the instance after uploadFile has been called.
        uploadUtil.uploadFile(cacheImagePath,
                "img", ApiUrls.apiHost+"/Order/DiscoveryImageUpLoad?ImageIndex=0", null);
        uploadUtil.setOnUploadProcessListener(listener);
    }

    /**
     * 上传本地图片文件
     */
    public static void uploadImageFile(String cacheImagePath,
                                       UploadUtil.OnUploadProcessListener listener) {
        // Same upload as uploadLocalImage, but the caller-supplied path is passed through with no
        // null or existence check.
        UploadUtil uploadUtil = UploadUtil.getInstance();
        uploadUtil.uploadFile(cacheImagePath,
                "img", ApiUrls.apiHost+"/Order/DiscoveryImageUpLoad?ImageIndex=0", null);
        uploadUtil.setOnUploadProcessListener(listener);
    }

    /**
     * 上传本地Bitmap图片
     * @param mContext
     * @param bitmap
     * @param listener
     */
    public static void uploadBitmapImage(Context mContext, Bitmap bitmap,
                                         UploadUtil.OnUploadProcessListener listener) {
        // Pairs with saveBitmapImageToLocal: the path is backed by a file only once that save's
        // thread has finished for a bitmap with the same hashCode.
        String cacheImagePath = getBitmapImagePath(mContext, bitmap);
        UploadUtil uploadUtil = UploadUtil.getInstance();
        uploadUtil.uploadFile(cacheImagePath,
                "img", ApiUrls.apiHost+"/Order/DiscoveryImageUpLoad?ImageIndex=0", null);
        uploadUtil.setOnUploadProcessListener(listener);
    }
}
