/*
 * Resolves app storage directories, checks permissions, and copies an image file into the shared
 * picture collection. Directory getters prefer the app-specific external directory when external
 * storage is mounted; the OrInternal and PreferExternal variants fall back to the internal cache
 * or files directory. saveFileToPictures builds a target folder and calls saveImageToGallery. On
 * Android 10 and later that inserts a MediaStore row under Pictures; on older versions it targets
 * a plain file. Both paths write the bytes through copyFileToUri and broadcast a media scan after
 * a successful copy. A failed copy on the MediaStore path deletes the row it inserted.
 */
package cn.dortemex.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.Date;

public class StorageUtil {
    public static final String TAG = "StorageUtils ";

    /**
     * Returns true only when every listed permission is granted to the pid and uid returned by
     * Binder.getCallingPid and getCallingUid. Outside an incoming binder call, these are this
     * process's own ids. A null context throws inside the try and is caught, so the result is
     * false. A null or empty list also gives false rather than true.
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        try {
            if (context == null) {
                throw new RuntimeException("Context is null");
            }

            if (permissions == null || permissions.length == 0) {
                return false;
            }

            for (String permission : permissions) {
                if (Integer.valueOf(
                        context.checkPermission(permission, android.os.Binder.getCallingPid(), android.os.Binder.getCallingUid()))
                        == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * Any Throwable, such as a failed open or an IO error, makes the result false. If srcPath does
     * not exist, nothing is copied and the result is still true. saveImageToGallery checks that
     * the source exists before it calls this method.
     */
    public static boolean copyFileToUri(Context context, String srcPath, Uri destUri) {
        ContentResolver resolver = context.getContentResolver();

        OutputStream os = null;
        FileInputStream in = null;

        try {
            os = resolver.openOutputStream(destUri);

            File file = new File(srcPath);
            if (file.exists()) {
                in = new FileInputStream(file);
                // Copies in 1 KB chunks and flushes after each write.
                byte[] buffer = new byte[1024];

                int read = 0;
                while ((read = in.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                    os.flush();
                }
            }
            return true;
        } catch (Throwable e) {
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The name is the current time in milliseconds plus .jpg, in the external files directory or
     * else the internal one. The file itself is not created, and two calls within the same
     * millisecond return the same path.
     */
    public static File createTempImageFile(Context context) {
        File baseInternalDir = getFilesDirOrInternal(context, null);
        return new File(baseInternalDir, new Date().getTime() + ".jpg");
    }


    /**
     * Builds the path under the external cache directory when it is available, or else the
     * internal cache directory; the file is not created.
     */
    public static File getCacheFile(Context context, String fileName) {
        File baseInternalDir = getCacheDirPreferExternal(context);
        return new File(baseInternalDir.getPath() + File.separator + fileName);
    }

    /**
     * Null when external storage is not mounted or when getExternalCacheDir returns null.
     */
    @Nullable
    public static File getExternalCacheDirOrNull(Context context) {
        File cacheFile = null;
        if (isExternalStorageMounted()) {
            cacheFile = context.getExternalCacheDir();
        }
        if (cacheFile != null) {
            cacheFile.getAbsolutePath();
        }
        return cacheFile;
    }
    /**
     * The external cache directory when it is mounted and available, otherwise the internal cache
     * directory from getCacheDir.
     */
    public static File getCacheDirPreferExternal(Context context) {
        File cacheFile = null;
        if (isExternalStorageMounted()) {
            cacheFile = context.getExternalCacheDir();
        }
        if (cacheFile == null) {
            cacheFile = context.getCacheDir();
        }
        if (cacheFile != null) {
            cacheFile.getAbsolutePath();
        }
        return cacheFile;
    }

    public static File getExternalFilesDirDefault(Context context) {
        File file = getExternalFilesDir(context, null);
        return file;
    }

    @Nullable
    public static File getExternalFilesDirOrNull(Context context) {
        File file = getExternalFilesDir(context, null);
        return file;
    }


    /**
     * A null childDir gives the root of the app's external files directory; a name such as
     * Pictures gives that subfolder. The result is null when storage is not mounted.
     */
    @Nullable
    public static File getExternalFilesDir(Context context, String childDir) {
        File filesFile = null;
        if (isExternalStorageMounted()) {
            filesFile = context.getExternalFilesDir(childDir);
        }
        if (filesFile != null) {
            filesFile.getAbsolutePath();
        }
        return filesFile;
    }

    public static File getFilesDirPreferExternal(Context context) {
        File file = getFilesDirOrInternal(context, null);
        return file;
    }

    /**
     * Like getExternalFilesDir, but falls back to the internal files directory. Note that childDir
     * is not applied to the internal fallback.
     */
    public static File getFilesDirOrInternal(Context context, String childDir) {
        File filesFile = null;
        if (isExternalStorageMounted()) {
            filesFile = context.getExternalFilesDir(childDir);
        }
        if (filesFile == null) {
            filesFile = context.getFilesDir();
        }
        if (filesFile != null) {
            filesFile.getAbsolutePath();
        }
        return filesFile;
    }


    /**
     * May be null, because it comes from getExternalFilesDir with the Pictures subfolder.
     */
    public static File getPicturesDir(Context context) {
        return getExternalFilesDir(context, Environment.DIRECTORY_PICTURES);
    }

    public static File getPicturesDirectory(Context context) {
        return getPicturesDir(context);
    }

    /**
     * App-specific external files directory, or null when external storage is not mounted.
     */
    @Nullable
    public static File getExternalStorageDirectory(Context context) {
        return getExternalFilesDirOrNull(context);
    }

    public static File getCacheDirectory(Context context) {
        return getCacheDirPreferExternal(context);
    }

    public static String getCachePath(Context context) {
        return getCacheDirPreferExternal(context).getAbsolutePath();
    }

    public static File getStorageDir(Context context) {
        return getFilesDirPreferExternal(context);
    }

    /**
     * External Download directory of the app, or null when external storage is not mounted.
     */
    @Nullable
    public static File getDownloadDir(Context context) {
        return getExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS);
    }

    @Nullable
    public static File getCacheDirInternal(Context context) {
        File file = context.getCacheDir();
        return file;
    }

    @Nullable
    public static File getFilesDirInternal(Context context) {
        File file = context.getFilesDir();
        return file;
    }

    /**
     * Only MEDIA_MOUNTED counts. Read-only media has a different state string, so it is treated as
     * not mounted.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Matches on display name alone across the whole images collection, so an image with the same
     * file name in any folder counts as existing. Query errors are printed and reported as false.
     * The cursor is closed in finally on every path.
     */
    public static boolean imageExistsInMediaStore(Context context, String fileName) {
        ContentResolver resolver = context.getContentResolver();
        String[] cols = {MediaStore.Images.Media.DISPLAY_NAME};
        String where = MediaStore.Images.Media.DISPLAY_NAME + "=?";
        String[] arg = {fileName};
        Cursor query = null;
        Uri imageUri = TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)
                ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        try {
            query = resolver.query(imageUri, cols, where, arg, null);
            if (query != null && query.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (query != null) {
                query.close();
            }
        }
        return false;
    }

    /**
     * Keeps the source file's name and targets a fixed subfolder of the external storage root.
     * saveImageToGallery uses that folder only below Android 10.
     */
    public static boolean saveFileToPictures(Context context, File srcFile) {
        if (srcFile == null) {
            return false;
        }
        String srcPath = srcFile.getAbsolutePath();
        String destfileName = srcFile.getName();

        String dir = Environment.getExternalStorageDirectory() + File.separator + "tuhuImage";
        return saveImageToGallery(context, srcPath, dir, destfileName);

    }

    /**
     * On Android 10 and later, an existing image with the same display name returns true without
     * copying; otherwise a new JPEG row is inserted under Pictures. On older versions, an empty
     * directory or name gives false, the directory is created if it is missing, and an existing
     * file also returns true.
     */
    public static boolean saveImageToGallery(Context context, String fromImagePath, String destDirPath, String destfileName) {
        Uri destUri = null;
        boolean isVersionAboveQ = Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q;
        if (isVersionAboveQ) {
            if (imageExistsInMediaStore(context, destfileName)) {
                return true;
            }
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, destfileName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // RELATIVE_PATH exists only from Android 10 on, which is why it is set only in this
            // branch.
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri imageDest = TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)
                    ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            try {
                destUri = resolver.insert(imageDest, contentValues);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (TextUtils.isEmpty(destDirPath)) {
                return false;
            }

            if (TextUtils.isEmpty(destfileName)) {
                return false;
            }
            File pictureFile = new File(destDirPath);
            if (!pictureFile.exists()) { //如果不存在
                // mkdir creates only the last folder of the path, not missing parents.
                pictureFile.mkdir();
            }

            File destImageFile = new File(destDirPath, destfileName);
            if (destImageFile.exists()) {
                return true;
            }
            destUri = Uri.fromFile(destImageFile);
        }

        // insert can return null, or throw and be caught above; both cases end here with false.
        if (destUri == null) {
            return false;
        }
        // The source must exist before copying, so copyFileToUri's true result for a missing
        // source cannot make this succeed.
        boolean copySuccess = fromImagePath != null && new File(fromImagePath).exists()
                && copyFileToUri(context, fromImagePath, destUri);
        // Removes the inserted MediaStore row so that a failed copy leaves no empty entry. On
        // older versions nothing is deleted.
        if (!copySuccess && isVersionAboveQ) {
            try {
                context.getContentResolver().delete(destUri, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The scan is requested only after a successful copy.
        if (copySuccess) {
            //通知相册刷新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(destUri);
            context.sendBroadcast(intent);
        }

        return copySuccess;
    }
}
