/*
 * Glide request listener for the splash image. A failed load finishes the ad at once with an empty
 * reason, while a ready image posts a ShowJumpViewRunnable. Both callbacks return false, so Glide
 * still handles the result itself, such as putting the image into its view.
 */
package cn.DorteMex.Activity.ad;

import android.os.Handler;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener {
    public final AdImageFragment fragment;
    public final String jumpUrl;
    public final ImageView view;

    public ImageLoadListener(AdImageFragment fragment, ImageView imageView, String jumpUrl) {
        this.fragment = fragment;
        this.view = imageView;
        this.jumpUrl = jumpUrl;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target glideTarget, boolean isFirstResource) {
        if (AdImageFragment.getStateListener(this.fragment) == null) {
            return false;
        }
        AdImageFragment.getStateListener(this.fragment).onAdFinish("");
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target glideTarget, DataSource dataSource, boolean isFirstResource) {
        // new Handler() uses the calling thread's looper, so the runnable runs on that thread
        // after this callback returns.
        new Handler().post(new ShowJumpViewRunnable(this));
        return false;
    }
}
