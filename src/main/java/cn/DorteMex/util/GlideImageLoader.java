/*
 * Wraps Glide so screens can load remote images, resources, byte arrays and bitmaps into
 * ImageViews, view backgrounds, TextView compound drawables or callback targets, with
 * placeholders, rounded or circular crops and GIF or animated WebP handling. Most load methods
 * first return early when the owning Activity is destroyed or a required argument is empty, null
 * or the -1 resource sentinel. They then rewrite the url through resizeUrl, either directly or via
 * resolveUrl, resolveUrlForView or resolveUrlWithWidth, and build the request on the
 * RequestManager chosen by buildRequestManager. resizeUrl adds a size-and-quality suffix only for
 * hosts matching its pattern, shaped by the static networkType that each constructor refreshes and
 * by the per-instance lowQualityMode flag. Success listeners report to the optional loadListener,
 * and a long tail of factories and methods only forwards to the main ones.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.fragment.app.Fragment;

import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.GlideTHDesignPlaceholderTransform;
import cn.DorteMex.ninepatch.NinePatchChunk;
import cn.DorteMex.util.DensityUtil;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.NetworkUtil;
import cn.dortemex.util.Util;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.image3.ImageDisplayOptions;
import cn.DorteMex.ImageTarget;
import app.image3.WebpTransformation;
import log.AppLogger;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Instances are short-lived builders. A factory or constructor binds one owner (Activity, Fragment
 * or Context), optional setters change lowQualityMode, memoryCacheDisabled or loadListener, and
 * then a single load call issues the Glide request. lowQualityMode and memoryCacheDisabled are
 * read when the request is built, while loadListener is read only when a load completes.
 */
public class GlideImageLoader {

    /**
     * Static, so every instance in the process shares it and it holds what the most recently
     * constructed loader found: 1 for "wifi", 2 for "4g", 4 for "none", 5 for "5g" and 3 for any
     * other status (see initNetworkType). It starts at 1 before any loader exists, and resizeUrl
     * reads it to choose between the full-size and the reduced suffix.
     */
    public static int networkType = 1;
    public static int fallbackIndex;
    public static final String WEBP_SUFFIX = "@.webp";
    public static final String FORMAT_PNG = "PNG";
    public static final String FORMAT_JPG = "JPG";
    /**
     * Owner references. Which one is non-null decides the RequestManager in buildRequestManager
     * and the Activity checked by isContextDestroyed. The Activity constructor stores the
     * application context in context, so an Activity owner is only seen through the activity
     * field.
     */
    public Activity activity;
    public Context context;
    public Fragment fragment;

    /**
     * When true, resizeUrl returns urls ending in .webp unchanged. Unless networkType is 3, it
     * also emits the unscaled quality-99 suffix instead of the reduced quality-70 one.
     */
    public boolean lowQualityMode = false;
    /**
     * Optional success hook. The listener callbacks read this field through the loader when a load
     * finishes, not when it starts, so a later setLoadListener on the same instance still affects
     * requests that are already in flight.
     */
    public ImageDisplayOptions loadListener;

    /**
     * 宽高比为16:9
     */
    public static double RATIO_16_9 = new BigDecimal(16.0 / 9)
            .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

    /**
     * 宽高比为9:16
     */
    public static double RATIO_9_16 = new BigDecimal(9.0 / 16)
            .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

    /**
     * Each factory builds a fresh loader and never hands back a cached one, so flags set on one
     * loader never leak into another. networkType is the exception, because it is static.
     */
    public static GlideImageLoader withActivity(Activity activity) {
        return createForActivity(activity);
    }

    /**
     * Constructing the loader registers the cache config once per process and refreshes the static
     * networkType. setLoadListener(null) then returns the same instance with no success hook.
     */
    public static GlideImageLoader createForActivity(Activity activity) {
        return new GlideImageLoader(activity).setLoadListener(null);
    }

    public static GlideImageLoader withContext(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader createForContext(Context context) {
        return new GlideImageLoader(context).setLoadListener(null);
    }

    public static GlideImageLoader withFragment(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader createForFragment(Fragment fragment) {
        return new GlideImageLoader(fragment).setLoadListener(null);
    }

    public boolean memoryCacheDisabled = false;

    /**
     * Stores the application context in context rather than the Activity. Lifecycle binding and
     * the destroyed check go through the activity field instead.
     */
    public GlideImageLoader(Activity activity) {
        initCache(activity);
        this.activity = activity;
        this.context = activity.getApplicationContext();
        initNetworkType(activity);
    }

    /**
     * An Activity passed here as a Context is still caught by the instanceof check in
     * isContextDestroyed, but buildRequestManager then builds its request through
     * Glide.with(Context).
     */
    public GlideImageLoader(Context context) {
        this.context = context;
        initCache(context);
        initNetworkType(context);
    }

    /**
     * The Fragment itself is kept because buildRequestManager prefers it over context. The
     * destroyed check looks at the fragment's Activity at the moment each load is made.
     */
    public GlideImageLoader(Fragment fragment) {
        initCache(fragment.getContext());
        this.context = fragment.getContext();
        this.fragment = fragment;
        initNetworkType(fragment.getContext());
    }

    /**
     * GlideCacheConfig is registered on the Glide instance only once per process. hasListener()
     * guards against registering it again on later constructions.
     */
    public final void initCache(Context context) {
        if (!GlideCacheConfig.getInstance().hasListener()) {
            Glide.get(context)
                    .getRegistry()
                    .register(GlideCacheConfig.getInstance());
            GlideCacheConfig.getInstance().setListener(Glide.get(context));
        }
    }

    /**
     * Only loadDrawableCallback, loadBitmapCallback and load(String, ImageLoaderProgressListener)
     * apply this flag through skipMemoryCache. The view-based loaders build their options without
     * it.
     */
    public GlideImageLoader disableMemoryCache() {
        this.memoryCacheDisabled = true;
        return this;
    }

    /**
     * 根据手机网络情况，动态判断是否加载低质量图片
     *
     * @param lowQualityMode true : 开启低质量模式
     * @return {@link GlideImageLoader}
     */
    public GlideImageLoader setLowQualityMode(boolean lowQualityMode) {
        this.lowQualityMode = lowQualityMode;
        return this;
    }

    /**
     * 图片下载结果的监听
     *
     * @param listener {@link ImageDisplayOptions}
     * @return {@link GlideImageLoader}
     */
    public GlideImageLoader setLoadListener(ImageDisplayOptions listener) {
        this.loadListener = listener;
        return this;
    }

    /**
     * Sizes the url to the full screen; resolveUrl shows the numbers.
     */
    public String normalizeUrl(String url) {
        return resolveUrl(url, true);
    }

    public String resolveUrl(String url, boolean shouldResize) {
        int defaultWidth = 0;
        int defaultHeight = 0;
        if (shouldResize) {
            defaultWidth = DensityUtil.getScreenWidth(context);
            defaultHeight = DensityUtil.getScreenHeight(context);
        }
        if (!isGifUrl(url)) {
            url = resizeUrl(url, defaultWidth, defaultHeight);
        }
        return url;
    }

    /**
     * Loads a Drawable for the callback with the url sized to the screen, skipping the memory
     * cache when disableMemoryCache was called. On a destroyed owner or an empty url the callback
     * receives nothing at all, not even onLoadFailed.
     */
    public void loadDrawableCallback(String url, ImageTarget<Drawable> callback) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = normalizeUrl(url);
        buildRequestManager().asDrawable().apply(new RequestOptions().skipMemoryCache(memoryCacheDisabled))
                .load(url)
                .into(callback);
    }

    /**
     * Bitmap counterpart of loadDrawableCallback, with the same screen-size rewrite and the same
     * memoryCacheDisabled handling.
     */
    public void loadBitmapCallback(String url, ImageTarget<Bitmap> callback) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = normalizeUrl(url);
        buildRequestManager().asBitmap().apply(new RequestOptions().skipMemoryCache(memoryCacheDisabled))
                .load(url)
                .into(callback);
    }

    /**
     * override(width, height) fixes the decoded bitmap size, but the url suffix still comes from
     * the screen size in normalizeUrl, not from width and height.
     */
    public void loadBitmapCallback(String url, ImageTarget<Bitmap> callback, int width, int height) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = normalizeUrl(url);
        buildRequestManager().asBitmap().apply(new RequestOptions().skipMemoryCache(memoryCacheDisabled).override(width, height))
                .load(url)
                .into(callback);
    }

    /**
     * Center-crops, rounds all four corners by radius and cross-fades into the callback. Unlike
     * the other callback loaders it ignores memoryCacheDisabled, and it caches the source data on
     * disk.
     */
    public void loadRoundedDrawableCallback(String url, int radius, ImageTarget<Drawable> callback) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // MultiTransformation applies its members in order, so the crop happens first and the
        // corners are cut on the final cropped frame.
        MultiTransformation pair = new MultiTransformation<>(
                new CenterCrop(),
                new GlideRoundTransform(radius, GlideRoundTransform.CornerType.ALL));
        // The same pair is wrapped for animated WebP so that each frame is cropped and rounded.
        // optionalTransform registers both without failing on resource types that have no matching
        // transformation.
        WebpDrawableTransformation wrapper = new WebpDrawableTransformation(pair);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .optionalTransform(pair)
                .optionalTransform(WebpDrawable.class, wrapper);

        url = normalizeUrl(url);
        buildRequestManager()
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(callback);
    }

    /**
     * 加载背景图
     *
     * @param imageUrl 图片url
     * @param view     展示view
     */
    public void loadBackground(String imageUrl, final View view) {
        // A null view or an empty url loads nothing. The url is rewritten with shouldResize false,
        // so matching hosts get the 0x0 treatment in resizeUrl. The loaded drawable replaces the
        // view's background, and a cleared or failed load leaves the background as it was.
        if (view != null && !TextUtils.isEmpty(imageUrl)) {
            loadDrawableCallback(imageUrl,
                    false,
                    new ImageTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            view.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        }
                    });
        }
    }

    /**
     * 加载.9图作为背景
     *
     * @param imageUrl 图片url
     * @param view     展示view
     */
    public void loadNinePatchBackground(String imageUrl, final View view) {
        if (isContextDestroyed()) {
            return;
        }
        // Only urls that contain .9.png are accepted; any other url returns without loading
        // anything.
        if (TextUtils.isEmpty(imageUrl) ||
                null == view ||
                !imageUrl.contains(".9.png")) {
            return;
        }

        // The url is not resized. override with Integer.MIN_VALUE, Glide's Target.SIZE_ORIGINAL,
        // asks for the bitmap at its original pixel size, so it is not downsampled to a view size
        // before NinePatchChunk builds the drawable from it.
        buildRequestManager()
                .asBitmap()
                .load(imageUrl)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .into(new ImageTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            // If the bitmap cannot be turned into a nine-patch drawable, the
                            // exception is printed and the background is left unchanged.
                            NinePatchDrawable drawable = NinePatchChunk.create9PatchDrawable(view.getContext(), resource, null);
                            view.setBackground(drawable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }


    /**
     * The shouldResize flag chooses between the screen size and 0x0 in resolveUrl; the rest
     * matches the two-argument loadDrawableCallback, including memoryCacheDisabled.
     */
    public void loadDrawableCallback(String url,
                                     boolean shouldResize,
                                     ImageTarget<Drawable> callback) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = resolveUrl(url, shouldResize);
        buildRequestManager().asDrawable()
                .apply(new RequestOptions().skipMemoryCache(memoryCacheDisabled))
                .load(url)
                .into(callback);
    }

    /**
     * Both callbacks are needed. A url whose path ends in .gif goes to gifCallback as a
     * GifDrawable, and any other url goes to drawableCallback. width and height drive both the url
     * suffix and override, and -1 for either resource id aborts the load.
     */
    public void loadWithSizeAndCallback(int placeholderRes,
                                        int errorRes,
                                        String url,
                                        ImageView imageView,
                                        int width,
                                        int height,
                                        ImageTarget<Drawable> drawableCallback,
                                        ImageTarget<GifDrawable> gifCallback) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) ||
                null == imageView ||
                -1 == placeholderRes ||
                -1 == errorRes) {
            return;
        }
        // resizeUrl returns GIF urls unchanged, so the isGifUrl check that runs after it still
        // sees the original .gif path.
        url = resizeUrl(url, width, height);
        if (isGifUrl(url)) {
            buildRequestManager()
                    .asGif()
                    .load(url)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).override(width, height).placeholder(placeholderRes).error(errorRes))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(gifCallback);
        } else {
            ((RequestBuilder) buildRequestManager()
                    .load(url)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                            .override(width, height)
                            .placeholder(placeholderRes)
                            .error(errorRes))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(WebpDrawable.class, new WebpDrawableTransformation(new WebpTransformation())))
                    .into(drawableCallback);
        }
    }

    /**
     * 加载指定尺寸的圆角图片
     *
     * @param url          图片url
     * @param imageView    展示view
     * @param circleRadius 半径
     * @param width        宽度
     * @param height       高度
     */
    public void loadCircularWithSize(String url,
                                     ImageView imageView,
                                     int circleRadius,
                                     int width,
                                     int height) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) ||
                null == imageView) {
            return;
        }

        // Rounds all corners with circleRadius after a center crop, and override fixes the decoded
        // size at width x height. The url suffix comes from the view's own layout size through
        // resolveUrlForView, not from these width and height arguments.
        MultiTransformation pair = new MultiTransformation<>(
                new CenterCrop(),
                new GlideRoundTransform(circleRadius, GlideRoundTransform.CornerType.ALL));
        WebpDrawableTransformation wrapper = new WebpDrawableTransformation(pair);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(width, height)
                .optionalTransform(pair)
                .optionalTransform(WebpDrawable.class, wrapper);

        String realUrl = resolveUrlForView(url, imageView);
        buildRequestManager()
                .load(realUrl)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param url          图片url
     * @param imageView    展示view
     * @param circleRadius 半径
     */
    public void loadRounded(int placeholderRes,
                            int errorRes,
                            String url,
                            ImageView imageView,
                            float circleRadius) {
        if (isContextDestroyed()) {
            return;
        }
        // -1 for either drawable skips the load. circleRadius is passed to GlideRoundTransform as
        // given.
        if (TextUtils.isEmpty(url) ||
                null == imageView ||
                -1 == placeholderRes ||
                -1 == errorRes) {
            return;
        }

        MultiTransformation pair = new MultiTransformation<>(
                new CenterCrop(),
                new GlideRoundTransform(circleRadius, GlideRoundTransform.CornerType.ALL));
        WebpDrawableTransformation wrapper = new WebpDrawableTransformation(pair);

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(placeholderRes)
                .error(errorRes)
                .optionalTransform(pair)
                .optionalTransform(WebpDrawable.class, wrapper);

        // A GIF url is loaded as given, including any @ suffix. Glide's optionalTransform for a
        // Bitmap transformation also covers GifDrawable, so the frames are still cropped and
        // rounded.
        if (isGifUrl(url)) {
            buildRequestManager()
                    .asGif()
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } else {
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("@")) {
                    url = url.substring(0, url.indexOf("@"));
                }
            }
            url = resizeUrl(url, 0, 0);
            buildRequestManager()
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * Rounds only the top corners. Unlike loadRounded, it sizes both the url suffix and the decode
     * to width and height. The two AppLogger lines record the url before and after the @ suffix is
     * cut.
     */
    public void loadRoundedTop(int placeholderRes,
                               int errorRes,
                               String url,
                               ImageView imageView,
                               int width,
                               int height,
                               float circleRadius) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) ||
                null == imageView ||
                -1 == placeholderRes ||
                -1 == errorRes) {
            return;
        }

        MultiTransformation pair = new MultiTransformation<>(
                new CenterCrop(),
                new GlideRoundTransform(circleRadius, GlideRoundTransform.CornerType.TOP));
        WebpDrawableTransformation wrapper = new WebpDrawableTransformation(pair);

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(placeholderRes)
                .override(width, height)
                .error(errorRes)
                .optionalTransform(pair)
                .optionalTransform(WebpDrawable.class, wrapper);

        if (isGifUrl(url)) {
            buildRequestManager()
                    .asGif()
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } else {
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("@")) {
                    AppLogger.info("imageUrl-----------sub-----before----url---" + url + " -------w-----" + width + "------h------" + height);
                    url = url.substring(0, url.indexOf("@"));
                    AppLogger.info("imageUrl-----------sub------after---url---" + url + " -------w-----" + width + "------h------" + height);
                }
            }

            // Example on a matching host with lowQualityMode off: width 750 and height 420 become
            // 500 (750 is over 600) and 420 (not over 800), which gives @500w_420h_70q.webp.
            url = resizeUrl(url, width, height);
            buildRequestManager()
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * 加载圆角图片
     *
     * @param url          图片url
     * @param imageView    展示view
     * @param circleRadius 半径
     */
    public void loadRoundedWithCorner(int placeholderRes,
                                      int errorRes,
                                      String url,
                                      ImageView imageView,
                                      int width,
                                      int height,
                                      float circleRadius,
                                      GlideRoundTransform.CornerType cornerType) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) ||
                null == imageView ||
                -1 == placeholderRes ||
                -1 == errorRes) {
            return;
        }

        // Same flow as loadRoundedTop, but with the caller's cornerType handed to
        // GlideRoundTransform as given.
        MultiTransformation pair = new MultiTransformation<>(
                new CenterCrop(),
                new GlideRoundTransform(circleRadius, cornerType));
        WebpDrawableTransformation wrapper = new WebpDrawableTransformation(pair);

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(placeholderRes)
                .override(width, height)
                .error(errorRes)
                .optionalTransform(pair)
                .optionalTransform(WebpDrawable.class, wrapper);

        if (isGifUrl(url)) {
            buildRequestManager()
                    .asGif()
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } else {
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("@")) {
                    AppLogger.info("imageUrl-----------sub-----before----url---" + url + " -------w-----" + width + "------h------" + height);
                    url = url.substring(0, url.indexOf("@"));
                    AppLogger.info("imageUrl-----------sub------after---url---" + url + " -------w-----" + width + "------h------" + height);
                }
            }

            // width and height feed both this suffix and override, so on a matching host the
            // server is asked for the two-thirds size while Glide decodes to fit the full width x
            // height.
            url = resizeUrl(url, width, height);
            buildRequestManager()
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    public void loadWithCorners(String url,
                                ImageView imageView,
                                int leftTop,
                                int rightTop,
                                int rightBottom,
                                int leftBottom) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) ||
                null == imageView) {
            return;
        }
        // Negative corner values count as zero. Below, the only thing that matters is whether all
        // four are zero.
        if (leftTop < 0) {
            leftTop = 0;
        }
        if (rightTop < 0) {
            rightTop = 0;
        }
        if (rightBottom < 0) {
            rightBottom = 0;
        }
        if (leftBottom < 0) {
            leftBottom = 0;
        }

        // With no rounding requested, the call becomes a plain loadSimple, including its GIF
        // branch and its view-sized url.
        if (leftTop == 0 &&
                rightTop == 0 &&
                rightBottom == 0 &&
                leftBottom == 0) {
            loadSimple(url, imageView);
            return;
        }

        // GIF and non-GIF urls take the same Drawable request here. The url is rewritten by
        // resolveUrlForView, and createDrawableListener attaches the success hook.
        buildRequestManager()
                .load(resolveUrlForView(url, imageView))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtil.dpToPxStatic(5.0F))))
                .listener(createDrawableListener(imageView))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public void loadWithCornersPlaceholder(String url,
                                           ImageView imageView,
                                           int leftTop,
                                           int rightTop,
                                           int rightBottom,
                                           int leftBottom) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) ||
                null == imageView) {
            return;
        }
        if (leftTop < 0) {
            leftTop = 0;
        }
        if (rightTop < 0) {
            rightTop = 0;
        }
        if (rightBottom < 0) {
            rightBottom = 0;
        }
        if (leftBottom < 0) {
            leftBottom = 0;
        }

        if (leftTop == 0 &&
                rightTop == 0 &&
                rightBottom == 0 &&
                leftBottom == 0) {
            loadSimple(url, imageView);
            return;
        }

        // Besides the bitmapTransform options, this chain also calls transform with a center crop
        // followed by rounded corners. Each later transform call on the builder sets the Bitmap
        // transformation again, so the crop-then-round pair is the last one set.
        buildRequestManager()
                .load(resolveUrlForView(url, imageView))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtil.dpToPxStatic(5.0F))))
                .listener(createDrawableListener(imageView))
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtil.dpToPxStatic(5.0F)))
                .into(imageView);
    }

    /**
     * Loads the url exactly as given: no resize, no explicit cache strategy and no loadListener
     * hook. Only the caller's listener is told of the result.
     */
    public void loadWithListener(String url,
                                 ImageView imageView,
                                 RequestListener listener) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) ||
                null == imageView) {
            return;
        }

        buildRequestManager()
                .load(url)
                .addListener(listener)
                .into(imageView);
    }

    /**
     * View-sized url with DiskCacheStrategy.ALL, which stores both the source data and the decoded
     * result on disk. The caller's listener is the only one attached, so loadListener is not
     * notified.
     */
    public void loadResizedWithListener(String url,
                                        ImageView imageView,
                                        RequestListener<Drawable> listener) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) ||
                null == imageView) {
            return;
        }

        buildRequestManager()
                .load(resolveUrlForView(url, imageView))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(listener)
                .into(imageView);
    }

    public void loadWithTransformation(@Nullable Transformation<Bitmap> transformation,
                                       String url,
                                       ImageView imageView) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) ||
                null == imageView) {
            return;
        }

        // A null transformation leaves Glide's defaults. A non-null one is optional, so resource
        // types it cannot be applied to load without it instead of failing.
        BaseRequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        if (transformation != null) {
            options = options.optionalTransform(transformation);
        }
        // realUrl is computed from the view before the GIF check, and the GIF branch loads the
        // original url instead. resolveUrlForView returns GIF urls unchanged anyway.
        String realUrl = resolveUrlForView(url, imageView);
        if (isGifUrl(url)) {
            buildRequestManager()
                    .asGif()
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            buildRequestManager()
                    .load(realUrl)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载任意model，.9图作为背景展示
     *
     * @param model     图片model
     * @param listener  加载监听
     * @param imageView 展示view
     */
    public void loadModel(Object model,
                          RequestListener listener,
                          final ImageView imageView) {
        if (isContextDestroyed()) {
            return;
        }
        // A null model or view loads nothing. Any model Glide accepts may be passed, not only
        // strings.
        if (model == null ||
                null == imageView) {
            return;
        }

        // Only a GlideUrl is inspected for a nine-patch. Every other model type goes straight to
        // the generic path below.
        if (model instanceof GlideUrl) {
            GlideUrl imageModel = (GlideUrl) model;
            // An GlideUrl whose URL is a nine-patch is set as the view's background, not as its
            // image. The generic path below is skipped.
            if (imageModel.toStringUrl() != null && imageModel.toStringUrl().contains(".9.png")) {
                buildRequestManager()
                        .asBitmap()
                        .load(model)
                        .into(new ImageTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                try {
                                    NinePatchDrawable drawable = NinePatchChunk.create9PatchDrawable(imageView.getContext(), resource, null);
                                    imageView.setBackground(drawable);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
                return;
            }
        }

        // Generic path: no url rewrite, source data cached on disk, and a cross-fade. The
        // loadListener hook is attached first, and the caller's listener is added after it.
        buildRequestManager()
                .load(model)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(createDrawableListener(imageView))
                .addListener(listener)
                .into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param imageUrl  图片url
     * @param imageView 展示view
     */
    public void loadSimple(String imageUrl, ImageView imageView) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) ||
                null == imageView) {
            return;
        }

        // The view's layout size picks the suffix. A side whose layout param is match_parent or
        // wrap_content, or that is under 50 px, contributes 0.
        imageUrl = resolveUrlForView(imageUrl, imageView);

        // The GIF and non-GIF paths differ only in the decoded type and in which listener reports
        // to loadListener.
        if (isGifUrl(imageUrl)) {
            buildRequestManager()
                    .asGif()
                    .load(imageUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createGifListener(imageView))
                    .into(imageView);
        } else {
            buildRequestManager()
                    .load(imageUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createDrawableListener(imageView))
                    .into(imageView);
        }
    }

    /**
     * 加载指定宽高的网络图片
     *
     * @param imageUrl  图片url
     * @param imageView 展示view
     * @param width     宽度
     * @param height    高度
     */
    public void loadSizedUrl(String imageUrl,
                             ImageView imageView,
                             int width,
                             int height) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) ||
                null == imageView) {
            return;
        }

        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // Example on a matching host: 900x1200 asks the server for @600w_800h_70q.webp, while
        // override still decodes to fit 900x1200. There is no GIF branch here, but resizeUrl
        // leaves GIF urls unchanged.
        imageUrl = resizeUrl(imageUrl, width, height);
        buildRequestManager()
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .override(width, height))
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(createDrawableListener(imageView))
                .into(imageView);
    }

    /**
     * 加载指定边长的网络图片
     *
     * @param imageUrl  图片url
     * @param imageView 展示view
     * @param size      宽高
     */
    public void loadSquareSized(int placeholderRes,
                                String imageUrl,
                                ImageView imageView,
                                int size) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) ||
                null == imageView ||
                -1 == placeholderRes) {
            return;
        }

        // A square request that uses size for both sides. For example, size 900 on a matching host
        // gives @600w_600h_70q.webp. placeholderRes is applied only as the error image.
        imageUrl = resizeUrl(imageUrl, size, size);

        buildRequestManager()
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .override(size, size)
                        .error(placeholderRes))
                .into(imageView);
    }

    /**
     * 直接通过图片本地的bitmap展示网络图片。
     *
     * @param bitmap    网络图片加载完后生成的bitmap
     * @param imageView 展示view
     */
    public void loadBitmap(Bitmap bitmap,
                           ImageView imageView) {
        if (isContextDestroyed()) {
            return;
        }
        // The bitmap is already in memory, so RESOURCE caching stores only the transformed result
        // on disk. The success hook comes from createDrawableListener.
        buildRequestManager()
                .load(bitmap)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(createDrawableListener(imageView))
                .into(imageView);
    }

    /**
     * 直接通过图片本地的bitmap展示网络图片。
     *
     * @param placeholderRes 占位图
     * @param bitmap         网络图片加载完后生成的bitmap
     * @param imageView      展示view
     */
    public void loadBitmapWithPlaceholder(@DrawableRes int placeholderRes,
                                          Bitmap bitmap,
                                          ImageView imageView) {
        if (isContextDestroyed()) {
            return;
        }
        // placeholderRes is applied through error(), so it only shows if the bitmap cannot be
        // loaded. -1 skips the load.
        if (null == imageView ||
                -1 == placeholderRes) {
            return;
        }

        buildRequestManager()
                .load(bitmap)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(placeholderRes))
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(createDrawableListener(imageView))
                .into(imageView);
    }

    /**
     * 直接将图片文件转化为bitmap，然后展示。
     *
     * @param bytes     图片字节。
     * @param imageView 展示view
     */
    public void loadBytes(byte[] bytes, ImageView imageView) {
        if (isContextDestroyed()) {
            return;
        }
        // Decodes the in-memory bytes. With RESOURCE caching, only the transformed result is
        // written to disk.
        buildRequestManager()
                .load(bytes)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(createDrawableListener(imageView))
                .into(imageView);
    }

    /**
     * 直接展示图片资源
     *
     * @param resId     图片id
     * @param imageView 展示view
     */
    public void loadResourceInteger(@DrawableRes @RawRes Integer resId,
                                    ImageView imageView) {
        if (isContextDestroyed()) {
            return;
        }

        // The boxed Integer resolves to Glide's load(Integer) resource-id overload. Only the
        // transformed result is cached on disk.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        buildRequestManager()
                .load(resId)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(createDrawableListener(imageView))
                .into(imageView);
    }

    /**
     * 加载图片资源
     *
     * @param placeholderRes 占位图
     * @param errorRes       加载失败显示的default图片
     * @param imageUrl       图片url
     * @param imageView      展示view
     */
    public void loadWithError(int placeholderRes,
                              int errorRes,
                              String imageUrl,
                              ImageView imageView) {
        if (isContextDestroyed()) {
            return;
        }
        // -1 for either drawable is treated as missing and nothing is loaded, so this method
        // always needs both a placeholder and an error image.
        if (TextUtils.isEmpty(imageUrl) ||
                null == imageView ||
                -1 == placeholderRes ||
                -1 == errorRes) {
            return;
        }
        // The url is sized from the view. After that, a .gif path chooses the GIF request and
        // createGifListener, and anything else the Drawable request and createDrawableListener.
        imageUrl = resolveUrlForView(imageUrl, imageView);
        if (isGifUrl(imageUrl)) {
            buildRequestManager()
                    .asGif()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(placeholderRes)
                            .error(errorRes))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createGifListener(imageView))
                    .into(imageView);
        } else {
            buildRequestManager()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(placeholderRes)
                            .error(errorRes))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createDrawableListener(imageView))
                    .into(imageView);
        }
    }


    /**
     * 按view尺寸加载图片资源
     *
     * @param placeholderRes 占位图
     * @param imageUrl       图片url
     * @param imageView      展示view
     */
    public void loadResizedPlaceholder(int placeholderRes,
                                       String imageUrl,
                                       ImageView imageView) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) ||
                null == imageView ||
                -1 == placeholderRes) {
            return;
        }
        // placeholderRes is only the error image here, so nothing is shown while loading. The GIF
        // branch caches source data only. The other branch caches source and result with ALL and
        // targets the view through an explicit DrawableImageViewTarget.
        imageUrl = resolveUrlForView(imageUrl, imageView);
        if (isGifUrl(imageUrl)) {
            buildRequestManager()
                    .asGif()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .error(placeholderRes))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createGifListener(imageView))
                    .into(imageView);
        } else {
            buildRequestManager()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(placeholderRes))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createDrawableListener(imageView))
                    .into(new DrawableImageViewTarget(imageView));
        }
    }

    /**
     * 加载图片资源, 带回调
     *
     * @param placeholderRes 占位图
     * @param imageUrl       图片url
     * @param imageView      展示view
     * @param callback       回调
     */
    public void loadWithCallback(int placeholderRes,
                                 String imageUrl,
                                 ImageView imageView,
                                 final ImageViewCallback callback) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) ||
                null == imageView ||
                -1 == placeholderRes) {
            return;
        }
        // Same url handling as loadResizedPlaceholder.
        imageUrl = resolveUrlForView(imageUrl, imageView);
        if (isGifUrl(imageUrl)) {
            buildRequestManager()
                    .asGif()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .error(placeholderRes))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createGifListener(imageView))
                    .into(imageView);
        } else {
            // Non-GIF results go to a CallbackTarget built from the view and the callback. GIF
            // urls load straight into the view, so callback never receives a GIF result.
            buildRequestManager()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(placeholderRes))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createDrawableListener(imageView))
                    .into(new CallbackTarget(imageView, callback));
        }
    }

    /**
     * 加载图片资源, 带开始/成功/失败回调
     */
    public void loadWithCallback(int placeholderRes,
                                 String imageUrl,
                                 ImageView imageView,
                                 final DrawableLoadTarget loadTarget) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) ||
                null == imageView ||
                -1 == placeholderRes) {
            return;
        }
        // There is no GIF branch here: every url goes through the Drawable request into a
        // CallbackTarget that wraps loadTarget.
        imageUrl = resolveUrlForView(imageUrl, imageView);
        buildRequestManager()
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(placeholderRes))
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(createDrawableListener(imageView))
                .into(new CallbackTarget(imageView, loadTarget));
    }

    /**
     * 加载图片资源
     *
     * @param resId     图片id
     * @param imageView 展示view
     */
    public void loadResourceId(@DrawableRes int resId,
                               ImageView imageView) {
        if (isContextDestroyed()) {
            return;
        }

        // 0 is never a valid Android resource id, so it is treated as no image.
        if (0 == resId ||
                null == imageView) {
            return;
        }

        buildRequestManager()
                .load(resId)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA))
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(createDrawableListener(imageView))
                .into(imageView);
    }

    /**
     * 加载指定宽高的图片以及占位图
     *
     * @param placeholderRes 占位图
     * @param imageUrl       图片url
     * @param imageView      展示view
     * @param width          宽度
     * @param height         高度
     */
    public void loadSizedPlaceholder(int placeholderRes,
                                     String imageUrl,
                                     ImageView imageView,
                                     int width, int height) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) ||
                null == imageView ||
                -1 == placeholderRes) {
            return;
        }

        // placeholderRes is only the error image. width and height set the url suffix for non-GIF
        // urls and set override for both kinds.
        imageUrl = resizeUrl(imageUrl, width, height);

        if (isGifUrl(imageUrl)) {
            buildRequestManager()
                    .asGif()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .override(width, height)
                            .error(placeholderRes))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createGifListener(imageView))
                    .into(imageView);
        } else {
            buildRequestManager()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .override(width, height)
                            .error(placeholderRes))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createDrawableListener(imageView))
                    .into(imageView);
        }
    }


    /**
     * 加载指定宽高的图片
     *
     * @param imageUrl  图片url
     * @param imageView 展示view
     * @param width     宽度
     * @param height    高度
     */
    public void loadSizedNoTransition(String imageUrl,
                                      ImageView imageView,
                                      int width,
                                      int height) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) ||
                null == imageView) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // Same sizing as loadSizedUrl, but with no cross-fade and no loadListener hook.
        imageUrl = resizeUrl(imageUrl, width, height);
        buildRequestManager()
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .override(width, height))
                .into(imageView);
    }

    /**
     * 加载指定宽高的图片以及占位图
     *
     * @param placeholderRes 占位图
     * @param errorRes       加载失败时的图片
     * @param imageUrl       图片url
     * @param imageView      展示view
     * @param width          宽度
     * @param height         高度
     */
    public void loadWithSizeAndError(int placeholderRes,
                                     int errorRes,
                                     String imageUrl,
                                     ImageView imageView,
                                     int width, int height) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) ||
                null == imageView ||
                -1 == placeholderRes ||
                -1 == errorRes) {
            return;
        }

        // Full variant: a placeholder while loading, errorRes on failure, suffix and override from
        // width and height, a cross-fade and the loadListener hook.
        imageUrl = resizeUrl(imageUrl, width, height);

        if (isGifUrl(imageUrl)) {
            buildRequestManager()
                    .asGif()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(placeholderRes)
                            .override(width, height)
                            .error(errorRes))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createGifListener(imageView))
                    .into(imageView);
        } else {
            buildRequestManager()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(placeholderRes)
                            .override(width, height)
                            .error(errorRes))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createDrawableListener(imageView))
                    .into(imageView);
        }
    }

    /**
     * 加载指定宽高的图片以及占位图，不带过渡动画
     *
     * @param placeholderRes 占位图
     * @param errorRes       加载失败时的图片
     * @param imageUrl       图片url
     * @param imageView      展示view
     * @param width          宽度
     * @param height         高度
     */
    public void loadWithSizeAndErrorNoTransition(int placeholderRes,
                                                 int errorRes,
                                                 String imageUrl,
                                                 ImageView imageView,
                                                 int width, int height) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) ||
                null == imageView ||
                -1 == placeholderRes ||
                -1 == errorRes) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // Identical to loadWithSizeAndError except that no transition is set, so the image appears
        // without a cross-fade.
        imageUrl = resizeUrl(imageUrl, width, height);

        if (isGifUrl(imageUrl)) {
            buildRequestManager()
                    .asGif()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(placeholderRes)
                            .override(width, height)
                            .error(errorRes))
                    .listener(createGifListener(imageView))
                    .into(imageView);
        } else {
            buildRequestManager()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(placeholderRes)
                            .override(width, height)
                            .error(errorRes))
                    .listener(createDrawableListener(imageView))
                    .into(imageView);
        }
    }

    public void loadCircleResource(@DrawableRes int resId,
                                   ImageView imageView) {
        if (isContextDestroyed()) {
            return;
        }
        if (0 == resId ||
                null == imageView) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        RequestBuilder<GifDrawable> requestBuilder = null;
        // The resource is requested as a GifDrawable through asGif. Only the decoded result is
        // cached, and no crop or rounding is applied.
        requestBuilder = buildRequestManager()
                .asGif()
                .load(resId)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(createGifListener(imageView));
        requestBuilder.into(imageView);
    }

    public void loadCircleResourceWithGif(@DrawableRes int resIdHolder,
                                          String imageUrl,
                                          ImageView imageView) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) || 0 == resIdHolder ||
                null == imageView) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        RequestBuilder<GifDrawable> requestBuilder = null;
        // The GIF is loaded from imageUrl with no url rewrite, and resIdHolder is set as the error
        // drawable. A resIdHolder of 0 skips the load entirely.
        requestBuilder = buildRequestManager()
                .asGif()
                .error(resIdHolder)
                .load(imageUrl)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(createGifListener(imageView));
        requestBuilder.into(imageView);
    }

    public void loadCircleImage(int placeholderRes,
                                String imageUrl,
                                ImageView imageView) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) ||
                null == imageView ||
                -1 == placeholderRes) {
            return;
        }

        // circleCrop cuts the view-sized image into a circle. The target below sets the drawable
        // itself and leaves the view untouched when the load is cleared or fails.
        buildRequestManager()
                .load(resolveUrlForView(imageUrl, imageView))
                .apply(RequestOptions
                        .diskCacheStrategyOf(DiskCacheStrategy.DATA)
                        .error(placeholderRes)
                        .circleCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(new ImageTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Because no RequestListener is attached, this target is what notifies
                        // loadListener after the drawable is set.
                        imageView.setImageDrawable(resource);
                        if (loadListener != null) {
                            loadListener.onImageReady(imageView);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }
                });
    }

    public void loadWebpSized(int placeholderRes,
                              int errorRes,
                              String imageUrl,
                              ImageView imageView, int width, int height) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) ||
                null == imageView ||
                -1 == placeholderRes ||
                -1 == errorRes) {
            return;
        }

        // The non-GIF branch center-crops each frame of an animated WebP through
        // WebpDrawableTransformation. Other images get override and no explicit transform.
        imageUrl = resizeUrl(imageUrl, width, height);

        if (isGifUrl(imageUrl)) {
            buildRequestManager()
                    .asGif()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .override(width, height)
                            .placeholder(placeholderRes)
                            .error(errorRes))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createGifListener(imageView))
                    .into(imageView);
        } else {
            ((RequestBuilder) buildRequestManager()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .override(width, height)
                            .placeholder(placeholderRes)
                            .error(errorRes))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop())))
                    .addListener(createDrawableListener(imageView))
                    .into(imageView);
        }
    }

    public void loadCompoundIcon(Context context,
                                 int placeholderRes,
                                 String imageUrl,
                                 TextView textView,
                                 boolean useCircle) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) ||
                textView == null ||
                -1 == placeholderRes) {
            return;
        }

        RequestBuilder<Drawable> requestBuilder;
        // useCircle adds circleCrop; otherwise the image keeps its shape. Both branches use the
        // screen-sized url from normalizeUrl.
        if (useCircle) {
            requestBuilder = buildRequestManager()
                    .load(normalizeUrl(imageUrl))
                    .apply(RequestOptions
                            .diskCacheStrategyOf(DiskCacheStrategy.DATA)
                            .error(placeholderRes)
                            .circleCrop())
                    .transition(DrawableTransitionOptions.withCrossFade());
        } else {
            requestBuilder = buildRequestManager()
                    .load(normalizeUrl(imageUrl))
                    .apply(RequestOptions
                            .diskCacheStrategyOf(DiskCacheStrategy.DATA)
                            .error(placeholderRes))
                    .transition(DrawableTransitionOptions.withCrossFade());
        }

        requestBuilder.into(new ImageTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                // The drawable is given fixed 12 dp square bounds whatever its pixel size,
                // converted with the context argument, and is placed on the left with 4 dp
                // padding. setCompoundDrawables, unlike setCompoundDrawablesWithIntrinsicBounds,
                // draws with these explicit bounds.
                drawable.setBounds(0, 0, DisplayUtil.dpToPx(context, 12.0F), DisplayUtil.dpToPx(context, 12.0F));
                textView.setCompoundDrawablePadding(DisplayUtil.dpToPx(context, 4.0F));
                textView.setCompoundDrawables(drawable, null, null, null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }
        });
    }

    public void loadWithRadius(String imageUrl,
                               final ImageView imageView,
                               int radius) {
        // Rounds all corners, because the null cornerType becomes ALL in
        // loadRoundedCornersWithListener.
        loadRoundedCorners(imageUrl, imageView, radius, null);
    }

    public void loadWebpWithPlaceholder(int placeholderRes,
                                        String imageUrl,
                                        ImageView imageView) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) ||
                null == imageView ||
                -1 == placeholderRes) {
            return;
        }
        // SafeBitmapTransform center-crops to the target size. As an optional transform, it is
        // skipped for resource types it cannot be applied to.
        buildRequestManager()
                .load(resolveUrlForView(imageUrl, imageView))
                .apply(RequestOptions
                        .diskCacheStrategyOf(DiskCacheStrategy.DATA)
                        .error(placeholderRes))
                .transition(DrawableTransitionOptions.withCrossFade())
                .optionalTransform(new SafeBitmapTransform())
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param placeholderRes 占位图
     * @param imageUrl       图片url
     * @param imageView      展示view
     */
    public void loadPlaceholderResource(int placeholderRes,
                                        String imageUrl,
                                        ImageView imageView) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) ||
                null == imageView ||
                -1 == placeholderRes) {
            return;
        }

        // Unlike loadResizedPlaceholder, the url is not rewritten at all, so no size suffix is
        // added; the rest of the flow is the same.
        if (isGifUrl(imageUrl)) {
            buildRequestManager()
                    .asGif()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .error(placeholderRes))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createGifListener(imageView))
                    .into(imageView);
        } else {
            buildRequestManager()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(placeholderRes))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createDrawableListener(imageView))
                    .into(new DrawableImageViewTarget(imageView));
        }
    }

    public void loadRoundedResource(@DrawableRes int resId,
                                    ImageView imageView,
                                    int radius) {
        if (isContextDestroyed()) {
            return;
        }
        if (0 == resId ||
                null == imageView) {
            return;
        }

        // Negative radii are clamped to 0 before DisplayUtil.dpToPxStatic converts them for
        // RoundedCorners. The center crop runs before the rounding.
        if (0 > radius) {
            radius = 0;
        }

        buildRequestManager()
                .load(resId)
                .apply(RequestOptions
                        .diskCacheStrategyOf(DiskCacheStrategy.DATA))
                .transform(new CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtil.dpToPxStatic(radius)))
                .listener(createDrawableListener(imageView))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public void loadRoundedResourceBlur(@DrawableRes int resId,
                                        ImageView imageView,
                                        int radius) {
        if (isContextDestroyed()) {
            return;
        }
        if (0 == resId ||
                null == imageView) {
            return;
        }

        if (0 > radius) {
            radius = 0;
        }

        // Also sets a RoundedCorners bitmapTransform option; the transform call that follows sets
        // center crop then rounding on the builder.
        buildRequestManager()
                .load(resId)
                .apply(RequestOptions
                        .diskCacheStrategyOf(DiskCacheStrategy.DATA))
                .apply(RequestOptions
                        .bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtil.dpToPxStatic(radius))))
                .listener(createDrawableListener(imageView))
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtil.dpToPxStatic(radius)))
                .into(imageView);
    }

    public void loadRoundedNoPlaceholder(String imageUrl,
                                         ImageView imageView,
                                         int circleRadius,
                                         GlideRoundTransform.CornerType cornerType) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) ||
                null == imageView) {
            return;
        }
        // A negative radius becomes 0 and a null cornerType becomes ALL before either reaches
        // GlideRoundTransform.
        if (circleRadius < 0) {
            circleRadius = 0;
        }
        if (cornerType == null) {
            cornerType = GlideRoundTransform.CornerType.ALL;
        }

        MultiTransformation pair = new MultiTransformation<>(
                new CenterCrop(),
                new GlideRoundTransform(circleRadius, cornerType));
        WebpDrawableTransformation wrapper = new WebpDrawableTransformation(pair);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .optionalTransform(pair)
                .optionalTransform(WebpDrawable.class, wrapper);

        // No transition is set here, so the image appears without a cross-fade. Only the
        // loadListener hook is attached.
        buildRequestManager()
                .load(resolveUrlForView(imageUrl, imageView))
                .apply(options)
                .addListener(createDrawableListener(imageView))
                .into(imageView);
    }

    public void loadRoundedCorners(String imageUrl,
                                   final ImageView imageView,
                                   int circleRadius,
                                   GlideRoundTransform.CornerType cornerType) {
        // Same as the listener form with no extra listener.
        loadRoundedCornersWithListener(imageUrl, imageView, circleRadius, cornerType, null);
    }

    public void loadRoundedCornersWithListener(String imageUrl,
                                               final ImageView imageView,
                                               int circleRadius,
                                               GlideRoundTransform.CornerType cornerType,
                                               RequestListener listener) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) ||
                null == imageView) {
            return;
        }

        // Same clamping as loadRoundedNoPlaceholder: a negative radius becomes 0 and a null
        // cornerType becomes ALL.
        if (circleRadius < 0) {
            circleRadius = 0;
        }
        if (cornerType == null) {
            cornerType = GlideRoundTransform.CornerType.ALL;
        }

        MultiTransformation pair = new MultiTransformation<>(
                new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new GlideRoundTransform(circleRadius, cornerType));
        WebpDrawableTransformation wrapper = new WebpDrawableTransformation(pair);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .optionalTransform(pair)
                .optionalTransform(WebpDrawable.class, wrapper);
        // The loadListener hook is added first and the caller's listener after it. addListener
        // adds to the list instead of replacing it, so both are told of the result.
        buildRequestManager()
                .load(resolveUrlForView(imageUrl, imageView))
                .apply(options)
                .addListener(createDrawableListener(imageView))
                .transition(DrawableTransitionOptions.withCrossFade())
                .addListener(listener)
                .into(imageView);
    }

    /**
     * 加载圆角图片，只支持整数
     */
    public void loadWithRoundAndError(int placeholderRes,
                                      int errorRes,
                                      String imageUrl,
                                      ImageView imageView,
                                      int width,
                                      int circleRadius,
                                      GlideRoundTransform.CornerType cornerType) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) || null == imageView) {
            return;
        }
        // With width 0 the url is loaded exactly as given, with no suffix at all. Otherwise
        // resolveUrlWithWidth sizes it from the view, or as a width x width square when the view
        // has no usable size.
        if (width != 0) {
            imageUrl = resolveUrlWithWidth(imageUrl, imageView, width);
        }

        MultiTransformation pair = new MultiTransformation<>(
                new CenterCrop(),
                new GlideRoundTransform(circleRadius, cornerType));
        WebpDrawableTransformation wrapper = new WebpDrawableTransformation(pair);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .optionalTransform(pair)
                .optionalTransform(WebpDrawable.class, wrapper);

        // placeholderRes and errorRes are set on the builder after the shared options. cornerType
        // and circleRadius reach GlideRoundTransform unchanged.
        if (isGifUrl(imageUrl)) {
            buildRequestManager()
                    .asGif()
                    .load(imageUrl)
                    .apply(options)
                    .placeholder(placeholderRes)
                    .error(errorRes)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createGifListener(imageView))
                    .into(imageView);
        } else {
            buildRequestManager()
                    .load(imageUrl)
                    .apply(options)
                    .placeholder(placeholderRes)
                    .error(errorRes)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createDrawableListener(imageView))
                    .into(imageView);
        }
    }

    /**
     * 加载圆角图片，只支持整数
     */
    public void loadWithRoundedCorners(String imageUrl,
                                       ImageView imageView,
                                       int width,
                                       int circleRadius,
                                       GlideRoundTransform.CornerType cornerType) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) || null == imageView) {
            return;
        }
        // Same sizing rule as loadWithRoundAndError, without placeholder or error drawables.
        if (width != 0) {
            imageUrl = resolveUrlWithWidth(imageUrl, imageView, width);
        }

        MultiTransformation pair = new MultiTransformation<>(
                new CenterCrop(),
                new GlideRoundTransform(circleRadius, cornerType));
        WebpDrawableTransformation wrapper = new WebpDrawableTransformation(pair);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .optionalTransform(pair)
                .optionalTransform(WebpDrawable.class, wrapper);

        if (isGifUrl(imageUrl)) {
            buildRequestManager()
                    .asGif()
                    .load(imageUrl)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createGifListener(imageView))
                    .into(imageView);
        } else {
            buildRequestManager()
                    .load(imageUrl)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createDrawableListener(imageView))
                    .into(imageView);
        }
    }

    /**
     * 加载上圆角图片
     */
    public void loadTopCornersWithCallback(String imageUrl,
                                           ImageView imageView,
                                           int leftTop,
                                           int rightTop,
                                           int rightBottom,
                                           int leftBottom,
                                           ImageTarget<Drawable> callback) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) ||
                null == imageView) {
            return;
        }

        // Negative values count as zero. When all four are zero, loadSimple loads into imageView
        // and callback is not used.
        if ((leftTop < 0 ? 0 : leftTop) == 0 &&
                (rightTop < 0 ? 0 : rightTop) == 0 &&
                (rightBottom < 0 ? 0 : rightBottom) == 0 &&
                (leftBottom < 0 ? 0 : leftBottom) == 0) {
            loadSimple(imageUrl, imageView);
            return;
        }

        MultiTransformation pair = new MultiTransformation<>(
                new CenterCrop(),
                new GlideRoundTransform(leftTop, GlideRoundTransform.CornerType.TOP));
        WebpDrawableTransformation wrapper = new WebpDrawableTransformation(pair);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .optionalTransform(pair)
                .optionalTransform(WebpDrawable.class, wrapper);

        // The result goes to callback rather than into the view, although the url is still sized
        // from the view's layout through resolveUrlForView.
        buildRequestManager()
                .load(resolveUrlForView(imageUrl, imageView))
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(callback);
    }

    /**
     * 下载图片，返回文件
     *
     * @param imageUrl 图片url
     * @param callback 回调
     */
    public void downloadFile(String imageUrl,
                             RequestListener<File> callback) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // downloadOnly fetches the source into Glide's disk cache and reports the cached File to
        // callback, and preload starts the work without a view. The 0x0 resize means matching
        // hosts get the path size or the plain quality-100 suffix.
        buildRequestManager()
                .downloadOnly()
                .load(resizeUrl(imageUrl, 0, 0))
                .listener(callback)
                .preload();
    }

    public FutureTarget<File> prefetchFile(String imageUrl) {
        // Returns null instead of a future when the owner is destroyed or the url is empty, so
        // callers must check the result. get() on the returned FutureTarget blocks until the file
        // is ready.
        if (isContextDestroyed()) {
            return null;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        return buildRequestManager()
                .asFile()
                .load(resizeUrl(imageUrl, 0, 0))
                .submit();
    }

    public void preloadUrl(String imageUrl) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // Sized to the screen the same way as the normalizeUrl-based loaders, with
        // DiskCacheStrategy.ALL filling both disk caches for later loads of the same rewritten
        // url.
        imageUrl = normalizeUrl(imageUrl);
        AppLogger.debug("---------------------HomePageSkinViewHolder1 preloadUrl：" + imageUrl);
        buildRequestManager()
                .load(imageUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .preload();
    }

    public FutureTarget<Drawable> prefetchDrawable(String imageUrl) {
        // Follows the same null rules as prefetchFile; the future yields the decoded Drawable,
        // sized at 0x0 in the url.
        if (isContextDestroyed()) {
            return null;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }

        return buildRequestManager()
                .asDrawable()
                .load(resizeUrl(imageUrl, 0, 0))
                .submit();
    }

    public void preloadWithListener(String imageUrl, RequestListener<Drawable> listener) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // 0x0 sizing, both disk caches filled, and listener told of success or failure without any
        // view.
        imageUrl = resizeUrl(imageUrl, 0, 0);

        buildRequestManager()
                .load(imageUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .listener(listener)
                .preload();
    }

    /**
     * 获取url指定宽高的资源
     *
     * @param placeholderRes 占位图
     * @param url            图片url
     * @param imageView      展示view
     * @param width          宽度
     * @param height         高度
     */
    public void loadWithSizeListener(int placeholderRes,
                                     String url,
                                     ImageView imageView,
                                     int width, int height,
                                     RequestListener listener) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) ||
                null == imageView) {
            return;
        }

        // Here -1 means no placeholder, not a reason to skip the load. Every branch rounds with
        // RoundedCorners of DisplayUtil.dpToPxStatic(5.0F) and attaches only the caller's
        // listener.
        if (placeholderRes == -1) {
            // A fixed decode size is applied only when both width and height are positive. The url
            // suffix always comes from the view through resolveUrlForView.
            if (width > 0 && height > 0) {
                RequestBuilder<Drawable> requestBuilder = null;
                requestBuilder = buildRequestManager()
                        .load(resolveUrlForView(url, imageView));

                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA);

                requestBuilder.apply(RequestOptions
                        .bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtil.dpToPxStatic(5.0F)))
                        .override(width, height))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(listener)
                        .into(imageView);
            } else {
                RequestBuilder<Drawable> requestBuilder = null;
                requestBuilder = buildRequestManager()
                        .load(resolveUrlForView(url, imageView));

                RequestOptions requestOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA);

                requestBuilder
                        .apply(RequestOptions
                                .bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtil.dpToPxStatic(5.0F))))
                        .listener(listener)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            }
        } else {
            RequestBuilder<Drawable> requestBuilder = null;
            requestBuilder = buildRequestManager()
                    .load(resolveUrlForView(url, imageView));

            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(placeholderRes);

            requestBuilder.apply(requestOptions).apply(RequestOptions
                    .bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DisplayUtil.dpToPxStatic(5.0F))))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(listener)
                    .into(imageView);
        }
    }

    /**
     * 生成real url
     */
    public String resizeUrl(String url, int width, int height) {
        // Builds the url that is actually requested. It first returns early for urls that must
        // stay as they are, then builds a size-and-quality suffix for hosts matching the pattern
        // below, and finally reassembles the url with any old @ suffix removed and the query
        // string moved after the new suffix. url must be non-null.
        AppLogger.info("imageUrl-----------before---------url---" + url + "-------w-----" + width + "------h------" + height);
        // In lowQualityMode, every network type except 3, the fallback for unrecognised statuses
        // in initNetworkType, is treated as 1. So while lowQualityMode is on, only type 3 reaches
        // the reduced branch.
        int netType = networkType;
        if (lowQualityMode && netType != 3) {
            netType = 1;
        }
        String realUrl;
        // A url that already carries an imageView2/ processing path is returned as is, unless it
        // also contains the other CDN domain checked here.
        if (url.contains("imageView2/") && !url.contains(".qiniucdn.com")) {
            realUrl = url;
            return realUrl;
        }
        // In lowQualityMode a url that already ends in .webp is returned as is. Without
        // lowQualityMode it continues and may get a new suffix.
        if (lowQualityMode && url.endsWith(".webp")) {
            realUrl = url;
            return realUrl;
        }

        // GIF and .mp4 urls never get a suffix.
        if (isGifUrl(url)) {
            return url;
        }

        if (url.endsWith(".mp4")) {
            return url;
        }

        String decodedUrl = url;
        Uri uri = Uri.parse(decodedUrl);
        StringBuilder builder = new StringBuilder();
        if (uri != null &&
                uri.getHost() != null) {
            // Only hosts matching this pattern get a suffix. Every other host, or a url without a
            // parsable host, leaves builder empty, and the url is returned unchanged below.
            if (uri.getHost().matches("^(img[1-4]|v)\\.imgcdn\\.example$")) {
                // When no size is requested, the size is read from a _w<width>_h<height> token in
                // the path; for example, cover_w750_h420.jpg gives 750 and 420, and without such a
                // token both stay 0. A digit run too long for an int makes Integer.valueOf throw
                // NumberFormatException, which is not caught here.
                if (height == 0 && width == 0) {
                    String file = uri.getPath();
                    Pattern pattern = Pattern.compile("(_w)([0-9]+)(_h)([0-9]+)");
                    if (!TextUtils.isEmpty(file)) {
                        Matcher matcher = pattern.matcher(file);
                        if (matcher.find() && matcher.groupCount() >= 4) {
                            width = Integer.valueOf(matcher.group(2));
                            height = Integer.valueOf(matcher.group(4));
                            // The longer side is scaled down to its limit and the ratio is kept.
                            // For example, if AppConfig.launchCount were 1000, then 2000x1000
                            // would become 1000x500. Integer division truncates.
                            if (height >= width) {
                                // Ties take this branch, so a square such as 1500x1500 is judged
                                // against the height limit.
                                if (height > AppConfig.versionCode) {
                                    width = width * AppConfig.versionCode / height;
                                    height = AppConfig.versionCode;
                                }
                            } else {
                                if (width > AppConfig.launchCount) {
                                    height = height * AppConfig.launchCount / width;
                                    width = AppConfig.launchCount;
                                }
                            }
                        }
                    }
                }
                if (height == 0 && width == 0) {
                    builder.append("@_100q.webp");
                } else {
                    if (lowQualityMode) {
                        // Full-size branch: width and height go in unscaled with quality 99. For
                        // example, 1000x500 gives @1000w_500h_99q.webp, width 1000 alone gives
                        // @1000w_99q.webp, and height 500 alone gives @500h_99q.webp.
                        if (netType == 1) {
                            builder.append("@");
                            if (width != 0 && height != 0) {
                                builder.append(width)
                                        .append("w")
                                        .append("_")
                                        .append(height)
                                        .append("h");
                            } else {
                                if (width != 0) {
                                    builder.append(width)
                                            .append("w");
                                }
                                if (height != 0) {
                                    builder.append(height)
                                            .append("h");
                                }
                            }
                            builder.append("_99q.webp");
                        } else {
                            // Reduced branch: a width over 600 or a height over 800 is cut to two
                            // thirds with integer division, each side checked on its own, and
                            // quality is 70. For example, 1080x1920 gives @720w_1280h_70q.webp,
                            // while 600x800 stays @600w_800h_70q.webp.
                            builder.append("@");

                            if (width != 0 && height != 0) {
                                builder.append(width > 600 ? width * 2 / 3 : width)
                                        .append("w")
                                        .append("_")
                                        .append(height > 800 ? height * 2 / 3 : height)
                                        .append("h");
                            } else {
                                if (width != 0) {
                                    builder.append(width > 600 ? width * 2 / 3 : width)
                                            .append("w");
                                }
                                if (height != 0) {
                                    builder.append(height > 800 ? height * 2 / 3 : height)
                                            .append("h");
                                }
                            }
                            builder.append("_70q.webp");
                        }

                    } else {
                        // Without lowQualityMode the network type plays no part, and the same
                        // two-thirds rule applies on every network. For example, width 0 and
                        // height 1200 give @800h_70q.webp.
                        builder.append("@");

                        if (width != 0 && height != 0) {
                            builder.append(width > 600 ? width * 2 / 3 : width)
                                    .append("w")
                                    .append("_")
                                    .append(height > 800 ? height * 2 / 3 : height)
                                    .append("h");
                        } else {
                            if (width != 0) {
                                builder.append(width > 600 ? width * 2 / 3 : width)
                                        .append("w");
                            }
                            if (height != 0) {
                                builder.append(height > 800 ? height * 2 / 3 : height)
                                        .append("h");
                            }
                        }
                        builder.append("_70q.webp");
                    }
                }
            } else {
                builder.append("");
            }
        } else {
            builder.append("");
        }

        realUrl = builder.toString();

        // An empty builder means the host did not match or could not be parsed, so the original
        // url is returned untouched, including any existing @ suffix.
        if (TextUtils.isEmpty(realUrl)) {
            realUrl = url;
        } else {
            String parms = uri.getQuery();
            String sub = url.split("@")[0];
            if (parms != null) {
                Uri.Builder uriBuilder = uri.buildUpon();
                if (uriBuilder != null) {
                    uriBuilder.clearQuery();
                    realUrl = uriBuilder.toString().split("@")[0] + realUrl + "?" + parms;
                } else {
                    realUrl = sub + realUrl;
                }
            } else {
                realUrl = sub + realUrl;
            }
        }

        // Both log lines together show the input, the requested size and the final url for each
        // call.
        AppLogger.info("imageUrl-----------after------------" + realUrl);

        return realUrl;
    }

    /**
     * 从图片url中解析宽高（_w{宽}_h{高}）
     *
     * @param url 图片url
     * @return {宽, 高}，解析不到时为0
     */
    public int[] getImageSize(String url) {
        // Never returns null; {0, 0} stands for an unknown size, including for an empty url.
        if (TextUtils.isEmpty(url)) {
            return new int[]{0, 0};
        }
        Uri uri = Uri.parse(url);
        int width = 0;
        int height = 0;
        // Only urls that end with the listed host string or match the host pattern are parsed.
        // Other hosts always give {0, 0}, even when their path carries a size token.
        if (url.endsWith("image.imgcdn-cn.example") || url.matches(".*(v|img\\d)\\.(imgcdn|imgcdn-cn)\\.example.*")) {
            String path = uri.getPath();
            Pattern pattern = Pattern.compile("(_w)([0-9]+)(_h)([0-9]+)");
            if (!TextUtils.isEmpty(path)) {
                Matcher matcher = pattern.matcher(path);
                // For example, a path ending in banner_w1080_h540.png returns {1080, 540}. Only
                // the first token in the path is used, and no cap is applied, unlike in resizeUrl.
                // parseInt throws NumberFormatException for a number that does not fit in an int.
                if (matcher.find() && matcher.groupCount() >= 4) {
                    width = Integer.parseInt(matcher.group(2));
                    height = Integer.parseInt(matcher.group(4));
                }
            }
        }
        return new int[]{width, height};
    }

    /**
     * 加载、剪裁图片
     *
     * @param placeholderRes 占位图
     * @param errorRes       加载失败时的图片
     * @param imageUrl       图片url
     * @param imageView      展示view
     * @param width          按照多大的宽度来剪裁图片
     */
    public void loadWithOptionalWidth(int placeholderRes,
                                      int errorRes,
                                      String imageUrl,
                                      ImageView imageView,
                                      int width) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl) || null == imageView) {
            return;
        }

        // The url is always rewritten here, even with width 0. If the view then has no usable
        // size, the request is 0x0, and matching hosts use the path size or @_100q.webp.
        imageUrl = resolveUrlWithWidth(imageUrl, imageView, width);

        // The GIF branch applies no transform. The other branch center-crops only animated WebP
        // frames and attaches the loadListener hook with addListener.
        if (isGifUrl(imageUrl)) {
            buildRequestManager()
                    .asGif()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createGifListener(imageView))
                    .into(imageView);
        } else {
            ((RequestBuilder) buildRequestManager()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop())))
                    .addListener(createDrawableListener(imageView))
                    .into(imageView);
        }
    }

    public boolean isContextDestroyed() {
        // Looks for an Activity in this order: the activity field, the fragment's Activity, then
        // context when it is itself an Activity. The first one found is passed to
        // Util.isActivityDestroyed.
        Activity activity = null;
        if (this.activity != null) {
            activity = this.activity;
        } else if (fragment != null && fragment.getActivity() != null) {
            activity = fragment.getActivity();
        } else if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        }
        // With no Activity at all, such as an application context or a fragment that currently has
        // no Activity, the answer is false and loads go ahead.
        return activity != null && Util.isActivityDestroyed(activity);
    }

    /**
     * The owner chosen here decides how long Glide keeps the request alive: Glide.with(Activity)
     * and Glide.with(Fragment) follow that component's lifecycle, while Glide.with(context) with
     * an application context lasts as long as the app. The Activity takes priority over the
     * Fragment, and the Fragment over the context.
     */
    public final RequestManager buildRequestManager() {
        if (activity != null) {
            return Glide.with(activity);
        }
        if (fragment != null) {
            return Glide.with(fragment);
        }
        return Glide.with(context);
    }


    public final String resolveUrlForView(String imageUrl, ImageView imageView) {
        // Layout params take precedence over the measured size, so a size is known even before the
        // first layout pass. The measured width and height are only used when the view has no
        // params. For example, params of 300 by wrap_content give 300 and 0, so only a width
        // suffix is requested.
        int width = imageView.getLayoutParams() == null ? imageView.getWidth() : imageView.getLayoutParams().width;
        int height = imageView.getLayoutParams() == null ? imageView.getHeight() : imageView.getLayoutParams().height;
        // Anything under 50 px counts as unknown (0), and that includes the negative match_parent
        // (-1) and wrap_content (-2) constants, which keeps them out of the suffix.
        if (width < 50) {
            width = 0;
        }
        if (height < 50) {
            height = 0;
        }
        if (!isGifUrl(imageUrl)) {
            imageUrl = resizeUrl(imageUrl, width, height);
        }
        return imageUrl;
    }

    public final String resolveUrlWithWidth(String imageUrl, ImageView imageView, int width) {
        int imageWidth = imageView.getLayoutParams() == null ? imageView.getWidth() : imageView.getLayoutParams().width;
        int height = imageView.getLayoutParams() == null ? imageView.getHeight() : imageView.getLayoutParams().height;
        if (imageWidth < 50) {
            imageWidth = 0;
        }
        if (height < 50) {
            height = 0;
        }
        // If either side is unknown, both fall back to the width argument and the request becomes
        // a square. A view whose params are 200 wide and wrap_content high, called with width 120,
        // asks for 120x120; with width 0 the result is 0x0.
        if (imageWidth == 0 || height == 0) {
            imageWidth = width;
            height = width;
        }
        if (!isGifUrl(imageUrl)) {
            imageUrl = resizeUrl(imageUrl, imageWidth, height);
        }
        return imageUrl;
    }

    /**
     * 四个角的圆角半径(px)，每个角两个值
     */
    public final float[] getCornerRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        // Converts each corner with DisplayUtil.dpToPx and lays them out as x/y pairs in clockwise
        // order from the top left (top-left, top-right, bottom-right, bottom-left), the order
        // taken by GradientDrawable.setCornerRadii and Path.addRoundRect. The parameters name
        // bottomLeft before bottomRight, but the array puts bottom-right first.
        float topLeftPx = DisplayUtil.dpToPx(context, topLeft);
        float topRightPx = DisplayUtil.dpToPx(context, topRight);
        float bottomLeftPx = DisplayUtil.dpToPx(context, bottomLeft);
        float bottomRightPx = DisplayUtil.dpToPx(context, bottomRight);
        return new float[]{topLeftPx, topLeftPx, topRightPx, topRightPx,
                bottomRightPx, bottomRightPx, bottomLeftPx, bottomLeftPx};
    }

    @NonNull
    public RequestListener<Drawable> createDrawableListener(final ImageView imageView) {
        // Returning false in both callbacks lets Glide go on and set the resource or the error
        // drawable on the target itself; the listener only adds the loadListener notification.
        // loadListener is read through the enclosing loader when the load completes.
        return new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> glideTarget, DataSource dataSource, boolean isFirstResource) {
                if (loadListener != null) {
                    loadListener.onImageReady(imageView);
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        };
    }

    @NonNull
    public RequestListener<GifDrawable> createGifListener(final ImageView imageView) {
        // GifLoadListener holds the loader, so like createDrawableListener it sees the loader's
        // current loadListener when a GIF finishes.
        return new GifLoadListener(this, imageView);
    }

    public final void initNetworkType(Context context) {
        // Writes the static networkType, so constructing any loader changes the suffix that
        // resizeUrl picks for every other instance too. The comparisons call equals on the
        // returned status, so NetworkUtil.getNetworkType has to return a non-null string.
        String netStatus = NetworkUtil.getNetworkType(context.getApplicationContext());
        if (netStatus.equals("wifi")) {
            networkType = 1;
        } else if (netStatus.equals("4g")) {
            networkType = 2;
        } else if (netStatus.equals("none")) {
            networkType = 4;
        } else if (netStatus.equals("5g")) {
            networkType = 5;
        } else {
            networkType = 3;
        }
    }

    public boolean isGifUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        // Only the path decides, so a query does not hide the extension: x.gif?w=100 counts as a
        // GIF, while x.GIF does not, because endsWith is case-sensitive. Empty input gives false.
        String path = uri.getPath();
        if (path == null) {
            return false;
        }
        return path.endsWith(".gif");
    }

    public void loadWithSizeNoTransform(int placeholderRes,
                                        int errorRes,
                                        String url,
                                        ImageView imageView) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) ||
                null == imageView ||
                -1 == placeholderRes ||
                -1 == errorRes) {
            return;
        }

        url = resolveUrlForView(url, imageView);

        // asDrawable fixes the Drawable type. There is no transform and no loadListener hook, and
        // the url is sized from the view.
        buildRequestManager()
                .asDrawable()
                .load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(placeholderRes)
                        .error(errorRes))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 带设计规范占位图的圆角图片加载
     *
     * @param url       图片url
     * @param imageView 展示view
     * @param style     占位图样式
     * @param radius    圆角
     */
    public void loadWithTHDesignPlaceholder(String url,
                                            ImageView imageView,
                                            GlideTHDesignPlaceholderTransform.Style style,
                                            float radius) {
        if (isContextDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) ||
                null == imageView) {
            return;
        }

        // The placeholder is a bundled drawable drawn through GlideTHDesignPlaceholderTransform
        // with the same radius on all corners. It is loaded as a thumbnail request, so it shows
        // until the main image is ready.
        GlideTHDesignPlaceholderTransform placeholderTransform = new GlideTHDesignPlaceholderTransform(context, style, radius,
                GlideTHDesignPlaceholderTransform.CornerType.ALL);
        // The placeholder request skips both the memory and the disk cache, so its transform runs
        // on every call and no transformed copy is stored.
        RequestOptions placeholderOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .optionalTransform(placeholderTransform);
        RequestBuilder<Drawable> thumbnailBuilder = buildRequestManager()
                .load(cn.dortemex.imgloader.R.drawable.ued_place_holder_white_size120)
                .apply(placeholderOptions);

        MultiTransformation pair = new MultiTransformation<>(
                new CenterCrop(),
                new GlideRoundTransform(radius, GlideRoundTransform.CornerType.ALL));
        WebpDrawableTransformation wrapper = new WebpDrawableTransformation(pair);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .optionalTransform(pair)
                .optionalTransform(WebpDrawable.class, wrapper);

        // GIF urls keep their @ suffix and size. Other urls drop everything from the first @ and
        // are resized at 0x0, as in loadRounded.
        if (isGifUrl(url)) {
            ((RequestBuilder) buildRequestManager()
                    .asGif()
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade()))
                    .thumbnail(thumbnailBuilder)
                    .into(imageView);
        } else {
            String realUrl = resizeUrl(!TextUtils.isEmpty(url) && url.contains("@")
                    ? url.substring(0, url.indexOf("@")) : url, 0, 0);
            buildRequestManager()
                    .load(realUrl)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .thumbnail(thumbnailBuilder)
                    .into(imageView);
        }
    }

    /**
     * Told when a bitmap load started with {@link #load(String, ImageLoaderProgressListener)}
     * finishes or fails.
     */
    public interface ImageLoaderProgressListener {
        void onDisplayBitmap(String uri, Bitmap bitmap);

        void onLoadingError(Throwable throwable);
    }

    /**
     * Loads the url as a bitmap without a view and reports the result or the failure.
     */
    public void load(final String url, final ImageLoaderProgressListener listener) {
        // A null listener makes the call a no-op, because the result would have nowhere to go. The
        // url is not resized, and memoryCacheDisabled is the only flag applied.
        if (isContextDestroyed() || listener == null) {
            return;
        }
        buildRequestManager()
                .asBitmap()
                .load(url)
                .apply(new RequestOptions().skipMemoryCache(memoryCacheDisabled))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Glide may pass a null GlideException, so a plain Exception naming the
                        // url takes its place and onLoadingError always receives a non-null
                        // Throwable.
                        listener.onLoadingError(e != null ? e : new Exception("image load failed: " + url));
                        // Returning false lets Glide finish its normal handling; preload has no
                        // view to update.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        listener.onDisplayBitmap(url, resource);
                        return false;
                    }
                })
                .preload();
    }

    /**
     * Decodes the image at the path or url as a bitmap for the target, without a view.
     */
    public static void load(Context context, String path, ImageTarget<Bitmap> target) {
        // Builds a new Context-owned loader on each call. loadBitmapCallback sizes the path to the
        // screen and does nothing for an empty path.
        createForContext(context).loadBitmapCallback(path, target);
    }

    // ---- call forms used by the screens; each one runs the loader method named in its body ----

    public static GlideImageLoader a(Context context) {
        // In this block the overload type, not the method name, picks the owner: every Context
        // overload ends in createForContext, every Activity overload in createForActivity and
        // every Fragment overload in createForFragment.
        return createForContext(context);
    }

    public static GlideImageLoader a(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader a(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader create(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader create(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader create(Fragment fragment) {
        return createForFragment(fragment);
    }

    /**
     * An argument whose static type is Context therefore binds a plain Context owner, even through
     * a factory named for Activities.
     */
    public static GlideImageLoader createForActivity(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader createForActivity(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader createForContext(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader createForContext(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader createForDownload(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader createForDownload(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader createForDownload(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader createForFragment(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader createForFragment(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader createInstance(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader createInstance(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader createInstance(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader forActivity(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader forActivity(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader forActivity(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader forBanner(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader forBanner(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader forBanner(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader forContext(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader forContext(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader forContext(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader forDrawable(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader forDrawable(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader forDrawable(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader forIcon(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader forIcon(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader forIcon(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader forMeasure(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader forMeasure(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader forMeasure(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader from(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader from(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader from(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader fromActivity(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader fromActivity(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader fromActivity(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader fromContext(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader fromContext(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader fromContext(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader fromFragment(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader fromFragment(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader fromFragment(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader get(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader get(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader get(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader getInstace(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader getInstace(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader getInstace(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader getInstance(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader getInstance(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader getInstance(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader getLabelLoader(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader getLabelLoader(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader getLabelLoader(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader getLoader(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader getLoader(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader getLoader(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader newInstance(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader newInstance(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader newInstance(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader obtain(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader obtain(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader obtain(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader of(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader of(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader of(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader with(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader with(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader with(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader withActivity(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader withActivity(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader withBitmap(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader withBitmap(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader withBitmap(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader withContext(Activity activity) {
        return createForActivity(activity);
    }

    public static GlideImageLoader withContext(Fragment fragment) {
        return createForFragment(fragment);
    }

    public static GlideImageLoader withFragment(Context context) {
        return createForContext(context);
    }

    public static GlideImageLoader withFragment(Activity activity) {
        return createForActivity(activity);
    }

    /**
     * Each boolean setter from here to setLowQuality, and setDrawableFlag further down, only sets
     * lowQualityMode through setLowQualityMode, whatever its name says. None of them touches
     * caching, placeholders, animation or shape.
     */
    public GlideImageLoader setCacheEnabled(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader setOption(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader enableCache(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader setEnabled(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader setCache(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader setCacheable(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader setSkipMemoryCache(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader setDiskCache(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader setFlag(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader withFlag(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader setRoundEnabled(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader setNoPlaceholder(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader setSkipPlaceholder(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader setDontAnimate(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader dontAnimate(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader setAsBitmap(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader setAnimated(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader enableOption(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader configure(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader setCircle(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader withOption(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public GlideImageLoader setLowQuality(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    /**
     * newRequest, getLoader, setCacheOnly and defaultRequest each only call disableMemoryCache,
     * which turns on skipMemoryCache for the callback loaders and returns the same instance.
     */
    public GlideImageLoader newRequest() {
        return disableMemoryCache();
    }

    public GlideImageLoader getLoader() {
        return disableMemoryCache();
    }

    /**
     * Same {width, height} result as getImageSize, with {0, 0} when unknown.
     */
    public int[] parseImageSize(String url) {
        return getImageSize(url);
    }

    /**
     * The two-argument url forms from here to loadSimpleWithRate all run loadSimple, so the url is
     * sized from the view and the GIF branch is chosen by the path.
     */
    public void loadImage(String url, ImageView imageView) {
        loadSimple(url, imageView);
    }

    public void load(String url, ImageView imageView) {
        loadSimple(url, imageView);
    }

    public void display(String url, ImageView imageView) {
        loadSimple(url, imageView);
    }

    public void displayImage(String url, ImageView imageView) {
        loadSimple(url, imageView);
    }

    public void loadUrl(String url, ImageView imageView) {
        loadSimple(url, imageView);
    }

    public void loadSimpleWithRate(String url, ImageView imageView) {
        loadSimple(url, imageView);
    }

    /**
     * The radius forms route to loadWithRadius, which rounds all corners through
     * loadRoundedCorners with negative radii clamped to 0.
     */
    public void loadImage(String url, ImageView imageView, int radius) {
        loadWithRadius(url, imageView, radius);
    }

    public void load(String url, ImageView imageView, int radius) {
        loadWithRadius(url, imageView, radius);
    }

    public void loadRoundedImage(String url, ImageView imageView, int radius) {
        loadWithRadius(url, imageView, radius);
    }

    public void loadRoundImage(String url, ImageView imageView, int radius) {
        loadWithRadius(url, imageView, radius);
    }

    public void loadRounded(String url, ImageView imageView, int radius) {
        loadWithRadius(url, imageView, radius);
    }

    public void loadImageWithOption(String url, ImageView imageView, int radius) {
        loadWithRadius(url, imageView, radius);
    }

    public void displayRadiusImage(String url, ImageView imageView, int radius) {
        loadWithRadius(url, imageView, radius);
    }

    /**
     * The width/height forms route to loadSizedUrl, which takes both the suffix and override from
     * width and height and shows no placeholder.
     */
    public void loadImage(String url, ImageView imageView, int width, int height) {
        loadSizedUrl(url, imageView, width, height);
    }

    public void load(String url, ImageView imageView, int width, int height) {
        loadSizedUrl(url, imageView, width, height);
    }

    public void loadImageWithSize(String url, ImageView imageView, int width, int height) {
        loadSizedUrl(url, imageView, width, height);
    }

    public void loadWithSize(String url, ImageView imageView, int width, int height) {
        loadSizedUrl(url, imageView, width, height);
    }

    public void display(String url, ImageView imageView, int width, int height) {
        loadSizedUrl(url, imageView, width, height);
    }

    public void displayImage(String url, ImageView imageView, int width, int height) {
        loadSizedUrl(url, imageView, width, height);
    }

    public void displayImageWithSize(String url, ImageView imageView, int width, int height) {
        loadSizedUrl(url, imageView, width, height);
    }

    public void displaySized(String url, ImageView imageView, int width, int height) {
        loadSizedUrl(url, imageView, width, height);
    }

    /**
     * The three-argument placeholder forms go to loadResizedPlaceholder, where placeholderRes is
     * used only as the error drawable.
     */
    public void loadImage(int placeholderRes, String url, ImageView imageView) {
        loadResizedPlaceholder(placeholderRes, url, imageView);
    }

    public void load(int placeholderRes, String url, ImageView imageView) {
        loadResizedPlaceholder(placeholderRes, url, imageView);
    }

    public void display(int placeholderRes, String url, ImageView imageView) {
        loadResizedPlaceholder(placeholderRes, url, imageView);
    }

    public void displayImage(int placeholderRes, String url, ImageView imageView) {
        loadResizedPlaceholder(placeholderRes, url, imageView);
    }

    public void loadWithPlaceholder(int placeholderRes, String url, ImageView imageView) {
        loadResizedPlaceholder(placeholderRes, url, imageView);
    }

    public void loadPlaceholder(int placeholderRes, String url, ImageView imageView) {
        loadResizedPlaceholder(placeholderRes, url, imageView);
    }

    public void loadImageWithPlaceholder(int placeholderRes, String url, ImageView imageView) {
        loadResizedPlaceholder(placeholderRes, url, imageView);
    }

    public void loadWithPlaceholderRes(int placeholderRes, String url, ImageView imageView) {
        loadResizedPlaceholder(placeholderRes, url, imageView);
    }

    public void loadImageWithDefault(int placeholderRes, String url, ImageView imageView) {
        loadResizedPlaceholder(placeholderRes, url, imageView);
    }

    /**
     * This overload goes to loadResizedPlaceholder, not to the four-argument loadWithError, so no
     * placeholder is shown while loading.
     */
    public void loadWithError(int placeholderRes, String url, ImageView imageView) {
        loadResizedPlaceholder(placeholderRes, url, imageView);
    }

    /**
     * The four-argument forms with both drawables run loadWithError, so -1 in either one skips the
     * load.
     */
    public void loadImage(int placeholderRes, int errorRes, String url, ImageView imageView) {
        loadWithError(placeholderRes, errorRes, url, imageView);
    }

    public void load(int placeholderRes, int errorRes, String url, ImageView imageView) {
        loadWithError(placeholderRes, errorRes, url, imageView);
    }

    public void loadImageWithPlaceholder(int placeholderRes, int errorRes, String url, ImageView imageView) {
        loadWithError(placeholderRes, errorRes, url, imageView);
    }

    public void loadAvatar(int placeholderRes, int errorRes, String url, ImageView imageView) {
        loadWithError(placeholderRes, errorRes, url, imageView);
    }

    /**
     * The single drawable serves as both the placeholder and the error image.
     */
    public void loadAvatar(int placeholderRes, String url, ImageView imageView) {
        loadAvatar(placeholderRes, placeholderRes, url, imageView);
    }

    /**
     * Takes no size: it runs the four-argument loadWithError, sized from the view.
     */
    public void loadWithErrorAndSize(int placeholderRes, int errorRes, String url, ImageView imageView) {
        loadWithError(placeholderRes, errorRes, url, imageView);
    }

    public void loadImageWithDefaults(int placeholderRes, int errorRes, String url, ImageView imageView) {
        loadWithError(placeholderRes, errorRes, url, imageView);
    }

    public void loadWithPlaceholder(int placeholderRes, int errorRes, String url, ImageView imageView) {
        loadWithError(placeholderRes, errorRes, url, imageView);
    }

    /**
     * placeholderRes only becomes the error drawable in loadSizedPlaceholder.
     */
    public void loadImage(int placeholderRes, String url, ImageView imageView, int width, int height) {
        loadSizedPlaceholder(placeholderRes, url, imageView, width, height);
    }

    public void displayImage(int placeholderRes, String url, ImageView imageView, int width, int height) {
        loadSizedPlaceholder(placeholderRes, url, imageView, width, height);
    }

    public void display(int placeholderRes, String url, ImageView imageView, int width, int height) {
        loadSizedPlaceholder(placeholderRes, url, imageView, width, height);
    }

    public void loadWithPlaceholder(int placeholderRes, String url, ImageView imageView, int width, int height) {
        loadSizedPlaceholder(placeholderRes, url, imageView, width, height);
    }

    public void loadWithSize(int placeholderRes, String url, ImageView imageView, int width, int height) {
        loadSizedPlaceholder(placeholderRes, url, imageView, width, height);
    }

    /**
     * The six-argument forms with both drawables use loadWithSizeAndError, which keeps the
     * cross-fade.
     */
    public void loadResizedImage(int placeholderRes, int errorRes, String url, ImageView imageView, int width, int height) {
        loadWithSizeAndError(placeholderRes, errorRes, url, imageView, width, height);
    }

    public void loadWithSize(int placeholderRes, int errorRes, String url, ImageView imageView, int width, int height) {
        loadWithSizeAndError(placeholderRes, errorRes, url, imageView, width, height);
    }

    public void loadImageWithPlaceholder(int placeholderRes, int errorRes, String url, ImageView imageView, int width, int height) {
        loadWithSizeAndError(placeholderRes, errorRes, url, imageView, width, height);
    }

    /**
     * The float radius goes to loadRounded, which strips any @ suffix and resizes at 0x0.
     */
    public void loadRoundedImage(int placeholderRes, int errorRes, String url, ImageView imageView, float radius) {
        loadRounded(placeholderRes, errorRes, url, imageView, radius);
    }

    public void displayRoundImage(int placeholderRes, int errorRes, String url, ImageView imageView, float radius) {
        loadRounded(placeholderRes, errorRes, url, imageView, radius);
    }

    public void loadRoundImageWithPlaceholder(int placeholderRes, int errorRes, String url, ImageView imageView, float radius) {
        loadRounded(placeholderRes, errorRes, url, imageView, radius);
    }

    /**
     * cornerType is fixed to ALL for loadRoundedWithCorner.
     */
    public void loadRoundImage(int placeholderRes, int errorRes, String url, ImageView imageView, int width, int height, float radius) {
        loadRoundedWithCorner(placeholderRes, errorRes, url, imageView, width, height, radius, GlideRoundTransform.CornerType.ALL);
    }

    /**
     * Forms taking a single width go to loadWithRoundedCorners, where width 0 leaves the url
     * unresized.
     */
    public void loadRoundedImage(String url, ImageView imageView, int width, int radius, GlideRoundTransform.CornerType cornerType) {
        loadWithRoundedCorners(url, imageView, width, radius, cornerType);
    }

    public void loadRoundImage(String url, ImageView imageView, int width, int radius, GlideRoundTransform.CornerType cornerType) {
        loadWithRoundedCorners(url, imageView, width, radius, cornerType);
    }

    public void loadRoundedWithSize(String url, ImageView imageView, int width, int radius, GlideRoundTransform.CornerType cornerType) {
        loadWithRoundedCorners(url, imageView, width, radius, cornerType);
    }

    public void displayCornerImage(String url, ImageView imageView, int width, int radius, GlideRoundTransform.CornerType cornerType) {
        loadWithRoundedCorners(url, imageView, width, radius, cornerType);
    }

    public void loadCornerImage(String url, ImageView imageView, int width, int radius, GlideRoundTransform.CornerType cornerType) {
        loadWithRoundedCorners(url, imageView, width, radius, cornerType);
    }

    /**
     * A null cornerType becomes ALL in loadRoundedCornersWithListener.
     */
    public void loadRoundImage(String url, ImageView imageView, int radius, GlideRoundTransform.CornerType cornerType) {
        loadRoundedCorners(url, imageView, radius, cornerType);
    }

    public void loadRoundImage(String url, ImageView imageView, int radius, GlideRoundTransform.CornerType cornerType, RequestListener listener) {
        loadRoundedCornersWithListener(url, imageView, radius, cornerType, listener);
    }

    /**
     * The third argument is the corner radius and the last two are the decode size for
     * loadCircularWithSize.
     */
    public void loadSized(String url, ImageView imageView, int radius, int width, int height) {
        loadCircularWithSize(url, imageView, radius, width, height);
    }

    /**
     * The resource id forms go to loadResourceId, where 0 loads nothing.
     */
    public void loadResource(int resId, ImageView imageView) {
        loadResourceId(resId, imageView);
    }

    public void loadDrawable(int resId, ImageView imageView) {
        loadResourceId(resId, imageView);
    }

    public void load(int resId, ImageView imageView) {
        loadResourceId(resId, imageView);
    }

    public void loadImageResource(int resId, ImageView imageView) {
        loadResourceId(resId, imageView);
    }

    /**
     * loadGif runs loadCircleResource, which requests the resource as a GIF with no shaping.
     */
    public void loadGif(int resId, ImageView imageView) {
        loadCircleResource(resId, imageView);
    }

    public void loadImageWithListener(int placeholderRes, String url, ImageView imageView, int width, int height, RequestListener listener) {
        loadWithSizeListener(placeholderRes, url, imageView, width, height, listener);
    }

    /**
     * The forms with shouldResize go to the three-argument loadDrawableCallback: true sizes the
     * url to the screen, and false uses 0x0.
     */
    public void loadImage(String url, boolean shouldResize, ImageTarget<Drawable> target) {
        loadDrawableCallback(url, shouldResize, target);
    }

    public void loadDrawable(String url, boolean shouldResize, ImageTarget<Drawable> target) {
        loadDrawableCallback(url, shouldResize, target);
    }

    public void loadIntoTarget(String url, boolean shouldResize, ImageTarget<Drawable> target) {
        loadDrawableCallback(url, shouldResize, target);
    }

    public void loadDrawableWithCallback(String url, boolean shouldResize, ImageTarget<Drawable> target) {
        loadDrawableCallback(url, shouldResize, target);
    }

    public void loadToTarget(String url, boolean shouldResize, ImageTarget<Drawable> target) {
        loadDrawableCallback(url, shouldResize, target);
    }

    public void loadDrawable(String url, ImageTarget<Drawable> target) {
        loadDrawableCallback(url, target);
    }

    /**
     * The url is sized to the screen, and memoryCacheDisabled applies.
     */
    public void loadBitmap(String url, ImageTarget<Bitmap> target) {
        loadBitmapCallback(url, target);
    }

    /**
     * width and height here only set override on the bitmap; the url is still sized to the screen.
     */
    public void loadBitmap(String url, ImageTarget<Bitmap> target, int width, int height) {
        loadBitmapCallback(url, target, width, height);
    }

    public void loadBitmapSized(String url, ImageTarget<Bitmap> target, int width, int height) {
        loadBitmapCallback(url, target, width, height);
    }

    /**
     * radius rounds all corners after a center crop, and the result goes to target.
     */
    public void loadRoundedWithListener(String url, int radius, ImageTarget<Drawable> target) {
        loadRoundedDrawableCallback(url, radius, target);
    }

    public GlideImageLoader setCacheOnly() {
        return disableMemoryCache();
    }

    public GlideImageLoader defaultRequest() {
        return disableMemoryCache();
    }

    public GlideImageLoader setDrawableFlag(boolean lowQualityMode) {
        return setLowQualityMode(lowQualityMode);
    }

    public void loadDrawableWithParams(String url, boolean shouldResize, ImageTarget<Drawable> target) {
        loadDrawableCallback(url, shouldResize, target);
    }

    public void loadBitmapAsync(String url, ImageTarget<Bitmap> target) {
        loadBitmapCallback(url, target);
    }

    public void loadDrawableAsync(String url, ImageTarget<Drawable> target) {
        loadDrawableCallback(url, target);
    }

    /**
     * loadWithWebp runs loadWebpSized, which center-crops animated WebP frames.
     */
    public void loadWithWebp(int placeholderRes, int errorRes, String url, ImageView imageView, int width, int height) {
        loadWebpSized(placeholderRes, errorRes, url, imageView, width, height);
    }

    /**
     * Both forms run loadWithSizeAndError, so -1 for either drawable skips the load.
     */
    public void loadSizedImage(int placeholderRes, int errorRes, String url, ImageView imageView, int width, int height) {
        loadWithSizeAndError(placeholderRes, errorRes, url, imageView, width, height);
    }

    public void display(int placeholderRes, int errorRes, String url, ImageView imageView, int width, int height) {
        loadWithSizeAndError(placeholderRes, errorRes, url, imageView, width, height);
    }

    public void loadRoundedDefault(String url, ImageView imageView, int radius, GlideRoundTransform.CornerType cornerType) {
        loadRoundedCorners(url, imageView, radius, cornerType);
    }

    public void loadRoundedFull(String url, ImageView imageView, int radius, GlideRoundTransform.CornerType cornerType, RequestListener listener) {
        loadRoundedCornersWithListener(url, imageView, radius, cornerType, listener);
    }

    /**
     * buildUrl exposes resizeUrl directly, so url must be non-null here.
     */
    public String buildUrl(String url, int width, int height) {
        return resizeUrl(url, width, height);
    }

    /**
     * Returns the screen-sized url without loading anything.
     */
    public String getAdjustedUrl(String url) {
        return normalizeUrl(url);
    }

    /**
     * Preloads the screen-sized url with both disk caches filled.
     */
    public void preload(String url) {
        preloadUrl(url);
    }

    public FutureTarget<File> preloadFile(String url) {
        return prefetchFile(url);
    }

    /**
     * loadCircle rounds a resource's corners through loadRoundedResource, where the radius is
     * clamped at 0.
     */
    public void loadCircle(int resId, ImageView imageView, int radius) {
        loadRoundedResource(resId, imageView, radius);
    }

    public void loadThumbnail(String url, ImageView imageView, int width, int height) {
        loadSizedUrl(url, imageView, width, height);
    }

    /**
     * loadAsBitmap still loads a Drawable, because loadWithSizeNoTransform uses asDrawable.
     */
    public void loadAsBitmap(int placeholderRes, int errorRes, String url, ImageView imageView) {
        loadWithSizeNoTransform(placeholderRes, errorRes, url, imageView);
    }

    public void loadRoundCorner(String url, ImageView imageView, int radius) {
        loadWithRadius(url, imageView, radius);
    }

    /**
     * width becomes the fallback square size in loadWithOptionalWidth.
     */
    public void loadWebpWithSize(int placeholderRes, int errorRes, String url, ImageView imageView, int width) {
        loadWithOptionalWidth(placeholderRes, errorRes, url, imageView, width);
    }

    /**
     * No view is involved: this preloads the url at 0x0 and only informs listener.
     */
    public void loadWithListener(String url, RequestListener<Drawable> listener) {
        preloadWithListener(url, listener);
    }
    // ---- end of call forms ----

    public class SafeBitmapTransform extends BitmapTransformation {

        /**
         * Delegates to TransformationUtils.centerCrop, which scales the bitmap to cover outWidth x
         * outHeight, crops the overflow and takes its output bitmap from the pool.
         */
        @Override
        public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The class name is the only input to the key, so every instance contributes the same
            // disk cache key. CHARSET comes from Glide's Key interface.
            messageDigest.update(SafeBitmapTransform.class.getName().getBytes(CHARSET));
        }
    }

    /**
     * gif加载成功后通知{@link ImageDisplayOptions}
     */
    static class GifLoadListener implements RequestListener<GifDrawable> {
        /**
         * The loader is kept rather than its listener, so loadListener is looked up when the GIF
         * finishes.
         */
        private final GlideImageLoader loader;
        private final ImageView imageView;

        GifLoadListener(GlideImageLoader loader, ImageView imageView) {
            this.loader = loader;
            this.imageView = imageView;
        }

        @Override
        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> glideTarget, DataSource dataSource, boolean isFirstResource) {
            // Only a ready GIF notifies loadListener, with the view it was loaded for.
            if (loader.loadListener != null) {
                loader.loadListener.onImageReady(imageView);
            }
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
            // Returning false in both callbacks leaves showing the GIF or the error drawable to
            // Glide's target.
            return false;
        }
    }
}
