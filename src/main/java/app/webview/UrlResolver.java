/*
 * Abstract strategy that turns one URL string into another, with an identity implementation that
 * returns its input.
 */
package app.webview;

import androidx.annotation.NonNull;

/**
 * 解析url.
 */
public abstract class UrlResolver {

    /**
     * url不处理.
     */
    public static @NonNull UrlResolver identity() {
        return new IdentityResolver();
    }

    /**
     * 解析url.
     */
    public abstract @NonNull String resolve(@NonNull String url);


    /**
     * Holds no state, yet identity() builds a new instance on each call.
     */
    public static class IdentityResolver extends UrlResolver {

        @Override
        public @NonNull String resolve(@NonNull String url) {
            return url;
        }

    }
}
