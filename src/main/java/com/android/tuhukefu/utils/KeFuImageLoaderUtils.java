package com.android.tuhukefu.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide helpers that skip loading when the context is destroyed, so no request is started for a
 * dead page.
 */
public class KeFuImageLoaderUtils {

    /**
     * 简单使用Glide加载图片的方法
     *
     * @param context   上下文
     * @param imageView 目标view
     * @param url       图片url
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        // Checked first so a destroyed context never reaches Glide, which rejects it.
        if (KeFuCommonUtils.isContextDestroyed(context)) {
            return;
        }
        // An empty URL leaves the view unchanged, so whatever image it last showed stays visible.
        if (imageView == null || TextUtils.isEmpty(url)) return;
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 简单使用Glide加载图片的方法
     * @param context   上下文
     * @param imageView 目标view
     * @param res       资源id
     */
    public static void loadImageRes(Context context, ImageView imageView,@DrawableRes Integer res) {
        if (KeFuCommonUtils.isContextDestroyed(context)) {
            return;
        }
        // A null resource id leaves the view unchanged.
        if (imageView == null || res == null) return;
        Glide.with(context).load(res).into(imageView);
    }

    /**
     * 简单使用Glide加载图片的方法
     * @param context   上下文
     * @param imageView 目标view
     * @param url       图片url
     * @param placeholder 占位图片id
     */
    public static void loadImageWithPlaceholder(Context context, ImageView imageView, @DrawableRes int placeholder, String url) {
        if (KeFuCommonUtils.isContextDestroyed(context)) {
            return;
        }
        // With no view there is nothing to load into.
        if (imageView == null) return;
        // The same drawable serves as both placeholder and error image.
        if (!TextUtils.isEmpty(url)) {
            // 配置 Glide 请求选项，设置占位图和错误图
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(placeholder)
                    .error(placeholder);
            // 使用 Glide 加载图片并应用配置
            Glide.with(context)
                    .load(url) // 加载网络图片 URL
                    .apply(requestOptions) // 应用配置
                    .into(imageView); // 将图片加载到 ImageView 中
        } else {
            // With no URL the placeholder is shown at once so the view does not keep an old image.
            Glide.with(context).load(placeholder).into(imageView);
        }
    }


    /**
     * 简单使用Glide加载图片的方法
     * @param context   上下文
     * @param imageView 目标view
     * @param url       图片url
     * @param placeholder 占位图片id
     * @param errorImage 错误图片id
     * @param width        宽度
     * @param height       高度
     */
    public static void loadImageWithOptions(Context context, ImageView imageView, @DrawableRes int placeholder, @DrawableRes int errorImage, String url, int width, int height) {
        if (KeFuCommonUtils.isContextDestroyed(context)) {
            return;
        }
        if (imageView == null) return;
        // Placeholder and error images may differ here; the request is resized to width by height.
        if (!TextUtils.isEmpty(url)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(placeholder)
                    .error(errorImage)  // 设置加载失败时的占位图
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(width, height); // 宽高

            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } else {
            // With no URL the error image is shown, not the placeholder.
            Glide.with(context).load(errorImage).into(imageView);
        }
    }

}
