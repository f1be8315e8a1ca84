/*
 * Abstract hook that opens a given URL from a Context.
 */
package app.download;

import android.content.Context;

/**
 * Desc：跳转
 */
public abstract class UrlOpener {

    public abstract void openUrl(Context context, String url);
}
