/*
 * Resolves URLs against a fixed base using java.net.URL rules. If the base string fails to parse,
 * the base is null and every input string is returned unchanged; the same happens when resolving a
 * single input fails.
 */
package app.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * BaseUrlResolver.java
 */
public class BaseUrlResolver extends UrlResolver {

    public final URL baseUrl;

    public BaseUrlResolver(@NonNull String baseUrl) {
        this.baseUrl = parseUrl(baseUrl);
    }

    public BaseUrlResolver(@NonNull URL baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static BaseUrlResolver fromUrl(@NonNull URL baseUrl) {
        return new BaseUrlResolver(baseUrl);
    }

    public static @NonNull BaseUrlResolver fromString(@NonNull String baseUrl) {
        return new BaseUrlResolver(baseUrl);
    }

    public static @Nullable
    URL parseUrl(String urlString) {
        URL url = null;
        // Returns null for malformed input, such as a string with no scheme, after printing the
        // stack trace.
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return url;
    }

    @Override
    public @NonNull String resolve(@NonNull String urlString) {
        if (baseUrl != null) {
            try {
                urlString = new URL(baseUrl, urlString).toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return urlString;
    }

}
