/*
 * Runnable that defers attaching a poster. When run, it passes the captured view and string to
 * attachPoster on the listener's outer object.
 */
package cn.DorteMex.util.share.widget;

import android.view.View;

public final class PosterAttachTask implements Runnable {
    public final CommonShareDialog.Builder.ShareDialogListener feedbackListener;
    public final View posterView;
    public final String url;

    @Override
    public final void run() {
        // Unlike the add task, no ShareHelper is passed here.
        this.feedbackListener.outer.attachPoster(this.posterView, this.url);
    }

    public PosterAttachTask(CommonShareDialog.Builder.ShareDialogListener shareDialogListener, View view, String str) {
        this.feedbackListener = shareDialogListener;
        this.posterView = view;
        this.url = str;
    }
}
