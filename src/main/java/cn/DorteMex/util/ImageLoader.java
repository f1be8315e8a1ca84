package cn.DorteMex.util;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The loader most screens call. It is GlideImageLoader; the factories here return it under this
 * name, each bound to the lifecycle of the given Activity, Fragment or Context.
 */
public class ImageLoader extends GlideImageLoader {

    public ImageLoader(Activity activity) {
        super(activity);
    }

    public ImageLoader(Context context) {
        super(context);
    }

    public ImageLoader(Fragment fragment) {
        super(fragment);
    }

    public static ImageLoader a(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader a(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader a(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader create(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader create(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader create(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader createForActivity(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader createForActivity(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader createForActivity(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader createForContext(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader createForContext(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader createForContext(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader createForDownload(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader createForDownload(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader createForDownload(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader createForFragment(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader createForFragment(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader createForFragment(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader createInstance(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader createInstance(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader createInstance(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader forActivity(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader forActivity(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader forActivity(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader forBanner(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader forBanner(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader forBanner(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader forContext(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader forContext(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader forContext(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader forDrawable(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader forDrawable(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader forDrawable(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader forIcon(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader forIcon(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader forIcon(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader forMeasure(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader forMeasure(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader forMeasure(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader from(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader from(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader from(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader fromActivity(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader fromActivity(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader fromActivity(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader fromContext(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader fromContext(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader fromContext(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader fromFragment(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader fromFragment(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader fromFragment(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader get(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader get(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader get(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader getInstace(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader getInstace(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader getInstace(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader getInstance(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader getInstance(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader getInstance(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader getLabelLoader(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader getLabelLoader(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader getLabelLoader(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader getLoader(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader getLoader(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader getLoader(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader newInstance(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader newInstance(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader newInstance(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader obtain(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader obtain(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader obtain(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader of(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader of(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader of(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader with(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader with(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader withActivity(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader withActivity(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader withActivity(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader withBitmap(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader withBitmap(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader withBitmap(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader withContext(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader withContext(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader withContext(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader withFragment(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader withFragment(Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader withFragment(Fragment fragment) {
        return new ImageLoader(fragment);
    }
}
