/*
 * Glide listener for GIF requests that, when a GifDrawable is ready and the ImageLoader2 has a
 * load listener, hands a GifLoadRunnable to TaskExecutor.execute2, which checks the listener again
 * before calling onLoaded with the view.
 */
package cn.DorteMex.util;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.dortemex.util.TaskExecutor;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public class GifRequestListener implements RequestListener<GifDrawable> {

    public final ImageLoader2 imageLoader;
    public final ImageView view;

    public GifRequestListener(ImageLoader2 imageLoader, ImageView view) {
        this.imageLoader = imageLoader;
        this.view = view;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure on the target as usual; failures are not
        // passed to the load listener.
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        if (ImageLoader2.getLoadListener(imageLoader) != null) {
            TaskExecutor.getInstance().execute2(new GifLoadRunnable(this));
        }
        // Returning false lets Glide still put the drawable on the target; the load listener is
        // only notified.
        return false;
    }

}
