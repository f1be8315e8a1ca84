/*
 * A RecyclerView holder that caches child views by id and offers chainable setters for text,
 * colours, visibility and images. The constructor works out one image width from the screen width,
 * and two height limits from that width. loadImgWithPicStandardScale uses those limits to size
 * each image from its source aspect ratio. imgHeight is kept between calls, so each bind starts
 * from the height the previous bind left. Remote images go through ImageLoader2 or a
 * caller-supplied ImageLoader subclass, and a placeholder drawable covers empty URLs.
 */
package cn.DorteMex.Activity.tireinfo.common;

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

import com.core.android.R;

import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.ImageTarget;
import com.bumptech.glide.request.transition.Transition;

public class CommonViewHolder extends RecyclerView.ViewHolder {
    /**
     * Half of the screen width left after a 24 dp margin. For example, if 24 dp comes to 72 px on
     * a 1080 px screen, this is 504.
     */
    public int imgWidth;
    /**
     * Upper height limit at a 3:4 width-to-height ratio; 504 gives 672.
     */
    public int standardHeight;
    /**
     * Last height applied by loadImgWithPicStandardScale. It starts at 0 and is reused as the
     * first layout height on the next call.
     */
    public int imgHeight;
    /**
     * Lower height limit at a 4:3 width-to-height ratio; 504 gives 378.
     */
    public int standardLowestHeight;
    /**
     * Cache of findViewById results keyed by view id, filled lazily by getView.
     */
    private SparseArray<View> mViews;

    public CommonViewHolder(View itemView) {
        super(itemView);
        // Writes a shared static field, so every holder built after this sees a margin of 8. The
        // sum 8 + 8 * 2 gives the 24 dp subtracted below.
        TuHuStateManager.itemMargin = 8;
        int screenWidth = ScreenUtil.getScreenWidth(itemView.getContext());
        imgWidth = (screenWidth - DisplayUtil
                .dp2px(itemView.getContext(), 8 + TuHuStateManager.itemMargin * 2)) / 2;
        // Integer division truncates, so 505 gives 673 rather than 673.33.
        standardHeight = imgWidth * 4 / 3;
        standardLowestHeight = imgWidth * 3 / 4;
        mViews = new SparseArray<>();
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public int dip2px(float dpValue) {
        return DisplayUtil.dp2px(itemView.getContext(), dpValue);
    }

    /**
     * Each setter casts the cached view to the expected widget type and returns this so calls can
     * be chained.
     */
    public CommonViewHolder setText(int viewId, CharSequence text) {
        TextView view = (TextView) getView(viewId);
        view.setText(text);
        return this;
    }

    public CommonViewHolder setTextSize(int viewId, float size) {
        TextView view = (TextView) getView(viewId);
        view.setTextSize(size);
        return this;
    }

    public CommonViewHolder setTextColor(int viewId, @ColorInt int color) {
        TextView view = (TextView) getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int resId) {
        ImageView view = (ImageView) getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public CommonViewHolder setViewVisibility(int viewId, int visibility) {
        View tv = getView(viewId);
        tv.setVisibility(visibility);
        return this;
    }

    /**
     * 普通Glide加载图片
     *
     * @param viewId
     * @param url
     */
    public CommonViewHolder setImageByUrl(int viewId, String url) {
        ImageView imageView = getView(viewId);
        if (!TextUtil.isEmpty(url)) {
            ImageLoader2.with(imageView.getContext())
                    .setFlag(true)
                    .loadWithCorners(url, imageView, 4, GlideRoundTransform.CornerType.ALL);
        } else {
            // With an empty URL the view shows the placeholder drawable instead of keeping an
            // image from an earlier bind.
            imageView.setImageResource(R.drawable.lable_zhanwei);
        }
        return this;
    }

    /**
     * 外部自定义Glide加载图片
     *
     * @param viewId
     * @param imager
     */
    public CommonViewHolder setImageByUrl(int viewId, ImageLoader imager) {
        ImageView imageView = getView(viewId);
        if (imager != null) {
            // The loader gets the URL it was built with, so the caller supplies both the URL and
            // the loading strategy in one object.
            imager.load(imageView.getContext(), imageView, imager.getUrl());
        } else {
            // A null loader fails loudly here rather than leaving the view with stale content.
            throw new NullPointerException("imageLoader is null!");
        }
        return this;
    }

    public CommonViewHolder setBackgroundByImgUrl(final View view, String url) {
        if (!TextUtil.isEmpty(url)) {
            ImageLoader2.with(view.getContext()).setFlag(true).loadBitmapAsync(url,
                    new ImageTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed load clears the background, the same as an empty URL.
                            view.setBackground(null);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable bd =
                                    new BitmapDrawable(null, resource);
                            view.setBackground(bd);
                        }
                    });
        } else {
            view.setBackground(null);
        }
        return this;
    }

    /**
     * 加载圆角图片
     *
     * @param imageView
     * @param url
     * @param corners
     */
    public void loadImgWithRound(ImageView imageView, String url, int corners) {
        if (imageView == null) {
            return;
        }
        ImageLoader2.with(imageView.getContext())
                .loadRound(R.drawable.lable_zhanwei_guess,
                        R.drawable.lable_zhanwei_guess,
                        url, imageView, corners);
    }

    /**
     * 加载圆形图片
     *
     * @param imageView
     * @param url
     */
    public void loadImgWithCircle(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        ImageLoader2.with(imageView.getContext())
                .loadCircleImage(R.drawable.lable_zhanwei_guess,
                        url,
                        imageView);
    }

    /**
     * 按原图比例计算高度，并限制在标准高度范围内
     */
    public void loadImgWithPicStandardScale(ImageView imageView, String url, int corner, GlideRoundTransform.CornerType type) {
        if (imageView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams;
        // All three branches set the same width and height on the view's existing params. At this
        // point the height is the value left by the previous call, or 0 on the first call.
        if (imageView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height = imgHeight;
            imageView.setLayoutParams(layoutParams);
        } else if (imageView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height = imgHeight;
            imageView.setLayoutParams(layoutParams);
        } else {
            layoutParams = imageView.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height = imgHeight;
            imageView.setLayoutParams(layoutParams);
        }
        // An empty URL shows the placeholder as a square the width of the column.
        if (TextUtils.isEmpty(url)) {
            layoutParams.width = imgWidth;
            layoutParams.height = imgWidth;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.lable_zhanwei_guess);
        } else {
            // Asks ImageLoader2 for the source size, read as width at index 0 and height at index
            // 1.
            int[] size = ImageLoader2.getInstance(itemView.getContext()).getImageSize(url);
            int originWidth = size[0];
            int originHeight = size[1];
            // A zero or negative size means the ratio is unknown, so the else branch falls back to
            // a square.
            if (originWidth > 0 && originHeight > 0) {
                // Scales the source height to the column width. A 1000x2000 source at width 504
                // gives 1008, which is clamped down to 672. A 2000x1000 source gives 252, which is
                // raised to 378.
                imgHeight = originHeight * imgWidth / originWidth;
                if (imgHeight > standardHeight) {
                    imgHeight = standardHeight;
                } else if (imgHeight < standardLowestHeight) {
                    imgHeight = standardLowestHeight;
                }
                layoutParams.width = imgWidth;
                layoutParams.height = imgHeight;
                imageView.setLayoutParams(layoutParams);
                // The request is sized to the same clamped box the view was just given.
                ImageLoader2.with(itemView.getContext())
                        .setFlag(true).loadRoundWithSize(R.drawable.lable_zhanwei_guess,
                        R.drawable.lable_zhanwei_guess, url,
                        imageView, imgWidth, imgHeight, corner,type);
            }else{
                // Square box imgWidth by imgWidth. imgHeight keeps its old value here.
                layoutParams.width = layoutParams.height = imgWidth;
                imageView.setLayoutParams(layoutParams);
                ImageLoader2.with(itemView.getContext())
                        .setFlag(true).loadWithSize(R.drawable.lable_zhanwei_guess,
                        R.drawable.lable_zhanwei_guess, url, imageView,
                        imgWidth, imgWidth);
            }
        }

    }

    /**
     * Two empty ids count as different, so a holder with no id is never treated as already bound.
     * Otherwise the ids must match exactly, and null against a non-null id is false.
     */
    public boolean isTheSameData(String formerId, String newId) {
        if (TextUtil.isEmpty(formerId) && TextUtil.isEmpty(newId)) {
            return false;
        }
        if (TextUtils.equals(formerId, newId)) {
            return true;
        }
        return false;
    }

    /**
     * Extension point for setImageByUrl. Subclasses hold the URL and decide how it is loaded into
     * the view.
     */
    public static abstract class ImageLoader {
        public String url;

        public ImageLoader(String url) {
            this.url = url;
        }

        public abstract void load(Context context, ImageView imageView, String url);

        public String getUrl() {
            return url;
        }
    }

    /**
     * The cast is unchecked, so a wrong type shows up as a ClassCastException at the caller. A
     * missing id stores null, which reads back as null and is looked up again next time.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Both listeners attach to the whole item view and replace any listener set before.
     */
    public void setOnItemClickListener(View.OnClickListener l) {
        itemView.setOnClickListener(l);
    }

    public void setOnItemLongClickListener(View.OnLongClickListener l) {
        itemView.setOnLongClickListener(l);
    }
}
