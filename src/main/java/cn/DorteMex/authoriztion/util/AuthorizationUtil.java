/*
 * Static helpers with no shared state: an MD5 hex digest, getting a Context from an Activity,
 * Fragment or wrapper, sorting paths and URIs by file extension, measuring sizes, and reporting
 * the network type. Size work runs in two steps. First, getFileLength, getDirectorySize or
 * getFileSize measures raw bytes. Then the byte count either becomes a rounded number in a unit
 * picked by an int code (1 bytes, 2 KB, 3 MB, 4 GB) or a string with a B/KB/MB/GB suffix, each
 * unit being 1024 of the one below.
 */
package cn.DorteMex.authoriztion.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.PhotoCamera.util.CameraBitmapUtil;
import android.provider.DocumentsContract;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class AuthorizationUtil {
    /**
     * Codes returned by getMediaType; it also returns 0 for an unrecognised extension and -1 for a
     * null context.
     */
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_DOCUMENT = 4;

    public static String md5(String txt) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The digest is always 16 bytes, so the result is 32 lowercase hex characters; a
            // missing MD5 algorithm yields "" instead.
            md.update(txt.getBytes());
            StringBuffer buf = new StringBuffer();
            byte[] tmp = md.digest();
            for (int i = 0; i < tmp.length; i++) {
                int index = tmp[i];
                // Java bytes are signed, so a byte of -1 becomes 255 and prints as "ff" rather
                // than a negative value.
                if (index < 0) index += 256;
                // Pads single-digit values, so byte 10 gives "0a" and not "a", which keeps every
                // byte at two characters.
                if (index < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(index));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Activity and any other ContextWrapper such as an Application are returned as they are;
     * objects of any other type, and null, give null.
     */
    public static Context getContext(Object object) {
        if (object != null) {
            if (object instanceof Activity) {
                return (Activity) object;
            } else if (object instanceof Fragment) {
                // Fragment.getActivity gives null while the fragment is not attached, so the
                // caller can still get null here.
                return ((Fragment) object).getActivity();
            } else if (object instanceof ContextWrapper) {
                return (ContextWrapper) object;
            }
        }
        return null;
    }

    /**
     * Returns true for an Activity; null, a plain ContextWrapper such as an Application, and other
     * contexts give false.
     */
    public static boolean isActivityOrFragment(Context object) {
        if (object != null) {
            if (object instanceof Activity) {
                return true;
            } else if (((Object) object) instanceof Fragment) {
                return true;
            } else if (object instanceof ContextWrapper) {
            }
        }
        return false;
    }

    // Splits the text after "@wh_" into its underscore-separated parts
    public static String[] parseWhParams(String path) {
        try {
            String tag = "@wh_";
            if (!StringUtil.isBlank(path)) {
                // For "x@wh_100_200" this cuts from the tag to "@wh_100_200", then removes the
                // tag, leaving "100_200", which splits into ["100", "200"]. With no tag, indexOf
                // gives -1 and substring throws; the catch then returns an empty array.
                String s = path.substring(path.indexOf(tag)).replace(tag, "");
                return s.split("_");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[0];
    }

    public static String getFileExtension(String path) {
        if (MyCenterUtil.isEmpty(path)) return "";
        int lastDotPos = path.lastIndexOf('.');
        // Needs a dot that is not the last character: "a/b.mp4" gives ".mp4", while "file." and
        // "noext" give "".
        if (lastDotPos > -1 && lastDotPos < (path.length() - 1)) {
            return "." + path.substring(lastDotPos + 1);
        }
        return "";
    }

    public static int getMediaType(Context context, String path) {
        if (context == null) return -1;

        // Document URIs are checked first, so they count as documents whatever their extension.
        if (DocumentsContract.isDocumentUri(
                context, Uri.fromFile(new File(path)))) {
            return TYPE_DOCUMENT;
        }
        String fileExtension = getFileExtension(path);
        // The extension must equal the literal, so "" (no extension) and ".j" are not images.
        if (".jpg".equals(fileExtension)
                || ".png".equals(fileExtension)) {
            return TYPE_IMAGE;
        } else if (".mp3".equals(fileExtension)) {
            return TYPE_AUDIO;
        } else if (".mp4".equals(fileExtension)) {
            return TYPE_VIDEO;
        }

        return 0;
    }

    public static Uri findFirstVideoUri(List<Uri> uris) {
        if (uris != null && !uris.isEmpty()) {
            int size = uris.size();
            for (int i = 0; i < size; i++) {
                Uri uri = uris.get(i);
                if (!(uri == null || StringUtil.isBlank(uri.getPath()))) {
                    // Unlike containsVideoPath, this match ignores case, so ".MP4" counts; null
                    // URIs and blank paths are skipped, and the first match in list order wins.
                    if (".mp4".equalsIgnoreCase(getFileExtension(uri.getPath()))) {
                        return uri;
                    }
                }
            }
        }

        return null;
    }

    public static boolean containsVideoPath(List<String> paths) {
        if (paths != null && !paths.isEmpty()) {
            int size = paths.size();
            for (int i = 0; i < size; i++) {
                String path = paths.get(i);
                if (".mp4".equals(getFileExtension(path))) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Returns a byte count as a double, or 0 when nothing could be measured or an exception was
     * caught.
     */
    public static double getFileSize(Context context, Uri uri) {
        File file = new File(uri.getPath());
        long fileSize = 0;
        if (DocumentsContract.isDocumentUri(
                context, uri)) {

            // A document URI may not map to a File path, so its size comes from reading all of its
            // bytes into memory and taking the array length.
            byte[] bytes = CameraBitmapUtil.readUriBytes(context, uri);
            if (bytes != null && bytes.length > 0) {
                fileSize = bytes.length;
            }
        } else {
            try {

                if (file.exists()) {
                    FileInputStream fis = new FileInputStream(file);
                    fileSize = file.length();
                    fis.close();
                } else {
                    file.createNewFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return fileSize;

    }

    public static double formatSizeByUnit(long size, int type) {
        double sizeDouble = 0;
        // Locale.US forces '.' as the decimal separator, which Double.valueOf needs to parse the
        // text. For example, 1536 bytes with type 2 gives "1.50", which parses to 1.5.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));

        // Codes 1 to 3 mean bytes, KB and MB; any other code leaves the result at 0.
        switch (type) {
            case 1:
                sizeDouble = Double.valueOf(df.format((double) size));
                break;
            case 2:
                sizeDouble = Double.valueOf(df.format(size / 1024.0));
                break;
            case 3:
                sizeDouble = Double.valueOf(df.format(size / 1048576.0));
                break;
        }

        return sizeDouble;
    }


    /**
     * listFiles returns null for unreadable directories, which count as empty.
     */
    private static long getDirectorySize(File file) throws Exception {
        long dsize = 0;
        File flist[] = file.listFiles();
        if (flist == null) {
            return dsize;
        }
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                // Adds subdirectory totals depth-first; an exception from any nested file stops
                // the whole walk and reaches the caller.
                dsize = dsize + getDirectorySize(flist[i]);
            } else {
                dsize = dsize + getFileLength(flist[i]);
            }
        }
        return dsize;
    }


    public static String formatFileSize(long fileSize) {
        // Uses the default locale, so the decimal separator can differ from the Locale.US
        // formatters used for numeric results.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Needed because "#.00" would turn 0 into ".00"; the thresholds keep every other value at
        // 1 or more in its unit.
        if (fileSize == 0) {
            fileSizeString = "0B";
        } else if (fileSize < 1024) {
            // Keeps two decimals, so 500 gives "500.00B" and 1536 gives "1.50KB".
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    public static double getTotalFileSize(Context context, List<String> list) {
        double size = 0;
        if (list != null && !list.isEmpty()) {
            int max = list.size();
            for (int i = 0; i < max; i++) {
                String path = list.get(i);
                // Each path becomes a file URI so that getFileSize can measure it; the total is in
                // bytes.
                size += getFileSize(context, Uri.fromFile(new File(path)));
            }
        }
        return size;
    }

    public static double getBitmapsSize(List<Bitmap> data) {
        double size = 0;
        if (data != null && !data.isEmpty()) {
            int max = data.size();
            for (int i = 0; i < max; i++) {
                Bitmap path = data.get(i);
                // Adds the length of the byte array CameraBitmapUtil.compressToJpegBytes returns
                // for each bitmap, so the total is in bytes.
                size += CameraBitmapUtil.compressToJpegBytes(path).length;
            }
        }
        return size;
    }


    public static String formatSize(long size) {
        // "#.##" drops trailing zeros, unlike formatFileSize: 1024 gives "1KB", 1536 gives "1.5KB"
        // and 0 gives "0B".
        DecimalFormat df = new DecimalFormat("#.##");

        if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        }
        return df.format((double) size / 1073741824) + "GB";
    }

    public static double getPathSizeInUnit(String path, int type) {
        File file = new File(path);
        long pathSize = 0;
        // If measuring throws, the assignment never runs, so pathSize stays 0 and the result is 0
        // in any unit.
        try {
            if (file.isDirectory()) {
                pathSize = getDirectorySize(file);
            } else {
                pathSize = getFileLength(file);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return convertSizeToUnit(pathSize, type);
    }

    public static String getPathSizeText(String path) {
        File file = new File(path);
        long pathSize = 0;
        try {
            if (file.isDirectory()) {
                pathSize = getDirectorySize(file);
            } else {
                pathSize = getFileLength(file);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        // Shares the measuring steps of getPathSizeInUnit but returns the suffixed text from
        // formatFileSize.
        return formatFileSize(pathSize);
    }

    private static long getFileLength(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            // Opening the stream makes an unreadable file throw FileNotFoundException to the
            // caller instead of reporting its length.
            FileInputStream fis = new FileInputStream(file);
            size = file.length();
            fis.close();
        } else {
            file.createNewFile();
        }

        return size;
    }


    public static double convertSizeToUnit(long size, int type) {
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        double sizeDouble = 0;

        // Same as formatSizeByUnit with GB added as code 4: 3221225472 bytes with type 4 gives
        // 3.0. Unknown codes give 0.
        switch (type) {
            case 1:
                sizeDouble = Double.valueOf(df.format((double) size));
                break;
            case 2:
                sizeDouble = Double.valueOf(df.format(size / 1024.0));
                break;
            case 3:
                sizeDouble = Double.valueOf(df.format(size / 1048576.0));
                break;
            case 4:
                sizeDouble = Double.valueOf(df.format(size / 1073741824.0));
                break;
        }

        return sizeDouble;
    }


    // Returns -1 without a network, 1 when Wi-Fi is connected, otherwise 0
    public static int getNetworkType(Context mContext) {
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            return -1;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is checked first, so a device with both Wi-Fi and mobile connected reports 1.
        NetworkInfo.State one = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (NetworkInfo.State.CONNECTED == one) {
            return 1;
        }
        one = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        if (NetworkInfo.State.CONNECTED == one) {
            return 0;
        }

        return 0;
    }
}
