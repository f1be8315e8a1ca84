package cn.DorteMex.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * Told when an image load into an ImageView has finished, after the view shows the result.
 */
public interface ImageViewCallback {

    void onImageLoaded(ImageView imageView, Drawable resource);

    void onImageFailed(ImageView imageView, @Nullable Drawable errorDrawable);
}
