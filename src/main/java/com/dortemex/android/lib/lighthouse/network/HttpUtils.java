/*
 * Static helpers that HttpRequest.readResponse uses to classify status codes, resolve a redirect
 * target and read a response body into a string. readStream swallows its own failures and returns
 * an empty string. resolveRedirect returns null when it has nothing to resolve.
 */
package com.dortemex.android.lib.lighthouse.network;

import android.util.Log;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class HttpUtils {

    private static final int REDIRECT_CODE = 307;

    static String resolveRedirect(HttpURLConnection connection, String url) throws MalformedURLException {
        if (connection == null || TextUtils.isEmpty(url)) {
            return null;
        }
        String redirectUrl = connection.getHeaderField("Location");
        if (TextUtils.isEmpty(redirectUrl)) {
            redirectUrl = connection.getHeaderField("location");
        }
        if (TextUtils.isEmpty(redirectUrl)) {
            return null;
        }
        if (!redirectUrl.startsWith("http://") && !redirectUrl.startsWith("https://")) {
            URL tempUrl = new URL(url);
            redirectUrl = new URL(tempUrl, redirectUrl).toString();
        }
        return redirectUrl;
    }

    /**
     * Reads line by line and appends "\n" after each line, so "a\r\nb" comes back as "a\nb\n". Any
     * failure, including a null stream or an error partway through, is logged and yields "",
     * discarding partial text.
     */
    static String readStream(InputStream inputStream) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = in.readLine()) != null) {
                builder.append(line).append("\n");
            }
            inputStream.close();
            return builder.toString();
        } catch (Exception e) {
            Log.e("Lighthouse", "", e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                Log.e("Lighthouse", "", e);
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                Log.e("Lighthouse", "", e);
            }
        }
        return "";
    }

    /**
     * Only 301, 302 and 307 count as redirects; 303 and 308 do not.
     */
    static boolean isRedirectCode(int code) {
        return code == HttpURLConnection.HTTP_MOVED_PERM
                || code == HttpURLConnection.HTTP_MOVED_TEMP
                || code == REDIRECT_CODE;
    }
}
