/*
 * Builds image requests through chained calls that each return the same builder. Every public
 * method whose body tests b() follows one pattern. If b() is a GlideOptions, it calls the matching
 * GlideOptions method on it. Otherwise it seeds a new GlideOptions through a(h) and calls the
 * method on that. In both cases the result is stored in h. Most overrides of RequestBuilder
 * methods only narrow the return type to GlideRequest, either by returning this after the super
 * call or by casting what super returns. Instances come from two package-private constructors, one
 * used by GlideRequests and the other by a().
 */
package cn.DorteMex.glide.okhttp3.integration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request builder whose option setters work on {@link GlideOptions}: the current options are
 * reused when they already are {@link GlideOptions}, otherwise they are copied into new ones first.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Passes the result class and the source builder to the superclass; a() calls it with
     * File.class and this to start a File request from the current one.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // b() is evaluated twice on this path, once for the test and once for the cast, so the
        // cast holds only while both calls yield the same GlideOptions object.
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).d(skipMemoryCache);
        } else {
            // The chain runs left to right: a fresh GlideOptions, then a(h), then
            // d(skipMemoryCache); h receives whatever d returns last.
            h = new GlideOptions().a(h).d(skipMemoryCache);
        }
        return this;
    }

    /**
     * The boolean argument selects GlideOptions.e(boolean); errorResource passes an int to e and
     * so reaches a different overload.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontAnimate(boolean dontAnimate) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).e(dontAnimate);
        } else {
            h = new GlideOptions().a(h).e(dontAnimate);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholderResource(@DrawableRes int placeholder) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).h(placeholder);
        } else {
            h = new GlideOptions().a(h).h(placeholder);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int timeout) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).j(timeout);
        } else {
            h = new GlideOptions().a(h).j(timeout);
        }
        return this;
    }

    /**
     * Calls the no-argument f(); frameIndex sends an int to the f(int) overload, so the two are
     * told apart only by their argument lists.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).f();
        } else {
            h = new GlideOptions().a(h).f();
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fitCenter() {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).h();
        } else {
            h = new GlideOptions().a(h).h();
        }
        return this;
    }

    /**
     * As in the other shape setters, the value returned by i() replaces h even when b() was
     * already a GlideOptions, so h always ends up holding the object GlideOptions hands back.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerInside() {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).i();
        } else {
            h = new GlideOptions().a(h).i();
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> circleCrop() {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).j();
        } else {
            h = new GlideOptions().a(h).j();
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).k();
        } else {
            h = new GlideOptions().a(h).k();
        }
        return this;
    }

    /**
     * This and the next three setters take no argument and chain T, U, V and W respectively, each
     * on the same GlideOptions path.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontTransform() {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).T();
        } else {
            h = new GlideOptions().a(h).T();
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> dontAnimateOnce() {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).U();
        } else {
            h = new GlideOptions().a(h).U();
        }
        return this;
    }

    /**
     * onlyRetrieveFromCacheFlag takes an explicit boolean and goes through b(boolean) instead of
     * V(), so the two methods are separate routes into GlideOptions.
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> onlyRetrieveFromCache() {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).V();
        } else {
            h = new GlideOptions().a(h).V();
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).W();
        } else {
            h = new GlideOptions().a(h).W();
        }
        return this;
    }

    /**
     * Used by GlideRequests.a(Class) with that manager's d, the manager itself, the requested
     * class and its e.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The float argument picks GlideOptions.a(float). setAnimated, encodeQuality and
     * frameTimeMicros call a with boolean, int and long, so changing a parameter type here
     * silently moves the call to another overload. The 0.0 to 1.0 range is a lint hint only.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float value) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).a(value);
        } else {
            h = new GlideOptions().a(h).a(value);
        }
        return this;
    }

    /**
     * The cast needs super.clone() to return an object of this runtime class; its generic part is
     * unchecked.
     */
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    /**
     * Ignores the value super.load returns and gives back this, keeping the GlideRequest type for
     * chaining; a null string is forwarded unchanged.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        super.load(string);
        return this;
    }

    /**
     * A null Drawable is allowed and goes straight to c(Drawable). fallbackResource passes an int
     * and transform passes a Transformation to c, so the argument's static type alone decides
     * which c runs.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholderDrawable(@Nullable Drawable placeholder) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).c(placeholder);
        } else {
            h = new GlideOptions().a(h).c(placeholder);
        }
        return this;
    }

    /**
     * The Drawable argument picks d(Drawable) among the d overloads that skipMemoryCache (boolean)
     * and useAnimationPool (no argument) also use.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fallbackDrawable(@Nullable Drawable drawable) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).d(drawable);
        } else {
            h = new GlideOptions().a(h).d(drawable);
        }
        return this;
    }

    /**
     * No range check happens here: zero or negative sizes reach a(int, int) unchanged.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> overrideSize(int width, int height) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).a(width, height);
        } else {
            h = new GlideOptions().a(h).a(width, height);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> useAnimationPool() {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).d();
        } else {
            h = new GlideOptions().a(h).d();
        }
        return this;
    }

    /**
     * Each Drawable setter reaches a different GlideOptions method: this one a(Drawable),
     * placeholderDrawable c and fallbackDrawable d.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> errorDrawable(@Nullable Drawable drawable) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).a(drawable);
        } else {
            h = new GlideOptions().a(h).a(drawable);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> errorResource(@DrawableRes int resourceId) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).e(resourceId);
        } else {
            h = new GlideOptions().a(h).e(resourceId);
        }
        return this;
    }

    /**
     * No bounds check: a negative index is passed to f(int) as is.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> frameIndex(int value) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).f(value);
        } else {
            h = new GlideOptions().a(h).f(value);
        }
        return this;
    }

    /**
     * GlideOptions.b() here is a different method from this builder's b() read in the test above,
     * though the two share a name.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> useDefaultOptions() {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).b();
        } else {
            h = new GlideOptions().a(h).b();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fallbackResource(@DrawableRes int resourceId) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).c(resourceId);
        } else {
            h = new GlideOptions().a(h).c(resourceId);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> onlyRetrieveFromCacheFlag(boolean flag) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).b(flag);
        } else {
            h = new GlideOptions().a(h).b(flag);
        }
        return this;
    }

    /**
     * Sends the Bitmap transformation to c(Transformation), while transformBitmap sends the same
     * argument type to b(Transformation). Identical input therefore takes different GlideOptions
     * methods depending on which public method is called.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).c(transformation);
        } else {
            h = new GlideOptions().a(h).c(transformation);
        }
        return this;
    }

    /**
     * Hands the class and transformation to b(Class, Transformation); transformTyped has the same
     * parameters but calls a(Class, Transformation).
     */
    @CheckResult
    @NonNull
    public <T> GlideRequest<TranscodeType> transformWith(@NonNull Class<T> virtualClass, @NonNull Transformation<T> transformation) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).b(virtualClass, transformation);
        } else {
            h = new GlideOptions().a(h).b(virtualClass, transformation);
        }
        return this;
    }

    /**
     * Returns super.b's own result cast to GlideRequest; the cast fails with ClassCastException if
     * super returns a builder of another class.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> b(@Nullable RequestListener<TranscodeType> target) {
        return (GlideRequest<TranscodeType>) super.b(target);
    }

    /**
     * Unlike the listener overload above, this one drops super.b's result and always returns this.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> b(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
        super.b(requestBuilder);
        return this;
    }

    /**
     * Starts a File request from this builder through the two-argument constructor, then passes
     * a_5 to the new request's a method and returns what that call yields.
     */
    @CheckResult
    @NonNull
    @Override
    protected GlideRequest<File> a() {
        return new GlideRequest<>(File.class, this).a(a_5);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setAnimated(boolean animated) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).a(animated);
        } else {
            h = new GlideOptions().a(h).a(animated);
        }
        return this;
    }

    /**
     * The reference-typed a overloads used from here through downsample (DiskCacheStrategy,
     * Priority, Theme, Key, Class, CompressFormat, DecodeFormat, DownsampleStrategy) are told
     * apart only by argument type, so each setter's declared parameter type fixes its target.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).a(strategy);
        } else {
            h = new GlideOptions().a(h).a(strategy);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).a(priority);
        } else {
            h = new GlideOptions().a(h).a(priority);
        }
        return this;
    }

    /**
     * A null Theme passes the annotation and reaches a(Theme) without any check here.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).a(theme);
        } else {
            h = new GlideOptions().a(h).a(theme);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> signature(@NonNull Key key) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).a(key);
        } else {
            h = new GlideOptions().a(h).a(key);
        }
        return this;
    }

    /**
     * Y ties the value's type to the Option's type at compile time, so a mismatched pair fails to
     * compile before reaching b(option, y).
     */
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> setOption(@NonNull Option<Y> option, @NonNull Y y) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).b(option, y);
        } else {
            h = new GlideOptions().a(h).b(option, y);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> resourceClass(@NonNull Class<?> resourceClass) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).a(resourceClass);
        } else {
            h = new GlideOptions().a(h).a(resourceClass);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat value) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).a(value);
        } else {
            h = new GlideOptions().a(h).a(value);
        }
        return this;
    }

    /**
     * The 0 to 100 range is a lint hint only; out-of-range values reach a(int) unchanged. Example:
     * encodeQuality(90) calls a(90) as an int, whereas frameTimeMicros(90L) reaches a(long).
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int value) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).a(value);
        } else {
            h = new GlideOptions().a(h).a(value);
        }
        return this;
    }

    /**
     * The parameter must stay long: declared as int, a(value) would resolve to the a(int) overload
     * that encodeQuality uses.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> frameTimeMicros(@IntRange(from = 0) long value) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).a(value);
        } else {
            h = new GlideOptions().a(h).a(value);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> decodeFormat(@NonNull DecodeFormat format) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).a(format);
        } else {
            h = new GlideOptions().a(h).a(format);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).a(strategy);
        } else {
            h = new GlideOptions().a(h).a(strategy);
        }
        return this;
    }

    /**
     * An empty call passes a zero-length array to a(Transformation[]); the array goes through
     * without a copy or length check in this method.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).a(transformations);
        } else {
            h = new GlideOptions().a(h).a(transformations);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transformBitmap(@NonNull Transformation<Bitmap> transformation) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).b(transformation);
        } else {
            h = new GlideOptions().a(h).b(transformation);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public <T> GlideRequest<TranscodeType> transformTyped(@NonNull Class<T> clz, @NonNull Transformation<T> transformation) {
        if (b() instanceof GlideOptions) {
            h = ((GlideOptions) b()).a(clz, transformation);
        } else {
            h = new GlideOptions().a(h).a(clz, transformation);
        }
        return this;
    }

    /**
     * Passes requestOptions to the superclass as given, without the GlideOptions test the setters
     * use, and returns this.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@NonNull RequestOptions requestOptions) {
        super.a(requestOptions);
        return this;
    }

    /**
     * The ? super TranscodeType bound lets transition options written for a supertype of the
     * result type be applied.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.a(transitionOptions);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(@Nullable RequestListener<TranscodeType> requestListener) {
        super.a(requestListener);
        return this;
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> a(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
        super.a(requestBuilder);
        return this;
    }

    @SafeVarargs
    @NonNull
    @CheckResult
    @Override
    public final GlideRequest<TranscodeType> a(@Nullable RequestBuilder<TranscodeType>... requestBuilders) {
        return (GlideRequest<TranscodeType>) super.a(requestBuilders);
    }

    /**
     * Returns this rather than the superclass result, like the Object, Uri, File and URL overloads
     * below.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(float thumbSizeMultiplier) {
        super.a(thumbSizeMultiplier);
        return this;
    }

    /**
     * Overload choice is by static type. A model declared as Uri, File, URL, byte[], Bitmap,
     * Drawable or Integer goes to its own overload, so this one receives models of other declared
     * types, a String included.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@Nullable Object model) {
        super.a(model);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.a(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.a(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@Nullable Uri uri) {
        super.a(uri);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@Nullable File file) {
        super.a(file);
        return this;
    }

    /**
     * A primitive int argument resolves to a(float) by widening before boxing is tried, so a
     * resource id must be an Integer expression to reach this overload. Example: a(5) runs the
     * float overload, a(Integer.valueOf(5)) this one.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.a(resourceId);
    }

    /**
     * Deprecated, so callers get a compiler warning; otherwise it is the same pass-through as the
     * Uri and File overloads.
     */
    @Deprecated
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@Nullable URL url) {
        super.a(url);
        return this;
    }

    /**
     * Returns super's result cast, as the Bitmap, Drawable and Integer overloads do, instead of
     * this.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.a(model);
    }
}
