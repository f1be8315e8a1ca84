/*
 * ViewHolder for these adapters that caches child views by id and offers chainable setters for
 * text, visibility and images, with most image loads going through GlideImageLoader and a
 * placeholder shown for empty urls. The constructor derives a half-screen image width plus upper
 * and lower height bounds, which loadImageSized uses to size an ImageView to the image's aspect
 * ratio before loading it. imageHeight is kept across calls, so each sized load first applies the
 * height left by the previous one.
 */
package cn.DorteMex.Activity.tireinfo.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.ScreenUtil2;
import cn.DorteMex.ImageTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.Objects;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache from view id to child view, filled lazily by getView.
     */
    private SparseArray<View> views;
    protected int imageWidth, maxImageHeight, minImageHeight, imageHeight;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Writes the shared static HomeState.pageSize, which the width formula below then reads,
        // so the margin here is always 8 + 8 + 8 = 24 dp.
        HomeState.pageSize = 8;
        int screenWidth = ScreenUtil2.getScreenWidth(itemView.getContext());
        imageWidth = screenWidth - DensityUtil2.dpToPx(itemView.getContext(), HomeState.pageSize + HomeState.pageSize + 8);
        // Example: a 1080 px screen where the 24 dp margin converts to 72 px gives (1080 - 72) / 2
        // = 504 px, then heights between 504 * 3 / 4 = 378 and 504 * 4 / 3 = 672.
        imageWidth /= 2;
        maxImageHeight = imageWidth * 4 / 3;
        minImageHeight = imageWidth * 3 / 4;
        views = new SparseArray<>();
    }

    public BaseViewHolder setBackgroundUrl(final View view, final String url) {
        if (!CarTextUtils.isEmptyOrNull(url)) {
            GlideImageLoader.fromContext(view.getContext()).setLowQuality(true).loadBitmapAsync(url, new ImageTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(null, resource);
                    view.setBackground(bitmapDrawable);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    view.setBackground(null);
                }

                // Does nothing, so a cleared request leaves whatever background is already set.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else {
            // An empty or null url clears the background, so a reused holder does not keep the
            // previous item's image.
            view.setBackground(null);
        }
        return this;
    }


    public BaseViewHolder loadImage(int viewId, ImageLoader2 imageLoader) {
        View view = getView(viewId);
        ImageView img = (ImageView) view;
        // The view is cast before this check, so a missing loader fails here with a
        // NullPointerException reading "imageLoader is null!"; the loader then loads the url it
        // was built with.
        Objects.requireNonNull(imageLoader, "imageLoader is null!");
        imageLoader.load(img.getContext(), img, imageLoader.getUrl());
        return this;
    }

    public BaseViewHolder setImageUrl(int viewId, String url) {
        View view = getView(viewId);
        ImageView img = (ImageView) view;

        // A non-empty url loads with corners of radius 4 rounded on all sides; an empty or null
        // one shows the shared placeholder drawable.
        if (!CarTextUtils.isEmptyOrNull(url)) {
            LogUtil2.info("---------------------HomePageSkinViewHolder2 initImg：" + url);
            GlideImageLoader.fromContext(img.getContext()).setLowQuality(true)
                    .loadRoundedDefault(url, img, 4, GlideRoundTransform.CornerType.ALL);
        } else {
            img.setImageResource(com.core.android.R.drawable.lable_zhanwei);
        }
        return this;
    }

    /**
     * A user's head image, cropped to a circle; the default avatar stands in while loading or
     * when the url is empty.
     */
    public BaseViewHolder loadHeadImage(ImageView img, String url) {
        GlideImageLoader.fromContext(img.getContext())
                .loadCircleImage(cn.DorteMex.android.R.drawable.mycenter_default_pic, url, img);
        return this;
    }

    /**
     * A thumbnail with rounded corners of the given radius; an empty url shows the placeholder, as
     * setImageUrl does.
     */
    public BaseViewHolder loadThumbnail(ImageView img, String url, int radius) {
        if (!CarTextUtils.isEmptyOrNull(url)) {
            GlideImageLoader.fromContext(img.getContext())
                    .loadRoundedDefault(url, img, radius, GlideRoundTransform.CornerType.ALL);
        } else {
            img.setImageResource(com.core.android.R.drawable.lable_zhanwei);
        }
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imgResId) {
        View view = getView(viewId);
        ImageView img = (ImageView) view;
        img.setImageResource(imgResId);
        return this;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void setItemLongClickListener(View.OnLongClickListener listener) {
        itemView.setOnLongClickListener(listener);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        View view = getView(viewId);
        TextView tv = (TextView) view;
        tv.setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, @ColorInt int color) {
        View view = getView(viewId);
        TextView tv = (TextView) view;
        tv.setTextColor(color);
        return this;
    }

    public BaseViewHolder setTextSize(int viewId, float size) {
        View view = getView(viewId);
        TextView tv = (TextView) view;
        tv.setTextSize(size);
        return this;
    }

    public BaseViewHolder setViewVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    /**
     * Lets a caller plug its own loading code into loadImage; the url is fixed at construction and
     * passed back as the third argument of load.
     */
    public abstract static class ImageLoader2 {
        private String url;

        public ImageLoader2(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public abstract void load(Context mContext, ImageView imageView, String imgUrl);
    }

    public Context getContext() {
        return itemView.getContext();
    }


    /**
     * 通过id获取view
     *
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A missing id is looked up again on each call, since a stored null reads back the same as
        // an uncached id.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) view;
    }

    public int dpToPx(float dp) {
        return DensityUtil2.dpToPx(itemView.getContext(), dp);
    }

    protected boolean equalsNonEmpty(String s1, String s2) {
        // Two empty or null strings count as unequal, e.g. ("", null) gives false, while ("a",
        // "a") gives true and ("", "a") gives false.
        if (CarTextUtils.isEmptyOrNull(s1) && CarTextUtils.isEmptyOrNull(s2)) {
            return false;
        }
        return TextUtils.equals(s1, s2);
    }

    public void loadGuessImage(ImageView imageView, String imgUrl) {
        if (imageView == null) return;
        GlideImageLoader.fromContext(imageView.getContext()).loadImage(com.core.android.R.drawable.lable_zhanwei_guess, imgUrl, imageView);
    }

    protected void loadImageSized(ImageView imageView, String imgUrl, int round, GlideRoundTransform.CornerType corner) {
        if (imageView == null) {
            return;
        }
        ViewGroup.LayoutParams lp;
        // All three branches set the same width and height, using imageHeight left by the previous
        // call (0 on the first), before the url is examined.
        if (imageView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            imageView.setLayoutParams(layoutParams);
            lp = layoutParams;
        } else if (imageView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            imageView.setLayoutParams(layoutParams);
            lp = layoutParams;
        } else {
            lp = imageView.getLayoutParams();
            lp.width = imageWidth;
            lp.height = imageHeight;
            imageView.setLayoutParams(lp);
        }

        // An empty url gives a square imageWidth by imageWidth slot holding the placeholder.
        if (TextUtils.isEmpty(imgUrl)) {
            lp.width = imageWidth;
            lp.height = imageWidth;
            imageView.setLayoutParams(lp);
            imageView.setImageResource(com.core.android.R.drawable.lable_zhanwei_guess);
            return;
        }
        // The result is read as width at index 0 and height at index 1; a non-positive value in
        // either falls back to a square slot, and the image is loaded at that square size.
        int[] imageSize = GlideImageLoader.with(itemView.getContext()).getImageSize(imgUrl);
        int width = imageSize[0], height = imageSize[1];
        if (width <= 0 || height <= 0) {
            lp.width = imageWidth;
            lp.height = imageWidth;
            imageView.setLayoutParams(lp);
            GlideImageLoader.with(itemView.getContext()).setLowQuality(true).loadWithSize(com.core.android.R.drawable.lable_zhanwei_guess,
                    com.core.android.R.drawable.lable_zhanwei_guess, imgUrl, imageView, imageWidth, imageWidth);
            return;
        }

        // Height keeps the image's aspect ratio at imageWidth and is then clamped: with imageWidth
        // 504, a 1000 x 2000 image gives 1008, cut to 672, and a 1000 x 500 image gives 252,
        // raised to 378.
        imageHeight = imageWidth * height / width;

        if (imageHeight > maxImageHeight) {
            imageHeight = maxImageHeight;
        } else if (imageHeight < minImageHeight) {
            imageHeight = minImageHeight;
        }

        lp.width = imageWidth;
        lp.height = imageHeight;
        imageView.setLayoutParams(lp);
        // Passes the clamped slot size along with the corner radius and which corners to round.
        GlideImageLoader.with(itemView.getContext()).setLowQuality(true).loadRoundedWithCorner(com.core.android.R.drawable.lable_zhanwei_guess,
                com.core.android.R.drawable.lable_zhanwei_guess, imgUrl, imageView, imageWidth, imageHeight,
                round, corner);
    }

    /**
     * Unlike loadImageSized, leaves the view's size untouched; a null view is ignored.
     */
    public void loadImageRounded(ImageView imageView, String imgUrl, int round) {
        if (imageView == null) return;
        GlideImageLoader.fromContext(imageView.getContext()).loadRounded(com.core.android.R.drawable.lable_zhanwei_guess,
                com.core.android.R.drawable.lable_zhanwei_guess, imgUrl, imageView, round);
    }
}
