/*
 * Wraps Glide to load images into an ImageView or a BitmapTarget. Every loader returns early when
 * the Context is a finishing or destroyed Activity (KeFuUtils.isActivityDestroyed), and most also
 * return on a null view. The loaders differ in what they show for an empty URL, the placeholder
 * and error drawables, the size passed to override, whether they cross-fade, and whether the
 * bitmap is center-cropped and passed through GlideRoundTransform. The rounded variants build the
 * same transformation chain for plain bitmaps and for animated WebP. scaleSize is separate: it
 * shrinks an image size to fit a square bounded by half the screen width.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.DorteMex.util.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import cn.DorteMex.BitmapTarget;
import com.bumptech.glide.load.MultiTransformation;
import app.util.ScreenUtils;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

/**
 * Glide图片框架加载工具类
 */
public class GlideUtils {

    /**
     * 加载网络图片
     *
     * @param context      context
     * @param imageView    加载到的控件
     * @param defaultResId 默认图
     * @param errorResId   错误占位图
     * @param url          网络图片地址
     * @param skipTime     目标宽度
     * @param skimcacheTime  目标高度
     */
    public static void loadImage(Context context, final ImageView imageView, int defaultResId, int errorResId,
                                 String url, int skipTime, int skimcacheTime) {
        // Glide.with rejects a destroyed Activity, so this check runs before any Glide call; a
        // non-Activity context always passes.
        if (KeFuUtils.isActivityDestroyed(context)) return;
        if (imageView == null)
            return;

        // A null or empty URL takes the else branch, which shows errorResId directly with no
        // placeholder, size override or cross-fade.
        if (!TextUtils.isEmpty(url)) {
            // DATA keeps the downloaded source bytes on disk, and override asks Glide to decode at
            // skipTime by skimcacheTime pixels, as width then height.
            Glide.with(context).load(url)
                    .apply(
                            new RequestOptions()
                                    .placeholder(defaultResId)
                                    .error(errorResId)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .override(skipTime, skimcacheTime)
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);

        } else {
            Glide.with(context).load(errorResId).into(imageView);
        }

    }

    /**
     * 加载网络图片
     * @param context      context
     * @param imageView    加载到的控件
     * @param defaultResId 默认图
     * @param url          网络图片地址
     */
    public static void loadImageWithPlaceholder(Context context, final ImageView imageView, int defaultResId, String url) {
        if (KeFuUtils.isActivityDestroyed(context)) return;
        if (imageView == null)
            return;

        // Here defaultResId serves as the placeholder, the error image and the fallback for an
        // empty URL.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url)
                    .apply(
                            new RequestOptions()
                                    .placeholder(defaultResId)
                                    .error(defaultResId)
                    )
                    .into(imageView);
        } else {
            Glide.with(context).load(defaultResId).into(imageView);
        }

    }

    /**
     * 加载网络图片
     * @param context      context
     * @param imageView    加载到的控件
     * @param url          网络图片地址
     */
    public static void loadImageSimple(Context context, final ImageView imageView, String url) {
        if (KeFuUtils.isActivityDestroyed(context)) return;
        // An empty URL returns without touching the view, so a reused view keeps its previous
        // image.
        if (imageView == null || TextUtils.isEmpty(url))
            return;

        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载网络图片
     * @param context      context
     * @param imageView    加载到的控件
     * @param url          网络图片地址
     */
    public static void loadImageSized(Context context, final ImageView imageView, String url, int widthResId, int heightResId) {
        if (KeFuUtils.isActivityDestroyed(context)) return;
        if (imageView == null)
            return;

        // There is no else branch: unlike loadImage, an empty URL leaves the view unchanged, and
        // this method sets no placeholder or error image.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url)
                    .apply(
                            new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .override(widthResId, heightResId)
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);

        }
    }

    /**
     * 加载资源图片
     * @param context      context
     * @param imageView    加载到的控件
     * @param resId          资源地址
     */
    public static void loadResourceImage(Context context, final ImageView imageView, Integer resId) {
        if (KeFuUtils.isActivityDestroyed(context)) return;
        if (imageView == null) return;
        // resId is boxed so that a caller can pass null to skip the load.
        if (resId != null) {
            Glide.with(context).load(resId).into(imageView);
        }
    }

    /**
     * 加载圆角资源图片
     * @param context      context
     * @param imageView    加载到的控件
     * @param defaultResId   默认图
     * @param skipTime     圆角
     */
    public static void loadRoundImage(Context context, ImageView imageView, int defaultResId, float skipTime, int skimcacheTime, int maxAge) {
        if (KeFuUtils.isActivityDestroyed(context)) return;
        if (imageView == null) {
            return;
        }
        // skipTime goes to GlideRoundTransform with CornerType.ALL, and MultiTransformation
        // applies CenterCrop first and that transform second, in the order given.
        GlideRoundTransform roundTransform = new GlideRoundTransform(context, skipTime, GlideRoundTransform.CornerType.ALL);
        MultiTransformation<Bitmap> bitmapPair = new MultiTransformation<>(new CenterCrop(),
                roundTransform);
        // The same chain is wrapped for WebpDrawable, so animated WebP frames get the same crop
        // and rounding as plain bitmaps.
        WebpDrawableTransformation transformationWrapper = new WebpDrawableTransformation(bitmapPair);
        // optionalTransform applies each transformation only to resource types it supports instead
        // of failing on others. skipMemoryCache(false) keeps the memory cache in use, and override
        // takes skimcacheTime and maxAge as width and height.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .optionalTransform(bitmapPair)
                .skipMemoryCache(false)
                .override(skimcacheTime, maxAge)
                .optionalTransform(WebpDrawable.class, transformationWrapper);
        // The model loaded is the resource defaultResId itself, decoded as a Bitmap; this method
        // takes no URL.
        Glide.with(context)
                .asBitmap()
                .load(defaultResId)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 加载圆角网络图片
     * @param context      context
     * @param imageView    加载到的控件
     * @param defaultResId   默认图
     * @param errorResId   错误占位图
     * @param url            图片链接
     * @param skipTime     圆角
     */
    public static void loadRoundImageWithPlaceholder(Context context, ImageView imageView,
                                                     int defaultResId, int errorResId, String url, float skipTime, int skimcacheTime, int maxAge) {
        if (KeFuUtils.isActivityDestroyed(context)) return;
        if (imageView == null) {
            return;
        }
        GlideRoundTransform roundTransform = new GlideRoundTransform(context, skipTime, GlideRoundTransform.CornerType.ALL);
        MultiTransformation<Bitmap> bitmapPair = new MultiTransformation<>(new CenterCrop(),
                roundTransform);
        WebpDrawableTransformation transformationWrapper = new WebpDrawableTransformation(bitmapPair);
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .optionalTransform(bitmapPair)
                .skipMemoryCache(false)
                .override(skimcacheTime, maxAge)
                .optionalTransform(WebpDrawable.class, transformationWrapper);
        // With a URL, the placeholder and error image are added on top of the shared options.
        // Without one, errorResId goes through the same options, so it is still cropped and
        // rounded at the overridden size.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(requestOptions)
                    .placeholder(defaultResId)
                    .error(errorResId)
                    .into(imageView);

        } else {
            // This branch omits asBitmap, so the error resource loads as a Drawable while reusing
            // the rounded options.
            Glide.with(context).load(errorResId)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * 加载圆角网络图片
     * @param context      context
     * @param imageView    加载到的控件
     * @param url          图片链接
     * @param skipTime     圆角
     */
    public static void loadRoundImageSimple(Context context, ImageView imageView, String url, float skipTime) {
        if (KeFuUtils.isActivityDestroyed(context)) return;
        // The options are built before the null checks below, so a null view or an empty URL still
        // creates the transformations but starts no load.
        GlideRoundTransform roundTransform = new GlideRoundTransform(context, skipTime, GlideRoundTransform.CornerType.ALL);
        MultiTransformation<Bitmap> bitmapPair = new MultiTransformation<>(new CenterCrop(),
                roundTransform);
        WebpDrawableTransformation transformationWrapper = new WebpDrawableTransformation(bitmapPair);
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .optionalTransform(bitmapPair)
                .optionalTransform(WebpDrawable.class, transformationWrapper);

        if ((imageView == null) || TextUtils.isEmpty(url))
            return;
        // Unlike the other round variants, this one loads as a Drawable with a cross-fade and no
        // override, so Glide sizes the image from the view.
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 根据屏幕的宽高来设置图片的宽高
     * @param context  上下文
     * @param width    图片的原始宽度
     * @param height   图片的原始高度
     * @return 转换后设定图片的宽度
     */
    public static int[] scaleSize(Context context, int width, int height) {
        // size holds the width first, then the height.
        int[] size = new int[2];
        // 单位
        final int unit = ScreenUtils.dp2px(context, 28f);

        // The bound is half the screen width minus unit, and the same value bounds the height, so
        // results fit a square.
        int maxWidth = CameraScreenHelper.getScreenWidth(context) / 2 - unit;
        int maxHeight = maxWidth;
        // Images already within the bound are returned as they are; smaller images are never
        // enlarged.
        if (width <= maxWidth && height <= maxHeight) {
            size[0] = width;
            size[1] = height;
            return size;
        }

        // Example with a 1080 px screen and a unit of 84 px: maxWidth is 456, so 600x1200 first
        // becomes 456x912 here, keeping the aspect ratio with integer division.
        if (width > maxWidth) {
            size[0] = maxWidth;
            size[1] = height * maxWidth / width;
            width = size[0];
            height = size[1];
        }
        // Continuing the example, 912 > 456 gives 228x456. width and height were updated above, so
        // this step scales from the already narrowed size.
        if (height > maxHeight) {
            size[0] = width * maxHeight / height;
            size[1] = maxHeight;
        }
        // For a positive bound, both sides are within it after these steps, so the recursive call
        // returns at its first check.
        return scaleSize(context, size[0], size[1]);
    }

    /**
     * 加载网络图片
     *
     * @param context      context
     * @param imageView    加载到的控件
     * @param defaultResId 默认图
     * @param errorResId   错误占位图
     * @param url          网络图片地址
     * @param target       加载方式
     */
    public static void loadBitmap(Context context, ImageView imageView,
                                  int defaultResId, int errorResId,
                                  String url, BitmapTarget<Bitmap> target) {
        if (KeFuUtils.isActivityDestroyed(context)) return;
        if (imageView == null) {
            return;
        }
        // The decoded Bitmap goes to target, not into imageView. An empty URL starts no load, and
        // target is never called.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(false);

        if (!TextUtils.isEmpty(url)) {
            RequestBuilder<Bitmap> builder = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(requestOptions)
                    .placeholder(defaultResId)
                    .error(errorResId);
            builder.into(target);
        }
    }

    /**
     * 加载网络图片
     * @param context      context
     * @param url          网络图片地址
     * @param target       加载方式
     */
    public static void loadBitmapSimple(Context context, String url, BitmapTarget<Bitmap> target) {
        // An empty URL returns before Glide is touched, so target receives nothing. No
        // placeholder, error image or cache options are set.
        if (KeFuUtils.isActivityDestroyed(context)) return;
        if (TextUtils.isEmpty(url)) return;
        Glide.with(context)
                .asBitmap()
                .apply(new RequestOptions())
                .load(url)
                .into(target);
    }
}
