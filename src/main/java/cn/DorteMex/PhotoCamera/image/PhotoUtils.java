/*
 * Static helpers for media lists and file names. They shuffle PhotoData lists in place and sort
 * them newest first, extract extensions with a video-type check built on that, format durations as
 * mm:ss, and convert between Uri lists and path strings.
 */
package cn.DorteMex.PhotoCamera.image;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.PhotoCamera.bean.PhotoData;
import cn.DorteMex.util.CarTextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/**
 * 图片工具类
 */
public class PhotoUtils {

    /**
     * Shuffles in place and returns the same instance, so every holder of the list sees the new
     * order.
     */
    public static List<PhotoData> shuffleList(List<PhotoData> list) {
        // 打乱集合中元素的位置
        Collections.shuffle(list);
        return list;
    }

    public static List<PhotoData> sortByDateAddedDesc(List<PhotoData> photoDataList) {
        // Sorts in place with the larger dateAdded first, comparing the values as doubles.
        Collections.sort(photoDataList, (o1, o2) -> Double.valueOf(o2.getDateAdded()).compareTo(Double.valueOf(o1.getDateAdded())));
        return photoDataList;
    }

    /**
     * Keeps the dot: photo.jpg gives .jpg, while a name with no dot or ending in a dot gives an
     * empty string.
     */
    public static String getFileExtension(String filenameWithExtension) {
        String fileExt = "";
        if (!MyCenterUtil.isNullOrEmpty(filenameWithExtension)) {
            // verifies filename has an extension
            int lastDot = filenameWithExtension.lastIndexOf('.');
            if (lastDot > -1 && lastDot < filenameWithExtension.length() - 1) {
                fileExt = "." + filenameWithExtension.substring(lastDot + 1);
            }
        }
        return fileExt;
    }

    public static MediaMetadataRetriever createMetadataRetriever(String fileNameWithPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // The caller owns the returned retriever and should release it; an unusable path makes
        // setDataSource throw.
        retriever.setDataSource(fileNameWithPath);
        return retriever;
    }

    public static boolean isVideoFile(String fileNameWithExtension) {
        if (!CarTextUtils.isEmptyOrNull(fileNameWithExtension)) {
            String fileExt = getFileExtension(fileNameWithExtension);
            // Matches by substring in all-lower or all-upper case only, so .Mp4 is rejected while
            // .mp4 and .MKV are accepted.
            if (fileExt.contains("mp4") || fileExt.contains("MP4") || fileExt.contains("3gp") || fileExt.contains("3GP") || fileExt.contains("mkv") || fileExt.contains("MKV")) {
                return true;
            }
        }
        return false;
    }

    public static String formatDuration(long duration) {
        try {
            String format = "mm:ss";
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            // Treats duration as milliseconds in UTC so no offset is added: 65000 gives 01:05, and
            // an hour or more wraps, so 3725000 gives 02:05.
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            return formatter.format(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static List<String> uriListToPaths(List<Uri> uriList) {
        List<String> result = new ArrayList<>();
        if (uriList == null || uriList.isEmpty()) return result;
        int listSize = uriList.size();
        for (int i = 0; i < listSize; i++) {
            Uri uri = uriList.get(i);
            // Keeps only the path component and drops null entries and empty paths, so the output
            // may be shorter than the input.
            if (uri != null && !CarTextUtils.isEmptyOrNull(uri.getPath())) {
                result.add(uri.getPath());
            }
        }
        return result;
    }

    public static List<Uri> pathsToUriList(List<String> pathList) {
        List<Uri> result = new ArrayList<>();
        if (pathList == null || pathList.isEmpty()) return result;
        int listSize = pathList.size();
        for (int i = 0; i < listSize; i++) {
            String path = pathList.get(i);
            if (!CarTextUtils.isEmptyOrNull(path)) {
                // Entries that are empty or null are skipped, and each remaining string is parsed
                // as it stands.
                result.add(Uri.parse(path));
            }
        }
        return result;
    }
}
