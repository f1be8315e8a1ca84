/*
 * Static, stateless helpers built around byte sizes. A path is measured either by summing a
 * directory recursively or by one file's length, and the total becomes display text with a unit
 * (formatSize, formatSizeShort) or a number in a chosen unit (convertSize, convertSizeValue).
 * Measuring goes through getFileLength, which creates an empty file at any missing path, so
 * callers asking only for a size can still create files. Uri sizing follows the same rule for
 * plain files but reads virtual-file Uris fully, and bitmaps are sized by their JPEG encoding. The
 * other helpers stand alone: Context extraction, extension parsing used by the media-type and
 * video checks, an MD5 hex of a string, the network type and size tags read from URLs.
 */
package app.file;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.MediaUriUtils;
import cn.DorteMex.util.NetworkUtil;

import app.image2.BitmapUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class FileSizeUtils {
    /**
     * Unit codes read by convertSize, convertSizeValue and getPathSize; any other value makes
     * those conversions return 0.
     */
    public static final int UNIT_BYTE = 0x1;
    public static final int UNIT_KB = 0x2;
    public static final int UNIT_MB = 0x3;
    public static final int UNIT_GB = 0x4;

    /**
     * 单位转换
     *
     * @param size 需要转换的值
     * @param unit 单位 1 B 2 KB 3 MB 4 GB
     * @return double值
     */
    public static double convertSize(long size, int unit) {
        double result = 0.0;
        // Locale.US fixes the decimal point as '.', so Double.valueOf can parse the formatted
        // text. The round trip rounds to two decimals: 1536 bytes in KB formats as "1.50" and
        // returns 1.5, while 1 byte in KB formats as ".00" and returns 0.0.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        switch (unit) {
            case UNIT_BYTE:
                result = Double.valueOf(df.format((double) size));
                break;
            case UNIT_KB:
                result = Double.valueOf(df.format((double) (size) / 1024));
                break;
            case UNIT_MB:
                result = Double.valueOf(df.format((double) (size) / 1024 / 1024));
                break;
            case UNIT_GB:
                result = Double.valueOf(df.format((double) (size) / 1024 / 1024 / 1024));
                break;
        }
        // An unrecognised unit leaves result at 0.0.
        return result;
    }


    /**
     * 根据给定的值判断当前数据长度
     *
     * @param size 文件大小
     * @return 根据给定的值反馈单位
     */
    public static String formatSize(long size) {
        // Unlike convertSize, this uses the default locale, so the decimal separator can vary. The
        // pattern always prints two decimals, so 1536 gives "1.50KB" and 5 gives "5.00B".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString;
        // Zero is handled separately because "#.00" would print ".00B".
        if (size == 0){
            fileSizeString = "0B";
        }else if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * Takes the recursive total for a directory or the length for anything else. size is only
     * assigned when measuring succeeds, so any exception is reported and the text shows "0B". A
     * missing path is created as an empty file by getFileLength.
     */
    public static String getPathSizeText(String path) {
        File f = new File(path);
        long size = 0;
        try {
            if (f.isDirectory()) {
                size = getDirectorySize(f);
            } else {
                size = getFileLength(f);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return formatSize(size);
    }

    /**
     * 获取过滤后的Context
     * 有任何不符合的或出现异常的情况均会返回 null
     */
    public static Context getContext(Object object) {
        if (object != null) {
            if (object instanceof Activity) {
                return (Activity) object;
            } else if (object instanceof Fragment) {
                return ((Fragment) object).getActivity();
            } else if (object instanceof ContextWrapper) {
                return (ContextWrapper) object;
            }
        }
        return null;
    }

    /**
     * 获取文件类型 此方法不符合标准,因为EMPTY_TYPE返回的是"",见名知意是 "是类型" 所以调用者应该不进行是否为EMPTY_TYPE的判断
     *
     * @param name 文件名
     * @return ".suffix"规格
     */
    public static String getFileExtension(String name) {

        String EMPTY_TYPE = "";

        if (MyCenterUtil.isEmptyString(name)) {
            return EMPTY_TYPE;
        }
        int mid = name.lastIndexOf('.');
        // The dot must exist and must not be the last character. So "clip.mp4" gives ".mp4" and
        // "a.tar.gz" gives ".gz", while "noext" and "name." give the empty string.
        if (mid > -1 && mid < name.length() - 1) {
            return "." + name.substring(mid + 1);
        } else {
            return EMPTY_TYPE;
        }
    }

    /**
     * 根据指定的文件路径获取当前路径下的文件大小
     *
     * @param path 文件路径
     * @param unit 输出大小单位 参照 byte kb mb gb换算
     * @return 返回当前单位下的长度
     */
    public static double getPathSize(String path, int unit) {
        // Measures the same way as getPathSizeText, then converts with convertSize; a failed
        // measurement yields 0 in any unit.
        File f = new File(path);
        long size = 0;
        try {
            if (f.isDirectory()) {
                size = getDirectorySize(f);
            } else {
                size = getFileLength(f);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return convertSize(size, unit);
    }

    /**
     * 根据给定的值判断当前数据长度
     *
     * @param size 文件大小
     * @return 根据给定的值反馈单位
     */
    public static String formatSizeShort(long size) {
        // "#.##" drops trailing zeros and needs no zero special case: 2048 gives "2KB", 1536 gives
        // "1.5KB" and 0 gives "0B".
        DecimalFormat df = new DecimalFormat("#.##");
        String fileSizeString;

        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 单位转换
     *
     * @param size 需要转换的值
     * @param unit 单位 1 B 2 KB 3 MB
     * @return double值
     */
    public static double convertSizeValue(long size, int unit) {
        double result = 0;
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Rounds like convertSize but has no GB case, so UNIT_GB and any unknown code return 0.
        switch (unit) {
            case UNIT_BYTE:
                result = Double.valueOf(df.format((double) size));
                break;
            case UNIT_KB:
                result = Double.valueOf(df.format((double) (size) / 1024));
                break;
            case UNIT_MB:
                result = Double.valueOf(df.format((double) (size) / 1024 / 1024));
                break;
        }
        return result;
    }

    /**
     * 获取Uri对应文件的字节大小
     */
    public static double getUriSize(Context context, Uri uri) {
        long fileSize = 0;
        File f = new File(uri.getPath());
        // A virtual-file Uri is measured by reading all its bytes into memory. Any other Uri is
        // measured as a file: a missing file is created empty and counts as 0, and any failure is
        // reported and also gives 0.
        if (MediaUriUtils.isVirtualFileUri(context, uri)) {
            byte[] bytes = BitmapUtils.readUriBytes(context, uri);
            if (bytes != null && bytes.length > 0) {
                fileSize = bytes.length;
            }
        } else {
            try {
                if (!f.exists()) {
                    f.createNewFile();
                } else {
                    // Opening the stream makes an unreadable file throw, so it is counted as 0
                    // instead of having its length read.
                    FileInputStream fis = new FileInputStream(f);
                    fileSize = f.length();
                    fis.close();
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
        return fileSize;
    }

    /**
     * 获取文件大小
     */
    public static long getFileLength(File f) throws Exception {
        long size = 0;
        // Side effect: a missing file is created empty and 0 is returned. Creation failures and
        // unreadable files reach the caller as exceptions.
        if (!f.exists()) {
            f.createNewFile();
        } else {
            // The stream exists only so that an unreadable file fails here; finally closes it even
            // if length throws.
            FileInputStream fis = new FileInputStream(f);
            try {
                size = f.length();
            } finally {
                fis.close();
            }
        }
        return size;
    }

    /**
     * 获取文件夹大小
     */
    public static long getDirectorySize(File f) throws Exception {
        long size = 0;
        // listFiles returns null for a non-directory or on an I/O error, so such a folder counts
        // as 0. Otherwise subfolders are summed recursively, and the first exception from any
        // entry aborts the whole total.
        File fileList[] = f.listFiles();
        if (fileList == null) {
            return size;
        }
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                size = size + getDirectorySize(fileList[i]);
            } else {
                size = size + getFileLength(fileList[i]);
            }
        }
        return size;
    }

    /**
     * 返回媒体类型: 1 图片 2 视频 3 音频 4 需通过内容读取的媒体 0未定义, context为空时返回-1
     */
    public static int getMediaType(Context context, String path) {
        if (context == null) {
            return -1;
        }
        File f = new File(path);
        Uri uri = Uri.fromFile(f);
        // Virtual files return 4 before the extension is checked, so a virtual ".jpg" is 4, not 1.
        if (MediaUriUtils.isVirtualFileUri(context, uri)) {
            return 4;
        }
        String suffix = getFileExtension(path);
        if (suffix.isEmpty()) {
            return 0;
        }
        // The suffix must equal the literal, so the match is case sensitive, e.g. ".JPG" falls
        // through to 0.
        if (".jpg".equals(suffix) || ".png".equals(suffix)) {
            return 1;
        } else if (".mp3".equals(suffix)) {
            return 3;
        } else if (".mp4".equals(suffix)) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * 根据Bitmap数据获取文件真实大小
     */
    public static double getBitmapsSize(List<Bitmap> bitmaps) {
        double result = 0;
        if (bitmaps != null && !bitmaps.isEmpty()) {
            for (int i = 0, size = bitmaps.size(); i < size; i++) {
                // Each bitmap is compressed to JPEG and the byte lengths are added, so the total
                // reflects that encoding rather than in-memory bitmap size.
                byte[] data = BitmapUtils.toJpegBytes(bitmaps.get(i));
                result += data.length;
            }
        }
        return result;
    }

    /**
     * 根据Uri数据获取文件真实大小
     */
    public static double getPathsSize(Context context, List<String> paths) {
        double result = 0;
        if (paths != null && !paths.isEmpty()) {
            for (int i = 0, size = paths.size(); i < size; i++) {
                // Each path goes through getUriSize as a file Uri, so a missing path is created
                // empty and adds 0.
                result += FileSizeUtils.getUriSize(context, Uri.fromFile(new File(paths.get(i))));
            }
        }
        return result;
    }

    /**
     * 根据指定的string 获取到对应的md5值
     *
     * @param path 当前路径
     * @return md5值
     */
    public static String md5(String path) {
        String result = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Hashes the path text itself, not the file contents; getBytes uses the platform
            // default charset.
            md5.update(path.getBytes());
            StringBuffer buf = new StringBuffer();
            byte[] digest = md5.digest();
            for (int i = 0; i < digest.length; i++) {
                // Digest bytes are signed, so adding 256 maps -1 to 255 ("ff"). Values under 16
                // get a leading zero, so 10 becomes "0a", and the 16-byte digest always gives 32
                // hex characters.
                int a = digest[i];
                if (a < 0)
                    a += 256;
                if (a < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(a));
            }
            result = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            // On this failure result stays the empty string.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取当前网络类型 1代表wifi -1代表无网络 0代表其他网络
     */
    public static int getNetworkType(Context context) {
        // Stays -1 when NetworkUtil reports no network. Otherwise it becomes 1 when the Wi-Fi
        // NetworkInfo is CONNECTED, and 0 for any other available network.
        int state = -1;
        if (!NetworkUtil.isNetworkAvailable(context)) {
        } else {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo.State wifiState = cm.getNetworkInfo(
                    ConnectivityManager.TYPE_WIFI).getState();
            if (NetworkInfo.State.CONNECTED == wifiState) {
                state = 1;
            } else {
                // 非wifi的可用网络均视为其他网络
                cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
                state = 0;
            }
        }
        return state;
    }

    public static String[] parseSizeTags(String url) {
        String[] sizes = new String[0];
        try {
            if (!TextUtil.isBlankText(url)) {
                sizes = url.substring(url.indexOf("@wh_")).replace("@wh_", "").split("_");
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return sizes;
    }

    /**
     * 从Uri列表中找到第一个视频地址
     */
    public static Uri findVideoUri(List<Uri> uris) {
        if (uris != null && !uris.isEmpty()) {
            for (int i = 0, size = uris.size(); i < size; i++) {
                Uri uri = uris.get(i);
                // Skips null Uris and blank paths, and matches ignoring case, so ".MP4" counts
                // here but not in containsVideo or getMediaType.
                if (uri != null && !TextUtil.isBlankText(uri.getPath())
                        && FileSizeUtils.getFileExtension(uri.getPath()).equalsIgnoreCase(".mp4")) {
                    return uri;
                }
            }
        }
        return null;
    }


    /**
     * 判断是否是ui的Context
     *
     * @return true or false
     */
    public static boolean isUiContext(Context context) {
        if (context == null) {
            return false;
        }
        // An application or service context is not an Activity, so it gives false.
        if (context instanceof Activity) {
            return true;
        }
        if ((Object) context instanceof Fragment) {
            return true;
        }
        return false;
    }


    public static boolean containsVideo(List<String> paths){
        if (paths != null && !paths.isEmpty()){
            for(int i = 0,size = paths.size();i < size;i++){
                // Compares exactly, so "a.MP4" is not treated as a video.
                if(".mp4".equals(getFileExtension(paths.get(i)))){
                    return true;
                }
            }
        }
        return false;
    }
}
