package com.dortemex.paysdk.images.loader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Pay SDK image loading: {@code ImageLoader.with(context).url(url).override(w, h).into(view)},
 * run by Glide. Without a url nothing is loaded.
 */
public class ImageLoader {

    public static ConfigBuilder with(Context context) {
        return new ConfigBuilder(context);
    }

    public static class ConfigBuilder {
        private final Context context;
        private String url;
        private int width;
        private int height;

        ConfigBuilder(Context context) {
            this.context = context;
        }

        public ConfigBuilder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Size in pixels the image is decoded to; 0 keeps the size Glide picks for the view.
         */
        public ConfigBuilder override(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public void into(ImageView imageView) {
            if (imageView == null || TextUtils.isEmpty(url)) {
                return;
            }
            RequestOptions options = new RequestOptions();
            if (width > 0 && height > 0) {
                options = options.override(width, height);
            }
            Glide.with(context != null ? context : imageView.getContext())
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }
}
