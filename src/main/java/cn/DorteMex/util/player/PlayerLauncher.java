/*
 * Starts JCMMediaPalyActivity with the video URL in the "url" extra, returning without doing
 * anything when the URL is null or empty.
 */
package cn.DorteMex.util.player;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class PlayerLauncher {

    public static void start(Context context,String url) {
        if (TextUtils.isEmpty(url)){
            return;
        }
        Intent intent = new Intent(context, JCMMediaPalyActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startFullScreen(Context context,String url,boolean isFullScreen) {
        if (TextUtils.isEmpty(url)){
            return;
        }
        Intent intent = new Intent(context, JCMMediaPalyActivity.class);
        intent.putExtra("url", url);
        // startFullScreen differs from start only by also passing the isFullScreen flag as an
        // extra.
        intent.putExtra("isFullScreen", isFullScreen);
        context.startActivity(intent);
    }
}
