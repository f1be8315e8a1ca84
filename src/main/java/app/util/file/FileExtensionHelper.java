/*
 * Static helpers for byte counts and size text, file extensions, media-type codes, MD5 hex
 * strings, a network-type code and media checks over lists. Path-based size lookups resolve a byte
 * count through getFileLength for a file or the recursive getDirectorySize for a folder. They then
 * pass it to convertBytes for a number or formatBytes for text, and both divide by powers of 1024
 * and round with DecimalFormat. getFileExtension supplies the dot-prefixed suffix that
 * getMediaType, findFirstVideoUri and containsVideo compare. The class keeps no state, and a size
 * lookup that throws prints the exception and reports zero.
 */
package app.util.file;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.PhotoCamera.image.CameraBitmapHolder;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ImageUriUtil;
import cn.DorteMex.util.NetworkUtil;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * 获取文件大小
 */
public class FileExtensionHelper {
    //============================================================================
    // 以下定义文件大小转换单位
    public static final int UNIT_BYTE = 1;
    /**
     * The unit codes pick the divisor in convertBytes: 1, 1024, 1024 squared or 1024 cubed, where
     * the largest still fits in an int.
     */
    public static final int UNIT_KB = 2;
    public static final int UNIT_MB = 3;
    public static final int UNIT_GB = 4;

    //============================================================================

    /**
     * 转换文件大小
     *
     * @param length   长度
     * @param sizeUnit 单位 {@link {UNIT_BYTE,UNIT_KB,UNIT_MB,UNIT_GB}}
     * @return 将返回转换单位之后的文件大小
     */
    public static double convertBytes(long length, int sizeUnit) {
        // The US symbols make the decimal separator a period, so Double.valueOf can parse the
        // formatted text back; a comma separator would make that parse throw. DecimalFormat rounds
        // half-even by default.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        double returnValue = 0;
        // Worked example: length 1536 with UNIT_KB gives 1.5, formatted as "1.50" and parsed back
        // to 1.5. A unit code outside the four constants leaves the result at 0.
        switch (sizeUnit) {
            case UNIT_BYTE:
                returnValue = Double.valueOf(
                        df.format((double) length));
                break;
            case UNIT_KB: //B->KB
                returnValue = Double.valueOf(
                        df.format(length / (double) 1024));
                break;
            case UNIT_MB: //B->MB
                returnValue = Double.valueOf(
                        df.format(length / (double) (1024 * 1024)));
                break;
            case UNIT_GB: //B->GB
                returnValue = Double.valueOf(
                        df.format(length / (double) (1024 * 1024 * 1024)));
            default:
                break;
        }

        return returnValue;
    }

    private static String formatBytes(long length) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSize;
        // Zero is handled apart because "#.00" has no required integer digit and would render it
        // as ".00". Any positive length is at least 1 in its chosen unit, so 5 gives "5.00B" and
        // 1536 gives "1.50KB".
        if (length == 0) {
            fileSize = "0B";
        } else if (length < 1024) {
            fileSize = df.format((double) length) + "B";
        } else if (length < 1024 * 1024) {
            fileSize = df.format((double) length / 1024) + "KB";
        } else if (length < 1024 * 1024 * 1024) {
            fileSize = df.format((double) length / (1024 * 1024)) + "MB";
        } else {
            fileSize = df.format((double) length / (1024 * 1024 * 1024)) + "GB";
        }

        return fileSize;
    }

    /**
     * 转换文件大小
     */
    public static String getFormattedFileSize(String filePath) {
        // Stays 0 when the lookup throws, so a failing path reports "0B".
        long length = 0;
        File file = new File(filePath);
        try {
            if (file.isDirectory()) {
                length = getDirectorySize(file);
            } else {
                // For a path that does not exist, this creates an empty file and measures 0.
                length = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatBytes(length);
    }

    /**
     * A Fragment resolves to its host Activity, which is null while the fragment is detached.
     * Other ContextWrapper instances, such as an Application, are returned unchanged, and anything
     * else gives null.
     */
    public static Context toContext(Object object) {
        if (object != null) {
            if (object instanceof Activity) return (Activity) object;
            if (object instanceof Fragment) return ((Fragment) object).getActivity();
            if (object instanceof ContextWrapper) return (ContextWrapper) object;
        }
        return null;
    }

    public static String getFileExtension(String fileName) {
        if (!MyCenterUtil.isNullOrEmpty(fileName)) {
            int extensionIndex = fileName.lastIndexOf('.');
            // The dot must exist and must not be the last character. "photo.JPG" gives ".JPG" with
            // its case kept, and "a.tar.gz" gives ".gz". "photo." and "photo" give the empty
            // string, as does a name that isNullOrEmpty rejects.
            if (extensionIndex > -1 && extensionIndex < fileName.length() - 1) {
                return StringUtils.newBuilder(".").append(fileName.substring(extensionIndex + 1)).toString();
            }
        }
        return "";
    }

    /**
     * 转换文件大小
     *
     * @attentions: 文件不存在 或者 文件无权限 将导致转换结果为 0.0
     */

    public static double getFileSizeIn(String filePath, int sizeUnit) {
        long length = 0;
        File file = new File(filePath);
        try {
            if (file.isDirectory()) {
                length = getDirectorySize(file);
            } else {
                length = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertBytes(length, sizeUnit);
    }

    public static String formatFileSize(long length) {
        String fileSize;
        // The optional "#.##" digits drop trailing zeros, so 1024 reads "1KB", 1536 reads "1.5KB"
        // and 0 reads "0B". formatBytes instead keeps two fixed decimals.
        DecimalFormat df = new DecimalFormat("#.##");
        if (length < 1024) {
            fileSize = df.format((double) length) + "B";
        } else if (length < 1024 * 1024) {
            fileSize = df.format((double) length / 1024) + "KB";
        } else if (length < 1024 * 1024 * 1024) {
            fileSize = df.format((double) length / (1024 * 1024)) + "MB";
        } else {
            fileSize = df.format((double) length / (1024 * 1024 * 1024)) + "GB";
        }
        return fileSize;
    }

    /**
     * 转换文件大小
     */
    public static double convertBytesUpToMb(long length, int sizeUnit) {
        // Converts the same way as convertBytes, but UNIT_GB has no case here and reaches the
        // default branch, which returns 0.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        double returnValue = 0;
        switch (sizeUnit) {
            case UNIT_BYTE:
                returnValue = Double.valueOf(df.format((double) length));
                break;
            case UNIT_KB:
                returnValue = Double.valueOf(df.format(length / (double) 1024));
                break;
            case UNIT_MB:
                returnValue = Double.valueOf(df.format(length / (double) (1024 * 1024)));
                break;
            default:
                break;
        }

        return returnValue;
    }

    /**
     * 获取uri的文件大小
     *
     * @param context {@link Context}
     * @param uri     {@link Uri}
     * @return 返回uri指定文件的大小，默认单位B
     */
    public static double getUriFileSize(Context context, Uri uri) {
        //创建文件对象
        File file = new File(uri.getPath());
        // A content URI is sized by the length of the array that readUriBytes returns, and a null
        // or empty array leaves 0. Any other URI is measured through the File built from its path.
        boolean isContentUri = ImageUriUtil.isContentUri(context, uri);
        long sizes = 0L;
        if (isContentUri) {
            byte[] data = CameraBitmapHolder.readUriBytes(context, uri);
            if (null != data && data.length > 0) sizes = data.length;
        } else {
            // As in getFileLength, a missing file is created empty and counts as 0. Any exception
            // is printed and also leaves 0.
            try {
                //如果文件存在
                if (file.exists()) {
                    //创建一个文件输入流
                    FileInputStream fis = new FileInputStream(file);
                    //获得这个文件的大小
                    sizes = file.length();
                    //关闭文件输入流
                    fis.close();
                } else {
                    //创建文件
                    file.createNewFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //返回文件大小
        return sizes;
    }


    /**
     * 获取文件指定文件的大小
     *
     * @param file {@link File}
     * @return 将返回的文件大小 单位为B
     * @throws Exception 抛出异常
     */
    private static long getFileLength(File file) throws Exception {
        // The size is the file's length, read while a stream is open, and the finally closes the
        // stream. A missing file is created empty and counts as 0.
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            try {
                size = file.length();
            } finally {
                fis.close();
            }
        } else {
            file.createNewFile();
        }

        return size;
    }

    /**
     * 获取指定文件夹
     *
     * @param f {@link File}
     * @return 将返回的文件夹大小 单位为B
     * @throws Exception 抛出异常
     */
    private static long getDirectorySize(File f) throws Exception {
        // Recursive sum over all descendants. listFiles() returns null for an unreadable path,
        // which counts as empty.
        long size = 0;
        final File[] files = f.listFiles();
        if (files == null) {
            return size;
        }
        for (int i = 0; i < files.length; i++) {
            // An exception from any descendant stops the whole sum and propagates.
            // getFormattedFileSize and getFileSizeIn then catch it and report 0 for the entire
            // folder.
            size += files[i].isDirectory() ? getDirectorySize(files[i]) : getFileLength(files[i]);
        }

        return size;
    }

    //============================================================================

    /**
     * 返回媒体路径指向媒体的类型
     *
     * @param context: context为空时返回-1
     * @param imgPath: 媒体路径
     * @return 4: ImageUriUtil判定的uri, 1: jpg/png, 3: mp3, 2: mp4, 0: 其他
     * @see FileExtensionHelper#getFileExtension(String)
     */
    public static int getMediaType(Context context, String imgPath) {
        if (context == null) return -1;
        Uri uri = Uri.fromFile(new File(imgPath));

        // The path is first wrapped as a file-scheme Uri for the content check. If that check
        // fails, the extension decides the code and is matched case-sensitively, so "clip.MP4"
        // gives 0.
        if (ImageUriUtil.isContentUri(context, uri)) {
            return 4;
        } else {
            String suffix = getFileExtension(imgPath);

            if (".jpg".equals(suffix) || ".png".equals(suffix)) {
                return 1;
            } else if (".mp3".equals(suffix)) {
                return 3;
            } else if (".mp4".equals(suffix)) {
                return 2;
            }
            return 0;
        }
    }

    /**
     * 获取这些图片的大小
     *
     * @param list {@link List}
     * @return 返回所有图片字节数组长度之和
     */
    public static double getBitmapsSize(List<Bitmap> list) {
        double size = 0;
        if (list != null && !list.isEmpty()) {
            int l = list.size();
            for (int i = 0; i < l; i++) {
                // Each bitmap counts as the length of the byte array compressToJpegBytes returns
                // for it, not its in-memory pixel size.
                size += (1.0 * CameraBitmapHolder.compressToJpegBytes(list.get(i)).length);
            }

        }
        return size;
    }

    /**
     * 获取这些本地文件的大小
     *
     * @param context {@link Context}
     * @param list    {@link List}
     * @return 返回列表中所有文件的长度
     */
    public static double getFilesSize(Context context, List<String> list) {
        double size = 0;
        if (list != null && !list.isEmpty()) {
            int l = list.size();
            for (int i = 0; i < l; i++) {
                // Each path becomes a file-scheme Uri and goes through getUriFileSize, so a
                // missing path is created empty and adds 0.
                size += (1.0 * getUriFileSize(context, Uri.fromFile(new File(list.get(i)))));
            }
        }

        return size;
    }


    public static String md5(String string) {
        String resultValue = "";
        try {

            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that encoding.
            md.update(string.getBytes());
            StringBuffer buf = new StringBuffer();
            byte b[] = md.digest();
            int size = b.length;
            for (int j = 0; j < size; j++) {
                // Worked example: byte -1 becomes 255 and appends "ff", while byte 10 gets a
                // leading "0" and appends "0a". Each byte yields two lowercase hex digits, so the
                // 16-byte digest becomes 32 characters.
                int value = b[j];
                if (value < 0) {
                    value += 256;
                }
                if (value < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(value));
            }

            resultValue = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return resultValue;
    }

    public static int getNetworkType(Context context) {
        // The code is -1 when NetworkUtil reports no network, 1 when Wi-Fi is connected, and 0
        // otherwise.
        int strNetworkType = -1;
        if (NetworkUtil.isNetworkAvailable(context)) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                strNetworkType = 1;

            } else {
                // 非WiFi时无论移动网络状态如何都返回0，但仍读取移动网络状态
                networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                networkInfo.getState();
                strNetworkType = 0;
            }
        }
        return strNetworkType;
    }

    /**
     * parseImageSizeSuffix: 获取图片后缀的尺寸信息
     * {@link String} 由{@link String#split(String)} 返回的后缀集合，
     * 出错时返回空数组
     */
    public static String[] parseImageSizeSuffix(String photoPath) {
        try {
            if (!CarTextUtils.isEmptyOrNull(photoPath)) {
                return photoPath.substring(photoPath.indexOf("@wh_")).replace("@wh_", "").split("_");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[0];
    }

    /**
     * findFirstVideoUri: 返回列表里面第一个视频
     *
     * @see FileExtensionHelper#getMediaType(Context, String)
     */
    public static Uri findFirstVideoUri(List<Uri> videoList) {
        if (videoList != null && !videoList.isEmpty()) {
            int l = videoList.size();
            for (int i = 0; i < l; i++) {
                Uri path = videoList.get(i);
                // Null entries and empty paths are skipped. The extension test ignores case, so
                // ".MP4" matches here, while containsVideo does not accept it.
                if (path != null) {
                    if (!CarTextUtils.isEmptyOrNull(path.getPath())) {
                        //检查后缀
                        if (".mp4".equalsIgnoreCase(getFileExtension(path.getPath()))) {
                            return path;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * isActivityOrFragment
     *
     * @return false the context is null or neither an Activity nor a Fragment
     */
    public static boolean isActivityOrFragment(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            return true;
        }
        if (((Object) context) instanceof Fragment) {
            return true;
        }
        return false;
    }

    public static boolean containsVideo(List<String> mFilePaths) {
        if (mFilePaths != null && !mFilePaths.isEmpty()) {
            int l = mFilePaths.size();
            for (int i = 0; i < l; i++) {
                // Only the exact lowercase ".mp4" matches, and the first match returns true.
                if (".mp4".equals(getFileExtension(mFilePaths.get(i)))) return true;
            }
        }
        return false;
    }
}
