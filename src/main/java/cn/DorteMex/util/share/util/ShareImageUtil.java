/*
 * Keeps a cache of JPEG share images in the app's external cache directory. Files are named by the
 * hashCode of a URL, a base64 string, a Bitmap or a resource id, or by a caller-given index. The
 * save and download methods write on new background threads and return at once, so a load or path
 * lookup made right after them may find no file yet. The load methods decode a cached file only if
 * it exists and return null otherwise. The path helpers build the same names the writers use, so a
 * caller can pass a path to the upload methods, which post the file through the shared UploadUtil
 * instance.
 */
package cn.DorteMex.util.share.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import app.api.ApiUrls;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.LogUtil2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.utils.UploadUtil;

public class ShareImageUtil {

    /**
     * base64转换为Bitmap
     */
    public static Bitmap base64ToBitmap(String string) {
        // Null or empty input gives null without touching the decoder.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        Bitmap bitmap = null;
        // Strips a data-URI header by cutting after the first comma, so raw base64 and data URIs
        // both decode; for example "data:image/jpeg;base64,AAAA" becomes "AAAA".
        if (string.contains("base64,")) {
            string = string.substring(string.indexOf(",") + 1);
        }
        // Malformed base64 makes Base64.decode throw IllegalArgumentException, which is caught and
        // logged, so the method returns null. Bytes that are not an image also give null, from
        // decodeByteArray.
        try {
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            LogUtil2.debug("stringToBitmap >>>> " + e.getMessage());
        }
        return bitmap;
    }

    /**
     * Delegates to base64ToBitmap, so it has the same data-URI handling and returns null on empty
     * or undecodable input.
     */
    public static Bitmap toBitmap(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        return base64ToBitmap(string);
    }

    /**
     * Returns null when the URL is empty, the cache directory is unavailable or the file is
     * absent. An http(s) URL is mapped to its cache file, and needThumbnail chooses the ".jpg" or
     * "_hd.jpg" name that downloadImageToLocal writes for the same flag. Any other string is read
     * as a local file path.
     */
    public static Bitmap loadCachedBitmap(Context context, String url, boolean needThumbnail) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("http") || url.startsWith("https")) {
            String PATH_SHARE = getCacheDir(context);
            if (TextUtils.isEmpty(PATH_SHARE)) {
                return null;
            }
            String path;
            if (needThumbnail) {
                // String.hashCode can be negative, so a URL hashing to -12345 maps to
                // "<cacheDir>/-12345.jpg", and its full-size copy maps to
                // "<cacheDir>/-12345_hd.jpg".
                path = StringUtils.newBuilderString(PATH_SHARE).append(url.hashCode()).append(".jpg").toString();
            } else {
                path = StringUtils.newBuilderString(PATH_SHARE).append(url.hashCode()).append("_hd.jpg").toString();
            }
            if (!StringUtils.fileExists(path)) {
                return null;
            }
            return BitmapFactory.decodeFile(path);
        } else {
            if (!StringUtils.fileExists(url)) {
                return null;
            }
            return BitmapFactory.decodeFile(url);
        }
    }

    public static Bitmap loadIndexedCachedBitmap(Context context, int index) {
        // An index of -1 means no indexed image, so the method returns null before any file
        // lookup.
        if (-1 == index) {
            return null;
        }
        String PATH_SHARE = getCacheDir(context);
        if (TextUtils.isEmpty(PATH_SHARE)) {
            return null;
        }
        String path = StringUtils.concatStringIntString(PATH_SHARE,index, ".jpg");
        if (!StringUtils.fileExists(path)) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * base64转换为byte数组
     */
    public static byte[] base64ToBytes(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        if (string.contains("base64,")) {
            string = string.substring(string.indexOf(",") + 1);
        }
        return Base64.decode(string, Base64.DEFAULT);
    }

    /**
     * Gives the same name that downloadImageToLocal uses for a thumbnail and that
     * saveBase64ImageToLocal uses for the same string. Unlike the other path helpers, it skips the
     * cache-directory check.
     */
    public static String getUrlCachePath(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return getCacheDir(context) + url.hashCode() + ".jpg";
    }

    /**
     * Matches the file name that saveBitmapToLocal writes for the same Bitmap object. The file's
     * existence is not checked.
     */
    public static String getBitmapCachePath(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        String PATH_SHARE = getCacheDir(context);
        if (TextUtils.isEmpty(PATH_SHARE)) {
            return null;
        }
        return StringUtils.newBuilderString(PATH_SHARE).append(bitmap.hashCode()).append(".jpg").toString();
    }


    /**
     * An http(s) URL maps to its thumbnail cache name, and any other string is returned unchanged
     * as a local path. Neither branch checks whether the file exists.
     */
    public static String getLocalImagePath(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String localPath;
        String PATH_SHARE = getCacheDir(context);
        if (TextUtils.isEmpty(PATH_SHARE)) {
            return null;
        }
        if (url.startsWith("http") || url.startsWith("https")) {
            localPath = StringUtils.newBuilderString(PATH_SHARE).append(url.hashCode()).append(".jpg").toString();
        } else {
            localPath = url;
        }
        return localPath;
    }

    /**
     * Builds the same indexed name that loadIndexedCachedBitmap reads. An index of -1 or an
     * unavailable cache directory gives null.
     */
    public static String getIndexedCachePath(Context context, int index) {
        if (-1 == index) {
            return null;
        }
        String PATH_SHARE = getCacheDir(context);
        if (TextUtils.isEmpty(PATH_SHARE)) {
            return null;
        }
        return StringUtils.concatStringIntString(PATH_SHARE,index, ".jpg");
    }

    /**
     * getExternalCacheDir returns null when shared storage is unavailable, and every caller treats
     * that as "no cache". The trailing separator lets callers append a file name directly.
     */
    private static String getCacheDir(Context context) {
        File cache = context.getApplicationContext().getExternalCacheDir();
        if (cache != null) {
            return cache.getAbsolutePath() + File.separator;
        } else {
            return null;
        }
    }

    private static String toThumbnailUrl(String originUrl) {
        String imageUrl = originUrl;
        // 缩略图
        if (!imageUrl.contains("imageView2/") || imageUrl.contains(".qiniucdn.com")) {
            if (imageUrl.contains("image.carshop.example") || imageUrl.contains(".alikunlun.com") || imageUrl.matches(".*img\\d\\.carshop\\.example.*")) {
                imageUrl = StringUtils.concatPlain(imageUrl, "@100w_100h_100q.webp");
            }
        }
        return imageUrl;
    }

    /**
     * Fire-and-forget: the file is named by the hash of the whole data string, and the method
     * returns before it is written. Empty data or a missing cache directory returns before any
     * thread starts.
     */
    public static void saveBase64ImageToLocal(final Context context, final String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        final String PATH_SHARE = getCacheDir(context);
        if (TextUtils.isEmpty(PATH_SHARE)) {
            return;
        }
        final File dirFile = new File(PATH_SHARE);
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (!dirFile.exists()) {
                    LogUtil2.debug("创建PATH_SHARE " + dirFile.mkdirs());
                }
                File imageFile = new File(PATH_SHARE + data.hashCode() + ".jpg");
                // An existing file counts as already cached, so repeat saves of the same data do
                // nothing.
                if (imageFile.exists()) {
                    return;
                }
                try {
                    if (imageFile.createNewFile()) {
                        imageFile = new File(PATH_SHARE + data.hashCode() + ".jpg");
                    }
                } catch (IOException e) {
                    LogUtil2.debug("saveBase64ImageToLocal >>>> " + e.getMessage());
                }
                // Decoding happens on the worker thread. Compression runs only when the data
                // yields a bitmap, at JPEG quality 100.
                Bitmap bitmap = ShareImageUtil.base64ToBitmap(data);
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(imageFile);
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * The name comes from bitmap.hashCode and matches getBitmapCachePath, so uploadBitmapImage can
     * find the file once this thread finishes. The caller must not recycle the bitmap before then,
     * because compress runs later on the thread.
     */
    public static void saveBitmapToLocal(final Context context, final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        final String PATH_SHARE = getCacheDir(context);
        if (TextUtils.isEmpty(PATH_SHARE)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                File dirFile = new File(PATH_SHARE);
                if (!dirFile.exists()) {
                    LogUtil2.debug("创建PATH_SHARE " + dirFile.mkdirs());
                }
                File imageFile = new File(PATH_SHARE + bitmap.hashCode() + ".jpg");
                if (imageFile.exists()) {
                    return;
                }
                try {
                    if (imageFile.createNewFile()) {
                        imageFile = new File(PATH_SHARE + bitmap.hashCode() + ".jpg");
                    }
                } catch (IOException e) {
                    LogUtil2.debug(StringUtils.newBuilderString("saveBitmapImageToLocal >>>> ").append(e.getMessage()).toString());
                }
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * A resource id of -1 is treated as none. The drawable is decoded on the worker thread and
     * cached under a name built from its resource id.
     */
    public static void saveResourceImageToLocal(final Context context, final int resource) {
        if (-1 == resource) {
            return;
        }
        final String PATH_SHARE = getCacheDir(context);
        if (TextUtils.isEmpty(PATH_SHARE)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                File dirFile = new File(PATH_SHARE);
                if (!dirFile.exists()) {
                    LogUtil2.debug("创建PATH_SHARE " + dirFile.mkdirs());
                }
                File imageFile = new File(StringUtils.appendIntStringToString(new StringBuilder().append(PATH_SHARE), resource, ".jpg"));
                if (imageFile.exists()) {
                    return;
                }
                try {
                    if (imageFile.createNewFile()) {
                        imageFile = new File(PATH_SHARE + resource + ".jpg");
                    }
                } catch (IOException e) {
                    LogUtil2.debug("saveResImageToLocal >>>> " + e.getMessage());
                }
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resource);
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(imageFile);
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Downloads on a new thread into the cache. With needThumbnail, the request goes to
     * toThumbnailUrl(http), but the file is still named by the hash of the original string. That
     * way loadCachedBitmap and getLocalImagePath find it by the URL the caller knows.
     */
    public static void downloadImageToLocal(final Context context, final String http, final boolean needThumbnail) {
        if (TextUtils.isEmpty(http)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    String PATH_SHARE = getCacheDir(context);
                    if (TextUtils.isEmpty(PATH_SHARE)) {
                        return;
                    }
                    File dirFile = new File(PATH_SHARE);
                    if (!dirFile.exists()) {
                        dirFile.mkdirs();
                    }
                    File imageFile;
                    if (needThumbnail) {
                        imageFile = new File(PATH_SHARE + http.hashCode() + ".jpg");
                    } else {
                        imageFile = new File(PATH_SHARE + http.hashCode() + "_hd.jpg");
                    }
                    // An existing thumbnail or full-size file stops the download, so each URL is
                    // fetched at most once per flag while its file stays.
                    if (imageFile.exists()) {
                        return;
                    }
                    // An empty file is created before the request. The finally block below deletes
                    // it unless compress reported success, so a failed download leaves no file and
                    // a later call retries.
                    if (imageFile.createNewFile()) {
                        if (needThumbnail) {
                            imageFile = new File(PATH_SHARE + http.hashCode() + ".jpg");
                        } else {
                            imageFile = new File(PATH_SHARE + http.hashCode() + "_hd.jpg");
                        }
                    }

                    Bitmap bitmap = null;
                    boolean saved = false;
                    InputStream is = null;
                    HttpURLConnection conn = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        URL url = new URL(needThumbnail ? toThumbnailUrl(http) : http);
                        conn = (HttpURLConnection) url.openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        is = conn.getInputStream();
                        bitmap = BitmapFactory.decodeStream(is);
                        fileOutputStream = new FileOutputStream(imageFile);
                        if (bitmap != null) {
                            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            // Recycled right after compress because the bitmap is used only for
                            // writing the file.
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                        LogUtil2.debug("Exception >>>> " + e.getMessage());
                    } finally {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.flush();
                                fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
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
                        if (!saved) {
                            imageFile.delete();
                        }
                    }
                } catch (IOException e) {
                    LogUtil2.debug(StringUtils.newBuilderString("IOException >>>> ").append(e.getMessage()).toString());
                }
            }
        }.start();
    }

    /**
     * Uploads the cache file that getUrlCachePath gives for this URL, as form field "img". The
     * request address is built from ApiUrls.apiHost and the fixed upload path with ImageIndex=0.
     * The listener is set on the shared UploadUtil instance after uploadFile is called.
     */
    public static void uploadUrlImage(Context context, String http, UploadUtil.OnUploadProcessListener listener) {
        String localPath = getUrlCachePath(context, http);
        UploadUtil uploadUtil = UploadUtil.getInstance();
        String params = StringUtils.appendThreeReturn(new StringBuilder(), ApiUrls.apiHost, "/Order/DiscoveryImageUpLoad", "?ImageIndex=0");
        uploadUtil.uploadFile(localPath, "img", params, null);
        uploadUtil.setOnUploadProcessListener(listener);
    }

    /**
     * Uploads the file saved by saveBitmapToLocal for this same Bitmap object, using the same
     * field, endpoint and listener order as uploadUrlImage.
     */
    public static void uploadBitmapImage(Context context, Bitmap bitmap, UploadUtil.OnUploadProcessListener listener) {
        String localPath = getBitmapCachePath(context, bitmap);
        UploadUtil uploadUtil = UploadUtil.getInstance();
        String params = StringUtils.appendThreeReturn(new StringBuilder(), ApiUrls.apiHost, "/Order/DiscoveryImageUpLoad", "?ImageIndex=0");
        uploadUtil.uploadFile(localPath, "img", params, null);
        uploadUtil.setOnUploadProcessListener(listener);
    }

    /**
     * Same upload as the other two methods, but for a caller-given path with no cache lookup.
     */
    public static void uploadImageFile(String filePath, UploadUtil.OnUploadProcessListener listener) {
        UploadUtil uploadUtil = UploadUtil.getInstance();
        String params = StringUtils.appendThreeReturn(new StringBuilder(), ApiUrls.apiHost, "/Order/DiscoveryImageUpLoad", "?ImageIndex=0");
        uploadUtil.uploadFile(filePath, "img", params, null);
        uploadUtil.setOnUploadProcessListener(listener);
    }

}
