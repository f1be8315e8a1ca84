/*
 * Caches images as JPEG files (quality 100) in the app's external cache directory, naming each
 * file after the hashCode of its source: a URL, base64 text, a Bitmap or a resource id. Save and
 * download methods each run on a new thread and skip work when the target file already exists.
 * Loaders and path builders recompute the same names to find those files. For a URL, the thumbnail
 * and full-size copies are kept apart by a ".jpg" or "_hd.jpg" suffix. Upload helpers send a
 * cached or given file to the order image upload endpoint through the shared UploadUtil instance.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import cn.DorteMex.Activity.ad.AdFileUtils;
import cn.DorteMex.ui.DTReportAPI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.utils.UploadUtil;

import app.api.ApiUrls;

public class ImageCache {

    /**
     * Accepts raw base64 or a data URI; when "base64," appears, only the text after the first
     * comma is decoded. Invalid base64 is reported and gives null, and BitmapFactory also gives
     * null for bytes that are not an image.
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        if (TextUtils.isEmpty(base64)) return null;
        String payload = base64;
        try {
            if (base64.contains("base64,")) {
                payload = base64.substring(base64.indexOf(",") + 1);
            }
            byte[] decode = Base64.decode(payload, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
            return null;
        }
    }

    /**
     * Removes only empty files, through deleteIfEmptyFile, so a valid cached image survives. A
     * null or empty cacheDir or url yields null paths, which are ignored.
     */
    public static void deleteCachedFiles(String cacheDir, String url) {
        String thumbnailPath = buildCachePath(cacheDir, url, true);
        deleteIfEmptyFile(thumbnailPath);
        String hdPath = buildCachePath(cacheDir, url, false);
        deleteIfEmptyFile(hdPath);
    }

    /**
     * A file is deleted only if it exists and has zero length. Non-empty files, missing files and
     * null or empty paths are left alone, and any exception is swallowed.
     */
    public static void deleteIfEmptyFile(String path) {
        try {
            if (path != null && path.length() != 0) {
                File file = new File(path);
                if (file.exists() && file.length() == 0) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Gives the same result as decodeBase64Bitmap, which makes the same empty check itself.
     */
    public static Bitmap decodeBase64BitmapOrNull(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        return decodeBase64Bitmap(base64);
    }

    /**
     * This is the thumbnail name written by downloadImageAsync; for example, url "a" gives
     * "<cacheDir>97.jpg".
     */
    public static String buildCacheFilePath(Context context, String url) {
        if (TextUtils.isEmpty(url)) return null;
        return getCacheDirPath(context) + url.hashCode() + ".jpg";
    }

    /**
     * Matches the file saveResourceImageAsync writes; -1 means no resource.
     */
    public static String buildCacheFilePathForResId(Context context, int resId) {
        if (-1 == resId) return null;
        String cacheDir = getCacheDirPath(context);
        if (TextUtils.isEmpty(cacheDir)) return null;
        return cacheDir + resId + ".jpg";
    }

    /**
     * Matches the name saveBitmapAsync uses for the same bitmap.
     */
    public static String buildBitmapCachePath(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        String cacheDir = getCacheDirPath(context);
        if (TextUtils.isEmpty(cacheDir)) return null;
        return cacheDir + bitmap.hashCode() + ".jpg";
    }

    /**
     * Remote sources look up the thumbnail copy or the "_hd" copy by URL hash; any other string is
     * read as a local file path. Returns null when the file is missing or the cache directory is
     * unavailable.
     */
    public static Bitmap loadCachedBitmap(Context context, String src, boolean thumbnail) {
        if (TextUtils.isEmpty(src)) return null;

        if (src.startsWith("http") || src.startsWith("https")) {
            String cacheDir = getCacheDirPath(context);
            if (TextUtils.isEmpty(cacheDir)) return null;
            String filePath = thumbnail
                    ? new StringBuilder().append(cacheDir).append(src.hashCode()).append(".jpg").toString()
                    : new StringBuilder().append(cacheDir).append(src.hashCode()).append("_hd.jpg").toString();
            if (!AdFileUtils.fileExists(filePath)) return null;
            return BitmapFactory.decodeFile(filePath);
        } else {
            if (!AdFileUtils.fileExists(src)) return null;
            return BitmapFactory.decodeFile(src);
        }
    }

    /**
     * Unlike loadCachedBitmap, this never checks that the file exists and always maps a URL to the
     * thumbnail name. Local paths come back unchanged, but only when the cache directory is
     * available.
     */
    public static String resolveCachedImagePath(Context context, String src) {
        if (TextUtils.isEmpty(src)) return null;
        String cacheDir = getCacheDirPath(context);
        if (TextUtils.isEmpty(cacheDir)) return null;
        if (src.startsWith("http") || src.startsWith("https")) {
            return cacheDir + src.hashCode() + ".jpg";
        }
        return src;
    }

    /**
     * The file is named by the hash of the base64 string. If it already exists nothing is written,
     * so the first saved content for a name stays. The caller is not told when the write finishes.
     */
    public static void saveBase64ImageAsync(Context context, String base64) {
        if (TextUtils.isEmpty(base64)) return;
        String cacheDir = getCacheDirPath(context);
        if (TextUtils.isEmpty(cacheDir)) return;
        final File each = new File(cacheDir);
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (!each.exists()) {
                    each.mkdirs();
                }
                File imageFile = new File(cacheDir + base64.hashCode() + ".jpg");
                if (imageFile.exists()) {
                    return;
                }
                try {
                    if (imageFile.createNewFile()) {
                        imageFile = new File(cacheDir + base64.hashCode() + ".jpg");
                    }
                } catch (IOException e) {
                    DTReportAPI.reportException(e, null);
                    e.getMessage();
                }
                Bitmap bitmap = decodeBase64Bitmap(base64);
                FileOutputStream outputStream = null;
                try {
                    // If decoding failed, the stream is still opened, so the created file stays
                    // zero-length; deleteIfEmptyFile would remove such a file.
                    outputStream = new FileOutputStream(imageFile);
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    }
                } catch (FileNotFoundException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.flush();
                            outputStream.close();
                        } catch (IOException e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * url must be non-null because contains is called on it directly. downloadImageAsync fetches
     * thumbnails from the URL this returns, and toCdnUrl forwards to it.
     */
    public static String buildCdnImageUrl(String url) {
        if (url.contains("imageView2/") && !url.contains("")) {
            return url;
        }
        if (!url.contains("") && !url.contains(".alikunlun.com") && !url.matches("")) {
            return url;
        }
        return url + "";
    }

    /**
     * Follows the same steps as saveBase64ImageAsync, keyed on bitmap.hashCode(). The bitmap is
     * not recycled here, so the caller still owns it.
     */
    public static void saveBitmapAsync(Context context, Bitmap bitmap) {
        if (bitmap == null) return;
        String cacheDir = getCacheDirPath(context);
        if (TextUtils.isEmpty(cacheDir)) return;
        new Thread() {
            @Override
            public void run() {
                super.run();
                File each = new File(cacheDir);
                if (!each.exists()) {
                    each.mkdirs();
                }
                File imageFile = new File(cacheDir + bitmap.hashCode() + ".jpg");
                if (imageFile.exists()) {
                    return;
                }
                try {
                    if (imageFile.createNewFile()) {
                        imageFile = new File(cacheDir + bitmap.hashCode() + ".jpg");
                    }
                } catch (IOException e) {
                    DTReportAPI.reportException(e, null);
                    e.getMessage();
                }
                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                } catch (FileNotFoundException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.flush();
                            outputStream.close();
                        } catch (IOException e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * The drawable is decoded on the background thread. The file "<resourceId>.jpg" is the one
     * buildCacheFilePathForResId and loadCachedBitmapById look for.
     */
    public static void saveResourceImageAsync(final Context context, final int resourceId) {
        if (-1 == resourceId) return;
        String cacheDir = getCacheDirPath(context);
        if (TextUtils.isEmpty(cacheDir)) return;
        new Thread() {
            @Override
            public void run() {
                super.run();
                File each = new File(cacheDir);
                if (!each.exists()) {
                    each.mkdirs();
                }
                File imageFile = new File(cacheDir + resourceId + ".jpg");
                if (imageFile.exists()) {
                    return;
                }
                try {
                    if (imageFile.createNewFile()) {
                        imageFile = new File(cacheDir + resourceId + ".jpg");
                    }
                } catch (IOException e) {
                    DTReportAPI.reportException(e, null);
                    e.getMessage();
                }
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(imageFile);
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    }
                } catch (FileNotFoundException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.flush();
                            outputStream.close();
                        } catch (IOException e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * The whole body, including the cache directory lookup, runs off the calling thread. An
     * existing file counts as already cached, so no network request is made.
     */
    public static void downloadImageAsync(Context context, String url, boolean thumbnail) {
        final Context ctx = context;
        final String imageUrl = url;
        final boolean useThumbnail = thumbnail;
        if (TextUtils.isEmpty(url)) return;

        new Thread() {
            @Override
            public void run() {
                try {
                    String cacheDir = getCacheDirPath(ctx);
                    if (TextUtils.isEmpty(cacheDir)) return;
                    File each = new File(cacheDir);
                    if (!each.exists()) {
                        each.mkdirs();
                    }
                    // Thumbnail and full-size copies get separate files, so both can be cached for
                    // one URL.
                    File imageFile = useThumbnail
                            ? new File(cacheDir + imageUrl.hashCode() + ".jpg")
                            : new File(cacheDir + imageUrl.hashCode() + "_hd.jpg");
                    if (imageFile.exists()) {
                        return;
                    }
                    // The file is created before the download, so a second call for the same URL
                    // and size sees it and returns early.
                    if (imageFile.createNewFile()) {
                        imageFile = useThumbnail
                                ? new File(cacheDir + imageUrl.hashCode() + ".jpg")
                                : new File(cacheDir + imageUrl.hashCode() + "_hd.jpg");
                    }
                    Bitmap bitmap = null;
                    FileOutputStream outputStream = null;
                    try {
                        // Thumbnails are fetched from the URL rewritten by buildCdnImageUrl; the
                        // full-size copy comes from the URL as given.
                        URL requestUrl = new URL(useThumbnail ? buildCdnImageUrl(imageUrl) : imageUrl);
                        HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        InputStream inputStream = connection.getInputStream();
                        bitmap = BitmapFactory.decodeStream(inputStream);
                        outputStream = new FileOutputStream(imageFile);
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            // The bitmap is only needed to write the file, so it is recycled right
                            // after compressing.
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        e.getMessage();
                    } finally {
                        if (outputStream != null) {
                            try {
                                outputStream.flush();
                                outputStream.close();
                            } catch (IOException e) {
                                DTReportAPI.reportException(e, null);
                                e.printStackTrace();
                            }
                        }
                    }
                    // 下载或解码失败时不留空文件，下次还会重新下载
                    deleteIfEmptyFile(imageFile.getPath());
                } catch (IOException e) {
                    DTReportAPI.reportException(e, null);
                    e.getMessage();
                }
            }
        }.start();
    }

    /**
     * Uploads the thumbnail file name for imageUrl, built by buildCacheFilePath, without checking
     * that the file exists. The listener is set on the shared UploadUtil only after uploadFile is
     * called. The target is ApiUrls.apiHost + "/Order/DiscoveryImageUpLoad?ImageIndex=0".
     */
    public static void uploadImageFromUrl(Context context, String imageUrl, UploadUtil.OnUploadProcessListener listener) {
        String filePath = buildCacheFilePath(context, imageUrl);
        UploadUtil uploadUtil = UploadUtil.getInstance();
        String uploadUrl = new StringBuilder()
                .append(ApiUrls.apiHost).append("/Order/DiscoveryImageUpLoad").append("?ImageIndex=0").toString();
        uploadUtil.uploadFile(filePath, "img", uploadUrl, null);
        uploadUtil.setOnUploadProcessListener(listener);
    }

    /**
     * Uploads the file saveBitmapAsync writes for this bitmap, so that save must have finished
     * first.
     */
    public static void uploadBitmap(Context context, Bitmap bitmap, UploadUtil.OnUploadProcessListener listener) {
        String filePath = buildBitmapCachePath(context, bitmap);
        UploadUtil uploadUtil = UploadUtil.getInstance();
        String uploadUrl = new StringBuilder()
                .append(ApiUrls.apiHost).append("/Order/DiscoveryImageUpLoad").append("?ImageIndex=0").toString();
        uploadUtil.uploadFile(filePath, "img", uploadUrl, null);
        uploadUtil.setOnUploadProcessListener(listener);
    }

    /**
     * Sends the same upload request, but with a path the caller supplies.
     */
    public static void uploadImageFile(String filePath, UploadUtil.OnUploadProcessListener listener) {
        UploadUtil uploadUtil = UploadUtil.getInstance();
        String uploadUrl = new StringBuilder()
                .append(ApiUrls.apiHost).append("/Order/DiscoveryImageUpLoad").append("?ImageIndex=0").toString();
        uploadUtil.uploadFile(filePath, "img", uploadUrl, null);
        uploadUtil.setOnUploadProcessListener(listener);
    }

    // thumbnail images are cached as "<hash>.jpg", full-size ones as "<hash>_hd.jpg"
    public static String buildCachePath(String cacheDir, String imageUrl, boolean thumbnail) {
        // For example, cacheDir "/c/" and url "a" (hashCode 97) give "/c/97.jpg" for the thumbnail
        // and "/c/97_hd.jpg" for full size. hashCode may be negative, giving names such as
        // "-5.jpg". Null or empty input returns null.
        if (cacheDir == null || cacheDir.length() == 0) return null;
        if (imageUrl == null || imageUrl.length() == 0) return null;
        StringBuilder sb = new StringBuilder();
        sb.append(cacheDir).append(imageUrl.hashCode());
        sb.append(thumbnail ? ".jpg" : "_hd.jpg");
        return sb.toString();
    }

    /**
     * Reads the file saveResourceImageAsync wrote. Returns null for -1, when there is no cache
     * directory, or when the file is missing.
     */
    public static Bitmap loadCachedBitmapById(Context context, int resId) {
        if (-1 == resId) return null;
        String cacheDir = getCacheDirPath(context);
        if (TextUtils.isEmpty(cacheDir)) return null;
        String filePath = cacheDir + resId + ".jpg";
        if (!AdFileUtils.fileExists(filePath)) return null;
        return BitmapFactory.decodeFile(filePath);
    }

    /**
     * Handles data URIs like decodeBase64Bitmap but catches nothing, so invalid base64 makes
     * Base64.decode throw IllegalArgumentException to the caller.
     */
    public static byte[] base64ToBytes(String base64) {
        if (TextUtils.isEmpty(base64)) return null;
        String payload = base64;
        if (base64.contains("base64,")) {
            payload = base64.substring(base64.indexOf(",") + 1);
        }
        return Base64.decode(payload, Base64.DEFAULT);
    }

    public static String getImageCacheDir(Context context) {
        return getCacheDirPath(context);
    }

    /**
     * Every path builder appends a file name directly, so the trailing separator is required.
     * Returns null when external storage is unavailable, which callers treat as no cache.
     */
    public static String getCacheDirPath(Context ctx) {
        File externalCacheDir = ctx.getApplicationContext().getExternalCacheDir();
        if (externalCacheDir != null) {
            return externalCacheDir.getAbsolutePath() + File.separator;
        }
        return null;
    }

    public static String toCdnUrl(String url) {
        return buildCdnImageUrl(url);
    }

    /**
     * Deletes only empty copies, then starts downloads for both sizes. Because downloads skip
     * existing files, a non-empty cached image is kept and only missing or empty copies are
     * fetched again.
     */
    public static void removeCachedImage(Context ctx, String url) {
        if (TextUtils.isEmpty(url)) return;
        String cacheDir = getCacheDirPath(ctx);
        if (TextUtils.isEmpty(cacheDir)) return;
        deleteCachedFiles(cacheDir, url);
        downloadImageAsync(ctx, url, true);
        downloadImageAsync(ctx, url, false);
    }

}
