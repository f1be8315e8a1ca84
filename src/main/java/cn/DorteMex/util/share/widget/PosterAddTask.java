/*
 * Runnable that defers adding a poster. It captures a dialog callback, a view, a string and a
 * ShareHelper, and when run passes the last three to addPoster on the callback's outer object.
 */
package cn.DorteMex.util.share.widget;

import android.view.View;

import cn.DorteMex.util.share.ShareHelper;

public final class PosterAddTask implements Runnable {
    public final CommonShareDialog.Builder.ShareDialogCallback listener;
    public final View posterView;
    public final String url;
    public final ShareHelper shareItem;

    @Override
    public final void run() {
        // All fields are final, so this call uses exactly the values given to the constructor,
        // whenever and on whichever thread it runs.
        this.listener.outer.addPoster(this.posterView, this.url, this.shareItem);
    }

    public PosterAddTask(CommonShareDialog.Builder.ShareDialogCallback shareDialogCallback, View view, String str, ShareHelper shareHelper) {
        this.listener = shareDialogCallback;
        this.posterView = view;
        this.url = str;
        this.shareItem = shareHelper;
    }
}
