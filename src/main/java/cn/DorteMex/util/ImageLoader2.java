/*
 * Builds Glide image requests for an activity, fragment or plain context, and sends the results to
 * image views, text views or caller-supplied targets. The request-building methods first ask
 * isActivityDestroyed whether the host is still usable. They then rewrite the URL through
 * buildUrl, which adds a resize, quality and webp suffix for the matched image hosts, using the
 * view size, the static networkType and the lowQuality flag. They choose GIF or drawable decoding
 * from the URL path, and apply cache, placeholder and transform options. The listeners from
 * createDrawableListener and createBitmapListener report finished loads to loadListener.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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

import app.core.support.AppContextHolder;
import app.image3.WebpTransformation;

import cn.dortemex.util.Util;
import cn.DorteMex.Activity.Found.photosPicker.util.PhotoPickerUtil;
import cn.DorteMex.Activity.home.request.ImageCallback;
import cn.DorteMex.ImageTarget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Instances come only from the static factories, so each loader holds exactly one owner: an
 * activity, a fragment or a context. The chained setters must be called before a load method,
 * because every load reads the flags at the moment it builds its request.
 */
public class ImageLoader2 {

    public static final String WEBP_SUFFIX = "@.webp";
    public static final String FORMAT_PNG = "PNG";
    public static final String FORMAT_JPG = "JPG";
    /**
     * Only one of context, activity and fragment is non-null, depending on which constructor ran.
     * getRequestManager, isActivityDestroyed and glideLoader all test them in the order activity,
     * fragment, context.
     */
    private Context context;
    private Activity activity;
    private Fragment fragment;
    /**
     * Read by buildUrl to choose between the 70q and 99q suffix branches and to skip rewriting
     * .webp URLs. glideLoader also copies it onto the GlideImageLoader it creates.
     */
    private boolean lowQuality = false;
    /**
     * Static, so it is shared by every loader, and each constructor overwrites it with the current
     * connection type. A loader created earlier therefore builds URLs for whatever connection the
     * most recently created loader saw.
     */
    private static int networkType = 1;
    /**
     * Notified with the target view after a successful load through the listeners built by
     * createDrawableListener and createBitmapListener, and through the custom target in
     * loadWithCallback. The factories start it as null, so nothing is notified until
     * setLoadListener is called.
     */
    private ImageCallback loadListener;
    /**
     * When true, the async target loads pass it to skipMemoryCache, so those requests bypass
     * Glide's memory cache. glideLoader turns it into disableMemoryCache on the delegate.
     */
    private boolean cacheOnly = false;

    /**
     * BigDecimal rounding half-up to two places turns 16f/9 (about 1.7778) into 1.78, and 9f/16
     * (0.5625) into 0.56 on the next line.
     */
    private static double ratio16x9 =  new BigDecimal(16f/9).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    private static double ratio9x16 =  new BigDecimal(9f/16).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    /**
     * 交由ImageTransformUtil处理Bitmap转换。
     */
    public class SafeBitmapTransform extends BitmapTransformation {

        /**
         * Delegates to Glide's TransformationUtils.centerCrop. The bitmap is scaled to fill
         * outWidth by outHeight and the overflow is cropped, reusing bitmaps from the pool.
         */
        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        }

        /**
         * The disk cache key is only the class name, so every instance of this transform shares
         * one cached result per source and size. Any change to the transform's output therefore
         * needs a different key, or stale cached crops will be served.
         */
        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(SafeBitmapTransform.class.getName().getBytes(CHARSET));
        }
    }

    /**
     * Prefers activity, then fragment, then context, so Glide ties the request to the most
     * specific lifecycle available. A request bound to an activity or fragment is cleared when
     * that owner is destroyed.
     */
    private RequestManager getRequestManager() {
        if (activity != null) {
            return Glide.with(activity);
        }
        if (fragment != null) {
            return Glide.with(fragment);
        }
        return Glide.with(context);
    }

    /**
     * Each constructor stores its single owner and refreshes the shared networkType before any URL
     * is built.
     */
    private ImageLoader2(Activity activity) {
        this.activity = activity;
        initNetworkType();
    }

    private ImageLoader2(Context context) {
        this.context = context;
        initNetworkType();
    }

    private ImageLoader2(Fragment fragment) {
        this.fragment = fragment;
        initNetworkType();
    }

    /**
     * Each factory returns a new loader with a cleared listener, so lowQuality, cacheOnly and
     * loadListener never carry over from another loader.
     */
    public static ImageLoader2 fromActivity(Activity activity) {
        ImageLoader2 loader = new ImageLoader2(activity);
        loader.setLoadListener(null);
        return loader;
    }

    public static ImageLoader2 fromContext(Context context) {
        ImageLoader2 loader = new ImageLoader2(context);
        loader.setLoadListener(null);
        return loader;
    }

    public static ImageLoader2 fromFragment(Fragment fragment) {
        ImageLoader2 loader = new ImageLoader2(fragment);
        loader.setLoadListener(null);
        return loader;
    }




    /**
     * Converts each corner radius from dp to pixels with the loader's context and returns eight
     * floats, each value repeated for its x and y radius. The pairs come in the order top-left,
     * top-right, bottom-left, bottom-right, exactly as written in the array.
     */
    private float[] roundedCornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        float topLeftFixed = DensityUtil2.dpToPx(context, topLeft);
        float topRightFixed = DensityUtil2.dpToPx(context, topRight);
        float bottomRightFixed = DensityUtil2.dpToPx(context, bottomRight);
        float bottomLeftFixed = DensityUtil2.dpToPx(context, bottomLeft);

        return new float[]{
            topLeftFixed, topLeftFixed,
            topRightFixed, topRightFixed,
            bottomLeftFixed, bottomLeftFixed,
            bottomRightFixed, bottomRightFixed
        };
    }

    /**
     * Takes the target size from the layout params when present, otherwise from the measured size,
     * then rewrites non-GIF URLs through buildUrl. For example, params of 300 by MATCH_PARENT (-1)
     * give width 300 and height 0, so only a width part is added.
     */
    private String getResizedUrl(String url, ImageView view) {
        int width = view.getLayoutParams() == null ? view.getWidth() : view.getLayoutParams().width;
        int height = view.getLayoutParams() == null ? view.getHeight() : view.getLayoutParams().height;
        // Sizes under 50 px, including the negative MATCH_PARENT and WRAP_CONTENT constants,
        // become 0. buildUrl reads a 0 as "no constraint on this side".
        if (width < 50) width = 0;
        if (height < 50) height = 0;
        if (!isGifUrl(url)) {
            url = buildUrl(url, width, height);
        }
        return url;
    }

    /**
     * Same as getResizedUrl, except that a missing dimension is filled in. If either side comes
     * out 0, both sides become defaultSize, so a 300 by WRAP_CONTENT view with defaultSize 200
     * requests 200 by 200.
     */
    private String getResizedUrlWithSize(String url, ImageView view, int defaultSize) {
        int width = view.getLayoutParams() == null ? view.getWidth() : view.getLayoutParams().width;
        int height = view.getLayoutParams() == null ? view.getHeight() : view.getLayoutParams().height;
        if (width < 50) width = 0;
        if (height < 50) height = 0;
        if (width == 0 || height == 0) {
            width = height = defaultSize;
        }
        if (!isGifUrl(url)) {
            url = buildUrl(url, width, height);
        }
        return url;
    }

    /**
     * The with* factories only forward to the matching from* factory; both produce identical
     * loaders.
     */
    public static ImageLoader2 withActivity(Activity activity) {
        return fromActivity(activity);
    }

    public static ImageLoader2 withContext(Context context) {
        return fromContext(context);
    }

    public static ImageLoader2 withFragment(Fragment fragment) {
        return fromFragment(fragment);
    }



    /**
     * Maps the string returned by NetworkUtil to a code: wifi 1, 4g 2, none 4, 5g 5, and anything
     * else 3. buildUrl treats code 3 specially, because low-quality mode does not force it back to
     * 1.
     */
    private void initNetworkType() {
        String type = NetworkUtil.getNetworkType(AppContextHolder.getContext());
        if (type.equals("wifi"))
            networkType = 1;
        else if (type.equals("4g"))
            networkType = 2;
        else if (type.equals("none"))
            networkType = 4;
        else if (type.equals("5g"))
            networkType = 5;
        else
            networkType = 3;
    }


    /**
     * Warms Glide's caches for a URL that is sized to the photo-picker dimensions through
     * getAdjustedUrl. DiskCacheStrategy.ALL keeps both the source and the decoded result. Empty
     * URLs and unusable hosts are ignored.
     */
    public void preload(String imageUrl) {
        if (isActivityDestroyed() || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        String preloadUrl = getAdjustedUrl(imageUrl);
        StringUtils.log("---------------------HomePageSkinViewHolder1 preloadUrl：", preloadUrl);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        getRequestManager()
                .load(preloadUrl)
                .apply(options)
                .preload();
    }

    /**
     * Unlike preload, it sizes the URL with buildUrl(url, 0, 0), so for matched hosts the size is
     * read from the path or the full-size 100q suffix is used. The listener receives the outcome
     * of the preload.
     */
    public void preloadWithListener(String imageUrl, RequestListener<Drawable> listener) {
        if (isActivityDestroyed() || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        imageUrl = buildUrl(imageUrl, 0, 0);

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        getRequestManager()
                .load(imageUrl)
                .apply(options)
                .listener(listener)
                .preload();
    }

    /**
     * Takes effect only on URLs built after this call. Returns this so it can be chained after a
     * factory.
     */
    public ImageLoader2 setLowQuality(boolean lowQuality) {
        this.lowQuality = lowQuality;
        return this;
    }

    /**
     * Replaces any earlier listener. Passing null stops the onImage notifications for loads that
     * finish later.
     */
    public ImageLoader2 setLoadListener(ImageCallback listener) {
        this.loadListener = listener;
        return this;
    }

    /**
     * One-way switch: no method in this class sets cacheOnly back to false.
     */
    public ImageLoader2 setCacheOnly() {
        this.cacheOnly = true;
        return this;
    }

    /**
     * Loads a remote image sized to the view, with a placeholder and an error drawable. A value of
     * -1 for either drawable id, an empty uri or a null view makes the call do nothing.
     */
    public void loadWithPlaceholder(int defaultDrawableId, int errorDrawableId, String uri, ImageView imageview) {
        if (isActivityDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(uri) && imageview != null && -1 != defaultDrawableId && -1 != errorDrawableId) {
            String adjustedUrl = getResizedUrl(uri, imageview);

            // The GIF branch loads the raw uri. That equals adjustedUrl here, because
            // getResizedUrl skips buildUrl for GIF paths. asGif gives a GifDrawable, which
            // createBitmapListener reports.
            if (isGifUrl(uri)) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultDrawableId).error(errorDrawableId);
                getRequestManager()
                        .asGif()
                        .load(uri)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(createBitmapListener(imageview))
                        .into(imageview);
            } else {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultDrawableId).error(errorDrawableId);
                getRequestManager()
                        .load(adjustedUrl)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(createDrawableListener(imageview))
                        .into(imageview);
            }
        }
    }
    /**
     * The URL is rewritten before the GIF test. This is safe because buildUrl returns GIF URLs
     * unchanged. The explicit override makes Glide decode to width by height regardless of the
     * view's own size.
     */
    public void loadWithSize(int retinaDrawable,
                             int errorDrawableId, String url, ImageView imageview, int width, int height) {
        if (isActivityDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(url) && imageview != null && -1 != retinaDrawable
                && -1 != errorDrawableId) {
            url = buildUrl(url, width, height);

            if (isGifUrl(url)) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(retinaDrawable)
                        .override(width, height).error(errorDrawableId);
                getRequestManager()
                        .asGif()
                        .load(url)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(createBitmapListener(imageview))
                        .into(imageview);
            } else {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(retinaDrawable)
                        .override(width, height).error(errorDrawableId);
                getRequestManager()
                        .load(url)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(createDrawableListener(imageview))
                        .into(imageview);
            }
        }
    }

    /**
     * Loads a drawable resource through Glide with a crossfade. A resource id of 0 or a null view
     * is ignored, and the DATA disk strategy caches the resource's source bytes.
     */
    public void loadResource(@DrawableRes int resourceId, ImageView imageview) {
        if (isActivityDestroyed()) {
            return;
        }

        if (resourceId == 0 || imageview == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        getRequestManager()
                .load(resourceId)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(createDrawableListener(imageview))
                .into(imageview);
    }

    /**
     * Unlike loadWithPlaceholder, there is no placeholder, so the view keeps its current content
     * until the load finishes or the error drawable is shown.
     */
    public void loadWithError(int errorDrawableId, String uri, ImageView imageview) {
        if (isActivityDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(uri) && imageview != null && -1 != errorDrawableId) {
            uri = getResizedUrl(uri, imageview);

            if (isGifUrl(uri)) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA).error(errorDrawableId);
                getRequestManager()
                        .asGif()
                        .load(uri)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(createBitmapListener(imageview))
                        .into(imageview);
            } else {
                // Non-GIF loads cache both the source and the decoded result (ALL). They go into
                // an explicit DrawableImageViewTarget, which sets the drawable on the view the
                // same way the plain into(imageview) call does for drawables.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).error(errorDrawableId);

                getRequestManager()
                        .load(uri)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(createDrawableListener(imageview))
                        .into(new DrawableImageViewTarget(imageview));
            }
        }
    }

    /**
     * Sizes the URL from the given width and height instead of the view, and also overrides the
     * decode size to match. Placeholders are not set, so only the error drawable is configured.
     */
    public void loadWithErrorAndSize(int errorDrawableId, String uri, ImageView imageview, int width, int height) {
        if (isActivityDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(uri) && imageview != null && -1 != errorDrawableId) {
            uri = buildUrl(uri, width, height);
            if (isGifUrl(uri)) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA).override(width, height).error(errorDrawableId);
                getRequestManager()
                        .asGif()
                        .load(uri)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(createBitmapListener(imageview))
                        .into(imageview);
            } else {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA).override(width, height).error(errorDrawableId);
                getRequestManager()
                        .load(uri)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(createDrawableListener(imageview))
                        .into(imageview);
            }
        }
    }

    /**
     * Loads an in-memory bitmap. RESOURCE caching stores only the transformed result, since the
     * source is not a file. The view is not null-checked here.
     */
    public void loadBitmap(Bitmap bitmap, ImageView imageview) {
        if (isActivityDestroyed()) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        getRequestManager()
                .load(bitmap)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(createDrawableListener(imageview))
                .into(imageview);
    }

    /**
     * The boxed id is passed straight to Glide, which accepts drawable or raw resource ids. No
     * check for null or 0 is made here.
     */
    public void loadResourceId(@DrawableRes @RawRes Integer id, ImageView imageview) {
        if (isActivityDestroyed()) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        getRequestManager()
                .load(id)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(createDrawableListener(imageview))
                .into(imageview);
    }

    /**
     * The basic remote load: the URL is sized to the view, the decoder is chosen by whether the
     * path ends in .gif, and there is no placeholder or error drawable.
     */
    public void loadImage(String uri, ImageView imageview) {
        if (isActivityDestroyed()) {
            return;
        }
        if (!TextUtils.isEmpty(uri) && imageview != null) {
            uri = getResizedUrl(uri, imageview);

            if (isGifUrl(uri)) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                getRequestManager()
                        .asGif()
                        .load(uri)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(createBitmapListener(imageview))
                        .into(imageview);
            } else {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                getRequestManager()
                        .load(uri)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(createDrawableListener(imageview))
                        .into(imageview);
            }
        }
    }

    /**
     * Always decodes as a drawable. A GIF URL keeps its path, since buildUrl does not touch it,
     * and Glide's default drawable decoding handles the GIF.
     */
    public void loadImageWithSize(String uri, ImageView imageview, int width, int height) {
        if (isActivityDestroyed()) {
            return;
        }
        if (!TextUtils.isEmpty(uri) && imageview != null) {
            if (TextUtils.isEmpty(uri)) {
                return;
            }
            String imgUrl = buildUrl(uri, width, height);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA).override(width, height);
            getRequestManager()
                    .load(imgUrl)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(createDrawableListener(imageview))
                    .into(imageview);
        }
    }

    /**
     * Decodes raw image bytes. Only the decoded resource is disk-cached, because the bytes have no
     * stable source key.
     */
    public void loadBytes(byte[] data, ImageView iamgeview) {
        if (isActivityDestroyed()) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        getRequestManager()
                .load(data)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(createDrawableListener(iamgeview))
                .into(iamgeview);
    }

    /**
     * Loads the URL exactly as given, with Glide's default options and no crossfade. The caller's
     * listener replaces the loadListener notification.
     */
    public void loadWithListener( String uri,  ImageView imageview,  RequestListener listener) {
        if (isActivityDestroyed()) {
            return;
        }
        if (!TextUtils.isEmpty(uri) && imageview != null) {
            getRequestManager()
                    .load(uri)
                    .listener(listener)
                    .into(imageview);
        }
    }


    /**
     * Circle-cropped remote load into a custom target. onResourceReady sets the drawable itself
     * and then calls loadListener. Because onLoadFailed and onLoadCleared are empty, a failed load
     * leaves the view as it was rather than showing the error drawable.
     */
    public void loadWithCallback(int drawableId, String uri, final ImageView imageView) {
        if (isActivityDestroyed()) {
            return;
        }
        if (!TextUtils.isEmpty(uri) && imageView != null && drawableId != -1) {
            uri = getResizedUrl(uri, imageView);
            getRequestManager()
                    .load(uri)
                    .apply(
                            RequestOptions
                                    .diskCacheStrategyOf(DiskCacheStrategy.DATA)
                                    .error(drawableId)
                                    .circleCrop()
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(new ImageTarget<Drawable>() {

                        // The resource comes into this anonymous target rather than the ImageView,
                        // so the view only changes here. Any extra view handling for this call
                        // path has to be added in this method.
                        @Override
                        public void onResourceReady(@NonNull Drawable resource,
                                                    @Nullable Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                            if (loadListener != null) {
                                loadListener.onImage(imageView);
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
    }

    /**
     * Center-crops through SafeBitmapTransform. optionalTransform means resource types that Glide
     * has no bitmap transform for are loaded untransformed instead of failing.
     */
    public void loadWithBitmapTransform(int drawableId, final String uri, final ImageView imageView) {
        if (isActivityDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(uri) && imageView != null && drawableId != -1) {
            String adjustedUrl = getResizedUrl(uri, imageView);
            getRequestManager()
                    .load(adjustedUrl)
                    .apply(
                            RequestOptions
                                    .diskCacheStrategyOf(DiskCacheStrategy.DATA)
                                    .error(drawableId)
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .optionalTransform(new SafeBitmapTransform())
                    .into(imageView);
        }
    }

    /**
     * Same sizing as loadImageWithSize, but without a crossfade or listener, so loadListener is
     * not told when it finishes.
     */
    public void loadThumbnail(String uri, ImageView imageview, int width, int height) {
        if (isActivityDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(uri) && imageview != null) {
            if (TextUtils.isEmpty(uri)) {
                return;
            }
            String imgUrl = buildUrl(uri, width, height);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(width, height);
            getRequestManager()
                    .load(imgUrl)
                    .apply(options)
                    .into(imageview);
        }
    }


    /**
     * The GIF test uses the original url, while the non-GIF branch loads imgUrl. The
     * WebpDrawableTransformation applies the center crop to each frame of animated WebP results,
     * which the plain bitmap path would not transform.
     */
    public void loadWithWebp(int retinaDrawable,
         int errorDrawableId, String url, ImageView imageview, int width, int height) {
        if (isActivityDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(url) && imageview != null && -1 != retinaDrawable
                && -1 != errorDrawableId) {
            String imgUrl = buildUrl(url, width, height);

            if (isGifUrl(url)) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA).override(width, height).placeholder(retinaDrawable).error(errorDrawableId);
                getRequestManager()
                        .asGif()
                        .load(url)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(createBitmapListener(imageview))
                        .into(imageview);
            } else {

                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA).override(width, height).placeholder(retinaDrawable).error(errorDrawableId);
                getRequestManager()
                        .load(imgUrl)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                        .listener(createDrawableListener(imageview))
                        .into(imageview);

            }

        }
    }

    /**
     * Sizes the URL with getResizedUrlWithSize, so an unmeasured view falls back to defaultSize on
     * both sides. The drawable ids are not part of the early-return check or the request options.
     */
    public void loadWebpWithSize(int retinaDrawable,
                           int errorDrawableId, String url, ImageView imageview,int defaultSize) {
        if (isActivityDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(url) && imageview != null) {
            String adjustUrl = getResizedUrlWithSize(url,imageview,defaultSize);

            if (isGifUrl(url)) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                getRequestManager()
                        .asGif()
                        .load(url)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(createBitmapListener(imageview))
                        .into(imageview);
            } else {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                getRequestManager()
                        .load(adjustUrl)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                        .listener(createDrawableListener(imageview))
                        .into(imageview);

            }
        }
    }

    /**
     * Decodes the resource with asGif and caches only the decoded result. GIF completion is
     * reported through createBitmapListener.
     */
    public void loadResourceOriginal(@DrawableRes int resourceId, ImageView imageview) {
        if (isActivityDestroyed()) {
            return;
        }

        if (resourceId == 0 || imageview == null) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        getRequestManager()
                .asGif()
                .load(resourceId)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(createBitmapListener(imageview))
                .into(imageview);
    }


    /**
     * The results go to the supplied targets instead of the view; imageView only has to be
     * non-null. Animated WebP frames are transformed with the app's WebpTransformation rather than
     * a center crop.
     */
    public void loadWithTargets(int retinaDrawable, int errorDrawableId, String url,
                                 ImageView imageView, int width, int height, ImageTarget<Drawable> drawableListener,
                                 ImageTarget<GifDrawable> gifListener) {
        if (isActivityDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(url) && imageView != null && -1 != retinaDrawable
                && -1 != errorDrawableId) {
            String imgUrl = buildUrl(url, width, height);

            if (isGifUrl(url)) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA).override(width, height).placeholder(retinaDrawable).error(errorDrawableId);
                getRequestManager()
                        .asGif()
                        .load(url)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(gifListener);
            } else {

                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA).override(width, height).placeholder(retinaDrawable).error(errorDrawableId);
                getRequestManager()
                        .load(imgUrl)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new WebpTransformation()))
                        .into(drawableListener);

            }

        }
    }

    /**
     * Uses asDrawable, not asBitmap, so animated sources keep their drawable type. Sizing follows
     * the view through getResizedUrl.
     */
    public void loadAsBitmap(int retinaDrawable, int errorDrawableId, String url, ImageView imageview) {
        if (isActivityDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(url) && imageview != null && -1 != retinaDrawable
                && -1 != errorDrawableId) {
            url = getResizedUrl(url, imageview);
            RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(retinaDrawable).error(errorDrawableId);
                getRequestManager()
                        .asDrawable()
                        .load(url)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageview);
        }
    }

    /**
     * Requests and decodes a size by size square, with the default drawable shown on error. No
     * placeholder is set.
     */
    public void loadSquare(int defaultDrawableId, String url, final ImageView imageView, int size) {
        if (isActivityDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(url) && imageView != null && defaultDrawableId != -1) {
            String adjustedUrl = buildUrl(url, size, size);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(size, size)
                    .error(defaultDrawableId);
            getRequestManager()
                    .load(adjustedUrl)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Rounds all corners after a center crop. The transforms are set with optionalTransform, both
     * for bitmaps and for animated WebP, so unsupported types load untransformed.
     */
    public void loadRounded(int defaultDrawableId, int errorDrawableId, String url, ImageView imageView, float cornerRadius) {
        if (isActivityDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(url) && imageView != null && -1 != defaultDrawableId
                && -1 != errorDrawableId) {

            // bitmap transformation
            MultiTransformation<Bitmap> baseTransform = new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(cornerRadius, GlideRoundTransform.CornerType.ALL));

            // transformation for animated WebP
            WebpDrawableTransformation baseWebpTransform = new WebpDrawableTransformation(baseTransform);

            // base options
            RequestOptions baseOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(defaultDrawableId)
                    .error(errorDrawableId)
                    .optionalTransform(baseTransform)
                    .optionalTransform(WebpDrawable.class, baseWebpTransform);

            // GIF URLs are loaded untouched. The same base options apply to them, so the bitmap
            // transforms only run where Glide supports them for GIF results.
            if (isGifUrl(url)) {
                // GIF options
                getRequestManager()
                        .asGif()
                        .load(url)
                        .apply(baseOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            } else {

                // remove resize params from the url
                if (!TextUtils.isEmpty(url) && url.contains("@")) {
                    url = url.substring(0, url.indexOf("@"));
                }

                // With width and height 0, matched hosts get their size from the _w/_h path
                // pattern, or else the full-size "@_100q.webp" suffix.
                String adjustedUrl = buildUrl(url, 0, 0);

                // JPG or WebP options
                getRequestManager()
                        .load(adjustedUrl)
                        .apply(baseOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            }
        }
    }

    /**
     * Same flow as loadRounded but rounds only the top corners. The decode is overridden to width
     * by height, and the rebuilt URL asks the server for that size.
     */
    public void loadRoundedTop(int defaultDrawableId, int errorDrawableId, String url, ImageView imageView, int width, int height, float cornerRadius) {
        if (isActivityDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(url) && imageView != null && -1 != defaultDrawableId
                && -1 != errorDrawableId) {
            // bitmap transformation
            MultiTransformation<Bitmap> baseTransform = new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(cornerRadius, GlideRoundTransform.CornerType.TOP));

            // transformation for animated WebP
            WebpDrawableTransformation baseWebpTransform = new WebpDrawableTransformation(baseTransform);

            // base options
            RequestOptions baseOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(defaultDrawableId)
                    .override(width, height)
                    .error(errorDrawableId)
                    .optionalTransform(baseTransform)
                    .optionalTransform(WebpDrawable.class, baseWebpTransform);

            if (isGifUrl(url)) {
                // GIF options
                getRequestManager()
                        .asGif()
                        .load(url)
                        .apply(baseOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            } else {

                // remove resize params from the url
                if (!TextUtils.isEmpty(url) && url.contains("@")) {
                    url = url.substring(0, url.indexOf("@"));
                }

                String adjustedUrl = buildUrl(url, width, height);

                // JPG or WebP options
                getRequestManager()
                        .load(adjustedUrl)
                        .apply(baseOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            }
        }
    }

    /**
     * Generalises loadRoundedTop: the caller picks which corners are rounded through cornerType,
     * which is passed straight to GlideRoundTransform.
     */
    public void loadRoundedWithCorner(int defaultDrawableId, int errorDrawableId, String url, ImageView imageView, int width, int height, float cornerRadius, GlideRoundTransform.CornerType cornerType) {
        if (isActivityDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(url) && imageView != null && -1 != defaultDrawableId
                && -1 != errorDrawableId) {
            // bitmap transformation
            MultiTransformation<Bitmap> baseTransform = new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(cornerRadius, cornerType));

            // transformation for animated WebP
            WebpDrawableTransformation baseWebpTransform = new WebpDrawableTransformation(baseTransform);

            // base options
            RequestOptions baseOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(defaultDrawableId)
                    .override(width, height)
                    .error(errorDrawableId)
                    .optionalTransform(baseTransform)
                    .optionalTransform(WebpDrawable.class, baseWebpTransform);

            if (isGifUrl(url)) {
                // GIF options
                getRequestManager()
                        .asGif()
                        .load(url)
                        .apply(baseOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            } else {

                // remove resize params from the url
                if (!TextUtils.isEmpty(url) && url.contains("@")) {
                    url = url.substring(0, url.indexOf("@"));
                }

                String adjustedUrl = buildUrl(url, width, height);

                // JPG or WebP options
                getRequestManager()
                        .load(adjustedUrl)
                        .apply(baseOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            }
        }
    }

    /**
     * Returns the URL unchanged when it already carries imageView2/ parameters (unless on the
     * qiniucdn host), is a low-quality .webp, is a GIF or is an .mp4. Otherwise, for the matched
     * image hosts, it builds an "@" suffix with optional width and height plus a quality and webp
     * format, and puts that suffix in front of any query string. URLs on other hosts produce empty
     * params and come back unchanged.
     */
    public String buildUrl(String url, int width, int height) {
        // In low-quality mode every network code except 3 is treated as wifi (1). For example, 4g
        // (2) with lowQuality becomes 1, while the "other" code 3 stays 3.
        int qualityType = networkType;
        if (lowQuality &&
                qualityType != 3) qualityType = 1;
        //如果图片URL已带有七牛参数，不能二次处理
        if (url.contains("imageView2/") && !url.contains(".qiniucdn.com")) return url;
        //低质量模式，webp不能再进行处理
        if (lowQuality && url.endsWith(".webp")) return url;
        //gif图片不能再进行二次处理
        if (isGifUrl(url)) return url;
        //mp4视频不能再进行二次处理
        if (url.endsWith(".mp4")) return url;

        // Parsed once here so that both the path-size lookup and the query handling below use the
        // same Uri.
        Uri uri = Uri.parse(url);
        StringBuilder urlParamBuilder = new StringBuilder();
        // The two tests are the URL ending with the main image host, or the URL containing an
        // img-plus-digit host, checked with a regex over the whole string.
        if (url.endsWith("image.autoparts.example") || url.matches(".*img\\d\\.autoparts\\.example.*")) {
            if (height == 0 && width == 0) {//图片尺寸默认为原图，尝试从路径读取尺寸参数
                String path = uri.getPath();
                // Sizes such as "_w1200_h800" in the path give width 1200 and height 800. The
                // longer side is then capped: a tall image by AppConfig.versionCode and a wide one
                // by AppConfig.launchCount, with the other side scaled by the same ratio using
                // integer division.
                Pattern p = Pattern.compile("(_w)([0-9]+)(_h)([0-9]+)");
                if (!TextUtils.isEmpty(path)) {
                    Matcher m = p.matcher(path);
                    if (m.find() && m.groupCount() >= 4) {
                        width = Integer.valueOf(m.group(2));
                        height = Integer.valueOf(m.group(4));
                        // A square image (height equal to width) takes the height-capping branch.
                        if (height >= width) {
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
            // No size known at all, from the arguments or from the path, means the full-size image
            // at quality 100.
            if (height == 0 && width == 0) {
                urlParamBuilder.append("@_100q.webp");
            } else if (AppConfig.releaseEnabled && !lowQuality || qualityType != 1) {
                urlParamBuilder.append("@");
                //较大尺寸缩小为2/3，压缩质量70
                int heightParam = 0, widthParam = 0;
                // Widths above 600 and heights above 800 are cut to two thirds. For example, 900
                // by 1200 gives "@600w_800h_70q.webp", and 500 by 0 gives "@500w_70q.webp".
                if (width != 0 && height != 0) {
                    widthParam = width > 600 ? width * 2 / 3 : width;
                    heightParam = height > 800 ? height * 2 / 3 : height;
                    urlParamBuilder.append(widthParam).append("w").append("_").append(heightParam).append("h");
                } else {
                    if (width != 0) {
                        widthParam = width > 600 ? width * 2 / 3 : width;
                        urlParamBuilder.append(widthParam).append("w");
                    }
                    if (height != 0) {
                        heightParam = height > 800 ? height * 2 / 3 : height;
                        urlParamBuilder.append(heightParam).append("h");
                    }
                }
                urlParamBuilder.append("_70q.webp");
            } else {
                // Keeps the requested size unchanged and asks for quality 99. For example, 900 by
                // 1200 gives "@900w_1200h_99q.webp".
                urlParamBuilder.append("@");
                //原尺寸，压缩质量99
                int heightParam = 0, widthParam = 0;
                if (width != 0 && height != 0) {
                    widthParam = width;
                    heightParam = height;
                    urlParamBuilder.append(widthParam).append("w").append("_").append(heightParam).append("h");
                } else {
                    if (width != 0) {
                        widthParam = width;
                        urlParamBuilder.append(widthParam).append("w");
                    }
                    if (height != 0) {
                        heightParam = height;
                        urlParamBuilder.append(heightParam).append("h");
                    }
                }
                urlParamBuilder.append("_99q.webp");
            }
        }
        String params = urlParamBuilder.toString();

        // params is empty for hosts that do not match, so those URLs skip this block and are
        // returned exactly as given.
        if (!TextUtils.isEmpty(params)) {
            String query = uri.getQuery();
            // Everything from the first "@" onward is discarded, so an older size or quality
            // suffix is replaced rather than stacked.
            String baseUrl = url.split("@")[0];
            if (query != null) {
                // The parameters go in before the query. For example "a.jpg?x=1" becomes
                // "a.jpg@..._70q.webp?x=1". Like the path through concatUrl, this branch starts
                // from the URL without any earlier "@" suffix.
                Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
                if (builder != null) {
                    builder.clearQuery();
                    // The query is cleared from the builder and added back after the params. This
                    // keeps the "@" suffix attached to the path instead of to the query string.
                    url = builder.toString() + params + "?" + query;
                } else {
                    url = StringUtils.concatUrl(baseUrl, params);
                }
            } else {
                url = StringUtils.concatUrl(baseUrl, params);
            }
        }

        return url;
    }

    /**
     * Loads a local drawable with rounded corners after a center crop. Transform order matters:
     * the corners are cut into the cropped bitmap, so they land on the visible edges. A negative
     * radius is clamped to 0 before the dp-to-pixel conversion.
     */
    public void loadCircle(@DrawableRes int drawableId, ImageView imageView, int radius) {
        if (isActivityDestroyed()) {
            return;
        }

        if (drawableId == 0 || imageView == null) {
            return;
        }

        if (radius < 0) {
            radius = 0;
        }

        CenterCrop transformation = new CenterCrop();
        RoundedCorners roundedCorners = new RoundedCorners(DensityUtil2.dpToPxSystem(radius));

        RequestOptions requestOptions = RequestOptions
                .diskCacheStrategyOf(DiskCacheStrategy.DATA);

        getRequestManager()
                .load(drawableId)
                .apply(requestOptions)
                .transform(transformation, roundedCorners)
                .listener(createDrawableListener(imageView))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Rounds all corners, because loadRoundedDefault passes a null cornerType that loadRoundedFull
     * turns into ALL.
     */
    public void loadWithRadius(String url, ImageView imageView, int radius) {
        loadRoundedDefault(url, imageView, radius, null);
    }

    /**
     * The margin values only choose the path. All zero, after clamping negatives, falls back to
     * loadImage. Any positive value loads with 5 dp rounded corners, whatever the sizes are.
     */
    public void loadWithMargins(String url, ImageView imageView, int top, int left, int right, int bottom) {
        if (isActivityDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(url) && imageView != null) {
            if (top < 0) top = 0;
            if (left < 0) left = 0;
            if (right < 0) right = 0;
            if (bottom < 0) bottom = 0;
            if (top == 0 && left == 0 && right == 0 && bottom == 0) {
                loadImage(url, imageView);
                return;
            }

            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil2.dpToPxSystem(5.0F))));

            getRequestManager()
                    .load(getResizedUrl(url, imageView))
                    .apply(requestOptions)
                    .listener(createDrawableListener(imageView))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * Negative width, height and offset are clamped to 0. When all of them and the radius are
     * zero, it falls back to loadImage, which writes into the view instead of the supplied target.
     * Otherwise it rounds the top corners and delivers to target, and imageView is only used for
     * sizing.
     */
    public void loadRoundedWithListener(String url, ImageView imageView, int roundRadius, int width, int height, int offset, final ImageTarget<Drawable> target) {
        if (isActivityDestroyed()) {
            return;
        }
        if (!TextUtils.isEmpty(url) && imageView != null) {
            if (width < 0) {
                width = 0;
            }
            if (height < 0) {
                height = 0;
            }
            if (offset < 0) {
                offset = 0;
            }
            // A negative roundRadius counts as zero for this check only; the raw value is still
            // passed to GlideRoundTransform below.
            if ((roundRadius < 0 ? 0 : roundRadius) == 0 && width == 0 && height == 0 && offset == 0) {
                loadImage(url, imageView);
                return;
            }
            // bitmap transformation
            MultiTransformation<Bitmap> baseTransform = new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(roundRadius, GlideRoundTransform.CornerType.TOP));

            // transformation for animated WebP
            WebpDrawableTransformation baseWebpTransform = new WebpDrawableTransformation(baseTransform);

            // base options
            RequestOptions baseOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .optionalTransform(baseTransform)
                    .optionalTransform(WebpDrawable.class, baseWebpTransform);

            getRequestManager()
                    .load(getResizedUrl(url, imageView))
                    .apply(baseOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(target);
        }
    }

    /**
     * Downloads the source file into Glide's disk cache without decoding it. The URL gets the
     * size-less buildUrl form, and the listener receives the cached File.
     */
    public void downloadFile(String url, RequestListener<File> listener) {
        if (isActivityDestroyed() || TextUtils.isEmpty(url)) {
            return;
        }
        getRequestManager()
                .downloadOnly()
                .load(buildUrl(url, 0, 0))
                .listener(listener)
                .preload();
    }

    /**
     * Forwards with no extra listener, so only loadListener hears about completion.
     */
    public void loadRoundedDefault(String url, ImageView imageView, int radius, GlideRoundTransform.CornerType cornerType) {
        loadRoundedFull(url, imageView, radius, cornerType, null);
    }

    /**
     * Reads the "_w<digits>_h<digits>" size from the path for the matched hosts, including a "v"
     * subdomain that buildUrl does not match. For example, "/p/a_w640_h480.jpg" gives {640, 480},
     * and anything else gives {0, 0}.
     */
    public int[] getImageSize( String url) {
        if (TextUtils.isEmpty(url)) {
            return new int[]{0, 0};
        }
        Uri uri = Uri.parse(url);
        int[] size = new int[]{0, 0};
        if (url.endsWith("image.autoparts.example") || url.matches(".*(v|img\\d)\\.autoparts\\.example.*")) {
            String path = uri.getPath();
            Pattern p = Pattern.compile("(_w)([0-9]+)(_h)([0-9]+)");
            if (!TextUtils.isEmpty(path)) {
                Matcher m = p.matcher(path);
                if (m.find() && m.groupCount() >= 4) {
                    size[0] = Integer.parseInt(m.group(2));
                    size[1] = Integer.parseInt(m.group(4));
                }
            }
        }
        return size;
    }


    /**
     * Uses FitCenter rather than CenterCrop, so the whole image stays visible and only the corners
     * chosen by cornerType are rounded. listener() sets the loadListener notifier, and addListener
     * then appends the caller's listener, so both run.
     */
    public void loadRoundedFull(String url, ImageView imageView, int roundRadius, GlideRoundTransform.CornerType cornerType, RequestListener listener) {
        if (isActivityDestroyed()) {
            return;
        }
        if (!TextUtils.isEmpty(url) && imageView != null) {
            if (roundRadius < 0) {
                roundRadius = 0;
            }
            if (cornerType == null) {
                cornerType = GlideRoundTransform.CornerType.ALL;
            }
            // bitmap transformation
            MultiTransformation<Bitmap> baseTransform = new MultiTransformation<>(new FitCenter(), new GlideRoundTransform(roundRadius, cornerType));
            // transformation for animated WebP
            WebpDrawableTransformation baseWebpTransform = new WebpDrawableTransformation(baseTransform);
            // base options
            RequestOptions baseOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .optionalTransform(baseTransform)
                    .optionalTransform(WebpDrawable.class, baseWebpTransform);

            getRequestManager()
                    .load(getResizedUrl(url, imageView))
                    .apply(baseOptions)
                    .listener(createDrawableListener(imageView))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .addListener(listener)
                    .into(imageView);
        }
    }

    /**
     * Applies rounded corners as a bitmap transform, then adds an optional CenterCrop for the
     * loaded drawable resource. A radius below 0 is clamped to 0 first.
     */
    public void loadCircleResource(@DrawableRes int drawableId, ImageView iamgeview, int radius) {
        if (isActivityDestroyed()) {
            return;
        }

        if (drawableId == 0 || iamgeview == null) {
            return;
        }

        if (radius < 0) {
            radius = 0;
        }

        RequestOptions requestOptions = RequestOptions
                .diskCacheStrategyOf(DiskCacheStrategy.DATA)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil2.dpToPxSystem(radius))));

        getRequestManager()
                .load(drawableId)
                .apply(requestOptions)
                .listener(createDrawableListener(iamgeview))
                .transition(DrawableTransitionOptions.withCrossFade())
                .optionalTransform(new CenterCrop())
                .into(iamgeview);
    }

    /**
     * Returning false from both callbacks lets Glide carry on with its own handling: setting the
     * resource on the target, or showing the error drawable. The loadListener field is read when
     * the load finishes, not when the request is built.
     */
    @NonNull
    RequestListener<Drawable> createDrawableListener(ImageView imageview) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                        Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                                           Target<Drawable> target, DataSource dataSource,
                                           boolean isFirstResource) {
                if (null != loadListener) {
                    loadListener.onImage(imageview);
                }
                return false;
            }
        };
    }

    /**
     * Same margin handling as loadWithMargins: the margins only decide between a plain loadImage
     * and a load with 5 dp rounded corners plus an optional center crop.
     */
    public void loadCircleWithMargins(String url, ImageView imageView, int top, int left, int right, int bottom) {
        if (isActivityDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(url) && imageView != null) {
            if (top < 0) top = 0;
            if (left < 0) left = 0;
            if (right < 0) right = 0;
            if (bottom < 0) bottom = 0;
            if (top == 0 && left == 0 && right == 0 && bottom == 0) {
                loadImage(url, imageView);
                return;
            }

            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil2.dpToPxSystem(5.0F))));

            getRequestManager()
                    .load(getResizedUrl(url, imageView))
                    .apply(requestOptions)
                    .listener(createDrawableListener(imageView))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .optionalTransform(new CenterCrop())
                    .into(imageView);
        }
    }

    /**
     * GIF completion is reported on ThreadManager's executor instead of the thread that delivered
     * the callback. Any onImage code that touches the view must therefore move back to the main
     * thread itself.
     */
    @NonNull
    RequestListener<GifDrawable> createBitmapListener(ImageView imageview) {
        return new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                        Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model,
                                           Target<GifDrawable> target, DataSource dataSource,
                                           boolean isFirstResource) {
                if (null != loadListener) {
                    ThreadManager.getInstance().getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            // loadListener is read again when the task runs, because
                            // setLoadListener may have cleared it after the task was queued.
                            if (null != loadListener) {
                                loadListener.onImage(imageview);
                            }
                        }
                    });
                }
                return false;
            }
        };
    }

    /**
     * Like loadRoundedFull but center-cropped, with no crossfade and no extra caller listener.
     */
    public void loadRoundedCropped(String url, ImageView imageView, int roundRadius, GlideRoundTransform.CornerType cornerType) {
        if (isActivityDestroyed()) {
            return;
        }
        if (!TextUtils.isEmpty(url) && imageView != null) {
            if (roundRadius < 0) {
                roundRadius = 0;
            }
            if (cornerType == null) {
                cornerType = GlideRoundTransform.CornerType.ALL;
            }
            // bitmap transformation
            MultiTransformation<Bitmap> baseTransform = new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(roundRadius, cornerType));
            // transformation for animated WebP
            WebpDrawableTransformation baseWebpTransform = new WebpDrawableTransformation(baseTransform);
            // base options
            RequestOptions baseOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .optionalTransform(baseTransform)
                    .optionalTransform(WebpDrawable.class, baseWebpTransform);

            getRequestManager()
                    .load(getResizedUrl(url, imageView))
                    .apply(baseOptions)
                    .listener(createDrawableListener(imageView))
                    .into(imageView);
        }
    }

    /**
     * Sizes the URL to the photo-picker dimensions, which the preload and target loads use when
     * there is no view to measure.
     */
    public String getAdjustedUrl(String url) {
        return getUrlWithPhotoSize(url, true);
    }

    /**
     * cornerType is passed to GlideRoundTransform as given; it is not defaulted to ALL here.
     * Placeholder and error drawables are set on the builder after the shared options, so they
     * apply to both the GIF and non-GIF branches.
     */
    public void loadRoundedWithPlaceholder(int defaultDrawableId, int errorDrawableId, String url, ImageView imageView, int imageWidth, int radius, GlideRoundTransform.CornerType cornerType) {
        if (isActivityDestroyed()) {
            return;
        }
        if (!TextUtils.isEmpty(url) && imageView != null) {
            // With an imageWidth of 0 the URL is not rewritten at all, so matched hosts serve the
            // image as the URL already describes it.
            if (imageWidth != 0) {
                url = getResizedUrlWithSize(url, imageView, imageWidth);
            }
            MultiTransformation<Bitmap> baseTransform = new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(radius, cornerType));
            WebpDrawableTransformation baseWebpTransform = new WebpDrawableTransformation(baseTransform);
            RequestOptions baseOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .optionalTransform(baseTransform)
                    .optionalTransform(WebpDrawable.class, baseWebpTransform);

            if (isGifUrl(url)) {
                getRequestManager()
                        .asGif()
                        .load(url)
                        .apply(baseOptions)
                        .placeholder(defaultDrawableId)
                        .error(errorDrawableId)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(createBitmapListener(imageView))
                        .into(imageView);
            } else {
                getRequestManager()
                        .load(url)
                        .apply(baseOptions)
                        .placeholder(defaultDrawableId)
                        .error(errorDrawableId)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(createDrawableListener(imageView))
                        .into(imageView);
            }
        }
    }

    /**
     * Same as loadRoundedWithPlaceholder without the placeholder and error drawables. A
     * defaultImageWidth of 0 likewise leaves the URL untouched.
     */
    public void loadRoundedWithSize(String url, ImageView imageView, int defaultImageWidth, int radius, GlideRoundTransform.CornerType cornerType) {
        if (isActivityDestroyed()) {
            return;
        }
        if (!TextUtils.isEmpty(url) && imageView != null) {
            if (defaultImageWidth != 0) {
                url = getResizedUrlWithSize(url, imageView, defaultImageWidth);
            }
            MultiTransformation<Bitmap> baseTransform = new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(radius, cornerType));
            WebpDrawableTransformation baseWebpTransform = new WebpDrawableTransformation(baseTransform);
            RequestOptions baseOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .optionalTransform(baseTransform)
                    .optionalTransform(WebpDrawable.class, baseWebpTransform);

            if (isGifUrl(url)) {
                getRequestManager()
                        .asGif()
                        .load(url)
                        .apply(baseOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(createBitmapListener(imageView))
                        .into(imageView);
            } else {
                getRequestManager()
                        .load(url)
                        .apply(baseOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(createDrawableListener(imageView))
                        .into(imageView);
            }
        }
    }

    /**
     * With resize false, buildUrl gets 0 by 0, so matched hosts fall back to the path size or the
     * full-size suffix. GIF URLs are returned as given.
     */
    public String getUrlWithPhotoSize(String url, boolean resize) {
        int w = 0, h = 0;
        if (resize) {
            w = PhotoPickerUtil.getPhotoWidth(AppContextHolder.getContext());
            h = PhotoPickerUtil.getPhotoHeight(AppContextHolder.getContext());
        }
        if (!isGifUrl(url)) {
            url = buildUrl(url, w, h);
        }
        return url;
    }

    /**
     * The URL follows the view size, while the decode is overridden to the given width and height
     * before all corners are rounded.
     */
    public void loadRoundedSquare(String url, ImageView imageView, int radius, int width, int height) {
        if (isActivityDestroyed()) {
            return;
        }
        if (!TextUtils.isEmpty(url) && imageView != null) {
            MultiTransformation<Bitmap> roundTransform = new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(radius, GlideRoundTransform.CornerType.ALL));
            WebpDrawableTransformation baseWebpTransform = new WebpDrawableTransformation(roundTransform);
            RequestOptions baseOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(width, height)
                    .optionalTransform(roundTransform)
                    .optionalTransform(WebpDrawable.class, baseWebpTransform);
            getRequestManager()
                    .load(getResizedUrl(url, imageView))
                    .apply(baseOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    /**
     * Puts the loaded image as the left compound drawable of textView, at 12 by 12 dp with 4 dp
     * padding, using the passed context for the dp conversion. isFixSize adds a circle crop. A
     * failure leaves the text view unchanged because the target's failure callback is empty.
     */
    public void loadDrawableIntoTextView(final Context context, int defaultDrawableId, final String url, final TextView textView, boolean isFixSize) {
        if (isActivityDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(url) && textView != null && defaultDrawableId != -1) {
            RequestBuilder<Drawable> builder =getRequestManager()
                    .load(getAdjustedUrl(url));
            if (isFixSize) {
                builder
                        .apply(RequestOptions
                                .diskCacheStrategyOf(DiskCacheStrategy.DATA)
                                .error(defaultDrawableId)
                                .circleCrop()
                        )
                        .transition(DrawableTransitionOptions.withCrossFade());
            } else {
                builder
                        .apply(RequestOptions
                                .diskCacheStrategyOf(DiskCacheStrategy.DATA)
                                .error(defaultDrawableId)
                                )
                        .transition(DrawableTransitionOptions.withCrossFade());
            }
            builder.into(new ImageTarget<Drawable>() {
                        @Override
                        public void onResourceReady(final @NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // setBounds must run before setCompoundDrawables, which does not size
                            // the drawable itself.
                            resource.setBounds(0, 0, DensityUtil2.dpToPx(context, 12), DensityUtil2.dpToPx(context, 12));
                            textView.setCompoundDrawablePadding(DensityUtil2.dpToPx(context, 4));
                            textView.setCompoundDrawables(resource, null, null, null);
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
     * All branches use 5 dp rounded corners and the caller's listener, so loadListener is not
     * notified. The placeholder branch applies the cache and placeholder options after the
     * rounding options so that both take effect.
     */
    public void loadWithSizeAndListener(int defaultDrawableId, String url, final ImageView imageView, int width, int height, RequestListener listener) {
        if (isActivityDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(url) && imageView != null) {
            // With no placeholder and a positive size, the load is also overridden to width by
            // height. The cache options built in the branches without a placeholder are never applied.
            if (defaultDrawableId == -1) {
                if (width > 0 && height > 0) {
                    RequestBuilder<Drawable> builder =getRequestManager()
                            .load(getResizedUrl(url, imageView));
                    RequestOptions cacheOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
                    builder
                            .apply(RequestOptions
                                    .bitmapTransform(
                                            new RoundedCorners(DensityUtil2.dpToPxSystem(5.0F))
                                    ).override(width, height)
                            )
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .listener(listener)
                            .into(imageView);
                } else {
                    RequestBuilder<Drawable> builder =getRequestManager()
                            .load(getResizedUrl(url, imageView));
                    RequestOptions cacheOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
                    builder
                            .apply(RequestOptions
                                    .bitmapTransform(
                                            new RoundedCorners(DensityUtil2.dpToPxSystem(5.0F))
                                    )
                            )
                            .listener(listener)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageView);
                }
            } else {
                RequestBuilder<Drawable> builder =getRequestManager()
                        .load(getResizedUrl(url, imageView));
                RequestOptions cacheOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultDrawableId);
                builder
                        .apply(RequestOptions
                                .bitmapTransform(
                                        new RoundedCorners(DensityUtil2.dpToPxSystem(5.0F))
                                )
                        )
                        .apply(cacheOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(listener)
                        .into(imageView);
            }
        }
    }

    public void loadWithListenerOnly( String url, ImageView imageView, RequestListener<Drawable> listener) {
        if (isActivityDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(url) && imageView != null) {
            getRequestManager()
                    .load(getResizedUrl(url, imageView))
                    .apply(RequestOptions
                            .diskCacheStrategyOf(DiskCacheStrategy.ALL)
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(listener)
                    .into(imageView);
        }
    }

    /**
     * Decodes a Bitmap at width by height from the photo-picker-sized URL. cacheOnly set means the
     * memory cache is skipped for this request.
     */
    public void loadBitmapWithSize(String uri, final ImageTarget<Bitmap> target, int width, int height) {
        if (isActivityDestroyed()) {
            return;
        }

        if (TextUtils.isEmpty(uri)) {
            return;
        }

        String adjustedUrl = getAdjustedUrl(uri);

        getRequestManager()
                .asBitmap()
                .apply(new RequestOptions().skipMemoryCache(cacheOnly).override(width, height))
                .load(adjustedUrl)
                .into(target);
    }

    /**
     * needFormat decides whether the URL is sized to the photo-picker dimensions or gets the
     * size-less buildUrl form.
     */
    public void loadDrawableWithParams( String uri, boolean needFormat, final ImageTarget<Drawable> target) {
        if (isActivityDestroyed()) {
            return;
        }

        if (TextUtils.isEmpty(uri)) {
            return;
        }

        String adjustedUrl = getUrlWithPhotoSize(uri, needFormat);

        getRequestManager()
                .asDrawable()
                .apply(new RequestOptions().skipMemoryCache(cacheOnly))
                .load(adjustedUrl)
                .into(target);
    }

    /**
     * Bitmap load at Glide's default target size; the result is delivered only to target.
     */
    public void loadBitmapAsync( String url, final ImageTarget<Bitmap> target) {
        if (isActivityDestroyed()) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        String adjustedUrl = getAdjustedUrl(url);

        getRequestManager()
                .asBitmap()
                .apply(new RequestOptions().skipMemoryCache(cacheOnly))
                .load(adjustedUrl)
                .into(target);
    }

    /**
     * Drawable counterpart of loadBitmapAsync, so animated formats keep their drawable type.
     */
    public void loadDrawableAsync( String url, final ImageTarget<Drawable> target) {
        if (isActivityDestroyed()) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        String adjustedUrl = getAdjustedUrl(url);

        getRequestManager()
                .asDrawable()
                .apply(new RequestOptions().skipMemoryCache(cacheOnly))
                .load(adjustedUrl)
                .into(target);
    }

    /**
     * Rounds all corners after a center crop and delivers the drawable to target, with no view
     * involved.
     */
    public void loadRoundedAsync( String url, int radius, final ImageTarget<Drawable> target) {
        if (isActivityDestroyed()) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        MultiTransformation<Bitmap> baseTransform = new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(radius, GlideRoundTransform.CornerType.ALL));
        WebpDrawableTransformation baseWebpTransform = new WebpDrawableTransformation(baseTransform);
        RequestOptions baseOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .optionalTransform(baseTransform)
                .optionalTransform(WebpDrawable.class, baseWebpTransform);

        String adjustedUrl = getAdjustedUrl(url);

        getRequestManager()
                .load(adjustedUrl)
                .apply(baseOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(target);
    }

    // Resolves the host activity from the activity, fragment or context and checks whether it is still usable.
    boolean isActivityDestroyed() {

        // Falls back to the fragment's activity and then to an activity context. If no activity is
        // found, for example with an application context or a detached fragment, it returns false
        // and loads go ahead.
        Activity activity = this.activity;

        if (activity == null && fragment != null && fragment.getActivity() != null) {
            activity = fragment.getActivity();
        }

        if (activity == null && context != null && context instanceof Activity) {
            activity = (Activity) context;
        }

        // The usability decision is left entirely to Util.isContextUnusable.
        if (null != activity) return Util.isContextUnusable(activity);

        return false;
    }


    /**
     * Only the URI path is tested, so "a.gif?x=1" counts as GIF while "a.GIF" or a gif only named
     * in the query does not. Empty input returns false.
     */
    boolean isGifUrl( String uri) {
        if (TextUtils.isEmpty(uri)) return false;
        Uri parse = Uri.parse(uri);
        if (parse == null) return false;
        String path = parse.getPath();
        if (path != null) {
            return path.endsWith(".gif");
        }
        return false;
    }

    /**
     * Returns null when skipped, so callers must check before use. Calling get on the returned
     * FutureTarget blocks until the file is ready, so it must not be called on the main thread.
     */
    public FutureTarget<File> preloadFile(String url) {
        if (isActivityDestroyed() || TextUtils.isEmpty(url)) {
            return null;
        }
        return getRequestManager()
                .asFile()
                .load(buildUrl(url, 0, 0))
                .submit();
    }

    /**
     * Same contract as preloadFile, but the future yields a decoded Drawable at Glide's original
     * size.
     */
    public FutureTarget<Drawable> preloadDrawable(String url) {
        if (isActivityDestroyed() || TextUtils.isEmpty(url)) {
            return null;
        }
        return getRequestManager()
                .asDrawable()
                .load(buildUrl(url, 0, 0))
                .submit();
    }

    // ---- call forms used by the screens; each one runs the loader method named in its body ----

    public static ImageLoader2 with(Activity activity) {
        return withActivity(activity);
    }

    /**
     * These static forms each build a brand-new loader, just as withActivity, withContext and
     * withFragment do.
     */
    public static ImageLoader2 createForActivity(Activity activity) {
        return withActivity(activity);
    }

    public static ImageLoader2 getInstance(Activity activity) {
        return withActivity(activity);
    }

    public static ImageLoader2 with(Context context) {
        return withContext(context);
    }

    public static ImageLoader2 createForContext(Context context) {
        return withContext(context);
    }

    public static ImageLoader2 getInstance(Context context) {
        return withContext(context);
    }

    public static ImageLoader2 with(Fragment fragment) {
        return withFragment(fragment);
    }

    public static ImageLoader2 createForFragment(Fragment fragment) {
        return withFragment(fragment);
    }

    public static ImageLoader2 getInstance(Fragment fragment) {
        return withFragment(fragment);
    }

    /**
     * setLowQualityMode, setFlag and configure all set the lowQuality flag.
     */
    public ImageLoader2 setLowQualityMode(boolean lowQuality) {
        return setLowQuality(lowQuality);
    }

    /**
     * Forwards unchanged to loadImage, so sizing and GIF handling are identical.
     */
    public void loadSimple(String uri, ImageView imageview) {
        loadImage(uri, imageview);
    }

    /**
     * Returns a new array each call; no result is cached.
     */
    public int[] parseImageSize(String url) {
        return getImageSize(url);
    }

    public String resizeUrl(String url, int width, int height) {
        return buildUrl(url, width, height);
    }

    public void loadDrawableCallback(String url, final ImageTarget<Drawable> target) {
        loadDrawableAsync(url, target);
    }

    public void loadDrawableWithCallback(String uri, boolean needFormat, final ImageTarget<Drawable> target) {
        loadDrawableWithParams(uri, needFormat, target);
    }

    /**
     * The GlideImageLoader methods some screens call on this loader: they run on a GlideImageLoader
     * bound to the same owner and carrying this loader's low-quality and memory-cache settings.
     */
    private GlideImageLoader glideLoader() {
        // A fresh GlideImageLoader is created for every forwarded call, bound to the same owner in
        // the same precedence order as getRequestManager.
        GlideImageLoader loader;
        if (activity != null) {
            loader = GlideImageLoader.createForActivity(activity);
        } else if (fragment != null) {
            loader = GlideImageLoader.createForFragment(fragment);
        } else {
            loader = GlideImageLoader.createForContext(context);
        }
        loader.setLowQualityMode(lowQuality);
        // cacheOnly maps onto the delegate's disableMemoryCache. Because the delegate is rebuilt
        // on each call, settings changed here later still reach the next forwarded load.
        if (cacheOnly) {
            loader.disableMemoryCache();
        }
        return loader;
    }

    /**
     * Both forBackground and forForeground return the same context-bound loader; the names make no
     * difference to behaviour.
     */
    public static ImageLoader2 forBackground(Context context) {
        return withContext(context);
    }

    public static ImageLoader2 forForeground(Context context) {
        return withContext(context);
    }

    public ImageLoader2 setFlag(boolean lowQuality) {
        return setLowQuality(lowQuality);
    }

    public ImageLoader2 configure(boolean lowQuality) {
        return setLowQuality(lowQuality);
    }

    /**
     * Despite the name, the argument sets lowQuality; cacheOnly is only changed by the no-argument
     * overload.
     */
    public ImageLoader2 setCacheOnly(boolean lowQuality) {
        return setLowQuality(lowQuality);
    }

    /**
     * Turns on cacheOnly, which the async target loads pass to skipMemoryCache.
     */
    public ImageLoader2 disableMemoryCache() {
        return setCacheOnly();
    }

    /**
     * Both this and loadImageWithDefault forward to loadWithError, so the drawable is shown only
     * on error, never as a placeholder.
     */
    public void loadWithPlaceholderRes(int errorDrawableId, String uri, ImageView imageview) {
        loadWithError(errorDrawableId, uri, imageview);
    }

    public void loadImageWithDefault(int errorDrawableId, String uri, ImageView imageview) {
        loadWithError(errorDrawableId, uri, imageview);
    }

    public void displayImage(@DrawableRes int resourceId, ImageView imageview) {
        loadResource(resourceId, imageview);
    }

    public void loadRound(int defaultDrawableId, int errorDrawableId, String url, ImageView imageView, int cornerRadius) {
        loadRounded(defaultDrawableId, errorDrawableId, url, imageView, cornerRadius);
    }

    public void loadImageWithRadius(String url, ImageView imageView, int radius) {
        loadWithRadius(url, imageView, radius);
    }

    public void loadBitmapCallback(String url, final ImageTarget<Bitmap> target) {
        loadBitmapAsync(url, target);
    }

    public void loadWithSizeAndErrorRes(int retinaDrawable, int errorDrawableId, String url, ImageView imageview, int width, int height) {
        loadWithSize(retinaDrawable, errorDrawableId, url, imageview, width, height);
    }

    /**
     * These methods run on a GlideImageLoader from glideLoader(). The host check and URL rules
     * inside them belong to that class, not to this one.
     */
    public void loadSizedUrl(String url, ImageView imageView, int width, int height) {
        glideLoader().loadSizedUrl(url, imageView, width, height);
    }

    public void loadCircleImage(int placeholderRes, String url, ImageView imageView) {
        glideLoader().loadCircleImage(placeholderRes, url, imageView);
    }

    public void loadBackground(String url, View view) {
        glideLoader().loadBackground(url, view);
    }

    public void loadWebpSized(int placeholderRes, int errorRes, String url, ImageView imageView, int width, int height) {
        glideLoader().loadWebpSized(placeholderRes, errorRes, url, imageView, width, height);
    }

    public void loadPlaceholderResource(int placeholderRes, String url, ImageView imageView) {
        glideLoader().loadPlaceholderResource(placeholderRes, url, imageView);
    }

    public void loadWithRoundedCorners(String url, ImageView imageView, int width, int radius, GlideRoundTransform.CornerType cornerType) {
        glideLoader().loadWithRoundedCorners(url, imageView, width, radius, cornerType);
    }

    public void loadSizedPlaceholder(int placeholderRes, String url, ImageView imageView, int width, int height) {
        glideLoader().loadSizedPlaceholder(placeholderRes, url, imageView, width, height);
    }

    public void loadWithCorners(String url, ImageView imageView, int radius, GlideRoundTransform.CornerType cornerType) {
        loadRoundedDefault(url, imageView, radius, cornerType);
    }

    public void loadRoundWithSize(int defaultDrawableId, int errorDrawableId, String url, ImageView imageView, int width, int height, int cornerRadius, GlideRoundTransform.CornerType cornerType) {
        loadRoundedWithCorner(defaultDrawableId, errorDrawableId, url, imageView, width, height, cornerRadius, cornerType);
    }

    /**
     * This four-argument overload does no sizing of its own; it forwards to loadWithPlaceholder,
     * which sizes from the view.
     */
    public void loadWithErrorAndSize(int defaultDrawableId, int errorDrawableId, String uri, ImageView imageview) {
        loadWithPlaceholder(defaultDrawableId, errorDrawableId, uri, imageview);
    }

    /**
     * Static shortcut that builds a context loader and loads a Bitmap into target. Each call
     * creates a new loader with default flags.
     */
    public static void loadImage(Context context, String path, final ImageTarget<Bitmap> target) {
        withContext(context).loadBitmapAsync(path, target);
    }
}
