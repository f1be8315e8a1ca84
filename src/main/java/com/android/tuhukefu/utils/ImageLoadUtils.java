/*
 * Loads images into an ImageView through Glide, with several variants. Every method first returns
 * without work if the context is a finishing or destroyed activity, or if the view is null. They
 * differ on an empty url: two load their fallback resource instead, and two leave the view as it
 * is. Requests may use a placeholder, an error image, DATA disk caching (the downloaded source is
 * cached), a fixed decode size and a cross-fade.
 */
package com.android.tuhukefu.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoadUtils {
    /**
     * @param placeholderId 占位图
     * @param errorholderId 出错时展示的图片
     * @param width  目标图宽
     * @param height 目标图高
     */
    public static void loadImageWithPlaceholderAndSize(Context context, ImageView imageView,
                                                       int placeholderId, int errorholderId,
                                                       String url, int width, int height) {
        // Glide refuses to start a load for a destroyed activity, so this guard runs first.
        if (KeFuUtils.isActivityDestroyed(context)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)){
            // override makes Glide decode to width by height instead of the view's measured size.
            Glide.with(context).load(url)
                    .apply(new RequestOptions()
                            .placeholder(placeholderId)
                            .error(errorholderId)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .override(width, height))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }else{
            // Without a url, the error image is shown directly, not the placeholder.
            Glide.with(context).load(errorholderId).into(imageView);
        }

    }

    /**
     * 加载的图片展示在imageView中
     * @param holderId 出错时展示的图片
     */
    public static void loadImageWithFallback(Context context, ImageView imageView,
                                             int holderId, String url) {
        if (KeFuUtils.isActivityDestroyed(context)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)){
            Glide.with(context).load(url)
                    .apply(new RequestOptions().placeholder(holderId).error(holderId))
                    .into(imageView);
        }else{
            // The same resource serves as placeholder, error image and the image shown for an
            // empty url.
            Glide.with(context).load(holderId).into(imageView);
        }

    }

    /**
     * 加载网络图片
     */
    public static void loadImageUrl(Context context, ImageView imageView, String url) {
        if (KeFuUtils.isActivityDestroyed(context)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        // With no url nothing is loaded, so whatever the view already shows stays.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * @param width  目标图宽
     * @param height 目标图高
     */
    public static void loadImageResized(Context context, ImageView imageView, String url,
                                        int width, int height) {
        if (KeFuUtils.isActivityDestroyed(context)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        // There is no fallback here either: an empty url leaves the view untouched.
        if (!TextUtils.isEmpty(url)){
            Glide.with(context).load(url)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .override(width, height))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * 加载本地图片
     */
    public static void loadImageResource(Context context, ImageView imageView, Integer resourceId) {
        if (KeFuUtils.isActivityDestroyed(context)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        // The id is a nullable Integer, so a missing resource is skipped instead of being loaded.
        if (resourceId == null) {
            return;
        }
        Glide.with(context).load(resourceId).into(imageView);
    }
}
