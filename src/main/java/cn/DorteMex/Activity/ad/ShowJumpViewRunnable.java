/*
 * Runs once the splash image is ready: it starts the fragment's countdown, shows its skip button,
 * and shows the router icon only when a jump URL exists. Each step is skipped when its object is
 * null, for example when onDestroy has already cleared the timer.
 */
package cn.DorteMex.Activity.ad;

import android.text.TextUtils;
import android.view.View;

public class ShowJumpViewRunnable implements Runnable {
    public final ImageLoadListener listener;

    public ShowJumpViewRunnable(ImageLoadListener imageLoadListener) {
        this.listener = imageLoadListener;
    }

    @Override
    public void run() {
        if (AdImageFragment.getCountTimer(this.listener.fragment) != null) {
            AdImageFragment.getCountTimer(this.listener.fragment).start();
        }
        if (AdImageFragment.getJumpBtn(this.listener.fragment) != null) {
            AdImageFragment.getJumpBtn(this.listener.fragment).setVisibility(View.VISIBLE);
        }
        if (this.listener.view != null) {
            this.listener.view.setVisibility(TextUtils.isEmpty(this.listener.jumpUrl) ? View.GONE : View.VISIBLE);
        }
    }
}
