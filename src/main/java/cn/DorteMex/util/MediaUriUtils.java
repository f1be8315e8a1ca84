/*
 * Resolves Android content and document Uris to filesystem paths, and turns intent data into Uris
 * that other apps can open. getPathFromUri and getFileUriFromIntent branch on the kind of Uri:
 * storage document, downloads document, media document, plain content Uri or file Uri. The
 * authority checks at the end of the class decide which document kind applies. Content lookups go
 * to getDataColumn or queryDataPath, which read the "_data" column of the first row.
 * isVirtualFileUri builds on getPathFromUri, and getMediaImageUri builds on isVirtualFileUri.
 */
package cn.dortemex.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

public class MediaUriUtils {
    public static final String AUTHORITY_SUFFIX = ".fileprovider";
    /**
     * The one projection entry names the media DATA column, which holds a file path; getDataColumn
     * and getPathFromIntent both query with this array.
     */
    public static String[] DATA_PROJECTION = new String[]{MediaStore.Images.Media.DATA};

    public MediaUriUtils() {
    }

    /**
     * Returns a filesystem path for uri, or null. An external-storage document id such as
     * "primary:DCIM/a.jpg" becomes the external storage root plus "/DCIM/a.jpg". A downloads id is
     * a numeric row id appended to the public downloads Uri. A media id such as "image:42" chooses
     * the image, video or audio table and passes "42" as the selection argument. Other content
     * Uris are queried directly, and file Uris give their own path. Anything else falls through to
     * uri.getPath(), and a blank result or the text "null" becomes null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String realPath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String wholeID;
            String[] split;
            if (isExternalStorageDocument(uri)) {
                wholeID = DocumentsContract.getDocumentId(uri);
                split = wholeID.split(":");
                // Only the primary volume maps to the external storage directory; other volume ids
                // fall through to the generic uri.getPath() at the end.
                if ("primary".equalsIgnoreCase(split[0])) {
                    realPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                    return realPath;
                }
            } else {
                if (isDownloadsDocument(uri)) {
                    wholeID = DocumentsContract.getDocumentId(uri);
                    // Long.valueOf throws NumberFormatException when the document id is not purely
                    // numeric, and nothing here catches it.
                    return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(wholeID)), null, null);
                }

                if (isMediaDocument(uri)) {
                    wholeID = DocumentsContract.getDocumentId(uri);
                    split = wholeID.split(":");
                    String type = split[0];
                    Uri contentUri = null;
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    realPath = getDataColumn(context, contentUri, "", new String[]{split[1]});
                    return realPath;
                }
            }
        } else {
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                return getDataColumn(context, uri, null, null);
            }

            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }

        realPath = uri.getPath();
        return !isEmptyPath(realPath) ? realPath : null;
    }

    /**
     * Returns null unless fileUri counts as virtual. In that case it returns an images Uri for the
     * first row of the external images table, and that row does not depend on fileUri.
     */
    public static Uri getMediaImageUri(Context context, Uri fileUri) {
        if (isVirtualFileUri(context, fileUri)) {
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{""}, (String) null, (String[]) null, (String) null);
            if (cursor != null && cursor.moveToNext() && cursor.getCount() > 0) {
                int id = cursor.getInt(cursor.getColumnIndex(""));
                cursor.close();
                return Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + File.separator + id);
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Returns the "_data" string of the first row, or null when the cursor is null or empty. The
     * finally block closes the cursor on every path, including the early return, and
     * getColumnIndexOrThrow throws IllegalArgumentException when the provider has no such column.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String result = null;

        try {
            cursor = context.getContentResolver().query(uri, DATA_PROJECTION, selection, selectionArgs, (String) null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow("_data");
                result = cursor.getString(column_index);
                return result;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return null;
    }

    /**
     * A file Uri yields its path directly, and every other scheme goes through getPathFromContent;
     * a Uri with no scheme makes getScheme() return null and the equals call throw.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        } else {
            return uri.getScheme().equals("file") ? uri.getPath() : getPathFromContent(context, uri);
        }
    }

    /**
     * Reads column index 1 of the first row from an all-column query, so the result depends on the
     * provider's column order; any exception, such as an empty cursor, yields null.
     */
    public static String getPathFromContent(Context context, Uri uri) {
        try {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                return null;
            } else {
                cursor.moveToFirst();
                String path = cursor.getString(1);
                cursor.close();
                return path;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Works like getDataColumn with a null projection and a caller-given selection, and returns
     * null for a null or empty cursor.
     */
    public static String queryDataPath(Context context, Uri uri, String selection) {
        String dataPath = null;
        Cursor cursor = context.getContentResolver().query(uri, (String[]) null, selection, (String[]) null, (String) null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                dataPath = cursor.getString(cursor.getColumnIndex("_data"));
            }

            cursor.close();
        }

        return dataPath;
    }

    /**
     * Finds a path the way getPathFromUri does, except that media documents always query the
     * images table. It then wraps the path as a FileProvider Uri on API 24 and later, or as a file
     * Uri below that. If wrapping throws IllegalArgumentException, the original data Uri is
     * returned.
     */
    public static Uri getFileUriFromIntent(Context context, Intent intent) {
        if (context != null && intent != null) {
            Uri uri = intent.getData();
            String dataPath = null;
            int sdkInt = Build.VERSION.SDK_INT;
            if (DocumentsContract.isDocumentUri(context, uri)) {
                String wholeID = DocumentsContract.getDocumentId(uri);
                if (isMediaDocument(uri) && wholeID.length() > 0) {
                    String id = wholeID.split(":")[1];
                    dataPath = queryDataPath(context, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.valueOf(id)), null);
                } else if (isDownloadsDocument(uri)) {
                    dataPath = queryDataPath(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(wholeID)), null);
                }
            } else {
                if ("content".equalsIgnoreCase(uri.getScheme())) {
                    dataPath = queryDataPath(context, uri, null);
                } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                    dataPath = uri.getPath();
                }
            }

            try {
                File f = new File(dataPath);
                // From API 24, passing file Uris to other apps raises FileUriExposedException; the
                // authority built here must match a provider declared in the manifest.
                if (sdkInt >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", f);
                } else {
                    uri = Uri.fromFile(f);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            return uri;
        } else {
            return null;
        }
    }

    /**
     * Reads the DATA column from the first row for intent's Uri. When the resolver returns no
     * cursor, the Uri's own path is made absolute instead, and a missing column leaves the result
     * null.
     */
    public static String getPathFromIntent(Intent intent, Context context) {
        if (intent == null) {
            return null;
        } else {
            Uri uri = intent.getData();
            if (uri != null && context != null) {
                String path = null;
                Cursor cur = context.getContentResolver().query(uri, DATA_PROJECTION, (String) null, (String[]) null, (String) null);
                if (cur != null) {
                    cur.moveToFirst();

                    int index = cur.getColumnIndex(DATA_PROJECTION[0]);
                    if (index != -1) {
                        path = cur.getString(index);
                    }

                    cur.close();
                } else {
                    path = (new File(uri.getPath())).getAbsolutePath();
                }

                return path;
            } else {
                return null;
            }
        }
    }

    /**
     * Every content Uri counts as virtual; any other Uri counts only when its resolved path still
     * holds a content-style marker.
     */
    public static boolean isVirtualFileUri(Context context, Uri uri) {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return true;
        } else {
            String picPath = getPathFromUri(context, uri);
            return !isEmptyPath(picPath) && (picPath.contains("content://") || picPath.contains("/mnt/content/"));
        }
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isEmptyPath(String path) {
        // Null, empty, whitespace-only input and the text "null" in any case all count as empty.
        return TextUtils.isEmpty(path) || path.trim().equals("") || "null".equalsIgnoreCase(path);
    }
}
