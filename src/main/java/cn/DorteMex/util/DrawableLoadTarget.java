/*
 * Callbacks for a Glide drawable load: started with an optional placeholder, ready with the
 * drawable and optional transition, or failed with an optional error drawable.
 */
package cn.DorteMex.util;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

public interface DrawableLoadTarget {
    void onLoadStarted(@Nullable Drawable placeholder);

    void onImageReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition);

    void onLoadFailed(@Nullable Drawable errorDrawable);
}
