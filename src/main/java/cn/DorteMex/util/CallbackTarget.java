package cn.DorteMex.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows the drawable in the ImageView like Glide's own target, then tells the callback.
 */
public class CallbackTarget extends DrawableImageViewTarget {

    private final ImageViewCallback callback;

    private final DrawableLoadTarget loadTarget;

    public CallbackTarget(ImageView imageView, ImageViewCallback callback) {
        super(imageView);
        this.callback = callback;
        this.loadTarget = null;
    }

    public CallbackTarget(ImageView imageView, DrawableLoadTarget loadTarget) {
        super(imageView);
        this.callback = null;
        this.loadTarget = loadTarget;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        if (loadTarget != null) {
            loadTarget.onLoadStarted(placeholder);
        }
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        super.onResourceReady(resource, transition);
        if (callback != null) {
            callback.onImageLoaded(getView(), resource);
        }
        if (loadTarget != null) {
            loadTarget.onImageReady(resource, transition);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        if (callback != null) {
            callback.onImageFailed(getView(), errorDrawable);
        }
        if (loadTarget != null) {
            loadTarget.onLoadFailed(errorDrawable);
        }
    }
}
