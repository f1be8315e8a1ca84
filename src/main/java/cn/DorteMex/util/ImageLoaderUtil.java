/*
 * Loads images through Glide into ImageViews or into background targets for callers that need a
 * Bitmap, Drawable or File, rewriting network URLs with size and quality suffixes first. Static
 * factories bind each instance to an Activity, a framework Fragment, a support Fragment or a plain
 * Context. requestManager picks the Glide manager from whichever owner was given, and isDestroyed
 * makes every loader return early once the owning activity is gone. Most view loads pass the URL
 * through resolveUrl or resolveUrlSized, which measure the view, then through buildUrl, which
 * appends an '@...webp' suffix for the matching image hosts based on the static network type and
 * useOriginal. Chained setters set useOriginal, memory-cache skipping and a GetImageViewIf
 * callback that the shared listeners notify after a successful load. The many short methods at the
 * end are alternate names that forward to these.
 */
package cn.DorteMex.util;


import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;
import cn.DorteMex.Activity.Found.photosPicker.utils.OtherUtils;
import cn.DorteMex.Activity.home.impl.GetImageViewIf;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.dortemex.sdk.TuHuCoreInit;

import java.io.File;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every constructor is private, so instances come only from the static factories. Each instance
 * keeps one owner and its own option flags, while networkType and loadedCount are static and
 * shared by all instances.
 */
public class ImageLoaderUtil {
    /**
     * Used as the Glide owner when no activity or fragment is set, and by roundBitmap and
     * cornerRadii for dp-to-pixel conversion. Only the Context constructor assigns it; the other
     * constructors leave it null.
     */
    private Context context;
    /**
     * Receives the ImageView from drawableListener, gifListener and the listener in loadCircle,
     * only after a resource is ready. While it is null, nothing is notified.
     */
    private GetImageViewIf callback;
    /**
     * Read by buildUrl. When true and the network type is not 3, buildUrl treats the connection as
     * wifi, so the size suffix keeps the requested pixels and uses 99q or 100q quality instead of
     * the scaled-down 70q form.
     */
    private boolean useOriginal = false;
    /**
     * Only loadBitmap, loadBitmapResized, loadBitmapSized and loadDrawable pass this to
     * skipMemoryCache; the view loaders ignore it.
     */
    private boolean memoryCacheDisabled = false;
    /**
     * At most one of activity, fragment, supportFragment and context is set, depending on which
     * constructor ran; requestManager and isDestroyed check them in that order.
     */
    private Activity activity;
    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;
    /**
     * Static, so every constructor overwrites it for all instances and the latest create call
     * decides the value buildUrl reads. It defaults to 1, the value initNetworkType assigns for
     * wifi.
     */
    private static int networkType = 1;
    /**
     * BigDecimal rounding mode 4 is ROUND_HALF_UP, so 16/9 is stored as 1.78 and 9/16 as 0.56.
     * loadUrlCounted rounds each image ratio the same way before comparing it against these
     * bounds.
     */
    private static double RATIO_16_9 = new BigDecimal(16 * 1.0 / 9).setScale(2, 4).doubleValue();
    private static double RATIO_9_16 = new BigDecimal(9 * 1.0 / 16).setScale(2, 4).doubleValue();

    /**
     * Counts images finished by loadUrlCounted across all instances and calls until it equals the
     * requested count, then resets to 0.
     */
    private static int loadedCount = 0;
    public static final String WEBP_SUFFIX = "@.webp";
    public static final String PNG_FORMAT = "PNG";
    public static final String JPG_FORMAT = "JPG";

    /**
     * Each constructor stores its one owner and refreshes the static network type, so the type
     * reflects the connection at the moment the loader was created.
     */
    private ImageLoaderUtil(Context context) {
        this.context = context;
        initNetworkType();
    }
    
    private ImageLoaderUtil(Activity activity) {
        this.activity = activity;
        initNetworkType();
    }
    
    private ImageLoaderUtil(Fragment fragment) {
        this.fragment = fragment;
        initNetworkType();
    }

    private ImageLoaderUtil(androidx.fragment.app.Fragment supportFragment) {
        this.supportFragment = supportFragment;
        initNetworkType();
    }
    
    /**
     * Returns the Glide manager for the first owner that is set, checking activity, fragment,
     * supportFragment and then context. Lifecycle-bound managers tie requests to that owner's
     * lifecycle. The Context branch runs last even when context is null.
     */
    private RequestManager requestManager() {
        if(activity != null) {
            return Glide.with(activity);
        } else if(fragment != null) {
            return Glide.with(fragment);
        } else if(supportFragment != null) {
            return Glide.with(supportFragment);
        } else {
            return Glide.with(context);
        }
    }
    
    /**
     * Returns a new instance on each call; callback starts null, useOriginal false and memory
     * caching enabled.
     */
    public static ImageLoaderUtil create(Context context) {
        ImageLoaderUtil imageLoaderUtil = new ImageLoaderUtil(context);
        imageLoaderUtil.setCallback(null);

        return imageLoaderUtil;
    }
    
    public static ImageLoaderUtil create(Activity activity) {
        ImageLoaderUtil imageLoaderUtil = new ImageLoaderUtil(activity);
        imageLoaderUtil.setCallback(null);

        return imageLoaderUtil;
    }
    
    public static ImageLoaderUtil create(Fragment fragment) {
        ImageLoaderUtil imageLoaderUtil = new ImageLoaderUtil(fragment);
        imageLoaderUtil.setCallback(null);
    
        return imageLoaderUtil;
    }
    
    public static ImageLoaderUtil create(androidx.fragment.app.Fragment fragment) {
        ImageLoaderUtil imageLoaderUtil = new ImageLoaderUtil(fragment);
        imageLoaderUtil.setCallback(null);
    
        return imageLoaderUtil;
    }
    
    /**
     * Forwards to create; the overloads of with differ only in which owner they bind.
     */
    public static ImageLoaderUtil with(Context context) {
        return create(context);
    }
    
    public static ImageLoaderUtil with(Activity activity) {
        return create(activity);
    }
    
    public static ImageLoaderUtil with(Fragment fragment) {
        return create(fragment);
    }
    
    public static ImageLoaderUtil with(androidx.fragment.app.Fragment fragment) {
        return create(fragment);
    }
    
    /**
     * Maps the type name reported for the global context to a code: wifi 1, 4g 2, none 4, 5g 5,
     * and any other name 3. buildUrl uses 1 and 3 as special cases.
     */
    private void initNetworkType() {
        String netState = NetworkUtil.getNetworkTypeName(TuHuCoreInit.getContext());
        if (netState.equals("wifi")) {
            networkType = 1;
        } else if (netState.equals("4g")) {
            networkType = 2;
        } else if (netState.equals("none")) {
            networkType = 4;
        } else if(netState.equals("5g")){
            networkType = 5;
        }else {
            networkType = 3;
        }
    }

    /**
     * Returns this so calls can chain, for example with(activity).setCallback(cb).loadUrl(url,
     * view).
     */
    public ImageLoaderUtil setCallback(GetImageViewIf callback) {
        this.callback = callback;
        return this;
    }
    
    /**
     * Starts a background bitmap load with no view. The result reaches the caller only through
     * requestListener, because the FutureTarget returned by submit is dropped. The URL is sized to
     * the full screen through resolveScreenUrl.
     */
    public void loadBitmap(String url, RequestListener<Bitmap> requestListener) {
        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String buildUrl = resolveScreenUrl(url);

        requestManager().asBitmap().apply(new RequestOptions().skipMemoryCache(memoryCacheDisabled))
                .listener(requestListener)
                .load(buildUrl)
                .submit();
    }
    
    /**
     * Like loadBitmap, but override makes Glide decode to width by height pixels. The URL suffix
     * is still built from the screen size, not from these dimensions.
     */
    public void loadBitmapResized(String url, RequestListener<Bitmap> requestListener, int width, int height) {
        if(isDestroyed()) {
            return;
        }
        if(TextUtils.isEmpty(url)) {
            return;
        }
        String buildUrl = resolveScreenUrl(url);
        
        requestManager().asBitmap().apply(new RequestOptions().skipMemoryCache(memoryCacheDisabled).override(width, height))
                .listener(requestListener)
                .load(buildUrl)
                .submit();
    }

    /**
     * Builds the same request as loadBitmapResized: the URL sized to the screen and the decode
     * overridden to width by height.
     */
    public void loadBitmapSized(String url, RequestListener<Bitmap> requestListener, int width, int height) {
        if(isDestroyed()) {
            return;
        }
        if(TextUtils.isEmpty(url)) {
            return;
        }
        String buildUrl = resolveScreenUrl(url);

        requestManager().asBitmap().apply(new RequestOptions().skipMemoryCache(memoryCacheDisabled).override(width, height))
                .listener(requestListener)
                .load(buildUrl)
                .submit();
    }

    /**
     * Drawable counterpart of loadBitmap; it honours memoryCacheDisabled and sizes the URL to the
     * screen.
     */
    public void loadDrawable(String url, RequestListener<Drawable> requestListener) {
        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String buildUrl = resolveScreenUrl(url);
        requestManager().asDrawable().apply(new RequestOptions().skipMemoryCache(memoryCacheDisabled))
                .listener(requestListener)
                .load(buildUrl)
                .submit();
    }
    
    /**
     * preload fetches and caches the image with no view or returned handle, and
     * DiskCacheStrategy.ALL keeps both the source data and the decoded result on disk. The URL is
     * built with size 0 by 0, so buildUrl takes the size from the path or falls back to the 100q
     * suffix.
     */
    public void loadDrawableNoCache(String url, RequestListener<Drawable> requestListener) {
        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        requestManager().load(buildUrl(url, 0, 0))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .listener(requestListener)
                .preload();
    }

    /**
     * Affects only the four loaders that read memoryCacheDisabled. It cannot be switched back on
     * for this instance.
     */
    public ImageLoaderUtil disableMemoryCache() {
        memoryCacheDisabled = true;
        return this;
    }

    public String resolveScreenUrl(String url) {
        int w = OtherUtils.getScreenWidth(TuHuCoreInit.getContext());
        int h = OtherUtils.getScreenHeight(TuHuCoreInit.getContext());
        return isGifUrl(url) ? url : buildUrl(url, w, h);
    }

    /**
     * Returns null when the owner is destroyed or the URL is empty, so callers must check for
     * null. Calling get on the returned FutureTarget blocks until the load finishes, so it belongs
     * off the main thread.
     */
    public FutureTarget<Drawable> getDrawableSync(String url){
        if(isDestroyed()) {
            return null;
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return requestManager().asDrawable().load(buildUrl(url, 0, 0)).submit();
    }
    
    /**
     * asFile resolves to the file Glide holds on disk for the built URL. The same null returns and
     * blocking rules apply as for getDrawableSync.
     */
    public FutureTarget<File> downloadFile(String url){
        if(isDestroyed()) {
            return null;
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return requestManager().asFile().load(buildUrl(url, 0, 0)).submit();
    }
    
    /**
     * downloadOnly with preload fetches the source into the disk cache. The listener receives the
     * resulting File, and the caller gets no handle to cancel the request.
     */
    public void loadFile(String url, RequestListener<File> requestListener) {
        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        requestManager().downloadOnly().load(buildUrl(url, 0, 0))
                .listener(requestListener)
                .preload();
    }

    /**
     * DiskCacheStrategy.RESOURCE stores only the decoded, transformed result, because the bytes
     * are already in memory. The image fades in and the callback is notified through
     * drawableListener.
     */
    public void loadBytes(byte[] bytes, ImageView imageView) {
        if(isDestroyed()) {
            return;
        }
        requestManager().load(bytes).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).transition(DrawableTransitionOptions.withCrossFade()).listener(drawableListener(imageView)).into(imageView);
    }

    /**
     * Both methods return false, so Glide still runs its own handling: it sets the drawable into
     * the target on success and shows any error drawable on failure. The callback runs only on
     * success, and it is read when the load finishes, not when the listener is built.
     */
    @NonNull
    RequestListener<Drawable> drawableListener(final ImageView imageView) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
            
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.acceptImageView(imageView);
                }
                return false;
            }
        };
    }

    /**
     * Loads an in-memory Bitmap through the same pipeline as loadBytes, so the transition and
     * callback behave the same.
     */
    public void loadBitmapView(Bitmap bitmap, ImageView imageView) {
        if(isDestroyed()) {
            return;
        }
        requestManager().load(bitmap).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).transition(DrawableTransitionOptions.withCrossFade()).listener(drawableListener(imageView)).into(imageView);
    }

    /**
     * The boxed Integer lets the caller pass a resource id through Glide's load overload for
     * resource ids. Unlike loadResourceId, this method does not check for a zero id or a null
     * view.
     */
    public void loadResource(@DrawableRes @RawRes Integer resourceId, ImageView imageView) {
        if(isDestroyed()) {
            return;
        }
        requestManager().load(resourceId).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).transition(DrawableTransitionOptions.withCrossFade()).listener(drawableListener(imageView)).into(imageView);
    }
    
    /**
     * A zero id or a null view returns with no request. DiskCacheStrategy.DATA caches only the
     * source data.
     */
    public void loadResourceId(@DrawableRes int resourceId, ImageView imageView) {
        if(isDestroyed()) {
            return;
        }
        if(resourceId == 0 || imageView == null) {
            return;
        }
        requestManager()
                .load(resourceId)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(drawableListener(imageView))
                .into(imageView);
    }

    /**
     * A negative radius is clamped to 0, and the dp value is converted to pixels before
     * RoundedCorners gets it. The two apply calls merge the cache option with the transform, which
     * rounds all four corners equally.
     */
    public void loadResourceRounded(@DrawableRes int resourceId, ImageView imageView, int cornersRadiusDp) {
        if(isDestroyed()) {
            return;
        }
        if(resourceId == 0 || imageView == null) {
            return;
        }
        if (cornersRadiusDp < 0) {
            cornersRadiusDp = 0;
        }
        requestManager()
                .load(resourceId)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(cornersRadiusDp))))
                .listener(drawableListener(imageView))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }
    
    /**
     * Corners are rounded by cornersRadiusDp converted to pixels, and the decode is overridden to
     * width by height, while the URL suffix comes from the view's layout size. No listener is
     * attached, so the callback is not notified.
     */
    public void loadRounded(String url, ImageView imageView, int cornersRadiusDp, int width, int height) {
        if(isDestroyed()) {
            return;
        }
        if(TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        
        RequestOptions defaultRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(cornersRadiusDp)))
                                                   .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                   .override(width, height);
        String resolveUrl = resolveUrl(url, imageView);
        requestManager().load(resolveUrl)
                .apply(defaultRequestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }
    
    /**
     * The URL suffix comes from the view's layout size through resolveUrl, so a view with no
     * usable size gets the size taken from the path, or the default suffix.
     */
    public void loadUrl(String url, final ImageView imageView) {
        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        requestManager()
                .load(resolveUrl(url, imageView))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(drawableListener(imageView))
                .into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public void loadCircle(int w, String url, final ImageView imageView) {
        // w is the error drawable resource, and -1 skips the load. The request is submitted rather
        // than put into the view, so the listener itself sets the circle-cropped drawable on the
        // ImageView and then notifies the callback.
        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null || w == -1) {
            return;
        }
        requestManager()
                .load(resolveUrl(url, imageView))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA).error(w))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setImageDrawable(resource);
                        if (callback != null) {
                            callback.acceptImageView(imageView);
                        }
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .submit();
    }

    /**
     * Rounds each corner by its own radius in dp; roundBitmapCorners converts the radii to pixels.
     */
    public void loadUrlCropped(String url, ImageView target, int topLeft, int topRight, int bottomLeft, int bottomRight) {
        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) || target == null) {
            return;
        }
        // Negative radii are treated as square corners, so for example (-3, 8, 0, 0) becomes (0,
        // 8, 0, 0).
        topLeft = topLeft < 0 ? 0 : topLeft;
        topRight = topRight < 0 ? 0 : topRight;
        bottomLeft = bottomLeft < 0 ? 0 : bottomLeft;
        bottomRight = bottomRight < 0 ? 0 : bottomRight;
        
        // With no rounded corner at all, the plain loadUrl path is used, which caches and notifies
        // the same way but skips the custom transform.
        if (topLeft == 0 && topRight == 0 && bottomLeft == 0 && bottomRight == 0) {
            loadUrl(url, target);
        } else {
            // The parameters were reassigned above, so they are not effectively final and the
            // anonymous transformation cannot capture them directly; these final copies carry the
            // clamped values in.
            final int tl = topLeft;
            final int tr = topRight;
            final int bl = bottomLeft;
            final int br = bottomRight;
            requestManager()
                    .load(resolveUrl(url, target))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).optionalTransform(new BitmapTransformation() {
                        @Override
                        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                            return roundBitmapCorners(pool, toTransform, tl, tr, bl, br);
                        }
                        @Override
                        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                        
                        }
                    }))
                    .listener(drawableListener(target))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(target);
        }
    }

    /**
     * Same rounding as loadUrlCropped, but the caller's listener replaces drawableListener, so the
     * callback is not notified. When all radii are 0, this delegates to loadUrl, and the
     * requestListener passed here is not attached.
     */
    public void loadUrlCroppedListener(String url, ImageView target, int topLeft, int topRight, int bottomLeft, int bottomRight, RequestListener requestListener) {
        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) || target == null) {
            return;
        }
        topLeft = topLeft < 0 ? 0 : topLeft;
        topRight = topRight < 0 ? 0 : topRight;
        bottomLeft = bottomLeft < 0 ? 0 : bottomLeft;
        bottomRight = bottomRight < 0 ? 0 : bottomRight;

        if (topLeft == 0 && topRight == 0 && bottomLeft == 0 && bottomRight == 0) {
            loadUrl(url, target);
        } else {
            final int tl = topLeft;
            final int tr = topRight;
            final int bl = bottomLeft;
            final int br = bottomRight;
            requestManager()
                    .load(resolveUrl(url, target))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).optionalTransform(new BitmapTransformation() {
                        @Override
                        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                            return roundBitmapCorners(pool, toTransform, tl, tr, bl, br);
                        }
                        @Override
                        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                        }
                    }))
                    .listener(requestListener)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(target);
        }
    }

    /**
     * Layout params win over the measured size because they are set before layout, when getWidth
     * and getHeight are still 0. Any value under 50, including MATCH_PARENT and WRAP_CONTENT,
     * which are negative, becomes 0, which buildUrl treats as unknown. For example, params of 300
     * by 40 give buildUrl(url, 300, 0), a width-only suffix.
     */
    private String resolveUrl(String url, ImageView imageView) {
        int imageViewWidth = imageView.getLayoutParams() == null
                ? imageView.getWidth()
                : imageView.getLayoutParams().width;
        int imageViewHeight = imageView.getLayoutParams() == null
                ? imageView.getHeight()
                : imageView.getLayoutParams().height;
        imageViewWidth = (imageViewWidth < 50) ? 0 : imageViewWidth;
        imageViewHeight = (imageViewHeight < 50) ? 0 : imageViewHeight;
        return isGifUrl(url) ? url : buildUrl(url, imageViewWidth, imageViewHeight);
    }
    
    /**
     * Same measurement as resolveUrl, but if either side ends up unknown, both sides use
     * defaultWidthHeight. For example, params of 300 by 40 with a default of 200 become 200 by
     * 200.
     */
    private String resolveUrlSized(String url, ImageView imageView, int defaultWidthHeight) {
        int w = imageView.getLayoutParams() == null
                ? imageView.getWidth()
                : imageView.getLayoutParams().width;
        int h = imageView.getLayoutParams() == null
                ? imageView.getHeight()
                : imageView.getLayoutParams().height;
        
        w = (w < 50) ? 0 : w;
        h = (h < 50) ? 0 : h;
        // 宽高任一未知时，宽高都使用默认值
        boolean hasSize = w != 0 && h != 0;
        w = hasSize ? w : defaultWidthHeight;
        h = hasSize ? h : defaultWidthHeight;
        return isGifUrl(url) ? url : buildUrl(url, w, h);
    }

    /**
     * 普通加载图片
     */
    public void loadImageSized(int w, int h, String url, final ImageView imageView, int defaultWidthHeight) {
        // Non-GIF URLs are sized through resolveUrlSized, so a view that is not yet laid out still
        // gets a square size of defaultWidthHeight.
        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }

        String resolveUrl = resolveUrlSized(url, imageView, defaultWidthHeight);
        
        // The GIF check uses the raw URL. A GIF is loaded unmodified as a GifDrawable with
        // gifListener, because buildUrl would not alter it anyway.
        if(isGifUrl(url)){
            requestManager()
                    .asGif()
                    .load(url)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(gifListener(imageView))
                    .into(imageView);
        }else {
            requestManager()
                    .load(resolveUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(drawableListener(imageView))
                    .into(imageView);
        }
    }

    /**
     * The GifDrawable version of drawableListener: it returns false in both cases, so Glide still
     * sets the resource, and it notifies the callback only on success.
     */
    @NonNull
    RequestListener<GifDrawable> gifListener(final ImageView imageView) {
        return new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.acceptImageView(imageView);
                }
                return false;
            }
        };
    }
    
    /**
     * The URL suffix and the decode size both come from the given width and height, not from the
     * view, so the result does not depend on whether the view has been laid out.
     */
    public void loadUrlSized(String url, final ImageView imageView, int width, int height) {
        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        if(TextUtils.isEmpty(url)) {
            return;
        }
        String buildUrl = buildUrl(url, width, height);
        
        requestManager()
                .load(buildUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).override(width, height))
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(drawableListener(imageView))
                .into(imageView);
    }
    
    /**
     * 加载图片
     */
    public void loadUrlSizedPlaceholder(int w, String url, final ImageView imageView, int outPxWidth, int outPxHeight) {
        // w is the error drawable resource, and -1 skips the load. The suffix and the decode size
        // both use outPxWidth by outPxHeight.
        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        if (-1 == w) {
            return;
        }
        String buildUrl = buildUrl(url, outPxWidth, outPxHeight);

        // buildUrl returns GIF paths unchanged, so checking its result gives the same answer as
        // checking the input URL.
        if(isGifUrl(buildUrl)){
            requestManager()
                    .asGif()
                    .load(buildUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).override(outPxWidth, outPxHeight).error(w))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(gifListener(imageView))
                    .into(imageView);
        }else {
            requestManager()
                    .load(buildUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).override(outPxWidth, outPxHeight).error(w))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(drawableListener(imageView))
                    .into(imageView);
        }
    }
    
    /**
     * The URL is sized by resolveUrlSized. The image is center-cropped first and then rounded by
     * GlideRoundTransform with the given radius and corner type, so the rounding applies to the
     * cropped bounds.
     */
    public void loadUrlWithCorners(String url, final ImageView imageView, int defaultWidthHeight, int cornersRadiusDp, GlideRoundTransform.CornerType cornerType) {

        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }

        String resolveUrl = resolveUrlSized(url, imageView, defaultWidthHeight);

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                .optionalTransform(new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(cornersRadiusDp, cornerType)));

        // GIFs go through asGif with gifListener, and other images through the default drawable
        // path with drawableListener; both use the same options.
        if(isGifUrl(resolveUrl)){
            requestManager()
                    .asGif()
                    .load(resolveUrl)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(gifListener(imageView))
                    .into(imageView);
        }else {
            requestManager()
                    .load(resolveUrl)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(drawableListener(imageView))
                    .into(imageView);
        }
    }
    
    /**
     * 加载图片
     */
    public void loadUrlSizedWithHolder(int h, int w, String url, final ImageView imageView, int outPxWidth, int outPxHeight) {
        // h is the placeholder resource and w is the error resource; -1 for either skips the load.
        // A GIF loads from the raw URL, and any other image from the sized URL.
        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        if (-1 == h || -1 == w) {
            return;
        }
        boolean isGif = isGifUrl(url);
        String buildUrl = buildUrl(url, outPxWidth, outPxHeight);

        if(isGif){
            requestManager()
                    .asGif()
                    .load(url)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(h).override(outPxWidth, outPxHeight).error(w))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(gifListener(imageView))
                    .into(imageView);
        }else {
            requestManager()
                    .load(buildUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(h).override(outPxWidth, outPxHeight).error(w))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(drawableListener(imageView))
                    .into(imageView);
        }
    }

    /*顶部圆角*/
    public void loadUrlTopRounded(int h, int w, String url, final ImageView imageView, int outPxWidth, int outPxHeight, float radius) {
        // h is the placeholder resource, w is the error resource, and radius goes to
        // GlideRoundTransform with only the top corners rounded.
        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        if (-1 == h || -1 == w) {
            return;
        }
        // 去掉地址中已有的尺寸后缀
        if (!TextUtils.isEmpty(url) && url.contains("@")) {
            String beforeUrl = "imageUrl-----------sub-----before----url---" + url + " -------w-----" + outPxWidth + "------h------" + outPxWidth;
            url = url.substring(0, url.indexOf("@"));
            String afterUrl = "imageUrl-----------sub------after---url---" + url + " -------w-----" + outPxWidth + "------h------" + outPxWidth;
        }
        String buildUrl = buildUrl(url, outPxWidth, outPxHeight);
        // CenterCrop runs before the rounding, so the rounded top edge belongs to the cropped
        // image. No listener is attached, so the callback is not notified.
        requestManager()
                .load(buildUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(h).override(outPxWidth, outPxHeight).error(w)
                        .optionalTransform(new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(radius, GlideRoundTransform.CornerType.TOP))))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Same flow as loadUrlTopRounded, including the '@' stripping, but the caller picks which
     * corners to round, and no CenterCrop runs before GlideRoundTransform.
     */
    public void loadUrlCornerType(int h, int w, String url, final ImageView imageView, int outPxWidth, int outPxHeight, float radius, GlideRoundTransform.CornerType cornerType) {
        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        if (-1 == h || -1 == w) {
            return;
        }
        // 去掉地址中已有的尺寸后缀
        if (!TextUtils.isEmpty(url) && url.contains("@")) {
            String beforeUrl = "imageUrl-----------sub-----before----url---" + url + " -------w-----" + outPxWidth + "------h------" + outPxWidth;
            url = url.substring(0, url.indexOf("@"));
            String afterUrl = "imageUrl-----------sub------after---url---" + url + " -------w-----" + outPxWidth + "------h------" + outPxWidth;
        }
        String buildUrl = buildUrl(url, outPxWidth, outPxHeight);
        requestManager()
                .load(buildUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(h).override(outPxWidth, outPxHeight).error(w)
                        .optionalTransform(new GlideRoundTransform(radius, cornerType)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 显示圆角
     */
    public void loadUrlRounded(String url, final ImageView imageView, int cornerSize) {
        // A negative cornerSize is clamped to 0. FitCenter scales the image to fit before
        // GlideRoundTransform rounds all corners, and drawableListener notifies the callback.
        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        if (cornerSize < 0) {
            cornerSize = 0;
        }
        requestManager()
                .load(resolveUrl(url, imageView))
                .apply(
                        new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).optionalTransform(new MultiTransformation<>(new FitCenter(), new GlideRoundTransform(cornerSize, GlideRoundTransform.CornerType.ALL)))
                )
                .listener(drawableListener(imageView))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * h is the placeholder resource and w is the error resource. Each image that loads also counts
     * toward loadCount, the number needed before CGlobal.showSplash turns true again.
     */
    public void loadUrlCounted(int h, int w, String url, final ImageView imageView, final int loadCount) {
        if(isDestroyed()) {
            return;
        }
        if(TextUtils.isEmpty(url)||imageView==null){
            return;
        }
        // Cleared before the request starts and set back only by the listener below, after
        // loadCount images have finished. Failed loads never count, so the flag stays false if any
        // of them fails.
        CGlobal.showSplash = false;
        requestManager()
                .load(resolveUrl(url, imageView))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(h).error(w))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                    
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The old drawable is cleared before the view's layout params are changed,
                        // so it is not drawn at the new size for a frame.
                        imageView.setImageDrawable(null);
                        //为了确定图片布局方式
                        double width = resource.getIntrinsicWidth();
                        double height = resource.getIntrinsicHeight();
                        // For example, a 2000 by 1000 image gives 2.00 and a 1920 by 1080 image
                        // gives 1.78, which is not above RATIO_16_9 and so takes the FIT_XY
                        // branch.
                        double ration = new BigDecimal(width / height).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        // Only images wider than 16:9 or taller than 9:16 get a forced size: the
                        // full screen width and a height in the target ratio, cropped to fill it.
                        if (ration > RATIO_16_9 || ration < RATIO_9_16) {// 16:9  9:16 为目标比例
                            lp.width = DisplayUtil.getScreenWidth(imageView.getContext());
                            if (ration > RATIO_16_9) {
                                // For example, on a 1080-pixel-wide screen the height becomes 1080
                                // * 9 / 16 = 607 in integer arithmetic.
                                lp.height = lp.width * 9 / 16;
                            }
                            if (ration < RATIO_9_16) {
                                lp.height = lp.width * 16 / 9;
                            }
                            
                            imageView.setLayoutParams(lp);
                            imageView.setAdjustViewBounds(false);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            // Images inside the ratio band keep their own aspect through
                            // adjustViewBounds and fill the view with FIT_XY.
                            imageView.setAdjustViewBounds(true);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        imageView.setImageDrawable(resource);
                        
                        // A loadCount of 0 or less disables counting. Because loadedCount is
                        // static, loads from different calls that share the same loadCount add to
                        // one total.
                        if (loadCount > 0) {
                            loadedCount++;                           //加载张数在此加1
                            if (loadedCount == loadCount) {         // 到达前台所要求的图片加载数前开闸
                                CGlobal.showSplash = true;
                                loadedCount = 0;
                            }
                        }
                        // Returning true tells Glide the listener has handled the resource, which
                        // is needed here because the request is submitted without a view target
                        // and the drawable was already set by hand above.
                        return true;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .submit();

    }

    /**
     * 显示圆角
     */
    public void loadUrlRoundedListener(String url, final ImageView imageView, int cornerSize, RequestListener requestListener) {
        // drawableListener is set first, and addListener then adds the caller's listener, so both
        // the callback and the caller hear about the result. Negative corner sizes are clamped to
        // 0.
        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        if (cornerSize < 0) {
            cornerSize = 0;
        }
        requestManager().load(resolveUrl(url, imageView))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).optionalTransform(new MultiTransformation<>(new FitCenter(), new GlideRoundTransform(cornerSize, GlideRoundTransform.CornerType.ALL))))
                .listener(drawableListener(imageView))
                .transition(DrawableTransitionOptions.withCrossFade())
                .addListener(requestListener)
                .into(imageView);
    }

    /**
     * 加载5dp圆角图片
     */
    public void loadRoundedWithListener(int h, String url, final ImageView imageView, int outPxWidth, int outPxHeight, RequestListener requestListener) {
        // Every branch rounds the image with roundBitmap, which uses a fixed 5dp radius. h is the
        // placeholder resource, and -1 means no placeholder. The caller's listener replaces
        // drawableListener, so the callback is not notified.
        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        if (h == -1) {
            // The decode is overridden only when both sizes are positive; otherwise Glide sizes
            // the image to the view.
            if (outPxWidth > 0 && outPxHeight > 0) {
                RequestBuilder<Drawable> builder = requestManager().load(resolveUrl(url, imageView));
                new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
                builder.apply(RequestOptions.bitmapTransform(new BitmapTransformation() {
                    @Override
                    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                        return roundBitmap(pool, toTransform);
                    }
                    @Override
                    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                    }
                }).override(outPxWidth, outPxHeight))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(requestListener)
                        .into(imageView);
            } else {
                RequestBuilder<Drawable> builder = requestManager().load(resolveUrl(url, imageView));
                new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
                builder.apply(RequestOptions.bitmapTransform(new BitmapTransformation() {
                    @Override
                    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                        return roundBitmap(pool, toTransform);
                    }
                    @Override
                    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                    }
                }))
                        .listener(requestListener)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            }
        } else {
            RequestBuilder<Drawable> builder = requestManager().load(resolveUrl(url, imageView));
            // The placeholder branch applies disk caching and the placeholder together, then the
            // rounding transform, and never overrides the size.
            builder = builder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(h));
            builder.apply(RequestOptions.bitmapTransform(new BitmapTransformation() {
                @Override
                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                    return roundBitmap(pool, toTransform);
                }
                @Override
                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                }
            }))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(requestListener)
                    .into(imageView);
        }
    }

    /**
     * w is the error resource, and -1 skips the load. A GIF caches only its source data, while
     * other images use DiskCacheStrategy.ALL and a DrawableImageViewTarget.
     */
    public void loadUrlWithPlaceholder(int w, String url, final ImageView imageView) {
        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        if (-1 == w) {
            return;
        }
        String resolveUrl = resolveUrl(url, imageView);
        
        // resolveUrl returns GIF URLs unchanged, so checking the resolved URL gives the same
        // result as checking the input.
        if(isGifUrl(resolveUrl)){
            requestManager()
                    .asGif()
                    .load(resolveUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).error(w))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(gifListener(imageView))
                    .into(imageView);
        }else {
            requestManager()
                    .load(resolveUrl) //请求的图片地址
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(w)) //缺省图
                    .transition(DrawableTransitionOptions.withCrossFade())//渐显效果
                    .listener(drawableListener(imageView))
                    .into(new DrawableImageViewTarget(imageView));
        }
    }

    /**
     * 加载图片
     */
    public void loadUrlWithSize(int h, int w, String url, final ImageView imageView) {
        // h is the placeholder resource and w is the error resource; -1 for either skips the load.
        // A GIF loads from the raw URL, and any other image from the view-sized URL.
        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        if (-1 == h || -1 == w) {
            return;
        }
        String resolveUrl = resolveUrl(url, imageView);
        
        if(isGifUrl(url)){
            requestManager()
                    .asGif()
                    .load(url)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(h).error(w))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(gifListener(imageView))
                    .into(imageView);
        }else {
            requestManager()
                    .load(resolveUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(h).error(w))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(drawableListener(imageView))
                    .into(imageView);
        }
    }

    boolean isGifUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri parsed = Uri.parse(url);
        if (parsed == null) {
            return false;
        } else {
            String path = parsed.getPath();
            return path != null && path.endsWith(".gif");
        }
    }

    /**
     * Chained setter for the flag described on the field; the result is read the next time
     * buildUrl runs.
     */
    public ImageLoaderUtil setUseOriginal(boolean original) {
        this.useOriginal = original;
        return this;
    }

    public String buildUrl(String path, int outPxWidth, int outPxHeight) {
        StringBuilder outputUrl = new StringBuilder();
        
        String normalUrl = "imageUrl-----------before---------url---" + path + "-------w-----" + outPxWidth + "------h------" + outPxHeight;
        
        // The flag is copied into a local, so the useOriginal override never changes the static
        // value other loads read.
        int netState = networkType;
        // With useOriginal set, any network except type 3 is treated as wifi, which makes the
        // unscaled branch below apply.
        if (useOriginal && netState != 3) {
            netState = 1;
        }
        
        // URLs that already carry 'imageView2/' processing parameters are returned as they are,
        // except those on the one CDN host excluded by this check.
        if (path.contains("imageView2/") && !path.contains(".qiniucdn.com")) {
            return path;
        }
        
        // GIF URLs are never resized or converted.
        if (isGifUrl(path)) {
            return path;
        }
        
        // The URI is parsed here because both the size lookup in the path and the query handling
        // near the end need it.
        Uri uri = Uri.parse(path);
        
        //是否本地端处理
        if (path.endsWith("image.dortemex.cn") || path.matches(".*img\\d\\.tuhu\\.(org|cn).*")) {
            //非指定大小的图片用大图接口降级
            if (outPxHeight == 0 && outPxWidth == 0) {
                // With no size requested, the dimensions are read from a size marker in the path,
                // such as 'w750_h420' or 'w750h420'.
                String firstPath = uri.getPath();
                Pattern pattern = Pattern.compile("(_?w)([0-9]+)(_?h)([0-9]+)");
                if(!TextUtils.isEmpty(firstPath)) {
                    Matcher matcher = pattern.matcher(firstPath);
                    if (matcher.find()) {
                        if (matcher.groupCount() < 4) {
                            
                        } else {
                            // Groups 2 and 4 hold the digit runs. A run too long for an int makes
                            // Integer.valueOf throw NumberFormatException, and nothing here
                            // catches it.
                            outPxWidth = Integer.valueOf(matcher.group(2));
                            outPxHeight = Integer.valueOf(matcher.group(4));
                            
                            // The longer side is capped, keeping the aspect ratio: height against
                            // CGlobal.retryCount for tall or square images, and width against
                            // CGlobal.pageLoadCount for wide ones. The other side is scaled by the
                            // same factor in integer arithmetic.
                            if (outPxHeight >= outPxWidth) {
                                if (outPxHeight > CGlobal.retryCount) {
                                    outPxWidth = outPxWidth * CGlobal.retryCount / outPxHeight;
                                    outPxHeight = CGlobal.retryCount;
                                }
                            } else {
                                if (outPxWidth > CGlobal.pageLoadCount) {
                                    outPxHeight = outPxHeight * CGlobal.pageLoadCount / outPxWidth;
                                    outPxWidth = CGlobal.pageLoadCount;
                                }
                            }
                        }
                    }
                }
                
                
            }
            // Still unknown on both sides, so the suffix carries no size and only sets 100
            // quality.
            if (outPxHeight == 0 && outPxWidth == 0) {
                outputUrl.append("@_100q.webp");
            } else if ((CGlobal.enableCache && !useOriginal) || netState != 1) {
                outputUrl.append("@");
                if (outPxWidth != 0 && outPxHeight != 0) {
                    // Widths over 600 and heights over 800 shrink to two thirds, so 900 becomes
                    // 600 and 1200 becomes 800, while 600 stays 600.
                    outPxWidth = outPxWidth > 600 ? (2 * outPxWidth / 3) : outPxWidth;
                    outputUrl.append(outPxWidth);
                    outputUrl.append("w");
                    
                    // The underscore is written only when both sides are known; one known side
                    // gives a suffix like '@300w_70q.webp' with no separator between dimensions.
                    outputUrl.append("_");
                    outPxHeight = outPxHeight > 800 ? (2 * outPxHeight / 3) : outPxHeight;
                    outputUrl.append(outPxHeight);
                    outputUrl.append("h");
                } else {
                    if (outPxWidth != 0) {
                        outPxWidth = outPxWidth > 600 ? (2 * outPxWidth / 3) : outPxWidth;
                        outputUrl.append(outPxWidth);
                        outputUrl.append("w");
                    }
                    
                    if (outPxHeight != 0) {
                        outPxHeight = outPxHeight > 800 ? (2 * outPxHeight / 3) : outPxHeight;
                        outputUrl.append(outPxHeight);
                        outputUrl.append("h");
                    }
                }
                outputUrl.append("_70q.webp");
            } else {
                // The unscaled branch keeps the requested pixels and varies only the quality.
                outputUrl.append("@");
                if (outPxWidth != 0 && outPxHeight != 0) {
                    outputUrl.append(outPxWidth);
                    outputUrl.append("w");
                    
                    outputUrl.append("_");
                    outputUrl.append(outPxHeight);
                    outputUrl.append("h");
                    
                } else {
                    if (outPxWidth != 0) {
                        outputUrl.append(outPxWidth);
                        outputUrl.append("w");
                    }
                    
                    if (outPxHeight != 0) {
                        outputUrl.append(outPxHeight);
                        outputUrl.append("h");
                    }
                }
                // Checked on the final values, so 501 by 200 gets 99 and 500 by 500 gets 100.
                if (outPxWidth > 500 || outPxHeight > 500) {
                    outputUrl.append("_99q.webp");
                } else {
                    outputUrl.append("_100q.webp");
                }
            }
        }
        
        String output = outputUrl.toString();
        
        // Hosts that did not match leave the suffix empty, so their path passes through unchanged.
        if (!TextUtils.isEmpty(output)) {
            //七牛X3云图片处理
            String query = uri.getQuery();
            if (query != null) {
                Uri.Builder builder = uri.buildUpon();
                if (builder != null) {
                    builder.clearQuery();
                    path = builder.toString() + output + "?" + query;
                } else {
                    path = StringUtils.concatUrl(path, output);
                }
            } else {
                path = StringUtils.concatUrl(path, output);
            }
        }
        StringUtils.log("imageUrl-----------after------------", path);
        return path;
    }

    /**
     * 从网络地址解析尺寸
     *
     * @param path 网络地址
     * @return 宽高数组
     */
    public int[] parseSize(String path) {
        // An empty path gives {0, 0}, the same answer as a non-matching host or a path without a
        // size marker.
        if (TextUtils.isEmpty(path)) {
            return new int[]{0, 0};
        }
        Uri uri = Uri.parse(path);
        int outPxWidth = 0;
        int outPxHeight = 0;
        // Uses the same host test and the same 'w...h...' pattern as buildUrl, but returns the raw
        // numbers without the caps buildUrl applies.
        if (path.endsWith("image.dortemex.cn") || path.matches(".*img\\d\\.tuhu\\.(org|cn).*")) {
            String firstPath = uri.getPath();
            Pattern pattern = Pattern.compile("(_?w)([0-9]+)(_?h)([0-9]+)");
            if(!TextUtils.isEmpty(firstPath)) {
                Matcher matcher = pattern.matcher(firstPath);
                if (matcher.find()) {
                    if (matcher.groupCount() < 4) {
                        
                    } else {
                        // For example, a matching path containing 'w750_h420' returns {750, 420}.
                        // A digit run too long for an int makes parseInt throw.
                        outPxWidth = Integer.parseInt(matcher.group(2));
                        outPxHeight = Integer.parseInt(matcher.group(4));
                    }
                }
            }
        }
        return new int[]{outPxWidth, outPxHeight};
    }
    
    /**
     * The caller's listener replaces drawableListener, so the callback is not notified.
     * DiskCacheStrategy.ALL keeps both the source and the transformed result.
     */
    public void loadUrlListener(String url, final ImageView imageView, RequestListener<Drawable> requestListener) {
        if(isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        requestManager().load(resolveUrl(url, imageView)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).transition(DrawableTransitionOptions.withCrossFade()).listener(requestListener).into(imageView);
    }

    /**
     * Finds the owning activity from whichever owner was given, including a Context that is an
     * Activity, and defers to Util.isActivityDestroyed. When no activity can be found, for example
     * for an application context or a fragment that is not attached, it returns false and the load
     * goes ahead.
     */
    boolean isDestroyed() {
        Activity activity = this.activity;
        if(activity == null) {
            if(fragment != null && fragment.getActivity() != null) {
                activity = fragment.getActivity();
            } else if(supportFragment != null && supportFragment.getActivity() != null) {
                activity = supportFragment.getActivity();
            } else if(context != null && context instanceof Activity){
                activity = (Activity) context;
            }
        }
        
        if(activity != null) {
            return Util.isActivityDestroyed(activity);
        } else {
            //默认false，加载图片
            return false;
        }
    }

    /**
     * Draws the source through a clamped BitmapShader into a same-size ARGB_8888 bitmap, taken
     * from Glide's pool when one is available, clipped to a rounded rectangle with a fixed 5dp
     * radius. Pixels outside the corners stay transparent.
     */
    private Bitmap roundBitmap(BitmapPool bitmapPool, Bitmap source) {
        if (source == null) return null;
        // Reusing a pooled bitmap avoids a new allocation for every decoded image. A new bitmap is
        // created only when the pool gives nothing.
        Bitmap bmp = bitmapPool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bmp == null) {
            bmp = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, DensityUtils.dip2px(context, 5f), DensityUtils.dip2px(context, 5f), paint);
        return bmp;
    }

    /**
     * Like roundBitmap, but each corner gets its own dp radius through a Path, so corners with
     * radius 0 stay square.
     */
    private Bitmap roundBitmapCorners(BitmapPool bitmapPool, Bitmap source, int topLeft, int topRight, int bottomLeft, int bottomRight) {
        if (source == null) return null;
        Bitmap bmp = bitmapPool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bmp == null) {
            bmp = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        Path path = new Path();
        // addRoundRect expects eight values, an x and y radius for each corner, clockwise from the
        // top left, which is the order cornerRadii produces.
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), cornerRadii(topLeft, topRight, bottomLeft, bottomRight), Path.Direction.CW);
        canvas.drawPath(path, paint);
        return bmp;
    }

    /**
     * Converts each dp radius to pixels and orders the values top-left, top-right, bottom-right,
     * bottom-left, so the bottom-right pair comes before the bottom-left one. For example, (8, 8,
     * 0, 0) in dp gives {tl, tl, tr, tr, 0, 0, 0, 0} in pixels.
     */
    private float[] cornerRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        float tl = DensityUtils.dip2px(context, topLeft);
        float tr = DensityUtils.dip2px(context, topRight);
        float bl = DensityUtils.dip2px(context, bottomLeft);
        float br = DensityUtils.dip2px(context, bottomRight);
        return new float[]{tl, tl, tr, tr, br, br, bl, bl};
    }
    

    // ---- call forms used by the screens; each one runs the loader method named in its body ----

    public static ImageLoaderUtil getInstance(Context context) {
        // Each static factory from here on returns with(owner) and adds no other behaviour, so
        // every one of them creates a fresh instance.
        return with(context);
    }

    public static ImageLoaderUtil getInstance(Activity activity) {
        return with(activity);
    }

    public static ImageLoaderUtil getInstance(androidx.fragment.app.Fragment fragment) {
        return with(fragment);
    }

    /**
     * Forwards to with(context); the Activity and Fragment overloads below forward the same way.
     */
    public static ImageLoaderUtil a(Context context) {
        return with(context);
    }

    public static ImageLoaderUtil a(Activity activity) {
        return with(activity);
    }

    public static ImageLoaderUtil a(androidx.fragment.app.Fragment fragment) {
        return with(fragment);
    }

    /**
     * Forwards to with for the given owner, the same as the overloads of a.
     */
    public static ImageLoaderUtil b(Context context) {
        return with(context);
    }

    public static ImageLoaderUtil b(Activity activity) {
        return with(activity);
    }

    public static ImageLoaderUtil b(androidx.fragment.app.Fragment fragment) {
        return with(fragment);
    }

    public static ImageLoaderUtil from(Context context) {
        return with(context);
    }

    public static ImageLoaderUtil from(Activity activity) {
        return with(activity);
    }

    public static ImageLoaderUtil from(androidx.fragment.app.Fragment fragment) {
        return with(fragment);
    }

    public static ImageLoaderUtil of(Context context) {
        return with(context);
    }

    public static ImageLoaderUtil of(Activity activity) {
        return with(activity);
    }

    public static ImageLoaderUtil of(androidx.fragment.app.Fragment fragment) {
        return with(fragment);
    }

    public static ImageLoaderUtil getLoader(Context context) {
        return with(context);
    }

    public static ImageLoaderUtil getLoader(Activity activity) {
        return with(activity);
    }

    public static ImageLoaderUtil getLoader(androidx.fragment.app.Fragment fragment) {
        return with(fragment);
    }

    public static ImageLoaderUtil withContext(Context context) {
        return with(context);
    }

    public static ImageLoaderUtil withContext(Activity activity) {
        return with(activity);
    }

    public static ImageLoaderUtil withContext(androidx.fragment.app.Fragment fragment) {
        return with(fragment);
    }

    /**
     * Each boolean setter from here to setCompressed only sets useOriginal, whatever its name
     * suggests, and returns this for chaining.
     */
    public ImageLoaderUtil setCacheEnabled(boolean original) {
        return setUseOriginal(original);
    }

    public ImageLoaderUtil withOption(boolean original) {
        return setUseOriginal(original);
    }

    public ImageLoaderUtil setFlag(boolean original) {
        return setUseOriginal(original);
    }

    public ImageLoaderUtil withFlag(boolean original) {
        return setUseOriginal(original);
    }

    public ImageLoaderUtil enable(boolean original) {
        return setUseOriginal(original);
    }

    public ImageLoaderUtil setUseCache(boolean original) {
        return setUseOriginal(original);
    }

    public ImageLoaderUtil configure(boolean original) {
        return setUseOriginal(original);
    }

    public ImageLoaderUtil setOption(boolean original) {
        return setUseOriginal(original);
    }

    public ImageLoaderUtil setCompressed(boolean original) {
        return setUseOriginal(original);
    }

    /**
     * loader and withOptions both turn on memory-cache skipping, which only the bitmap and
     * drawable loaders read.
     */
    public ImageLoaderUtil loader() {
        return disableMemoryCache();
    }

    public ImageLoaderUtil withOptions() {
        return disableMemoryCache();
    }

    /**
     * Same as setCallback; returns this for chaining.
     */
    public ImageLoaderUtil setImageViewIf(GetImageViewIf callback) {
        return setCallback(callback);
    }

    /**
     * The two-argument loaders below all forward to loadUrl, so they size the URL from the view
     * and notify the callback on success.
     */
    public void loadImage(String url, ImageView imageView) {
        loadUrl(url, imageView);
    }

    public void displayImage(String url, ImageView imageView) {
        loadUrl(url, imageView);
    }

    public void load(String url, ImageView imageView) {
        loadUrl(url, imageView);
    }

    public void a(String url, ImageView imageView) {
        loadUrl(url, imageView);
    }

    /**
     * Also forwards to loadUrl. resolveUrl passes a GIF URL through unchanged, but the request
     * goes through the default drawable path, not asGif.
     */
    public void displayGif(String url, ImageView imageView) {
        loadUrl(url, imageView);
    }

    /**
     * These three-argument loaders forward to loadUrlWithPlaceholder, where w is the error
     * resource and -1 skips the load.
     */
    public void loadImage(int w, String url, ImageView imageView) {
        loadUrlWithPlaceholder(w, url, imageView);
    }

    public void displayImage(int w, String url, ImageView imageView) {
        loadUrlWithPlaceholder(w, url, imageView);
    }

    public void loadWithPlaceholder(int w, String url, ImageView imageView) {
        loadUrlWithPlaceholder(w, url, imageView);
    }

    public void displayImageWithPlaceholder(int w, String url, ImageView imageView) {
        loadUrlWithPlaceholder(w, url, imageView);
    }

    public void loadImageWithDefault(int w, String url, ImageView imageView) {
        loadUrlWithPlaceholder(w, url, imageView);
    }

    public void loadImageWithPlaceholder(int w, String url, ImageView imageView) {
        loadUrlWithPlaceholder(w, url, imageView);
    }

    /**
     * These four-argument loaders forward to loadUrlWithSize, where h is the placeholder resource,
     * w is the error resource, and -1 for either skips the load.
     */
    public void loadImageWithPlaceholders(int h, int w, String url, ImageView imageView) {
        loadUrlWithSize(h, w, url, imageView);
    }

    public void loadWithPlaceholder(int h, int w, String url, ImageView imageView) {
        loadUrlWithSize(h, w, url, imageView);
    }

    public void displayImage(int h, int w, String url, ImageView imageView) {
        loadUrlWithSize(h, w, url, imageView);
    }

    public void loadImageWithPlaceholder(int h, int w, String url, ImageView imageView) {
        loadUrlWithSize(h, w, url, imageView);
    }

    public void loadImageWithError(int h, int w, String url, ImageView imageView) {
        loadUrlWithSize(h, w, url, imageView);
    }

    /**
     * Forwards to loadUrlSized, so the URL and the decode both use the given width and height.
     */
    public void load(String url, ImageView imageView, int width, int height) {
        loadUrlSized(url, imageView, width, height);
    }

    public void loadImage(String url, ImageView imageView, int width, int height) {
        loadUrlSized(url, imageView, width, height);
    }

    public void displayImage(String url, ImageView imageView, int width, int height) {
        loadUrlSized(url, imageView, width, height);
    }

    /**
     * Forwards to loadUrlSizedWithHolder with h as the placeholder and w as the error resource.
     */
    public void loadImage(int h, int w, String url, ImageView imageView, int outPxWidth, int outPxHeight) {
        loadUrlSizedWithHolder(h, w, url, imageView, outPxWidth, outPxHeight);
    }

    /**
     * Forwards to loadUrlCropped, which clamps negative radii and falls back to loadUrl when every
     * radius is 0.
     */
    public void loadCornerImage(String url, ImageView imageView, int topLeft, int topRight, int bottomLeft, int bottomRight) {
        loadUrlCropped(url, imageView, topLeft, topRight, bottomLeft, bottomRight);
    }

    /**
     * Like the setters above, this only sets useOriginal; memoryCacheDisabled is left unchanged.
     */
    public ImageLoaderUtil setSkipMemoryCache(boolean original) {
        return setUseOriginal(original);
    }

    public ImageLoaderUtil setCacheable(boolean original) {
        return setUseOriginal(original);
    }

    public ImageLoaderUtil enableCache(boolean original) {
        return setUseOriginal(original);
    }

    public ImageLoaderUtil setDownloadMode(boolean original) {
        return setUseOriginal(original);
    }

    public ImageLoaderUtil usePhoneSize(boolean original) {
        return setUseOriginal(original);
    }

    /**
     * Returns this with memory-cache skipping on; it does not change the type of result any later
     * load produces.
     */
    public ImageLoaderUtil asBitmap() {
        return disableMemoryCache();
    }

    public ImageLoaderUtil withDefaultOptions() {
        return disableMemoryCache();
    }

    /**
     * Same as setCallback under another name.
     */
    public ImageLoaderUtil setImageViewCallback(GetImageViewIf callback) {
        return setCallback(callback);
    }

    /**
     * Forwards to loadResourceId, which skips a zero id or a null view.
     */
    public void loadPlaceholder(int resourceId, ImageView imageView) {
        loadResourceId(resourceId, imageView);
    }

    public void loadWithPlaceholderRes(int w, String url, ImageView imageView) {
        loadUrlWithPlaceholder(w, url, imageView);
    }

    /**
     * Forwards to loadUrlSized with the given width and height.
     */
    public void loadImageResized(String url, ImageView imageView, int width, int height) {
        loadUrlSized(url, imageView, width, height);
    }

    /**
     * Returns buildUrl's result directly, so the same host, GIF and network rules apply;
     * getImageUrl below does the same.
     */
    public String getResizedUrl(String path, int outPxWidth, int outPxHeight) {
        return buildUrl(path, outPxWidth, outPxHeight);
    }

    public String getImageUrl(String path, int outPxWidth, int outPxHeight) {
        return buildUrl(path, outPxWidth, outPxHeight);
    }

    /**
     * Forwards to loadUrlSizedWithHolder, the same as the six-argument loadImage.
     */
    public void displayImage(int h, int w, String url, ImageView imageView, int outPxWidth, int outPxHeight) {
        loadUrlSizedWithHolder(h, w, url, imageView, outPxWidth, outPxHeight);
    }

    public void loadResized(int h, int w, String url, ImageView imageView, int outPxWidth, int outPxHeight) {
        loadUrlSizedWithHolder(h, w, url, imageView, outPxWidth, outPxHeight);
    }

    /**
     * Forwards to loadImageSized, which sizes a non-GIF URL through resolveUrlSized with
     * defaultWidthHeight as the fallback.
     */
    public void loadImage(int w, int h, String url, ImageView imageView, int defaultWidthHeight) {
        loadImageSized(w, h, url, imageView, defaultWidthHeight);
    }

    public void loadImageWithWidth(int w, int h, String url, ImageView imageView, int defaultWidthHeight) {
        loadImageSized(w, h, url, imageView, defaultWidthHeight);
    }

    /**
     * Returns getDrawableSync's FutureTarget, which is null when the owner is destroyed or the URL
     * is empty.
     */
    public FutureTarget<Drawable> downloadDrawable(String url) {
        return getDrawableSync(url);
    }

    public FutureTarget<Drawable> downloadImage(String url) {
        return getDrawableSync(url);
    }

    /**
     * Returns parseSize's two-element array, which is {0, 0} when no size can be read.
     */
    public int[] getImageSize(String path) {
        return parseSize(path);
    }

    /**
     * Forwards to loadDrawableNoCache, which preloads into both of Glide's disk caches with no
     * view.
     */
    public void preloadImage(String url, RequestListener<Drawable> requestListener) {
        loadDrawableNoCache(url, requestListener);
    }
}
