package com.dortemex.android.lib.lighthouse.network;

import java.util.Locale;

/**
 * Mutable result holder; code stays 0 when the request failed before any response.
 */
public class HttpResponse {

    /**
     * The error content
     */
    public String errorBody;
    /**
     * The response code
     */
    public int code;
    /**
     * The response data length
     */
    public long contentLength;
    /**
     * The response content
     */
    public String result;
    /**
     * If a http redirect occurred, the redirect url
     */
    public String location;

    public Exception exception;

    @Override
    public String toString() {
        // Uses the default locale for formatting.
        return String.format(Locale.getDefault(), "code:%d\nresult:%s\nlocation:%s\nerrorMsg:%s\nexception:%s",
                code, result, location, errorBody, (exception == null) ? "" : exception.getMessage());
    }
}
