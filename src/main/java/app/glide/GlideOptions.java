/*
 * Builds request-option objects as a RequestOptions subtype so that chained calls stay typed as
 * GlideOptions. The static factories each allocate a new instance, apply a single setter and
 * return it. The preset methods instead build one instance on first use, keep it in a public
 * static field and return that same object on every later call. Most instance overrides call the
 * superclass method and cast its result to GlideOptions. C0 forwards to E0, and the transformation
 * overrides call X0 or Z0 with a true or false flag instead of the superclass method of the same
 * name.
 */
package app.glide;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import imageload.ImageTransformation;
import imageload.Key2;
import imageload.Option;

public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * 懒加载并锁定的预设配置
     */
    public static GlideOptions presetEOptions;
    /**
     * Each preset field stays null until its matching preset method first runs; because the fields
     * are public and not final, an object written into one from outside is returned by that method
     * without any rebuilding.
     */
    public static GlideOptions presetLOptions;
    public static GlideOptions presetKOptions;
    public static GlideOptions presetMOptions;
    public static GlideOptions presetTOptions;
    public static GlideOptions presetSOptions;

    @CheckResult
    @NonNull
    public static GlideOptions multiplierOf(@FloatRange(from = 0.0, to = 1.0) float value) {
        return new GlideOptions().Q0(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions presetK() {
        // The null check makes construction run once: k() is applied first, j() is called on its
        // result, and that result is stored, so every later caller gets the same shared object
        // rather than a new one.
        if (presetKOptions == null) {
            presetKOptions = new GlideOptions().k()
                    .j();
        }
        return presetKOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions decodeFormatOf(@NonNull DecodeFormat value) {
        return new GlideOptions().F(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions presetM() {
        if (presetMOptions == null) {
            presetMOptions = new GlideOptions().m()
                    .j();
        }
        return presetMOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions presetE() {
        if (presetEOptions == null) {
            presetEOptions = new GlideOptions().E()
                    .j();
        }
        return presetEOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions typeOf(@NonNull Class<?> clazz) {
        return new GlideOptions().o(clazz);
    }

    /**
     * 缓存内容适配
     * @param strategy 缓存策略
     * @return 属性
     */
    @CheckResult
    @NonNull
    public static GlideOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
        // Calls q on a fresh instance, so the strategy is the only setting this factory changes
        // from a new GlideOptions' state.
        return new GlideOptions().q(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideOptions presetT() {
        if (presetTOptions == null) {
            presetTOptions = new GlideOptions().t()
                    .j();
        }
        return presetTOptions;
    }

    /**
     * 采样策略
     * @param strategy 采样策略
     * @return 属性
     */
    @CheckResult
    @NonNull
    public static GlideOptions downsampleStrategyOf(@NonNull DownsampleStrategy strategy) {
        return new GlideOptions().u(strategy);
    }

    /**
     * 编码格式
     * @param format 编码格式
     * @return 属性
     */
    @CheckResult
    @NonNull
    public static GlideOptions compressFormatOf(@NonNull Bitmap.CompressFormat format) {
        return new GlideOptions().v(format);
    }

    @CheckResult
    @NonNull
    public static GlideOptions qualityOf(@IntRange(from = 0, to = 100) int value) {
        // The 0 to 100 bound exists only as @IntRange; w receives the int unchanged, so
        // out-of-range values reach the superclass as given.
        return new GlideOptions().w(value);
    }

    /**
     * 配置
     * @param resourceId 资源图
     * @return 属性
     */
    @CheckResult
    @NonNull
    public static GlideOptions drawableResOf(@DrawableRes int resourceId) {
        return new GlideOptions().x(resourceId);
    }

    /**
     * 配置
     * @param drawable 资源图
     * @return 属性
     */
    @CheckResult
    @NonNull
    public static GlideOptions drawableOf(@Nullable Drawable drawable) {
        // Null is accepted and passed to y as is, matching the @Nullable on both this factory and
        // the y override.
        return new GlideOptions().y(drawable);
    }

    /**
     * 配置
     * @param resourceId 资源图
     * @return 属性
     */
    @CheckResult
    @NonNull
    public static GlideOptions secondDrawableResOf(@DrawableRes int resourceId) {
        return new GlideOptions().F0(resourceId);
    }

    /**
     * 配置
     * @param drawable 资源图
     * @return 属性
     */
    @CheckResult
    @NonNull
    public static GlideOptions secondDrawableOf(@Nullable Drawable drawable) {
        return new GlideOptions().G0(drawable);
    }

    /**
     * 执行优先级
     * @param priority 优先级
     * @return 属性
     */
    @CheckResult
    @NonNull
    public static GlideOptions priorityOf(@NonNull Priority priority) {
        return new GlideOptions().H0(priority);
    }

    @CheckResult
    @NonNull
    public static <T> GlideOptions optionOf(@NonNull Option<T> option, @NonNull T t) {
        // T ties the value's type to the option's type argument, so a mismatched pair fails to
        // compile.
        return new GlideOptions().O0(option, t);
    }

    @CheckResult
    @NonNull
    public static GlideOptions signatureOf(@NonNull Key2 key) {
        return new GlideOptions().P0(key);
    }

    @CheckResult
    @NonNull
    public static GlideOptions skipMemoryCacheOf(boolean skip) {
        // Both true and false produce a new instance; the flag is handed to R0 unchanged.
        return new GlideOptions().R0(skip);
    }

    @CheckResult
    @NonNull
    public static GlideOptions longValueOf(@IntRange(from = 0) long value) {
        return new GlideOptions().G(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions intValueOf(@IntRange(from = 0) int value) {
        return new GlideOptions().U0(value);
    }

    /**
     * 宽高相同的尺寸
     */
    @CheckResult
    @NonNull
    public static GlideOptions squareSizeOf(int value) {
        // C0 turns this into E0(value, value), the same method sizeOf uses, so squareSizeOf(64)
        // configures exactly what sizeOf(64, 64) does.
        return new GlideOptions().C0(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions sizeOf(int value, int value2) {
        return new GlideOptions().E0(value, value2);
    }

    /**
     * 转换
     * @param transformation 状态设置
     * @return 属性
     */
    @CheckResult
    @NonNull
    public static GlideOptions bitmapTransformationOf(@NonNull ImageTransformation<Bitmap> transformation) {
        // Goes through Y0, which calls Z0 with true; A0 would reach the same Z0 with false.
        return new GlideOptions().Y0(transformation);
    }

    @CheckResult
    @NonNull
    public static GlideOptions presetL() {
        if (presetLOptions == null) {
            // Same once-only pattern as presetK, with l() applied before j().
            presetLOptions = new GlideOptions().l()
                    .j();
        }
        return presetLOptions;
    }

    @CheckResult
    @NonNull
    public static GlideOptions presetS() {
        if (presetSOptions == null) {
            // Built the same once-only way with s() before j(); presetT, presetM and presetE
            // follow this pattern too.
            presetSOptions = new GlideOptions().s()
                    .j();
        }
        return presetSOptions;
    }

    /**
     * Each override of this shape narrows the return type and casts the superclass result; the
     * cast holds only when that result is a GlideOptions, otherwise it throws ClassCastException.
     */
    @NonNull
    @Override
    public GlideOptions r0() {
        return (GlideOptions) super.r0();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions W0(@NonNull Class<Y> values, @NonNull ImageTransformation<Y> value) {
        // Calls X0 with true rather than super.W0, so the superclass's own W0 body is skipped; z0
        // below is the same call with false.
        return (GlideOptions) X0(values, value, true);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions Y0(@NonNull ImageTransformation<Bitmap> transformation) {
        // Y0 and A0 differ only in the flag passed to Z0: true here, false in A0.
        return (GlideOptions) Z0(transformation, true);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions z0(@NonNull Class<Y> types, @NonNull ImageTransformation<Y> transformation) {
        return (GlideOptions) X0(types, transformation, false);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions A0(@NonNull ImageTransformation<Bitmap> transformation) {
        return (GlideOptions) Z0(transformation, false);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions i(@NonNull BaseRequestOptions<?> value) {
        // Takes any BaseRequestOptions, not only a GlideOptions, and still returns this subtype
        // through the cast.
        return (GlideOptions) super.i(value);
    }

    @NonNull
    @Override
    public GlideOptions j() {
        return (GlideOptions) super.j();
    }

    @SafeVarargs
    @SuppressWarnings("varargs")
    @Override
    @CheckResult
    @NonNull
    public final GlideOptions a1(@NonNull ImageTransformation<Bitmap>... transformations) {
        // Declared final because @SafeVarargs on an instance method is only allowed when the
        // method cannot be overridden; the varargs array is passed to the superclass as is.
        return (GlideOptions) super.a1(transformations);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @SuppressWarnings("varargs")
    @CheckResult
    @NonNull
    public final GlideOptions b1(@NonNull ImageTransformation<Bitmap>... transformations) {
        // Also final for the same @SafeVarargs rule; otherwise identical in shape to a1 apart from
        // calling super.b1.
        return (GlideOptions) super.b1(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions c1(boolean transcoding) {
        return (GlideOptions) super.c1(transcoding);
    }

    @NonNull
    @Override
    public GlideOptions m() {
        return (GlideOptions) super.m();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions s0(boolean allow) {
        return (GlideOptions) super.s0(allow);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions d1(boolean isTransform) {
        return (GlideOptions) super.d1(isTransform);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions l() {
        return (GlideOptions) super.l();
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        // Returning GlideOptions lets callers take the result of clone without a cast.
        return (GlideOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions k() {
        return (GlideOptions) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions t0() {
        return (GlideOptions) super.t0();
    }

    @NonNull
    @Override
    public GlideOptions u0() {
        return (GlideOptions) super.u0();
    }

    @NonNull
    @Override
    public GlideOptions v0() {
        return (GlideOptions) super.v0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions Q0(@FloatRange(from = 0.0, to = 1.0) float size) {
        return (GlideOptions) super.Q0(size);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions R0(boolean allow) {
        return (GlideOptions) super.R0(allow);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions t() {
        return (GlideOptions) super.t();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions s() {
        return (GlideOptions) super.s();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions S0(@Nullable Resources.Theme desired) {
        return (GlideOptions) super.S0(desired);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions U0(@IntRange(from = 0) int overrideHeight) {
        // Reached from intValueOf; @IntRange(from = 0) is checked only by lint, so a negative int
        // is forwarded to the superclass unchanged.
        return (GlideOptions) super.U0(overrideHeight);
    }

    @NonNull
    @Override
    public GlideOptions w0() {
        return (GlideOptions) super.w0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions E() {
        return (GlideOptions) super.E();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions P0(@NonNull Key2 signature) {
        return (GlideOptions) super.P0(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions w(@IntRange(from = 0, to = 100) int quality) {
        return (GlideOptions) super.w(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions v(@NonNull Bitmap.CompressFormat format) {
        return (GlideOptions) super.v(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions x(@DrawableRes int resourceId) {
        return (GlideOptions) super.x(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions H0(@NonNull Priority priority) {
        return (GlideOptions) super.H0(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions G(@IntRange(from = 0) long size) {
        // Reached from longValueOf with the long passed unchanged.
        return (GlideOptions) super.G(size);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions z(@DrawableRes int resourceId) {
        return (GlideOptions) super.z(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions A(@Nullable Drawable drawable) {
        return (GlideOptions) super.A(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions F0(@DrawableRes int resourceId) {
        return (GlideOptions) super.F0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions y(@Nullable Drawable drawable) {
        return (GlideOptions) super.y(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions G0(@Nullable Drawable drawable) {
        return (GlideOptions) super.G0(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions F(@NonNull DecodeFormat format) {
        return (GlideOptions) super.F(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions C0(int size) {
        // Example: C0(200) becomes E0(200, 200); calling this class's E0 rather than super.C0
        // keeps the cast in one place, inside E0.
        return E0(size, size);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions E0(int width, int height) {
        // Shared by sizeOf, by squareSizeOf through C0, and by any direct caller, so changing this
        // override changes all of them.
        return (GlideOptions) super.E0(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions O0(@NonNull Option<Y> option, @NonNull Y value) {
        // Same type binding as optionOf: the value must match the option's type argument.
        return (GlideOptions) super.O0(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions q(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.q(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions u(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.u(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions p() {
        return (GlideOptions) super.p();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions o(@NonNull Class<?> strategy) {
        // The Class is passed to super.o without checks; typeOf is the static entry point to this
        // call.
        return (GlideOptions) super.o(strategy);
    }
}
