package app.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * GlideApi 提供了便捷操作 Glide 的API
 */
public final class GlideApi {

    /**
     * 获取 Glide 单例
     * @param context 上下文
     * @return Glide
     */
    @NonNull
    public static Glide get(@NonNull Context context) {
        // Glide.get returns the process-wide instance and builds it on first use, so any init
        // below has to run before this.
        return Glide.get(context);
    }

    /**
     * 获取缓存目录
     * @param context 上下文
     * @return File
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // May return null when no cache directory is available, as the annotation states.
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * 获取指定名称的缓存目录
     * @param context 上下文
     * @param cacheName 缓存目录名
     * @return File
     */
    @Nullable
    public static File getPhotoCacheDirNamed(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * 初始化Glide实例由 GlideBuilder 构建
     * @param context 上下文
     * @param builder GlideBuilder
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Test-only hook. It replaces the global configuration, so it has to run before Glide is
        // first used.
        Glide.init(context, builder);
    }

    /**
     * 使用指定的 Glide 实例初始化
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setGlide(Glide glide) {
        Glide.init(glide);
    }

    /**
     * 销毁当前Glide
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Test-only. This drops the global instance, so the next Glide.get builds a new one.
        Glide.tearDown();
    }

    /**
     * 与Activity 绑定 执行对应Glide
     * @param activity 需要绑定Activity
     * @return Glide 请求
     */
    @NonNull
    public static GlideRequests withActivity(@NonNull Activity activity) {
        // Every with method casts the manager Glide returns to GlideRequests. That cast holds only
        // while the app's Glide setup produces GlideRequests, and otherwise throws
        // ClassCastException.
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * 与Fragment 绑定 执行对应Glide
     * @param fragment 需要绑定Fragment
     * @return Glide 请求
     */
    @Deprecated
    @NonNull
    public static GlideRequests withFragment(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * 上下文使用
     * @param context 需要绑定Context
     * @return Glide 请求
     */
    @NonNull
    public static GlideRequests withContext(@NonNull Context context) {
        // An application context ties the loads to the application lifecycle rather than to any
        // screen.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * 与视图绑定 执行对应Glide
     * @param view 需要绑定View
     * @return Glide 请求
     */
    @NonNull
    public static GlideRequests withView(@NonNull View view) {
        // Glide resolves the view to its enclosing fragment or activity and uses that lifecycle.
        return (GlideRequests) Glide.with(view);
    }

    /**
     * 与Fragment 绑定 执行对应Glide
     * @param fragment 需要绑定Fragment
     * @return Glide 请求
     */
    @NonNull
    public static GlideRequests withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * 与FragmentActivity 绑定 执行对应Glide
     * @param activity 需要绑定FragmentActivity
     * @return Glide 请求
     */
    @NonNull
    public static GlideRequests withFragmentActivity(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
