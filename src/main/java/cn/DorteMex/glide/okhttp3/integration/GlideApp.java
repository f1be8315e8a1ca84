package cn.DorteMex.glide.okhttp3.integration;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry point that delegates to {@link Glide} and hands out {@link GlideRequests}.
 *
 * @see Glide
 * @see GlideRequests
 * @see GlideOptions
 */
public final class GlideApp {

    /**
     * Static entry point only; never instantiated.
     */
    private GlideApp() {
    }

    /**
     * Returns the named cache directory, or null if it is not available.
     */
    @Nullable
    public static File getDiskCacheDir(@NonNull Context context, @NonNull String subdir) {
        // Delegates straight to Glide, so a null result from Glide is passed on to the caller
        // unchanged.
        return Glide.getPhotoCacheDir(context, subdir);
    }

    /**
     * Returns the default cache directory, or null if it is not available.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * Returns the {@link GlideRequests} for the given context.
     *
     * @see #with(Activity)
     * @see #with(FragmentActivity)
     * @see #with(Fragment)
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast holds only while Glide's request manager factory produces GlideRequests; any
        // other type throws ClassCastException here.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * Returns the {@link Glide} singleton.
     *
     * @see #init(Context, GlideBuilder)
     */
    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        // Every call returns the same process-wide singleton, whichever context is passed.
        return Glide.get(context);
    }

    /**
     * Replaces the {@link Glide} singleton; for tests only.
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setGlide(Glide glide) {
        // Swaps the process-wide instance, so every later with() call in the process sees the
        // replacement.
        Glide.init(glide);
    }

    /**
     * Initializes {@link Glide} with the given builder; for tests only.
     *
     * @see #getGlide(Context)
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Glide is initialised from this builder, which decides the configuration of every later
        // request.
        Glide.init(context, builder);
    }

    /**
     * Clears the current {@link Glide} singleton; for tests only.
     *
     * @see #getGlide(Context)
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Passes straight through to Glide's own static member; nothing is done here before or
        // after it.
        Glide.tearDown();
    }

    /**
     * Returns the {@link GlideRequests} for the given {@link Activity}.
     *
     * @see #with(Context)
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        // The same cast rule as with(Context) applies to each overload below.
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * Returns the {@link GlideRequests} for the given {@link FragmentActivity}.
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * Returns the {@link GlideRequests} for the given {@link Fragment}.
     */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Returns the {@link GlideRequests} for the given {@link android.app.Fragment}.
     *
     * @deprecated Use {@link #with(Fragment)}.
     */
    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        // Kept for platform fragments; new code should pass the androidx Fragment overload.
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Returns the {@link GlideRequests} for the given {@link View}.
     *
     * @see #with(FragmentActivity)
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // The lookup starts from the view, so requests follow the host that contains the view.
        return (GlideRequests) Glide.with(view);
    }
}
