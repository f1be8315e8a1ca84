package com.android.tuhukefu;

import android.content.Context;
import android.widget.ImageView;

import com.android.tuhukefu.utils.KeFuImageLoaderUtils;

import image.ImageLoaderManager;

/**
 * 客服默认图片加载器，使用 Glide（KeFuImageLoaderUtils）。
 */
public class KeFuImageLoader implements ImageLoaderManager.ImageLoader {

    @Override
    public void loadImage(Context context, ImageView imageView, String url) {
        KeFuImageLoaderUtils.loadImage(context, imageView, url);
    }
}
