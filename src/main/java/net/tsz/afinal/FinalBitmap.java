package net.tsz.afinal;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads images from urls into views, keeping afinal's FinalBitmap calls over Glide: an ImageView
 * gets the image as its content, any other view as its background. configLoadingImage and
 * configLoadfailImage set the placeholder and the error image of this loader's later loads; a
 * width and height given resize the decoded image.
 */
public class FinalBitmap {

    private final Context context;
    private int loadingImage;
    private int loadfailImage;

    private FinalBitmap(Context context) {
        this.context = context;
    }

    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    public FinalBitmap configLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public FinalBitmap configLoadfailImage(int resId) {
        loadfailImage = resId;
        return this;
    }

    public void display(View view, String url) {
        load(view, url, 0, 0, loadfailImage);
    }

    public void display(View view, String url, int width, int height) {
        load(view, url, width, height, loadfailImage);
    }

    /** Shows failImage where this url cannot be loaded, instead of the configured one. */
    public void displaylaodfail(View view, String url, int failImage) {
        load(view, url, 0, 0, failImage);
    }

    public void displayForFresco(View view, String url) {
        load(view, url, 0, 0, loadfailImage);
    }

    public void displayForFresco(View view, String url, int width, int height) {
        load(view, url, width, height, loadfailImage);
    }

    public void loadImage(View view, String url, int width, int height) {
        load(view, url, width, height, loadfailImage);
    }

    private void load(final View view, String url, int width, int height, int failImage) {
        if (view == null || isDestroyed(view.getContext())) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // Nothing to load: show the error image (or the placeholder) at once.
            int resId = failImage != 0 ? failImage : loadingImage;
            if (resId != 0) {
                setDrawable(view, view.getContext().getResources().getDrawable(resId));
            }
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(view.getContext()).load(url);
        if (loadingImage != 0) {
            request = request.placeholder(loadingImage);
        }
        if (failImage != 0) {
            request = request.error(failImage);
        }
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        if (view instanceof ImageView) {
            request.into((ImageView) view);
        } else {
            request.into(new CustomViewTarget<View, Drawable>(view) {
                @Override
                protected void onResourceCleared(Drawable placeholder) {
                    setDrawable(view, placeholder);
                }

                @Override
                protected void onResourceLoading(Drawable placeholder) {
                    setDrawable(view, placeholder);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    setDrawable(view, errorDrawable);
                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    setDrawable(view, resource);
                }
            });
        }
    }

    private static void setDrawable(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    /** Glide refuses to start a load for a destroyed Activity. */
    private static boolean isDestroyed(Context context) {
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
