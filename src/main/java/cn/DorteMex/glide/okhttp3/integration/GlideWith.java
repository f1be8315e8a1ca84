package cn.DorteMex.glide.okhttp3.integration;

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

public final class GlideWith {

    private GlideWith() {
    }

    /**
     * 获取 Glide 单例。
     */
    @NonNull
    public static Glide with(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * @see Glide#getPhotoCacheDir(Context)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * @see Glide#getPhotoCacheDir(Context, String)
     */
    @Nullable
    public static File getPhotoCacheDirNamed(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * Create a request manager that can be used to start Glide loads by using an {@link Activity}.
     *
     * @param activity The {@link Activity} to use.
     * @return A RequestManager for the given {@link Activity} that can be used to start a load.
     */
    @NonNull
    public static LoadTimeListener with(@NonNull Activity activity) {
        // The cast assumes the request manager Glide returns is a LoadTimeListener; any other type
        // throws ClassCastException.
        return (LoadTimeListener) Glide.with(activity);
    }

    /**
     * Create a request manager that can be used to start Glide loads by using a {@link Fragment}.
     *
     * @param fragment The fragment to use.
     * @return A RequestManager for the given Fragment that can be used to start a load.
     */
    @Deprecated
    @NonNull
    public static LoadTimeListener with(@NonNull Fragment fragment) {
        return (LoadTimeListener)Glide.with(fragment);
    }

    @NonNull
    public static LoadTimeListener with2(@NonNull Context context) {
        // Unlike with(Context), this returns a request manager and not the Glide singleton.
        return (LoadTimeListener)Glide.with(context);
    }

    @NonNull
    public static LoadTimeListener with(@NonNull View view) {
        return (LoadTimeListener) Glide.with(view);
    }

    @NonNull
    public static LoadTimeListener with2(@NonNull androidx.fragment.app.Fragment fragment) {
        return (LoadTimeListener) Glide.with(fragment);
    }

    @NonNull
    public static LoadTimeListener with(@NonNull FragmentActivity activity) {
        return (LoadTimeListener)Glide.with(activity);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initialize(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Meant for tests; it resets the Glide setup for the whole process.
        Glide.init(context, builder);
    }

    /**
     * Deprecated.
     *
     * @param glide the Glide instance to set
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initializeWith(Glide glide) {
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Tears down the global Glide instance, so later calls set it up again from scratch.
        Glide.tearDown();
    }

}
