/*
 * Base for title-area view helpers that hold an Activity and a root view. Subclasses find child
 * views through the root and load images at low quality through GlideImageLoader. Each helper
 * returns early when the root view or the target is missing.
 */
package cn.DorteMex.Activity.home.viewutil;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.image3.ImageDisplayOptions;
import cn.DorteMex.util.GlideImageLoader;

/**
 * @File BaseTitleView.java
 */

public abstract class BaseTitleView {
    private Activity activity;
    public View rootView;

    public BaseTitleView(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    public Activity getActivity() {
        return activity;
    }

    protected<T extends View> T findViewById(int resId) {
        // Returns null when rootView is null instead of throwing.
        return rootView == null ? null: rootView.findViewById(resId);
    }

    protected void loadImage(String url, ImageView target) {
        loadImageSized(url, target, 0, 0, null);
    }

    protected void loadImageSized(String url, ImageView target, int width, int height, ImageDisplayOptions imageCall) {
        if (target == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Sized loading needs both dimensions to be non-zero: a width of 120 with a height of 0
        // falls back to the unsized loadImage call.
        if (width != 0 && height != 0) {
            GlideImageLoader.with(getActivity()).setLowQuality(true).setLoadListener(imageCall).loadImageWithSize(url, target, width, height);
        } else {
            GlideImageLoader.with(getActivity()).setLowQuality(true).setLoadListener(imageCall).loadImage(url, target);
        }
    }

    protected void loadImageWithListener(String url, ImageView target, ImageDisplayOptions imageCall) {
        loadImageSized(url, target, 0, 0, imageCall);
    }

    protected void setVisible(boolean isVisible) {
        if (rootView == null) {
            return;
        }
        // GONE also frees the layout space, unlike INVISIBLE.
        rootView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
