/*
 * Opens the in-app video player screen for a URL by passing it as the "url" extra, and the
 * full-screen variant also passes an "isFullScreen" flag; both return without starting anything
 * when the URL is null or empty.
 */
package cn.DorteMex.util.player;

import common.android.app.util.CommonUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class VideoUtil {
    public static void openVideo(Context context, String videoUrl) {
        CommonUtils.join("openVideo: ", videoUrl);
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        Intent intent = new Intent(context, JCMMediaPalyActivity.class);
        intent.putExtra("url", videoUrl);
        context.startActivity(intent);
    }

    public static void openVideoFullScreen(Context context, String videoUrl, boolean isFullScreen) {
        CommonUtils.join("openVideo: ", videoUrl);
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // Builds the same intent as openVideo, with the url extra already set, before the flag is
        // added.
        Intent intent = CommonUtils.newIntent(context, JCMMediaPalyActivity.class, "url", videoUrl);
        intent.putExtra("isFullScreen", isFullScreen);
        context.startActivity(intent);
    }
}
