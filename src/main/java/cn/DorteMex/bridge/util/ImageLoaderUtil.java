/*
 * Wraps Glide for loading and preloading images tied to one lifecycle holder: an Activity, a
 * framework Fragment, an AndroidX Fragment or a plain Context, fixed by whichever factory built
 * the instance. Each load first checks through isContextDestroyed that the holder's Activity is
 * neither finishing nor destroyed, then uses the matching Glide RequestManager. setFullSize and
 * skipMemoryCache set flags and return the instance for chaining.
 */
package cn.DorteMex.bridge.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.math.BigDecimal;

public class ImageLoaderUtil {

    public static final String WEBP_SUFFIX = "@.webp";

    public static final String JPG = "JPG";
    public static final String PNG = "PNG";
    private Context mContext;
    private Activity activity;
    private Fragment mFrament1;

    private androidx.fragment.app.Fragment mFrament2;

    private static int executeTime = 0;
    private static int networkType = 1;
    /**
     * 16/9 is 1.7777…, which rounds half-up at two places to 1.78; the value below turns 0.5625
     * into 0.56. Both are computed once, when the class loads.
     */
    private static double aspectRatioBigger = new BigDecimal(16.0 / 9.0)
            .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    private static double aspectRatioSmaller = new BigDecimal(9.0 / 16.0)
            .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    private boolean isFullSize = false;
    private boolean skipMemroyCache = false;

    /**
     * Each private constructor sets only one holder field and leaves the others null.
     */
    private ImageLoaderUtil(Context context) {
        mContext = context;
    }

    public static ImageLoaderUtil init(Context context) {
        return create(context);
    }

    /**
     * Checks the holders in the order activity, framework fragment, AndroidX fragment, then falls
     * back to the Context, so Glide ties the request to that owner's lifecycle.
     */
    private RequestManager RequestManager() {
        if (activity != null) {
            return Glide.with(activity);
        } else if (mFrament1 != null) {
            return Glide.with(mFrament1);
        } else if (mFrament2 != null) {
            return Glide.with(mFrament2);
        }
        return Glide.with(mContext);
    }

    private ImageLoaderUtil(androidx.fragment.app.Fragment fragment) {
        mFrament2 = fragment;
    }

    public static ImageLoaderUtil init(androidx.fragment.app.Fragment fragment) {
        return create(fragment);
    }

    public static ImageLoaderUtil init(Fragment fragment) {
        return create(fragment);
    }

    private ImageLoaderUtil(Fragment fragment) {
        mFrament1 = fragment;
    }

    public static ImageLoaderUtil create(Fragment fragment) {
        return new ImageLoaderUtil(fragment);
    }

    public static ImageLoaderUtil create(androidx.fragment.app.Fragment fragment) {
        return new ImageLoaderUtil(fragment);
    }

    public static ImageLoaderUtil create(Context context) {
        return new ImageLoaderUtil(context);
    }

    public static ImageLoaderUtil init(Activity activity) {
        return create(activity);
    }

    private ImageLoaderUtil(Activity activity) {
        this.activity = activity;
    }

    public static ImageLoaderUtil create(Activity activity) {
        return new ImageLoaderUtil(activity);
    }

    /**
     * downloadOnly fetches the original file into Glide's disk cache without decoding it, and the
     * listener receives the cached File. An empty URL or a destroyed owner does nothing and never
     * calls the listener.
     */
    public void downloadWithTarget(String url, RequestListener<File> target) {
        if (!isContextDestroyed() && !TextUtils.isEmpty(url)) {
            RequestManager().downloadOnly().load(url).listener(target).preload();
        }
    }

    /**
     * DiskCacheStrategy.ALL stores both the source data and the decoded result, so a later load of
     * the same URL can skip the network.
     */
    public void preload(String url, RequestListener<Drawable> target) {
        if (!isContextDestroyed() && !TextUtils.isEmpty(url)) {
            RequestManager().load(url).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)).listener(target).preload();
        }
    }

    public ImageLoaderUtil setFullSize(boolean full) {
        isFullSize = full;
        return this;
    }

    /**
     * Takes the first Activity it can find, in the same holder order; an unattached Fragment or a
     * non-Activity Context finds none and counts as alive.
     */
    public boolean isContextDestroyed() {
        Activity activity = null;
        if (this.activity != null) {
            activity = this.activity;
        } else if (mFrament1 != null && mFrament1.getActivity() != null) {
            activity = mFrament1.getActivity();
        } else if (mFrament2 != null && mFrament2.getActivity() != null) {
            activity = mFrament2.getActivity();
        } else if (mContext != null && mContext instanceof Activity) {
            activity = (Activity) mContext;
        }
        if (activity != null) {
            return isActivityDestroyed(activity);
        }
        return false;
    }

    @RequiresApi(17)
    private static boolean isActivityDestroyedInMr1(Activity activity) {
        return activity.isDestroyed();
    }

    /**
     * Finishing counts as destroyed, so loads stop as soon as finish() has been called; a
     * non-Activity Context returns false.
     */
    public static boolean isActivityDestroyed(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return true;
            }

            return isActivityDestroyedInMr1(activity);
        }
        return false;
    }

    public boolean isGif(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        String path = uri.getPath();
        if (path != null) {
            return path.endsWith(".gif");
        }
        return false;
    }

    /**
     * 不进行MemoryCache缓存
     */
    public ImageLoaderUtil skipMemoryCache() {
        this.skipMemroyCache = true;
        return this;
    }
}
