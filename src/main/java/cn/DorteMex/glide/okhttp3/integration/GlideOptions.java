/*
 * Extends RequestOptions so that the overridden chainable methods return GlideOptions instead of
 * the base type. The static of* factories start from a new instance and apply one setter, so they
 * return a new object on each call. The shared* factories apply one setter and then a(), store the
 * result in a static field on the first call, and return that same instance on later calls. The
 * instance overrides forward to the superclass and cast its result back, so they rely on the
 * superclass returning an object of this runtime class; Q() returns this directly instead. f(int)
 * is the one override that forwards to another override of this class rather than to super.
 */
package cn.DorteMex.glide.okhttp3.integration;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestOptions} subclass whose overrides return {@code GlideOptions} for chaining,
 * with lazily cached shared instances.
 *
 * @see RequestOptions
 * @see GlideApp
 * @see GlideRequests
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * Each of these six fields stays null until its shared* getter first runs, then holds the
     * instance that getter returns from then on; nothing else in this class writes them.
     */
    private static GlideOptions cachedFitCenterOptions;
    private static GlideOptions cachedAutoCloneOptions;
    private static GlideOptions cachedSkipMemoryOptions;
    private static GlideOptions cachedFallbackOptions;
    private static GlideOptions cachedNoTransformOptions;
    private static GlideOptions cachedNoAnimationOptions;

    /**
     * i() runs first on the new instance and a() runs on its result; whatever a() returns is the
     * object that gets cached and handed to every later caller.
     */
    @NonNull
    @CheckResult
    public static GlideOptions sharedNoAnimation() {
        if (cachedNoAnimationOptions == null) {
            cachedNoAnimationOptions = new GlideOptions().i().a();
        }
        return cachedNoAnimationOptions;
    }

    @NonNull
    @CheckResult
    public static GlideOptions sharedNoTransform() {
        if (cachedNoTransformOptions == null) {
            cachedNoTransformOptions = new GlideOptions().j().a();
        }
        return cachedNoTransformOptions;
    }

    /**
     * Goes through this class's f(int), which uses size for both width and height, so ofSize(64)
     * ends in a(64, 64).
     */
    @NonNull
    @CheckResult
    public static GlideOptions ofSize(@IntRange(from = 0) int size) {
        return new GlideOptions().f(size);
    }

    @NonNull
    @CheckResult
    public static GlideOptions sharedFallbackOptions() {
        if (cachedFallbackOptions == null) {
            cachedFallbackOptions = new GlideOptions().k().a();
        }
        return cachedFallbackOptions;
    }

    /**
     * Uses the no-argument f(), a different overload from the f(int) behind ofSize.
     */
    @NonNull
    @CheckResult
    public static GlideOptions sharedSkipMemoryOptions() {
        if (cachedSkipMemoryOptions == null) {
            cachedSkipMemoryOptions = new GlideOptions().f().a();
        }
        return cachedSkipMemoryOptions;
    }

    /**
     * h(int) takes a drawable resource id; ofErrorResource passes its id to c(int) instead.
     */
    @NonNull
    @CheckResult
    public static GlideOptions ofPlaceholder(@DrawableRes int resId) {
        return new GlideOptions().h(resId);
    }

    @NonNull
    @CheckResult
    public static GlideOptions ofTimeout(@IntRange(from = 0) int timeout) {
        // The timeout goes to j(int); the no-argument j() used by sharedNoTransform is a separate
        // overload.
        return new GlideOptions().j(timeout);
    }

    @NonNull
    @CheckResult
    public static GlideOptions ofPlaceholderDrawable(@Nullable Drawable drawable) {
        // Forwards to d(Drawable), while ofErrorDrawable calls a(Drawable), so the two factories
        // use different overloads for the same argument type.
        return new GlideOptions().d(drawable);
    }

    @NonNull
    @CheckResult
    public static GlideOptions ofSkipMemory(boolean skipMemory) {
        // The flag reaches b(boolean), not a(boolean), d(boolean) or e(boolean).
        return new GlideOptions().b(skipMemory);
    }

    @NonNull
    @CheckResult
    public static GlideOptions ofErrorResource(@DrawableRes int resId) {
        return new GlideOptions().c(resId);
    }

    @NonNull
    @CheckResult
    public static GlideOptions sharedFitCenter() {
        if (cachedFitCenterOptions == null) {
            cachedFitCenterOptions = new GlideOptions().d().a();
        }
        return cachedFitCenterOptions;
    }

    @NonNull
    @CheckResult
    public static GlideOptions sharedAutoClone() {
        if (cachedAutoCloneOptions == null) {
            cachedAutoCloneOptions = new GlideOptions().b().a();
        }
        return cachedAutoCloneOptions;
    }

    @NonNull
    @CheckResult
    public static GlideOptions ofThumbnail(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // The FloatRange bound is only a lint annotation; this class does no run-time check, so an
        // out-of-range value reaches super.a(float) unchanged.
        return new GlideOptions().a(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public static GlideOptions ofDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return new GlideOptions().a(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideOptions ofPriority(@NonNull Priority priority) {
        return new GlideOptions().a(priority);
    }

    @NonNull
    @CheckResult
    public static GlideOptions ofErrorDrawable(@Nullable Drawable drawable) {
        // A null drawable is still typed as Drawable here, so the call resolves to a(Drawable);
        // calling a(null) directly would not compile, because several reference-typed a overloads
        // would match.
        return new GlideOptions().a(drawable);
    }

    @NonNull
    @CheckResult
    public static GlideOptions ofOverrideSize(@IntRange(from = 0) int width, @IntRange(from = 0) int height) {
        // Width and height pass through unchanged, and this class checks neither their order nor
        // their bounds.
        return new GlideOptions().a(width, height);
    }

    @NonNull
    @CheckResult
    public static GlideOptions ofSignature(@NonNull Key key) {
        return new GlideOptions().a(key);
    }

    @NonNull
    @CheckResult
    public static GlideOptions ofResourceClass(@NonNull Class<?> resourceClass) {
        return new GlideOptions().a(resourceClass);
    }

    @NonNull
    @CheckResult
    public static GlideOptions ofDecodeFormat(@NonNull DecodeFormat format) {
        return new GlideOptions().a(format);
    }

    @NonNull
    @CheckResult
    public static GlideOptions ofFrameTime(@IntRange(from = 0) long frameTime) {
        // frameTime is a long, so this call picks a(long); passing an int to a would select the
        // quality overload a(int) instead.
        return new GlideOptions().a(frameTime);
    }

    @NonNull
    @CheckResult
    public static GlideOptions ofDownsample(@NonNull DownsampleStrategy strategy) {
        return new GlideOptions().a(strategy);
    }

    @NonNull
    @CheckResult
    public static GlideOptions ofQuality(@IntRange(from = 0, to = 100) int quality) {
        // The 0 to 100 range is only annotated; a(int) here is the quality overload, distinct from
        // the a(long) used by ofFrameTime.
        return new GlideOptions().a(quality);
    }

    @NonNull
    @CheckResult
    public static GlideOptions ofEncodeFormat(@NonNull Bitmap.CompressFormat format) {
        return new GlideOptions().a(format);
    }

    @NonNull
    @CheckResult
    public static GlideOptions ofTransformation(@NonNull Transformation<Bitmap> transformation) {
        // Uses c(Transformation<Bitmap>), not b(Transformation<Bitmap>); both overloads take the
        // same parameter type.
        return new GlideOptions().c(transformation);
    }

    @NonNull
    @CheckResult
    public static <T> GlideOptions ofOption(@NonNull Option<T> option, @NonNull T value) {
        // T ties the option to its value, so the compiler rejects a value whose type does not
        // match the Option's type parameter.
        return new GlideOptions().b(option, value);
    }

    @Override
    @NonNull
    public final GlideOptions Q() {
        // Unlike the other overrides, this one discards the superclass return value and returns
        // the same instance, so the caller always gets back the object Q() was called on.
        super.Q();
        return this;
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions T() {
        // The cast throws ClassCastException if super.T() returns something that is not a
        // GlideOptions; the same holds for every casting override below.
        return (GlideOptions) super.T();
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions U() {
        return (GlideOptions) super.U();
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions V() {
        return (GlideOptions) super.V();
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions W() {
        return (GlideOptions) super.W();
    }

    @CheckResult
    @Override
    public final GlideOptions clone() {
        // Narrows the copy to GlideOptions so callers need no cast. Implementing Cloneable keeps
        // Object.clone from throwing CloneNotSupportedException if the superclass chain reaches
        // it.
        return (GlideOptions) super.clone();
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions a(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (GlideOptions) super.a(sizeMultiplier);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions b() {
        return (GlideOptions) super.b();
    }

    @CheckResult
    @Override
    public final @NonNull
    <T> GlideOptions b(@NonNull Class<T> resourceClass,
                       @NonNull Transformation<T> transformation) {
        // Generic overload: the Transformation must match the given resource class type. a(Class,
        // Transformation) below has the same shape under a different name.
        return (GlideOptions) super.b(resourceClass, transformation);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions b(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.b(transformation);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions c(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.c(transformation);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions a(boolean value) {
        return (GlideOptions) super.a(value);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions b(boolean value) {
        return (GlideOptions) super.b(value);
    }

    @CheckResult
    @Override
    public final @NonNull
    <Y> GlideOptions a(@NonNull Class<Y> resourceClass,
                       @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.a(resourceClass, transformation);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions a(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.a(strategy);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions a(@NonNull Priority priority) {
        return (GlideOptions) super.a(priority);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions a(@Nullable Drawable drawable) {
        return (GlideOptions) super.a(drawable);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions a(@Nullable Resources.Theme theme) {
        return (GlideOptions) super.a(theme);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions d(boolean retainImage) {
        return (GlideOptions) super.d(retainImage);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions f() {
        return (GlideOptions) super.f();
    }

    // Square override: the same value for width and height
    @CheckResult
    @Override
    public final @NonNull
    GlideOptions f(int overrideHeight) {
        // Calls this class's a(int, int) override rather than super directly, so f(32) becomes
        // a(32, 32) and then super.a(32, 32); the outer cast changes nothing, because that
        // override already returns GlideOptions.
        return (GlideOptions) a(overrideHeight, overrideHeight);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions a(int overrideWidth, int overrideHeight) {
        return (GlideOptions) super.a(overrideWidth, overrideHeight);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions h(@DrawableRes int resourceId) {
        return (GlideOptions) super.h(resourceId);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions c(@Nullable Drawable drawable) {
        return (GlideOptions) super.c(drawable);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions e(@DrawableRes int resourceId) {
        return (GlideOptions) super.e(resourceId);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions c(@DrawableRes int resourceId) {
        return (GlideOptions) super.c(resourceId);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions d(@Nullable Drawable drawable) {
        return (GlideOptions) super.d(drawable);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions a(@NonNull Key signature) {
        return (GlideOptions) super.a(signature);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions e(boolean skip) {
        return (GlideOptions) super.e(skip);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions j(@IntRange(from = 0) int timeout) {
        // Distinct from the no-argument j(); only this overload takes the timeout.
        return (GlideOptions) super.j(timeout);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions a(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.a(resourceClass);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions h() {
        return (GlideOptions) super.h();
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions a(@NonNull Bitmap.CompressFormat format) {
        return (GlideOptions) super.a(format);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions a(@IntRange(from = 0, to = 100) int quality) {
        // Shares the name a with a(long) and a(float), and Java picks among them by argument type:
        // an int comes here, a long goes to the frame-time overload, and a float to the size
        // multiplier.
        return (GlideOptions) super.a(quality);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions i() {
        return (GlideOptions) super.i();
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions a(@IntRange(from = 0) long value) {
        return (GlideOptions) super.a(value);
    }

    @CheckResult
    @Override
    public final @NonNull
    <T> GlideOptions b(@NonNull Option<T> option, @NonNull T value) {
        return (GlideOptions) super.b(option, value);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions a(@NonNull DecodeFormat format) {
        return (GlideOptions) super.a(format);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions a(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.a(strategy);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions d() {
        return (GlideOptions) super.d();
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions k() {
        return (GlideOptions) super.k();
    }

    @CheckResult
    @Override
    @SafeVarargs
    public final @NonNull
    GlideOptions a(@NonNull Transformation<Bitmap>... transformations) {
        // @SafeVarargs is allowed on this instance method only because it is final; the varargs
        // array reference is passed straight to super.a.
        return (GlideOptions) super.a(transformations);
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions j() {
        return (GlideOptions) super.j();
    }

    @CheckResult
    @Override
    public final @NonNull
    GlideOptions a(@NonNull RequestOptions o) {
        // o may be a plain RequestOptions or a GlideOptions; the result of super.a(o) is cast back
        // like every other override.
        return (GlideOptions) super.a(o);
    }

    @Override
    public final @NonNull
    GlideOptions a() {
        // Every shared* getter calls this last, and the object it returns is what they store and
        // hand out.
        return (GlideOptions) super.a();
    }
}
