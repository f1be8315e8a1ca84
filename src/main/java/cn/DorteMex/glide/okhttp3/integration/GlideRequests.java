/*
 * Hands out GlideRequest builders where RequestManager would hand out plain ones. The typed
 * overrides cast what the superclass returns, and a(Class) constructs a GlideRequest directly from
 * d, this and e. Each model overload and load(String) obtain a GlideRequest<Drawable> from b() and
 * pass the model into it, while b(Object) starts from e() and yields a File request. Options given
 * to c(RequestOptions) are wrapped into GlideOptions when they are not one already.
 */
package cn.DorteMex.glide.okhttp3.integration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Each of these casts fails with ClassCastException if the superclass returns a builder that
     * is not a GlideRequest.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> c() {
        return (GlideRequest<File>) super.c();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<GifDrawable> d() {
        return (GlideRequest<GifDrawable>) super.d();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> e() {
        return (GlideRequest<File>) super.e();
    }

    /**
     * Example: a plain RequestOptions is copied through new GlideOptions().a(toSet) before
     * reaching super.c, while a GlideOptions instance is passed on unchanged.
     */
    @Override
    protected void c(@NonNull RequestOptions toSet) {
        if (toSet instanceof GlideOptions) {
            super.c(toSet);
        } else {
            super.c(new GlideOptions().a(toSet));
        }
    }


    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return b().load(string);
    }

    @NonNull
    @Override
    public GlideRequests b(@NonNull RequestOptions requestOptions) {
        super.b(requestOptions);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> b() {
        return (GlideRequest<Drawable>) super.b();
    }

    /**
     * Passes the model to e(), not b(), so the result is a File request rather than a Drawable
     * one.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> b(@Nullable Object model) {
        return e().a(model);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        // Calls the four-argument GlideRequest constructor directly instead of the superclass,
        // with this manager as the RequestManager.
        return new GlideRequest<>(d, this, resourceClass, e);
    }
    /**
     * Returns this instead of super's result so chained calls keep the GlideRequests type;
     * b(RequestOptions) above does the same.
     */
    @NonNull
    @Override
    public GlideRequests a(@NonNull RequestOptions requestOptions) {
        super.a(requestOptions);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> a() {
        return (GlideRequest<Bitmap>) super.a();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable Bitmap bitmap) {
        return b().a(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable Drawable drawable) {
        return b().a(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable Uri uri) {
        return b().a(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable File file) {
        return b().a(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return b().a(resourceId);
    }

    @Deprecated
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable URL url) {
        return b().a(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable byte[] model) {
        return b().a(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable Object url) {
        return b().a(url);
    }
}
