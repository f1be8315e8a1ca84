/*
 * Static helpers for local media: ordering PhotoData lists by added date, reading file extensions
 * and testing image or video types, formatting video durations, and converting between Uri and
 * path lists. The shuffle and the sort change the list passed in rather than building a new one.
 */
package app.image2;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import app.bbs.helper.BbsTrackReportKt;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.PhotoCamera.bean.PhotoData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaFileUtil {

    /**
     * Shuffles the given list in place and returns that same list, so the list must be mutable.
     */
    public static List<PhotoData> shuffle(List<PhotoData> array) {
        Collections.shuffle(array);
        return array;
    }

    /**
     * Sorts in place with the newest first by comparing getDateAdded as a Double, with the other
     * element compared first to reverse the order. compareByDate applies the same ordering.
     */
    public static List<PhotoData> sortByDateAdded(List<PhotoData> array) {
        Collections.sort(array, (element, other) -> Double.valueOf(other.getDateAdded()).compareTo(Double.valueOf(element.getDateAdded())));
        return array;
    }

    /**
     * Takes the text after the last dot, dot included: "a/photo.jpg" gives ".jpg", while "photo."
     * and "photo" give "". The dot is searched over the whole string, so a dot inside a directory
     * name can be picked up.
     */
    public static String getFileExtension(String filePath) {
        String suffix = "";
        if (!MyCenterUtil.isEmptyString(filePath)) {
            int index = filePath.lastIndexOf('.');
            int length = filePath.length() - 1;
            if (index > -1 && index < length) {
                suffix = "." + filePath.substring(index + 1);
            }
        }
        return suffix;
    }

    public static MediaMetadataRetriever createRetriever(String file) {
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        metadataRetriever.setDataSource(file);
        return metadataRetriever;
    }

    /**
     * Decodes only the image bounds, without pixels, to read outMimeType. Returns true when the
     * type cannot be read, when it is HEIC or HEIF, or when the extension is .heic or .heif, so a
     * readable JPEG named "a.jpg" returns false.
     */
    public static boolean isValidImage(String filePath, String fileExtension) {
        if (TextUtil.isBlankText(filePath) || TextUtil.isBlankText(fileExtension)) {
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            BbsTrackReportKt.showUploadToast("文件不存在", "path:" + TextUtil.nullToEmpty(filePath), "图片格式转换");
            return false;
        }
        try {
            String path = file.getAbsolutePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            String mimeType = options.outMimeType;
            if (TextUtil.isBlankText(mimeType)) {
                BbsTrackReportKt.showUploadToast("无法读取mimeType", "path:" + TextUtil.nullToEmpty(filePath), "图片格式转换");
            }
            return TextUtils.isEmpty(mimeType) || "image/heic".equals(mimeType) || "image/heif".equals(mimeType) || ".heic".equalsIgnoreCase(fileExtension) || ".heif".equalsIgnoreCase(fileExtension);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs getFileExtension on the argument and looks for mp4, 3gp or mkv in all-lower or
     * all-upper case. "clip.mp4" gives ".mp4" and returns true, while "clip.Mp4" returns false.
     */
    public static boolean isVideo(String mimeType) {
        if (TextUtil.isBlankText(mimeType)) {
            return false;
        }
        String type = MediaFileUtil.getFileExtension(mimeType);
        return type.contains("mp4") || type.contains("MP4") || type.contains("3gp") || type.contains("3GP") || type.contains("mkv") || type.contains("MKV");
    }

    public static boolean isVideoFile(String filePath) {
        if (TextUtil.isBlankText(filePath)) {
            return false;
        }
        filePath = filePath.toUpperCase();
        // The pattern must match the whole path and end in one of the listed extensions, ignoring
        // case, so "A.MOV" matches and "a.mp4.txt" does not.
        String videoRegex = ".*\\.(mp4|avi|mkv|mov|wmv|flv|3gp)$";
        Pattern pattern = Pattern.compile(videoRegex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(filePath);
        return matcher.matches();
    }

    public static int compareByDate(PhotoData a, PhotoData b) {
        return Double.valueOf(b.getDateAdded()).compareTo(Double.valueOf(a.getDateAdded()));
    }

    /**
     * Formats milliseconds as minute and second of the hour in GMT, so the device time zone adds
     * no offset. 75000 gives "01:15", and 3725000 (one hour, two minutes, five seconds) gives
     * "02:05".
     */
    public static String formatDuration(long duration) {
        String videoDuration = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            videoDuration = formatter.format(duration);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return videoDuration;
    }

    public static List<String> toPaths(List<Uri> originalUriList) {
        List<String> result = new ArrayList<>();
        if (originalUriList == null || originalUriList.isEmpty()) {
            return result;
        }
        int size = originalUriList.size();
        for (int i = 0; i < size; i++) {
            Uri uri = originalUriList.get(i);
            if (uri == null) {
                continue;
            }
            if (TextUtil.isBlankText(uri.getPath())) {
                continue;
            }
            result.add(uri.getPath());
        }
        return result;
    }

    /**
     * Skips blank paths and parses the rest with Uri.parse, so a bare "/sdcard/a.jpg" becomes a
     * Uri with no scheme.
     */
    public static List<Uri> toUris(List<String> originalPathList) {
        List<Uri> result = new ArrayList<>();
        if (originalPathList == null || originalPathList.isEmpty()) {
            return result;
        }
        int size = originalPathList.size();
        for (int i = 0; i < size; i++) {
            String path = originalPathList.get(i);
            if (TextUtil.isBlankText(path)) {
                continue;
            }
            result.add(Uri.parse(path));
        }
        return result;
    }

}
