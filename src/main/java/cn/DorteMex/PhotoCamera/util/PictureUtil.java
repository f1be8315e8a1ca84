/*
 * Helpers for media lists. They take file extensions, detect videos by extension, and convert
 * between Uri lists and path strings. They also format durations as mm:ss and order PhotoData
 * lists newest-first or at random. The sort and shuffle helpers reorder the passed list in place
 * and return that same instance.
 */
package cn.DorteMex.PhotoCamera.util;

import android.net.Uri;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.PhotoCamera.bean.PhotoData;
import cn.DorteMex.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

public class PictureUtil {

    /**
     * Returns the text after the last dot with a leading dot, so "a/b.mp4" gives ".mp4". It gives
     * "" for empty input, for input with no dot, and for a trailing dot as in "clip.".
     */
    public static String getFileExtension(String url) {
        String extension = "";
        if (!MyCenterUtil.isNullOrEmpty(url)) {
            int i = url.lastIndexOf('.');
            if (i > -1 && i < url.length() - 1) {
                extension = "." + url.substring(i + 1);
            }
        }
        return extension;
    }

    //XXX 是否是视频文件
    public static boolean isVideo(String filePath) {
        boolean isVideo = false;
        if (!StringUtil.isBlank(filePath)) {
            String extension = getFileExtension(filePath);
            // Matches only all-lowercase or all-uppercase forms, so ".Mp4" is not treated as
            // video. Because it tests containment, any extension that includes one of these
            // strings counts as video.
            if (extension.contains("mp4") || extension.contains("MP4") || extension.contains("3gp") || extension.contains("3GP") || extension.contains("mkv") || extension.contains("MKV")) {
                isVideo = true;
            }
        }
        return isVideo;
    }

    //XXX Uri集合转换为图片路径集合
    public static List<String> uriListToPaths(List<Uri> uris) {
        List<String> list = new ArrayList<>();
        if (uris != null && !uris.isEmpty()) {
            int size = uris.size();
            for (int i = 0; i < size; i++) {
                Uri uri = uris.get(i);
                if (uri != null) {
                    // Uris with a blank path are dropped, so the result can be shorter than the
                    // input and positions no longer line up.
                    if (!StringUtil.isBlank(uri.getPath())) {
                        list.add(uri.getPath());
                    }
                }
            }
        }
        return list;
    }

    //XXX 将图片路径集合转换为Uri集合
    public static List<Uri> pathListToUris(List<String> paths) {
        List<Uri> list = new ArrayList<>();
        if (paths != null && !paths.isEmpty()) {
            int size = paths.size();
            for (int i = 0; i < size; i++) {
                String path = paths.get(i);
                if (!StringUtil.isBlank(path)) {
                    // The string is parsed as given; a bare path with no scheme becomes a Uri
                    // without a scheme.
                    list.add(Uri.parse(path));
                }
            }
        }
        return list;
    }


    /**
     * 转换视频时间
     */
    public static String formatDuration(long videoDuration) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
            // Formats milliseconds in GMT so the local offset cannot shift the value: 125000 ms
            // gives "02:05". Hours are not shown, so 3725000 ms (1 h 2 min 5 s) also gives
            // "02:05".
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            return simpleDateFormat.format(videoDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 根据“添加日期”进行降序排列
     */
    public static int compareByDateAdded(final PhotoData a, final PhotoData b) {
        // Comparing b against a gives descending order, so the entry with the later dateAdded
        // sorts first.
        return Double.valueOf(b.getDateAdded()).compareTo(Double.valueOf(a.getDateAdded()));
    }

    /**
     * 根据“添加日期”进行降序排列
     */
    public static List<PhotoData> sortByDateAdded(List<PhotoData> list) {
        Collections.sort(list, PictureUtil::compareByDateAdded);
        return list;
    }

    /**
     * 随机排序
     */
    public static List<PhotoData> shuffle(List<PhotoData> list) {
        Collections.shuffle(list);
        return list;
    }
}
