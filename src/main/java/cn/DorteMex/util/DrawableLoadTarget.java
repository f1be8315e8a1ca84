package cn.DorteMex.util;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import em.ImageTransition;

/**
 * Receives the start, success and failure callbacks of a drawable load.
 */
public interface DrawableLoadTarget {
    void onLoadStarted(@Nullable Drawable placeholder);

    void onResourceReady(@NonNull Drawable resource, @Nullable ImageTransition<? super Drawable> transition);

    void onLoadFailed(@Nullable Drawable errorDrawable);
}
