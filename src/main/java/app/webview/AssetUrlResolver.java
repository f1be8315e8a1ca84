/*
 * Maps scheme-less paths to app asset file URLs and hands URLs that have a scheme to an optional
 * fallback resolver; with no fallback, such URLs come back unchanged. A scheme-less path is first
 * resolved against an https base, and the base prefix is then swapped for the asset file prefix.
 */
package app.webview;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * AssetUrlResolver.java
 */
public class AssetUrlResolver extends UrlResolver {

    public static final String ANDROID_ASSET_PREFIX = "https://android.asset/";
    public static final String FILE_ASSET_PREFIX = "file:///android_asset/";
    public final BaseUrlResolver baseResolver;
    public final UrlResolver fallbackResolver;

    public AssetUrlResolver() {
        this(null);
    }

    public AssetUrlResolver(@Nullable UrlResolver fallbackResolver) {
        this.baseResolver = new BaseUrlResolver(ANDROID_ASSET_PREFIX);
        this.fallbackResolver = fallbackResolver;
    }

    public static @NonNull AssetUrlResolver create(@Nullable UrlResolver fallbackResolver) {
        return new AssetUrlResolver(fallbackResolver);
    }

    @Override
    public @NonNull String resolve(@NonNull String urlString) {
        Uri uri = Uri.parse(urlString);
        String scheme = uri.getScheme();
        // Uri.parse gives a null scheme for input like "css/a.css", and isEmpty treats null as
        // empty.
        if (TextUtils.isEmpty(scheme)) {
            urlString = baseResolver.resolve(urlString).replace(ANDROID_ASSET_PREFIX, FILE_ASSET_PREFIX);
        } else {
            if (fallbackResolver != null) {
                urlString = fallbackResolver.resolve(urlString);
            }
        }

        return urlString;
    }

}
