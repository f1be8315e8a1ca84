/*
 * Specializes Glide's RequestManager so that every request builder it hands out is an
 * OkHttpRequestBuilder and its stored options are an OkHttpRequestOptions. as() is the single
 * place builders are created. The other builder-returning overrides call the inherited method and
 * cast the result, which holds only while those inherited methods build through as(). Options
 * passed in from outside are converted in setRequestOptions, and the manager-returning overrides
 * narrow their return type so chained calls keep this subclass.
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
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * A {@link RequestManager} that hands out {@link OkHttpRequestBuilder}s and always keeps its
 * options as {@link OkHttpRequestOptions}.
 */
public class OkHttpRequestManager extends RequestManager {

    public OkHttpRequestManager(@NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context){
        // All construction is left to the superclass; this class holds no fields of its own.
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options already of the OkHttp type are stored as given; anything else goes into a new
        // OkHttpRequestOptions through i, so the stored options keep that type even when plain
        // RequestOptions are passed in.
        if (toSet instanceof OkHttpRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new OkHttpRequestOptions().i(toSet));
        }
    }

    @NonNull
    @Override
    public OkHttpRequestManager addDefaultRequestListener(RequestListener<Object> listener) {
        // The cast is sound because the inherited method returns this manager.
        return (OkHttpRequestManager) super.addDefaultRequestListener(listener);
    }

    @NonNull
    @Override
    public synchronized OkHttpRequestManager j(@NonNull RequestOptions options) {
        // synchronized is not inherited by an override, so it is repeated here to keep the
        // superclass locking.
        return (OkHttpRequestManager) super.j(options);
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> OkHttpRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Creates the builder directly from the inherited fields; every cast below relies on
        // builders coming from here.
        return new OkHttpRequestBuilder<>(d, this, resourceClass, e);
    }

    @CheckResult
    @NonNull
    @Override
    public OkHttpRequestBuilder<Bitmap> asBitmap() {
        // A ClassCastException here would mean the inherited method built its builder without
        // going through as().
        return (OkHttpRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public OkHttpRequestBuilder<Drawable> asDrawable() {
        return (OkHttpRequestBuilder<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public OkHttpRequestBuilder<File> n() {
        return (OkHttpRequestBuilder<File>) super.n();
    }

    @CheckResult
    @NonNull
    @Override
    public OkHttpRequestBuilder<GifDrawable> asGif() {
        return (OkHttpRequestBuilder<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    @Override
    public OkHttpRequestBuilder<File> download(@Nullable Object model) {
        // The same cast rule applies; the model is handed to the superclass unchanged.
        return (OkHttpRequestBuilder<File>) super.download(model);
    }

    @CheckResult
    @NonNull
    @Override
    public OkHttpRequestBuilder<File> s() {
        return (OkHttpRequestBuilder<File>) super.s();
    }

    @CheckResult
    @NonNull
    @Override
    public OkHttpRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (OkHttpRequestBuilder<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public OkHttpRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (OkHttpRequestBuilder<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public OkHttpRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (OkHttpRequestBuilder<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public OkHttpRequestBuilder<Drawable> load(@Nullable File file) {
        return (OkHttpRequestBuilder<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public OkHttpRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (OkHttpRequestBuilder<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public OkHttpRequestBuilder<Drawable> load(@Nullable Object model) {
        // Each load overload forwards its argument unchanged and only narrows the return type.
        return (OkHttpRequestBuilder<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public OkHttpRequestBuilder<Drawable> load(@Nullable String string) {
        return (OkHttpRequestBuilder<Drawable>) super.load(string);
    }

    @CheckResult
    @Deprecated
    @Override
    public OkHttpRequestBuilder<Drawable> load(@Nullable URL url) {
        // Overrides the deprecated URL overload so that it too returns the OkHttp builder.
        return (OkHttpRequestBuilder<Drawable>) super.load(url);
    }

    @CheckResult
    @NonNull
    @Override
    public OkHttpRequestBuilder<Drawable> load(@Nullable byte[] bytes) {
        return (OkHttpRequestBuilder<Drawable>) super.load(bytes);
    }

    @NonNull
    @Override
    public synchronized OkHttpRequestManager M(
            @NonNull RequestOptions toAdd) {
        // Also synchronized, for the same reason as j.
        return (OkHttpRequestManager) super.M(toAdd);
    }


}
