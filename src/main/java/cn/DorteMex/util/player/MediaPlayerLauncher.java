/*
 * Opens JCMMediaPalyActivity for a media URL, passing the URL as the "url" extra and, through
 * launchFullScreen, an "isFullScreen" flag; a null or empty URL starts nothing.
 */
package cn.DorteMex.util.player;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class MediaPlayerLauncher {

    /**
     * 启动媒体播放器
     *
     * @param context context
     * @param url     url
     */
    public static void launch(Context context, String url) {
        // TextUtils.isEmpty is true for both null and "", so either returns silently.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, JCMMediaPalyActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    /**
     * 启动媒体播放器
     *
     * @param context            context
     * @param url                url
     */
    public static void launchFullScreen(Context context, String url,boolean isFullScreen) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, JCMMediaPalyActivity.class);
        intent.putExtra("url", url);
        // Only this overload sets the flag; launch leaves the extra absent.
        intent.putExtra("isFullScreen",isFullScreen);
        context.startActivity(intent);
    }
}
