/*
 * Wraps an activity and a root view for subclasses. Lookups and visibility changes do nothing when
 * the root view is null. Every image load funnels into displayImageWithSize, which picks a sized
 * or unsized Glide load in low-quality mode.
 */
package app.image.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.DorteMex.util.GlideImageLoader;

import app.image3.ImageDisplayOptions;

/**
 * 持有根视图并提供图片加载方法的基类
 */
public abstract class BaseImageViewHolder {
    public Activity activity;
    public View rootView;

    public BaseImageViewHolder(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Returns null rather than throwing when no root view was given, so callers must null-check
     * the result.
     */
    public <T extends View> T findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }


    public void displayImage(String url, ImageView targetView) {
        displayImageWithSize(url, targetView, 0, 0, null);
    }


    public void displayImageWithSize(String url, ImageView targetView, int width, int height, ImageDisplayOptions imageDisplayOptions) {
        if (targetView == null || TextUtils.isEmpty(url)) {
            return;
        }
        // A zero in either dimension means no size; for example, 300 by 0 takes loadSimple, and
        // only a size like 300 by 200 reaches loadSizedUrl.
        if (width == 0 || height == 0) {
            GlideImageLoader.withActivity(getActivity())
                    .setLowQualityMode(true)
                    .setLoadListener(imageDisplayOptions)
                    .loadSimple(url, targetView);
        } else {
            GlideImageLoader.withActivity(getActivity())
                    .setLowQualityMode(true)
                    .setLoadListener(imageDisplayOptions)
                    .loadSizedUrl(url, targetView, width, height);
        }
    }

    public void displayImageWithOptions(String url, ImageView targetView, ImageDisplayOptions imageDisplayOptions) {
        displayImageWithSize(url, targetView, 0, 0, imageDisplayOptions);

    }

    public void setVisible(boolean visible) {
        if (rootView == null) {
            return;
        }
        // Hidden means GONE, so the view also gives up its layout space.
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
